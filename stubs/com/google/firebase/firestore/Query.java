// Stands in for com.google.firebase.firestore.Query (firebase-firestore is not served here): filters
// and orders the documents of one collection of the in-memory store, once or live.
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Any mix of filters and orders runs here, while Firestore may reject a query that pairs an
 * equality with a range or order on another field until a composite index exists for it.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters;   // {field, ">" or "==", value}
    private final List<Object[]> orders;    // {field, Direction}

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<Object[]>(), new ArrayList<Object[]>());
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters, List<Object[]> orders) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        return withFilter(new Object[]{field, "==", FirebaseFirestore.normalize(value)});
    }

    public Query whereGreaterThan(String field, Object value) {
        return withFilter(new Object[]{field, ">", FirebaseFirestore.normalize(value)});
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> newOrders = new ArrayList<>(orders);
        newOrders.add(new Object[]{field, direction});
        return new Query(firestore, collectionPath, filters, newOrders);
    }

    private Query withFilter(Object[] filter) {
        List<Object[]> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        return new Query(firestore, collectionPath, newFilters, orders);
    }

    public Task<QuerySnapshot> get() {
        synchronized (firestore.lock) {
            ArrayList<DocumentSnapshot> documents = run();
            ArrayList<DocumentChange> changes = new ArrayList<>();
            for (DocumentSnapshot document : documents) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            }
            return Tasks.forResult(new QuerySnapshot(documents, changes));
        }
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(null, listener);
    }

    /**
     * The first event has every match as ADDED; each later one comes only when the results changed
     * and lists just those changes. With an activity the listener ends when the activity stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, final EventListener<QuerySnapshot> listener) {
        return firestore.watch(firestore.new Watch() {
            private LinkedHashMap<String, HashMap<String, Object>> last;

            @Override
            void check() {
                ArrayList<DocumentSnapshot> documents = run();
                LinkedHashMap<String, HashMap<String, Object>> now = new LinkedHashMap<>();
                for (DocumentSnapshot document : documents) {
                    now.put(document.getReference().path, firestore.documents.get(document.getReference().path));
                }
                ArrayList<DocumentChange> changes = new ArrayList<>();
                if (last != null) {
                    for (Map.Entry<String, HashMap<String, Object>> old : last.entrySet()) {
                        if (!now.containsKey(old.getKey())) {
                            changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                                    new DocumentSnapshot(new DocumentReference(firestore, old.getKey()), old.getValue())));
                        }
                    }
                }
                for (DocumentSnapshot document : documents) {
                    String path = document.getReference().path;
                    if (last == null || !last.containsKey(path)) {
                        changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                    } else if (!last.get(path).equals(now.get(path))) {
                        changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                    }
                }
                if (last != null && changes.isEmpty() && new ArrayList<>(last.keySet()).equals(new ArrayList<>(now.keySet()))) {
                    return;
                }
                last = now;
                final QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
                FirebaseFirestore.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!removed) {
                            listener.onEvent(snapshot, null);
                        }
                    }
                });
            }
        }, activity);
    }

    /** The matching documents in query order; called with the store's lock held. */
    private ArrayList<DocumentSnapshot> run() {
        final List<Object[]> sortOrders = new ArrayList<>(orders);
        if (sortOrders.isEmpty()) {
            // Without an explicit order, a range filter's field orders the results.
            for (Object[] filter : filters) {
                if (filter[1].equals(">")) {
                    sortOrders.add(new Object[]{filter[0], Direction.ASCENDING});
                    break;
                }
            }
        }
        ArrayList<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, HashMap<String, Object>> entry : firestore.documents.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            String id = entry.getKey().substring(prefix.length());
            if (id.contains("/") || !matches(entry.getValue(), sortOrders)) {
                continue;
            }
            result.add(new DocumentSnapshot(new DocumentReference(firestore, entry.getKey()), entry.getValue()));
        }
        final Map<DocumentSnapshot, HashMap<String, Object>> fields = new HashMap<>();
        for (DocumentSnapshot document : result) {
            fields.put(document, firestore.documents.get(document.getReference().path));
        }
        Collections.sort(result, new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                Direction direction = Direction.ASCENDING;
                for (Object[] order : sortOrders) {
                    direction = (Direction) order[1];
                    int c = compareValues(fields.get(a).get((String) order[0]), fields.get(b).get((String) order[0]));
                    if (c != 0) {
                        return direction == Direction.DESCENDING ? -c : c;
                    }
                }
                // Ties go by document id, in the direction of the last order.
                int c = a.getId().compareTo(b.getId());
                return direction == Direction.DESCENDING ? -c : c;
            }
        });
        return result;
    }

    /** A document matches when it passes every filter and has every field it is ordered by. */
    private boolean matches(HashMap<String, Object> data, List<Object[]> sortOrders) {
        for (Object[] filter : filters) {
            String field = (String) filter[0];
            if (!data.containsKey(field)) {
                return false;
            }
            Object value = data.get(field);
            boolean sameType = typeRank(value) == typeRank(filter[2]);
            if (filter[1].equals("==")) {
                // Lists and maps are equal only through equals(), so a Long element never equals a
                // Double of the same value, while Firestore compares numbers by value at any
                // depth.
                boolean equal = sameType && (typeRank(value) <= 3
                        ? compareValues(value, filter[2]) == 0 : value.equals(filter[2]));
                if (!equal) {
                    return false;
                }
            } else if (!sameType || compareValues(value, filter[2]) <= 0) {
                // A range filter only matches values of its own type: strings against strings.
                return false;
            }
        }
        for (Object[] order : sortOrders) {
            if (!data.containsKey((String) order[0])) {
                return false;
            }
        }
        return true;
    }

    /** Firestore's order of types: null, booleans, numbers, strings, then lists and maps. */
    private static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        if (value instanceof List) return 4;
        // Anything else, such as a Date or Timestamp, ranks with maps here, while Firestore orders
        // timestamps between numbers and strings.
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        int rankA = typeRank(a);
        int rankB = typeRank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        switch (rankA) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            // Two lists, or two maps, always compare as equal here; Firestore orders lists element
            // by element and maps by their entries.
            default:
                return 0;
        }
    }
}
