/*
 * Robolectric tests that drive Edit through TestSupport helpers: they pick an interior, add
 * artworks to the four slots, size, rotate, drag, pinch, frame, colour and save them, and check
 * the resulting bitmaps, dialogs and toasts. setUp seeds two catalog interiors before Edit starts.
 * Because the catalog is ordered newest first, grid position 0 is the free interior 2 and position
 * 1 is the premium interior 1.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.button;
import static com.quaritro.Insitu.TestSupport.choose;
import static com.quaritro.Insitu.TestSupport.dialog;
import static com.quaritro.Insitu.TestSupport.image;
import static com.quaritro.Insitu.TestSupport.item;
import static com.quaritro.Insitu.TestSupport.pick;
import static com.quaritro.Insitu.TestSupport.shown;
import static com.quaritro.Insitu.TestSupport.tap;
import static com.quaritro.Insitu.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditArtworkTest {

    private Edit edit;

    @Before
    public void setUp() throws Exception {
        // reset runs first so no data, dialogs or toasts carry over from an earlier test.
        TestSupport.reset();
        TestSupport.putInterior(1, "Premium", "Bedroom");
        // The free interior is written as a raw map so it can carry "size" as the string "0.5" and
        // "color" as true, the fields Foto maps.
        Map<String, Object> free = TestSupport.interior(2, "Free", "Kitchen");
        free.put("size", "0.5");
        free.put("color", true);
        FirebaseFirestore.getInstance().collection("Images").document("interior2").set(free);
        // Edit starts only after seeding, so its grid loads both interiors.
        edit = TestSupport.startEdit();
    }

    private RecyclerView grid() {
        return edit.findViewById(R.id.recycler_view_grid);
    }

    /**
     * Selecting the item programmatically fires the navigation listener; idle then runs posted
     * work so toasts and dialogs exist before the assertions.
     */
    private void nav(int item) {
        ((BottomNavigationView) edit.findViewById(R.id.navigation)).setSelectedItemId(item);
        TestSupport.idle();
    }

    private ImageView slot(int id) {
        return edit.findViewById(id);
    }

    /** Picks the free interior, uploads an artwork into slot 1 and answers "no size". */
    private void interiorWithArtwork() throws Exception {
        // Position 0 is interior 2, the free one.
        tap(item(grid(), 0));
        nav(R.id.crop);
        pick(edit, image(400, 400, Color.RED));
        button(AlertDialog.BUTTON_NEGATIVE);
    }

    /** The size dialog: types the width, picks the unit (0 cm, 1 inches) and presses Done. */
    private void size(String width, int unit) {
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(width);
        // The unit list row is clicked by position, which is also passed as the id, to select
        // centimetres or inches before Done.
        dialog.getListView().performItemClick(null, unit, unit);
        button(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void pickingAFreeInteriorOpensItAndAPremiumOneStaysInTheGrid() {
        // Position 1 is the premium interior, so it shows a toast and the catalog stays visible.
        tap(item(grid(), 1));
        assertEquals(edit.getString(R.string.premium_interior), toast());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.myScroll).getVisibility());

        tap(item(grid(), 0));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.imageBackground).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.imageBackground2).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.myScroll).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void artworksFillTheFourSlotsThroughTheSlotMenusAndRemoveEmptiesThem() throws Exception {
        // Without an interior, crop only shows a toast.
        nav(R.id.crop);
        assertEquals(edit.getString(R.string.select_interior), toast());

        interiorWithArtwork();
        // 160 px is the width with no size given; the later 100 x 100 artworks come out at 160
        // too.
        assertEquals(160, shown(slot(R.id.imgWork)).getWidth());
        int[] slots = {R.id.imgWorkTwo, R.id.imgWorkThree, R.id.imgWorkFour};
        for (int i = 0; i < slots.length; i++) {
            nav(R.id.crop);
            // choose(n) picks the nth entry of the slot menu: entries 1 to 3 fill slots two to
            // four, and entry 4 removes everything.
            choose(i + 1);
            pick(edit, image(100, 100, Color.BLUE));
            button(AlertDialog.BUTTON_NEGATIVE);
            assertEquals(160, shown(slot(slots[i])).getWidth());
        }
        nav(R.id.crop);
        choose(4);
        for (int id : new int[]{R.id.imgWork, R.id.imgWorkTwo, R.id.imgWorkThree, R.id.imgWorkFour}) {
            assertNull(shown(slot(id)));
        }
    }

    @Test
    public void theSizeDialogResizesFromTheWidthInCentimetresOrInches() throws Exception {
        tap(item(grid(), 0));
        nav(R.id.crop);
        pick(edit, image(400, 400, Color.RED));
        // The host's MediaStore hands every picked image over as 100 x 100 pixels.
        // width x interior size 0.5 x unit x display width / 100 (320 px here)
        size("100", 0);
        assertEquals(150, shown(slot(R.id.imgWork)).getWidth());

        AlertDialog first = dialog();
        // A double tap opens a new size dialog rather than reshowing the old one.
        TestSupport.doubleTap(slot(R.id.imgWork));
        assertNotEquals(first, dialog());
        assertTrue(dialog().isShowing());
        size("40", 1);
        assertEquals(152, shown(slot(R.id.imgWork)).getWidth());
        TestSupport.doubleTap(slot(R.id.imgWork));
        // The reopened dialog preselects inches, the unit used last.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void theSizeDialogReasksOnAMissingOrOutOfRangeWidthAndRotates() throws Exception {
        tap(item(grid(), 0));
        nav(R.id.crop);
        pick(edit, image(400, 400, Color.RED));
        // Each row is width, unit and label. The rejected values sit on both sides of each range:
        // 302 and 9 cm, 120 and 4 inches. A blank or 0 width asks again for a width.
        String[][] cases = {{"", "0", "enter"}, {"0", "0", "enter"}, {"1000", "0", "max_cm"},
                {"302", "0", "max_cm"}, {"9", "0", "min_cm"}, {"120", "1", "max_inc"}, {"4", "1", "min_inc"}};
        int[] messages = {R.string.enter_artwork_width, R.string.enter_artwork_width, R.string.max_width_300_cm,
                R.string.max_width_300_cm, R.string.min_width_10_cm, R.string.max_width_118_inc, R.string.min_width_5_inc};
        for (int i = 0; i < cases.length; i++) {
            AlertDialog before = dialog();
            size(cases[i][0], Integer.parseInt(cases[i][1]));
            assertEquals(cases[i][2], edit.getString(messages[i]), toast());
            // Each rejection replaces the dialog with a fresh one that is showing.
            assertNotEquals(before, dialog());
            assertTrue(dialog().isShowing());
        }
        // After only rejected input, the artwork keeps its 160 px default width.
        assertEquals(160, shown(slot(R.id.imgWork)).getWidth());

        // The neutral button rotates the artwork; a second press after reopening returns it to 0
        // rather than 180, so it toggles between the two.
        button(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(90f, slot(R.id.imgWork).getRotation(), 0f);
        AlertDialog rotated = dialog();
        TestSupport.doubleTap(slot(R.id.imgWork));
        assertNotEquals(rotated, dialog());
        button(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0f, slot(R.id.imgWork).getRotation(), 0f);
    }

    @Test
    public void dragMovesTheArtworkByTheFingersTravelAndPinchScalesWithinLimits() throws Exception {
        interiorWithArtwork();
        ImageView artwork = slot(R.id.imgWork);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) artwork.getLayoutParams();
        int left = params.leftMargin;
        int top = params.topMargin;
        long now = SystemClock.uptimeMillis();
        // Down at (100, 100) and move to (150, 130) is a travel of 50 and 30, so the margins grow
        // by exactly those amounts.
        artwork.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        artwork.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 130, 0));
        artwork.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 150, 130, 0));
        params = (RelativeLayout.LayoutParams) artwork.getLayoutParams();
        assertEquals(left + 50, params.leftMargin);
        assertEquals(top + 30, params.topMargin);

        // A span going from 100 to 400 would scale by four, but the test expects 2.0, the upper
        // limit.
        pinch(100, 400);
        assertEquals(2.0f, artwork.getScaleX(), 0.001f);
        // Each pinch from 400 to 180 scales by 0.45; six of them from 2.0 would give about 0.017,
        // so the result stays at the 0.1 lower limit.
        for (int i = 0; i < 6; i++) {
            pinch(400, 180);
        }
        assertEquals(0.1f, artwork.getScaleY(), 0.001f);
    }

    /** Two fingers on the screen, their distance going from one span to another. */
    private void pinch(float from, float to) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // The events go to the activity's onTouchEvent, not to the artwork view, because that is
        // where the scaling is expected to be handled.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, properties, coords(from, 1), 0, 0, 1, 1, 0, 0, 0, 0));
        // OR-ing 1 into the pointer index bits marks pointer 1 as the finger going down; the same
        // encoding marks it going up later.
        edit.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords(from, 2), 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 4; step++) {
            // Four moves step the span evenly: from 100 to 400 it passes 175, 250, 325 and 400.
            edit.onTouchEvent(MotionEvent.obtain(now, now + 10 + 20 * step, MotionEvent.ACTION_MOVE, 2, properties,
                    coords(from + (to - from) * step / 4, 2), 0, 0, 1, 1, 0, 0, 0, 0));
        }
        edit.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords(to, 2), 0, 0, 1, 1, 0, 0, 0, 0));
        edit.onTouchEvent(MotionEvent.obtain(now, now + 210, MotionEvent.ACTION_UP, 1, properties, coords(to, 1), 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static MotionEvent.PointerCoords[] coords(float span, int count) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            // The two fingers sit symmetrically around x = 500, so their distance equals span;
            // with count 1 only the left finger, at 500 - span/2, is reported.
            coords[i].x = 500 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 500;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return coords;
    }

    @Test
    public void theFrameStripAppliesFramesShadowsAndTheCustomFrame() throws Exception {
        // Before an artwork exists, the shadow item only shows a toast.
        nav(R.id.shadow);
        assertEquals(edit.getString(R.string.upload_your_artwork_first), toast());
        interiorWithArtwork();
        ImageView artwork = slot(R.id.imgWork);
        tap(artwork);
        nav(R.id.shadow);
        RecyclerView strip = edit.findViewById(R.id.recycler_view_frame);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip offers 39 entries.
        assertEquals(39, strip.getAdapter().getItemCount());

        // Scrolling first makes sure the cell is bound before item() fetches its view.
        strip.scrollToPosition(0);
        item(strip, 0).performClick();
        // Frame 0 adds 25 px on each side: 160 + 50 = 210.
        assertEquals(160 + 2 * 25, shown(artwork).getWidth());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.toolXtra).getVisibility());
        // The first press of the direction button only starts its cycle.
        edit.findViewById(R.id.pShadow).performClick();
        // Each of the three buttons must change the rendered artwork.
        for (int button : new int[]{R.id.pShadow, R.id.bShadow, R.id.shadowColor}) {
            Bitmap before = shown(artwork);
            edit.findViewById(button).performClick();
            assertFalse(before.sameAs(shown(artwork)));
        }

        strip.scrollToPosition(2);
        item(strip, 2).performClick();
        int framed = shown(artwork).getWidth();
        // Frame 2 adds 22 px plus 23 px on each side: 160 + 22 + 46 = 228.
        assertEquals(160 + 22 + 2 * 23, framed);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.my_seekbar).getVisibility());

        strip.scrollToPosition(36);
        item(strip, 36).performClick();
        // Entry 36 opens a dialog, and accepting it recolours the artwork.
        assertTrue(dialog().isShowing());
        Bitmap grey = shown(artwork);
        button(AlertDialog.BUTTON_POSITIVE);
        assertFalse(grey.sameAs(shown(artwork)));
        ((SeekBar) edit.findViewById(R.id.my_seekbar)).setProgress(6);
        // At progress 6 the 22 px part triples to 66, giving 160 + 66 + 46 = 272.
        assertEquals(160 + 22 * 3 + 2 * 23, shown(artwork).getWidth());

        strip.scrollToPosition(38);
        item(strip, 38).performClick();
        // Entry 38 brings the artwork back to its unframed 160 px.
        assertEquals(160, shown(artwork).getWidth());
    }

    @Test
    public void theBackgroundColourPickerColoursTheCanvas() {
        tap(item(grid(), 0));
        View fab = edit.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Accepting the picker without changing it sets the canvas to colorPrimary.
        fab.performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(edit.getColor(R.color.colorPrimary),
                ((ColorDrawable) edit.findViewById(R.id.relative).getBackground()).getColor());
    }

    @Test
    public void saveWritesA2048PixelWideJpegThroughMediaStoreAndShowsTheSavedDialog() throws Exception {
        // Saving before any artwork only shows a toast.
        nav(R.id.save);
        assertEquals(edit.getString(R.string.upload_your_artwork_first), toast());
        interiorWithArtwork();
        File saved = File.createTempFile("mockup", ".jpg");
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // The output stream is registered for the first row of the external images table, so the
        // JPEG that Edit writes through MediaStore lands in the temporary file and can be decoded.
        shadowOf(edit.getContentResolver()).registerOutputStream(uri, new FileOutputStream(saved));
        nav(R.id.save);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(2048, jpeg.getWidth());
        assertNotNull(dialog().findViewById(R.id.btnClose));

        AlertDialog savedDialog = dialog();
        // With the save folder blocked, the direct save shows the not_save toast and opens no new
        // dialog.
        TestSupport.blockSaveFolder();
        edit.takeScreenshotmenos();
        assertEquals(edit.getString(R.string.not_save), toast());
        assertEquals(savedDialog, dialog());
    }

    @Test
    public void aFourthArtworkKeepsTheThirdArtworksUnit() throws Exception {
        interiorWithArtwork();
        nav(R.id.crop);
        choose(1);
        pick(edit, image(100, 100, Color.BLUE));
        button(AlertDialog.BUTTON_NEGATIVE);
        nav(R.id.crop);
        choose(2);
        pick(edit, image(100, 100, Color.BLUE));
        // The third artwork at 20 inches comes out 76 px wide.
        size("20", 1);
        int width = shown(slot(R.id.imgWorkThree)).getWidth();
        assertEquals(76, width);
        nav(R.id.crop);
        choose(3);
        pick(edit, image(100, 100, Color.BLUE));
        // The fourth artwork is added without a size, so it mustn't take over the third slot's
        // unit.
        button(AlertDialog.BUTTON_NEGATIVE);

        // Tapping the first entry of the interior strip re-applies the interior, and the third
        // slot keeps its 76 px width.
        tap(item(edit.findViewById(R.id.recycler_view), 0));
        assertEquals(width, shown(slot(R.id.imgWorkThree)).getWidth());
    }
}
