/*
 * Shows an e-mail and password form, and on its button runs an asynchronous Firebase sign-in that
 * opens Edit and closes this screen on success or shows a toast on failure. The label, the submit
 * action and the failure message are package-private hooks, so LoginRe reuses the same layout and
 * overrides only buttonText and submit. onCreate reads both fields only at the moment of the
 * click, so whatever is typed last is what gets sent.
 */
package com.quaritro.Insitu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in with e-mail and password, then opens Edit. LoginRe uses the same screen to create an
 * account.
 */
public class Login extends AppCompatActivity {

    EditText edit_email, edit_password;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edit_email = findViewById(R.id.edit_email);
        edit_password = findViewById(R.id.edit_password);
        btnLogin = findViewById(R.id.btnLogin);
        // buttonText is called while the screen is built, so a subclass override decides the label
        // before the button is shown.
        btnLogin.setText(getString(buttonText()));
        btnLogin.setOnClickListener(v -> submit(edit_email.getText().toString(), edit_password.getText().toString()));
    }

    /**
     * A hook that subclasses override to return a different string resource.
     */
    int buttonText() {
        return R.string.sign_in;
    }

    /**
     * Firebase signs in on another thread; passing this activity to addOnCompleteListener ties the
     * callback to the activity's lifecycle, so the callback is dropped when the activity stops.
     */
    void submit(String email, String password) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        startActivity(new Intent(this, Edit.class));
                        // Finishing removes the login screen from the back stack, so Back from
                        // Edit doesn't return here.
                        finish();
                    } else {
                        failed();
                    }
                });
    }

    /**
     * Shared by both sign-in and account creation for any failed Firebase task.
     */
    void failed() {
        Toast.makeText(this, getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
    }
}
