// Stand-in for Cloud Firestore (not served): a failed operation.
package com.google.firebase.firestore;

/**
 * Carries only a message; Firestore's exception also carries a Code, read with getCode.
 */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
