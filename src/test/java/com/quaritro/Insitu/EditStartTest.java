/*
 * Robolectric tests of the Edit activity's interior catalog. setUp stores 50 interiors with ids 1
 * to 50, even ids Free and odd ids Premium, all in Bedroom. Each test then starts Edit and idles
 * the main looper, so posted loads finish before it asserts. The tests cover paging by scroll,
 * filtering through the bottom navigation's select dialog, the nine-item limit that a rewarded ad
 * lifts, the user-document listener across pause and resume, and backgrounds for premium users.
 * Dialog choices are made by index through TestSupport.choose, so every index depends on the order
 * of that dialog's items.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.button;
import static com.quaritro.Insitu.TestSupport.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditStartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Alternating texto gives 25 Free and 25 Premium interiors. These 50 exist in every test
        // here, so each count below is measured against them.
        for (long id = 1; id <= 50; id++) {
            TestSupport.putInterior(id, id % 2 == 0 ? "Free" : "Premium", "Bedroom");
        }
    }

    @Test
    public void startLoadsTheNewest48InteriorsThenTheNextPageAtTheEnd() throws Exception {
        Edit edit = Robolectric.buildActivity(Edit.class).setup().get();
        TestSupport.idle();

        RecyclerView grid = edit.findViewById(R.id.recycler_view_grid);
        // The first page holds 48 of the 50.
        assertEquals(48, grid.getAdapter().getItemCount());
        List<Foto> fotos = TestSupport.field(edit, "fotoList");
        // The list runs newest first by id: position 0 holds id 50 and position 47 holds id 3,
        // which leaves ids 2 and 1 for the next page.
        assertEquals(50, fotos.get(0).getId());
        assertEquals(3, fotos.get(47).getId());

        NestedScrollView scroller = edit.findViewById(R.id.myScroll);
        // Content height minus viewport height is the largest scroll offset, so this reaches the
        // very end, where the next page is expected to load.
        scroller.scrollTo(0, scroller.getChildAt(0).getMeasuredHeight() - scroller.getMeasuredHeight());
        TestSupport.idle();
        // The test relies on fotoList staying the same list object, so the fotos read earlier sees
        // the append that ends with id 1 at position 49.
        assertEquals(50, grid.getAdapter().getItemCount());
        assertEquals(1, fotos.get(49).getId());
    }

    /**
     * Selects the navigation item that opens the select dialog, then idles so the dialog exists
     * before choose acts on the latest one.
     */
    private static void select(Edit edit) {
        ((BottomNavigationView) edit.findViewById(R.id.navigation)).setSelectedItemId(R.id.select);
        TestSupport.idle();
    }

    private static int listed(Edit edit) {
        return ((RecyclerView) edit.findViewById(R.id.recycler_view_grid)).getAdapter().getItemCount();
    }

    @Test
    public void aCategoryChoiceListsTheInteriorsWithItInAnyCategoryField() {
        // Interior 60 keeps Bedroom in category but has Kitchen in category4, and 61 has Kitchen
        // in category. A Kitchen filter therefore has to read both fields to match both.
        Map<String, Object> kitchen = TestSupport.interior(60, "Free", "Bedroom");
        kitchen.put("category4", "Kitchen");
        FirebaseFirestore.getInstance().collection("Images").document("interior60").set(kitchen);
        TestSupport.putInterior(61, "Free", "Kitchen");
        Edit edit = TestSupport.startEdit();

        select(edit);
        choose(7);
        choose(6);
        // A count of 2 out of 52 matches only 60 and 61. Bedroom would have given 51, so the
        // chosen category must be the one they share, and it was found in category4 for 60.
        assertEquals(2, listed(edit));
        select(edit);
        choose(9);
        choose(0);
        // The second pair of choices matches no stored interior and empties the grid.
        assertEquals(0, listed(edit));
    }

    @Test
    public void freeInteriorsShowNineUntilTheRewardedAdIsWatched() throws Exception {
        // Adds twelve Free interiors, ids 70 to 81, in the Free interiors category.
        for (long id = 70; id < 82; id++) {
            TestSupport.putInterior(id, "Free", "Free interiors");
        }
        Edit edit = TestSupport.startEdit();
        select(edit);
        choose(1);
        // Only 9 of the 12 are listed before the ad is watched.
        assertEquals(9, listed(edit));

        // The positive button shows the ad. RewardedAd.show here grants the reward synchronously,
        // so after idling all 12 are listed and the activity has dropped its rewardedAd.
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(12, listed(edit));
        assertNull(TestSupport.field(edit, "rewardedAd"));
    }

    @Test
    public void aSignedInUserWithoutAUserDocumentStartsAndKeepsOneListenerWhileResumed() throws Exception {
        // Anonymous sign-in stores no Users document for this uid, yet a listener is still
        // registered on that path.
        FirebaseAuth.getInstance().signInAnonymously();
        String path = "Users/" + FirebaseAuth.getInstance().getCurrentUser().getUid();
        ActivityController<Edit> controller = Robolectric.buildActivity(Edit.class).setup();
        TestSupport.idle();
        assertEquals(48, listed(controller.get()));
        // Each resume must add one listener and each pause remove it. Two full cycles leave 1, and
        // one more pause leaves 0.
        controller.pause().resume().pause().resume();
        assertEquals(1, TestSupport.listeners(path));
        controller.pause();
        assertEquals(0, TestSupport.listeners(path));
    }

    @Test
    public void ownBackgroundIsForPaidUsersOnly() throws Exception {
        Edit edit = TestSupport.startEdit();
        select(edit);
        choose(3);
        // With no signed-in user, item 3 only shows the only_for toast.
        assertEquals(edit.getString(R.string.only_for), TestSupport.toast());

        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The stored document says pay false, so it is Purchases reporting premium active that
        // lets the option through in this run.
        FirebaseFirestore.getInstance().document("Users/" + uid)
                .set(new User(uid, "", "", false, "", Collections.emptyList()));
        Purchases.setPremiumActiveForTest(true);
        edit = TestSupport.startEdit();
        select(edit);
        choose(3);
        // A 100 by 100 pick becomes a background bitmap 1080 wide, so the picked image is scaled.
        // The second background view is hidden.
        TestSupport.pick(edit, TestSupport.image(100, 100, Color.GREEN));
        ImageView background = edit.findViewById(R.id.imageBackground);
        assertEquals(1080, TestSupport.shown(background).getWidth());
        assertEquals(View.GONE, edit.findViewById(R.id.imageBackground2).getVisibility());
    }
}
