/*
 * Tests the soloImage viewer, opened with the lafoto extra set to the path of a solid 300 by 200
 * PNG. One ordered test walks the bottom navigation. The toolbar reports the pixel size, delete
 * explains itself in a note dialog, and bigger saves resized copies through MediaStore. A blocked
 * save folder gives the not_save toast, share starts a chooser around ACTION_SEND, and ratio
 * resizes the image view.
 */
package com.quaritro.Insitu;

import static com.quaritro.Insitu.TestSupport.choose;
import static com.quaritro.Insitu.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SoloImageTest {

    private soloImage viewer;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        File saved = TestSupport.image(300, 200, 0xFF336699);
        Intent open = new Intent().putExtra("lafoto", saved.getAbsolutePath());
        viewer = Robolectric.buildActivity(soloImage.class, open).setup().get();
        TestSupport.idle();
    }

    /**
     * Selects a navigation item and idles, so the dialog or action it triggers is in place before
     * the next line.
     */
    private void nav(int item) {
        ((BottomNavigationView) viewer.findViewById(R.id.navigation_gallery)).setSelectedItemId(item);
        TestSupport.idle();
    }

    /**
     * Backs MediaStore image item n with a temp file, so an image saved to that Uri lands in a
     * file that can be decoded. The test expects the two saves to get items 1 and 2, in that
     * order.
     */
    private File output(int n) throws Exception {
        File file = File.createTempFile("copy", ".jpg");
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(n));
        shadowOf(viewer.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));
        return file;
    }

    @Test
    public void theViewerShowsTheSizeResizesSavesSharesAndExplainsDeleting() throws Exception {
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        // The title is built from the decoded bitmap's width and height, 300 and 200.
        assertEquals("300 X 200 pixel", toolbar.getMenu().findItem(R.id.pixels).getTitle().toString());

        nav(R.id.delete);
        assertEquals(viewer.getString(R.string.note), shadowOf(TestSupport.dialog()).getTitle());

        File first = output(1);
        File second = output(2);
        // Choice 0 saves a copy 2048 wide and choice 1 a copy 3072 wide, each written to the next
        // registered output.
        nav(R.id.bigger);
        choose(0);
        nav(R.id.bigger);
        choose(1);
        Bitmap small = BitmapFactory.decodeFile(first.getPath());
        Bitmap large = BitmapFactory.decodeFile(second.getPath());
        assertEquals(2048, small.getWidth());
        assertEquals(3072, large.getWidth());
        assertEquals(viewer.getString(R.string.saved), toast());
        // With a plain file sitting on the save folder's path, a direct 2048 save fails and toasts
        // not_save.
        TestSupport.blockSaveFolder();
        viewer.takeScreenshotmenos(2048);
        assertEquals(viewer.getString(R.string.not_save), toast());

        nav(R.id.share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The ratio's pre-draw listener asks for a new layout on every frame, so the looper is not
        // run to its end after it.
        nav(R.id.ratio);
        ListView ratios = TestSupport.dialog().getListView();
        // Clicks item 1 of the ratio list. One pre-draw dispatch then sets the view to 320 by 400,
        // which is 4 to 5 at 320 wide.
        ratios.performItemClick(ratios.getChildAt(1), 1, 1);
        View img = viewer.findViewById(R.id.img);
        img.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(320, img.getLayoutParams().width);
        assertEquals(400, img.getLayoutParams().height);
        assertEquals(viewer.getString(R.string.ajusta), toast());
    }
}
