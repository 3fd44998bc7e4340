// Stand-in for Firestore's DocumentReference (firebase-firestore is not served here): writes a
// model into the in-memory database and tells the document's snapshot listeners, on the main
// thread as the real client does.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    private String path() {
        return collection + "/" + id;
    }

    public Task<Void> set(Object model) {
        Map<String, Object> data = new LinkedHashMap<>();
        try {
            for (Field field : model.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                Object value = field.get(model);
                if (value == null && field.isAnnotationPresent(ServerTimestamp.class))
                    value = new Timestamp(new Date());
                else if (value instanceof Date)
                    value = new Timestamp((Date) value);
                data.put(field.getName(), value);
            }
        } catch (IllegalAccessException e) {
            return Tasks.forException(e);
        }
        db.documents(collection).put(id, data);
        db.notifyListeners(path(), new DocumentSnapshot(data));
        return Tasks.forResult(null);
    }

    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        db.addListener(path(), listener, new DocumentSnapshot(db.documents(collection).get(id)));
    }
}
