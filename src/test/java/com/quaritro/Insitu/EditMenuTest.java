/*
 * Robolectric tests for Edit's toolbar menu and bottom navigation: switching lists, link and
 * feedback intents, the premium flow, favourites and sharing saved mockups through Gallery. Menu
 * items are sent straight to onOptionsItemSelected. signIn creates an anonymous Firebase user with
 * a Users document carrying a chosen gratis value, so each test can set up the account state it
 * needs.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.button;
import static com.quaritro.Insitu.TestSupport.doubleTap;
import static com.quaritro.Insitu.TestSupport.item;
import static com.quaritro.Insitu.TestSupport.tap;
import static com.quaritro.Insitu.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditMenuTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.putInterior(1, "Premium", "Bedroom");
        TestSupport.putInterior(2, "Free", "Kitchen");
    }

    private static void menu(Edit edit, int id) {
        // The item is taken from the toolbar's inflated menu and passed to the handler directly,
        // without opening the overflow menu; idle then flushes posted work.
        edit.onOptionsItemSelected(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(id));
        TestSupport.idle();
    }

    private static RecyclerView grid(Edit edit) {
        return edit.findViewById(R.id.recycler_view_grid);
    }

    private static String signIn(String gratis) {
        // The anonymous sign-in has to be complete before getCurrentUser is read, since the uid
        // names the user document.
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().document("Users/" + uid)
                .set(new User(uid, "", "", false, gratis, Collections.emptyList()));
        return uid;
    }

    @Test
    public void gridAndVisibleSwitchTheListsAndLinksOpenTheirPages() {
        Edit edit = TestSupport.startEdit();
        // Before an interior is picked, the grid item only shows a toast.
        menu(edit, R.id.grid);
        assertEquals(edit.getString(R.string.select_interior), toast());
        tap(item(grid(edit), 0));
        View strip = edit.findViewById(R.id.recycler_view);
        MenuItem visible = ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.visible);
        // The visible item hides and then shows the interior strip, switching its icon between
        // novisible and visible.
        menu(edit, R.id.visible);
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(R.drawable.novisible, shadowOf(visible.getIcon()).getCreatedFromResId());
        menu(edit, R.id.visible);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(R.drawable.visible, shadowOf(visible.getIcon()).getCreatedFromResId());
        // Grid goes back to the catalog and hides the background image.
        menu(edit, R.id.grid);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.myScroll).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.imageBackground).getVisibility());

        int[] links = {R.id.faq, R.id.tutorial, R.id.followFacebook, R.id.followInstagram, R.id.followTikTok, R.id.rate};
        String[] urls = {"https://gallery-app.example/faq-android", "https://gallery-app.example/tutorial",
                "https://www.facebook.com/exampleapp/", "https://www.instagram.com/exampleapp/",
                "https://www.tiktok.com/@exampleapp", "https://play.google.com/store/apps/details?id=com.example.app"};
        // Each link item starts an ACTION_VIEW intent for its own address; the arrays are matched
        // by index.
        for (int i = 0; i < links.length; i++) {
            menu(edit, links[i]);
            Intent intent = shadowOf(edit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        menu(edit, R.id.feedbak);
        assertEquals(feedback.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumOpensPaymentOrTheAccountDialog() {
        Edit edit = TestSupport.startEdit();
        // With nobody signed in, premium asks first: the positive button goes to LoginRe.
        menu(edit, R.id.tobepremium);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginRe.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        menu(edit, R.id.tobepremium);
        // The neutral button creates an anonymous account, stores an unpaid Users document and
        // opens Payment.
        button(AlertDialog.BUTTON_NEUTRAL);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        TestSupport.idle();
        assertEquals(Payment.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        User stored = TestSupport.user(uid);
        assertEquals(false, stored.isPay());

        // A new Edit created while that user is still signed in opens Payment directly, with no
        // dialog.
        Edit signedIn = TestSupport.startEdit();
        menu(signedIn, R.id.tobepremium);
        assertEquals(Payment.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesAreAddedListedAndRemovedByDoubleTaps() throws Exception {
        Edit unpaid = TestSupport.startEdit();
        // Without the gratis value, a double tap on a free interior shows the premium toast
        // instead of saving a favourite.
        doubleTap(item(grid(unpaid), 0));
        assertEquals(unpaid.getString(R.string.premium_interior), toast());
        menu(unpaid, R.id.favoritas);
        assertEquals(unpaid.getString(R.string.only_for), toast());

        // The signed-in user gets gratis "si", and Edit is started only afterwards so it reads
        // that document.
        String uid = signIn("si");
        Edit edit = TestSupport.startEdit();
        doubleTap(item(grid(edit), 0));
        assertEquals(edit.getString(R.string.saved_favorites), toast());
        List<Map<String, Object>> favorites = TestSupport.user(uid).getFavorites();
        assertEquals(1, favorites.size());
        // The stored favourite copies the interior's "image" field.
        assertEquals(TestSupport.interior(2, "Free", "Kitchen").get("image"), favorites.get(0).get("image"));

        // The favourites item is selected twice; afterwards the grid lists the single favourite
        // and two listeners are registered on the user's document.
        menu(edit, R.id.favoritas);
        menu(edit, R.id.favoritas);
        assertEquals(1, grid(edit).getAdapter().getItemCount());
        assertEquals(2, TestSupport.listeners("Users/" + uid));
        MenuItem favourites = ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.favoritas);
        assertEquals(R.drawable.favoritas, shadowOf(favourites.getIcon()).getCreatedFromResId());
        // A double tap inside the favourites list removes the entry from the grid and from the
        // stored document.
        doubleTap(item(grid(edit), 0));
        assertEquals(0, grid(edit).getAdapter().getItemCount());
        assertEquals(0, TestSupport.user(uid).getFavorites().size());
    }

    @Test
    public void shareOpensTheSavedMockupsAndATapOpensTheViewer() throws Exception {
        // The folder is the one Gallery reads on newer Android versions.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InsituArtRoom");
        folder.mkdirs();
        File older = new File(folder, "1.jpg");
        File newer = new File(folder, "2.jpg");
        TestSupport.image(50, 50, 0xFF336699).renameTo(older);
        TestSupport.image(50, 50, 0xFF996633).renameTo(newer);
        // Only these times decide the order, so 2.jpg must come first whatever the file names.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        Edit edit = TestSupport.startEdit();
        ((BottomNavigationView) edit.findViewById(R.id.navigation)).setSelectedItemId(R.id.share);
        TestSupport.idle();
        // The first option of the share dialog opens Gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.option1).performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(Gallery.class.getName(), open.getComponent().getClassName());

        // Gallery is built from the intent Edit started, just as it would be launched.
        Gallery gallery = Robolectric.buildActivity(Gallery.class, open).setup().get();
        RecyclerView mockups = gallery.findViewById(R.id.recycler_view_grid);
        assertEquals(2, mockups.getAdapter().getItemCount());
        tap(item(mockups, 0));
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(soloImage.class.getName(), viewer.getComponent().getClassName());
        // Position 0 is the newer file, and its absolute path travels in the "lafoto" extra.
        assertEquals(newer.getAbsolutePath(), viewer.getStringExtra("lafoto"));
    }
}
