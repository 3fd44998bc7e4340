// Stand-in for Firestore's Query (firebase-firestore is not served here): filters and sorts the
// in-memory collection of the FirebaseFirestore stand-in. As in Firestore, a document without the
// ordered field is left out.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firestore, get completes at once from memory, and documents that tie under orderBy keep
 * insertion order instead of being ordered by document id.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();
    private String orderField;
    private Direction direction = Direction.ASCENDING;

    Query(FirebaseFirestore db, String collection) {
        this.db = db;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(db, collection);
        query.equalTo.putAll(equalTo);
        query.orderField = orderField;
        query.direction = direction;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.equalTo.put(field, value);
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> data : db.documents(collection).values()) {
            boolean matches = orderField == null || data.get(orderField) != null;
            for (Map.Entry<String, Object> filter : equalTo.entrySet())
                matches &= sameValue(data.get(filter.getKey()), filter.getValue());
            if (matches)
                found.add(data);
        }
        if (orderField != null) {
            int sign = direction == Direction.ASCENDING ? 1 : -1;
            found.sort((a, b) -> sign * compare(a.get(orderField), b.get(orderField)));
        }

        List<DocumentChange> changes = new ArrayList<>();
        for (Map<String, Object> data : found)
            changes.add(new DocumentChange(new DocumentSnapshot(data)));
        return Tasks.forResult(new QuerySnapshot(changes));
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number)
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        return stored != null && stored.equals(wanted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Firestore orders values of different types by a fixed type order, but here mixing, for
        // example, a string and a Timestamp in the ordered field throws ClassCastException.
        return ((Comparable) a).compareTo(b);
    }
}
