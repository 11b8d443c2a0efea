// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): the signed-in user.
package com.google.firebase.auth;

/**
 * A concrete class here; Firebase's FirebaseUser is abstract.
 */
public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Accounts here sign in by e-mail or anonymously, never by phone. */
    public String getPhoneNumber() {
        return null;
    }
}
