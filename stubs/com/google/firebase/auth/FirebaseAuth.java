// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): accounts live in memory
// for the process; anonymous sign-in and e-mail accounts, nothing is sent anywhere.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Null until someone signs in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Always makes a fresh uid, unlike Firebase, which hands back the anonymous user already
     * signed in.
     */
    public Task<AuthResult> signInAnonymously() {
        return signedIn(new FirebaseUser(UUID.randomUUID().toString(), null));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            // Failures here are IllegalArgumentException and IllegalStateException, where Firebase
            // fails with its own exceptions such as FirebaseAuthWeakPasswordException and
            // FirebaseAuthUserCollisionException.
            return Tasks.forException(new IllegalArgumentException("The e-mail or password is not valid"));
        }
        if (accounts.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("The e-mail is already in use"));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString(), email);
        accounts.put(email, user);
        passwords.put(email, password);
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!accounts.containsKey(email) || !passwords.get(email).equals(password)) {
            return Tasks.forException(new IllegalArgumentException("The e-mail or password is wrong"));
        }
        return signedIn(accounts.get(email));
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
