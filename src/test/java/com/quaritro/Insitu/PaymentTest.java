/*
 * Tests the Payment screen as reached from Edit's tobepremium menu item. setUp creates a signed-in
 * account, stores its Users document with pay true, starts Edit, selects the item and builds
 * Payment from the intent Edit started. The tests check the promo video and the four plan labels,
 * and that buying or restoring while Purchases reports no premium leaves pay false. They also
 * check the pages opened for terms, privacy and cancellation, and the account menu that copies the
 * uid or signs out.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.button;
import static com.quaritro.Insitu.TestSupport.choose;
import static com.quaritro.Insitu.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Rebuilt by setUp for every test. uid is the account created there and names its Users
     * document.
     */
    private Payment payment;
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // pay is stored true, so a false read later shows that Payment wrote the store's answer.
        FirebaseFirestore.getInstance().document("Users/" + uid)
                .set(new User(uid, "ana@example.com", "", true, "", Collections.emptyList()));
        Edit edit = TestSupport.startEdit();
        // Calls onOptionsItemSelected directly with the toolbar's item, so the menu never has to
        // be opened on screen.
        edit.onOptionsItemSelected(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.tobepremium));
        Intent open = shadowOf(edit).getNextStartedActivity();
        payment = Robolectric.buildActivity(Payment.class, open).setup().get();
        TestSupport.idle();
    }

    /**
     * Reads a Button's current label. The plan prices and the loading state are both checked
     * through it.
     */
    private String text(int id) {
        return ((Button) payment.findViewById(id)).getText().toString();
    }

    @Test
    public void theFourPlansShowAndAPurchaseLeavesTheUserUnpaid() {
        // Pins the generated raw id, because the URI literal below is the package name followed by
        // that exact id.
        assertEquals(R.raw.premium_video, 2131755009);
        assertEquals("android.resource://com.quaritro.Insitu/2131755009",
                shadowOf((VideoView) payment.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals("Monthly $4.99", text(R.id.mes));
        assertEquals("Three months $12.99", text(R.id.trimestral));
        assertEquals("Six months $22.99", text(R.id.semestral));
        assertEquals("Annual $39.99", text(R.id.anual));

        // checkActivePurchase already stored the store's unpaid answer in the user document.
        assertFalse(TestSupport.user(uid).isPay());
        // pay is made true again so the purchase's own write can be seen. While buying, the annual
        // button reads loading, and once idle pay is false because reset left premium inactive.
        FirebaseFirestore.getInstance().document("Users/" + uid).update("pay", true);
        payment.findViewById(R.id.anual).performClick();
        assertEquals(payment.getString(R.string.loading), text(R.id.anual));
        TestSupport.idle();
        assertFalse(TestSupport.user(uid).isPay());

        // Restoring with nothing active gives the any_active_subscription toast.
        payment.findViewById(R.id.restore).performClick();
        TestSupport.idle();
        assertEquals(payment.getString(R.string.any_active_subscription), toast());
    }

    @Test
    public void termsAndCancellationOpenTheirPages() {
        String[] pages = {"https://insituartroom.com/terms-of-use", "https://insituartroom.com/privacy-policy"};
        // Terms opens a two-item dialog each time. Item i must start an ACTION_VIEW on pages[i].
        for (int i = 0; i < pages.length; i++) {
            payment.findViewById(R.id.terms).performClick();
            choose(i);
            Intent intent = shadowOf(payment).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
        // Cancellation asks first. Only its positive button opens the store's subscription page
        // for this package.
        payment.findViewById(R.id.cancelation).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.quaritro.Insitu",
                shadowOf(payment).getNextStartedActivity().getDataString());
    }

    @Test
    public void theAccountMenuCopiesTheIdAndSignsOutToLogin() {
        Toolbar toolbar = payment.findViewById(R.id.toolbar);
        // The identification dialog shows the uid as its message, and its positive button puts it
        // on the clipboard.
        payment.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.identification));
        assertEquals(uid, shadowOf(TestSupport.dialog()).getMessage());
        button(AlertDialog.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) payment.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        payment.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.identification));
        // The negative button of the same dialog signs out, starts Login and finishes Payment, so
        // back cannot return to it.
        button(AlertDialog.BUTTON_NEGATIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Login.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(payment.isFinishing());
    }
}
