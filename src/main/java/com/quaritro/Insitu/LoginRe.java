/*
 * Reuses the Login screen to create a Firebase account instead of signing in. On success it writes
 * a fresh Users/<uid> document and opens Payment only once that write succeeds. Failures of the
 * account call itself fall back to Login's failed toast.
 */
package com.quaritro.Insitu;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;

/**
 * Creates an account with e-mail and password, stores its Users/<uid> document as Edit.anonimo
 * does, then opens Payment.
 */
public class LoginRe extends Login {

    @Override
    int buttonText() {
        // Only the label changes; the layout and field handling come from Login.onCreate.
        return R.string.create_an_account;
    }

    @Override
    void submit(String email, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = task.getResult().getUser();
                        // Argument order is uid, email, name, pay, gratis, favorites: a new
                        // account starts unpaid, with an empty name and gratis value and no
                        // favorites.
                        User usuario = new User(user.getUid(), user.getEmail(), "", false, "", Collections.emptyList());
                        // The document id is the uid, so later reads of Users/<uid> find this
                        // record; set replaces any document already stored there.
                        FirebaseFirestore.getInstance().collection("Users").document(user.getUid()).set(usuario)
                                .addOnSuccessListener(aVoid -> startActivity(new Intent(this, Payment.class)));
                    } else {
                        failed();
                    }
                });
    }
}
