// Stand-in for Cloud Firestore (not served): a condition on a document's fields.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Only equalTo and or exist here; Firestore's Filter also has comparisons, arrayContains and and.
 */
public class Filter {

    private final Predicate<Map<String, Object>> condition;

    private Filter(Predicate<Map<String, Object>> condition) {
        this.condition = condition;
    }

    public static Filter equalTo(String field, Object value) {
        return new Filter(data -> data.containsKey(field) && Mapper.compare(data.get(field), value) == 0);
    }

    public static Filter or(Filter... filters) {
        return new Filter(data -> {
            for (Filter filter : filters) {
                if (filter.matches(data)) {
                    return true;
                }
            }
            return false;
        });
    }

    boolean matches(Map<String, Object> data) {
        return condition.test(data);
    }
}
