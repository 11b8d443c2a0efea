/*
 * Tests sign-up through LoginRe and sign-in through Login. Both screens use the edit_email,
 * edit_password and btnLogin ids, so submit can drive either one. The single test is ordered.
 * Registering creates a Users document keyed by the new uid with pay false and opens Payment.
 * Registering the same email again fails. After sign-out, a wrong password fails and the right one
 * restores the same uid and opens Edit.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Builds a fresh activity of the given class, fills both fields, clicks and idles, so the auth
     * call and any toast or start have happened when it returns.
     */
    private static <T extends Activity> T submit(Class<T> screen, String email, String password) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void anAccountIsCreatedWithItsUserDocumentThenSignsIn() {
        LoginRe register = submit(LoginRe.class, "ana@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // After reset, Users holds only this document, so the first entry belongs to the new
        // account.
        DocumentSnapshot stored = FirebaseFirestore.getInstance().collection("Users").get().getResult().getDocuments().get(0);
        assertEquals(uid, stored.getId());
        assertEquals("ana@example.com", stored.get("email"));
        assertEquals(false, stored.get("pay"));
        assertEquals(Payment.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // A second registration with an email already in use gives the authentication_failed
        // toast.
        submit(LoginRe.class, "ana@example.com", "other12");
        assertEquals(register.getString(R.string.authentication_failed), toast());

        FirebaseAuth.getInstance().signOut();
        Login login = submit(Login.class, "ana@example.com", "wrong12");
        assertEquals(login.getString(R.string.authentication_failed), toast());
        // A failed sign-in leaves nobody signed in, so the next success proves the password check
        // and not a leftover session.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        login = submit(Login.class, "ana@example.com", "secret1");
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(Edit.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
