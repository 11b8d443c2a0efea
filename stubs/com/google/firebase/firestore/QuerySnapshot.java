// Stand-in for Cloud Firestore (not served): the documents a query returned, in order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Only size, getDocuments and iteration are provided; Firestore's QuerySnapshot also has isEmpty,
 * toObjects and getDocumentChanges.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            out.add((QueryDocumentSnapshot) document);
        }
        return out.iterator();
    }
}
