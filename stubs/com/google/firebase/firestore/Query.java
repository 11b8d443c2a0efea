// Stand-in for Cloud Firestore (not served): a query evaluated on the stored documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Results come only from get(); Firestore queries can also be listened to with
 * addSnapshotListener, which this class lacks.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore store;
    final String collection;
    private final List<Filter> filters;
    private final String orderField;
    private final Direction direction;
    private final DocumentSnapshot after;
    private final long limit;

    Query(FirebaseFirestore store, String collection) {
        this(store, collection, new ArrayList<>(), null, Direction.ASCENDING, null, -1);
    }

    private Query(FirebaseFirestore store, String collection, List<Filter> filters, String orderField,
                  Direction direction, DocumentSnapshot after, long limit) {
        this.store = store;
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.after = after;
        this.limit = limit;
    }

    public Query where(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(store, collection, more, orderField, direction, after, limit);
    }

    public Query orderBy(String field, Direction direction) {
        // A second orderBy replaces the first here; Firestore adds it as a tie-breaker after the
        // earlier ones.
        return new Query(store, collection, filters, field, direction, after, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(store, collection, filters, orderField, direction, snapshot, limit);
    }

    public Query limit(long limit) {
        // Firestore rejects a limit below 1; here 0 returns no documents and a negative limit
        // returns them all.
        return new Query(store, collection, filters, orderField, direction, after, limit);
    }

    /** Filters, then orders (documents without the order field drop out), then pages and limits. */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : store.collectionSnapshots(collection)) {
            boolean matches = orderField == null || document.data.containsKey(orderField);
            for (Filter filter : filters) {
                matches &= filter.matches(document.data);
            }
            if (matches) {
                result.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = (a, b) -> {
            int byField = orderField == null ? 0 : Mapper.compare(a.get(orderField), b.get(orderField));
            int compared = byField != 0 ? byField : a.getId().compareTo(b.getId());
            return direction == Direction.DESCENDING ? -compared : compared;
        };
        result.sort(order);
        if (after != null) {
            result.removeIf(document -> order.compare(document, after) <= 0);
        }
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }
}
