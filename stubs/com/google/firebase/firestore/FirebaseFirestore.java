// Stand-in for the Firestore client (firebase-firestore is not served here, and its server can't
// be had): one in-memory database, seeded once from the JSON file that the system property
// firestore.seed names. The seed maps collection -> document id -> fields; an object with a
// "seconds" field is a Timestamp.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every collection lives in memory for the run, so unlike the real client no write is persisted or
 * shared with other devices, and a listener added here is never removed.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.seed(System.getProperty("firestore.seed"));
        }
        return instance;
    }

    private void seed(String path) {
        if (path == null)
            return;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject documents = root.getJSONObject(name);
                for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject fields = documents.getJSONObject(id);
                    Map<String, Object> data = new LinkedHashMap<>();
                    for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = fields.get(key);
                        if (value instanceof JSONObject)
                            value = new Timestamp(((JSONObject) value).getLong("seconds"), 0);
                        data.put(key, value == JSONObject.NULL ? null : value);
                    }
                    documents(name).put(id, data);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read the seed " + path, e);
        }
    }

    /**
     * Unlike Firestore, which rejects a path with an even number of segments, any string is taken
     * as a collection name here.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new LinkedHashMap<>());
    }

    void addListener(String path, EventListener<DocumentSnapshot> listener, DocumentSnapshot current) {
        listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(current, null));
    }

    void notifyListeners(String path, DocumentSnapshot snapshot) {
        if (listeners.containsKey(path))
            for (EventListener<DocumentSnapshot> listener : new ArrayList<>(listeners.get(path)))
                new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
    }
}
