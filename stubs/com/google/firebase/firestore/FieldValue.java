// Stand-in for Cloud Firestore (not served): array changes applied by DocumentReference.update.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

/**
 * Only the array changes exist here; Firestore's FieldValue also offers delete, serverTimestamp
 * and increment.
 */
public class FieldValue {

    private final boolean union;
    private final List<Object> elements;

    private FieldValue(boolean union, Object... elements) {
        this.union = union;
        this.elements = Arrays.asList(elements);
    }

    /** Adds each element that is not already in the array. */
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(true, elements);
    }

    /** Removes every element equal to one of these. */
    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(false, elements);
    }

    void applyTo(List<Object> array) {
        for (Object element : elements) {
            Object value = Mapper.toValue(element);
            if (!union) {
                array.removeIf(value::equals);
            } else if (!array.contains(value)) {
                array.add(value);
            }
        }
    }
}
