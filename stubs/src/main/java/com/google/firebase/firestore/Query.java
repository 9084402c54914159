// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served by the registry).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A query over one collection of the in-process store: equality filters, an order and a limit.
 * Listeners get the current result at once (posted to the main thread) and again after each write
 * to the collection.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Object[]> filters;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore firestore, String collection, List<Object[]> filters, String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> next = new ArrayList<>(filters);
        next.add(new Object[] {field, value});
        return new Query(firestore, collection, next, orderField, direction, limit);
    }

    /**
     * A second orderBy replaces the earlier order here, whereas Firestore adds it as a
     * tie-breaker.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collection, filters, field, direction, limit);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query limit(long limit) {
        return new Query(firestore, collection, filters, orderField, direction, limit);
    }

    /** Runs the query against the store as it is now. */
    QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(collection).entrySet()) {
            boolean ok = true;
            for (Object[] filter : filters) {
                if (!valuesEqual(doc.getValue().get((String) filter[0]), filter[1])) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                matches.add(new QueryDocumentSnapshot(doc.getKey(), doc.getValue()));
            }
        }
        // Documents that lack the order field stay in the result here, sorted first when
        // ascending; Firestore leaves them out.
        if (orderField != null) {
            Comparator<QueryDocumentSnapshot> order = (a, b) -> compare(a.get(orderField), b.get(orderField));
            Collections.sort(matches, direction == Direction.DESCENDING ? order.reversed() : order);
        }
        // A limit of zero or less means no limit here; Firestore throws on it.
        if (limit > 0 && matches.size() > limit) {
            matches = new ArrayList<>(matches.subList(0, (int) limit));
        }
        return new QuerySnapshot(matches);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable deliver = () -> listener.onEvent(snapshot(), null);
        Runnable onChange = () -> main.post(deliver);
        // Every write to the collection redelivers the result here, even one that leaves the
        // query's result unchanged.
        firestore.addWatcher(collection, onChange);
        main.post(deliver);
        return () -> firestore.removeWatcher(collection, onChange);
    }

    private static boolean valuesEqual(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return Objects.equals(stored, wanted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Map && b instanceof Map) {
            // Timestamps stored as {seconds, nanoseconds}.
            return compare(((Map) a).get("seconds"), ((Map) b).get("seconds")) != 0
                    ? compare(((Map) a).get("seconds"), ((Map) b).get("seconds"))
                    : compare(((Map) a).get("nanoseconds"), ((Map) b).get("nanoseconds"));
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
