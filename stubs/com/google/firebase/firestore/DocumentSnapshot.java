// Stand-in for Cloud Firestore (not served): a copy of one stored document at one moment.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    final FirebaseFirestore store;
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore store, String path, Map<String, Object> data) {
        this.store = store;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        // Dotted names are one literal key here, not a nested path as in Firestore.
        return data == null ? null : data.get(field);
    }

    /** The document as an object of the class, through its bean properties; null when missing. */
    public <T> T toObject(Class<T> type) {
        return data == null ? null : Mapper.toObject(data, type);
    }
}
