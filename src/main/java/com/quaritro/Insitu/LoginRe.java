package com.quaritro.Insitu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;

/**
 * Creates an account with e-mail and password, stores its Users/<uid> document as Edit.anonimo
 * does, then opens Payment.
 */
public class LoginRe extends AppCompatActivity {

    EditText edit_email, edit_password;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edit_email = findViewById(R.id.edit_email);
        edit_password = findViewById(R.id.edit_password);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setText(getString(R.string.create_an_account));
        btnLogin.setOnClickListener(v -> FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(edit_email.getText().toString(), edit_password.getText().toString())
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = task.getResult().getUser();
                        User usuario = new User(user.getUid(), user.getEmail(), "", false, "", Collections.emptyList());
                        FirebaseFirestore.getInstance().collection("Users").document(user.getUid()).set(usuario)
                                .addOnSuccessListener(aVoid -> startActivity(new Intent(this, Payment.class)));
                    } else {
                        Toast.makeText(this, getString(R.string.authentication_failed), Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
