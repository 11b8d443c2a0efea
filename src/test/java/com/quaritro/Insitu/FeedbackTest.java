/*
 * Tests the feedback screen. It refuses an empty message, then refuses a sender who is not signed
 * in, and otherwise stores one Feedback document with message, email and uid, shows a confirmation
 * dialog and moves on to Edit. send builds a fresh screen on every call, fills both fields, taps
 * send and idles so the write and the toast complete before checks.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.button;
import static com.quaritro.Insitu.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static feedback send(String message) {
        feedback screen = Robolectric.buildActivity(feedback.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_email)).setText("ana@example.com");
        ((EditText) screen.findViewById(R.id.edit_feedback)).setText(message);
        screen.findViewById(R.id.sendFeedback).performClick();
        TestSupport.idle();
        return screen;
    }

    @Test
    public void feedbackNeedsATextAndAnAccountThenIsStored() {
        // The empty message is checked before the account: with nobody signed in, an empty text
        // still gets the message toast rather than the account one.
        feedback screen = send("");
        assertEquals(screen.getString(R.string.message), toast());
        send("Lovely app");
        assertEquals("You need to create an account to send a message", toast());

        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        screen = send("Lovely app");
        // Reading the whole collection also proves that the two refused sends stored nothing.
        List<DocumentSnapshot> stored = FirebaseFirestore.getInstance().collection("Feedback").get().getResult().getDocuments();
        assertEquals(1, stored.size());
        assertEquals("Lovely app", stored.get(0).get("message"));
        assertEquals("ana@example.com", stored.get(0).get("email"));
        assertEquals(uid, stored.get(0).get("uid"));
        assertEquals(screen.getString(R.string.feedback_sent), shadowOf(TestSupport.dialog()).getTitle());
        // Confirming the dialog starts Edit from the screen that sent the feedback.
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Edit.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
