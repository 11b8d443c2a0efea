// Stand-in for Cloud Firestore (not served): a collection of the in-memory store.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(store, collection + "/" + id);
    }

    /** A new document with a generated id. */
    public DocumentReference document() {
        return document(store.newId());
    }
}
