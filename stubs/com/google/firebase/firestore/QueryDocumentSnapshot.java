// Stand-in for Cloud Firestore (not served): a document that a query returned.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(FirebaseFirestore store, String path, Map<String, Object> data) {
        super(store, path, data);
    }
}
