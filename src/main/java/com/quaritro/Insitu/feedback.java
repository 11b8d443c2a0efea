/*
 * Lets a user send a free-text message with an optional email, stored as a ModelFeedback in the
 * Feedback Firestore collection together with the user's UID and a date. The send button checks
 * the text, checks for a signed-in user and writes the document. Only a successful write opens the
 * thank-you dialog, whose close button starts Edit. The toolbar's back arrow just finishes the
 * activity.
 */
package com.quaritro.Insitu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quaritro.Insitu.Model.ModelFeedback;

import java.util.Date;

public class feedback extends AppCompatActivity {
    Toolbar toolbar;

    /**
     * Read when the activity is constructed; its UID is stored with each message.
     */
    private FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    private CollectionReference FeedbackRef = db.collection("Feedback");

    // UI
    EditText edit_feedback,edit_email;
    Button sendFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        edit_feedback = findViewById(R.id.edit_feedback);
        edit_email= findViewById(R.id.edit_email);

        // Fixed when the screen is created, so every message sent from this screen carries this
        // same date rather than the moment of sending.
        Date d = new Date();
        DateFormat.format("MMMM d, yyyy ", d.getTime());

        sendFeedback = findViewById(R.id.sendFeedback);
        sendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty message is rejected, so whitespace-only text passes; the
                // email field is never checked and may be sent empty.
                if(edit_feedback.getText().toString().equals("")){
                    String message = getString(R.string.message);
                    Toast.makeText(feedback.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    // Messages are stored only for a signed-in user, so every stored document has
                    // an owner UID.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {

                        ModelFeedback feedback = new ModelFeedback(edit_feedback.getText().toString(), edit_email.getText().toString(), d, fuser.getUid());

                        // document() creates a new auto-ID document, so repeated taps store
                        // separate messages. There is no failure listener, so a failed write shows
                        // nothing.
                        FeedbackRef.document().set(feedback).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Dialogo();
                            }
                        });

                    } else {
                        Toast.makeText(feedback.this, "You need to create an account to send a message", Toast.LENGTH_SHORT).show();
                    }


                }


            }
        });

        toolbar = findViewById(R.id.toolbar);

        // Until this call the support action bar is not this toolbar, so the title and up-button
        // setup below depend on it.
        setSupportActionBar(toolbar);
        // Now get the support action bar for this activity
        ActionBar actionBar = getSupportActionBar();
        // Set up the back button
        actionBar.setTitle(getString(R.string.help_feedback));
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    public void GotoMain() {
        Intent intent = new Intent(this, Edit.class);
        startActivity(intent);
    }

    /**
     * Closing the thank-you dialog starts Edit without finishing this activity, so this screen
     * stays on the back stack.
     */
    public void Dialogo (){
        AlertDialog.Builder dialogo = new AlertDialog.Builder(feedback.this);
        dialogo.setIcon(R.drawable.feedback);
        dialogo.setTitle(getString(R.string.feedback_sent));
        dialogo.setMessage(getString(R.string.thank_feedback));
        dialogo.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo, int id) {
                GotoMain();
            }
        });
        dialogo.create().show();  // Esto es para que se vea el didalogo el AlertDialog
    }


}
