/*
 * Static helpers shared by the tests. reset clears the Firestore and Auth singletons and the
 * premium flag, putInterior stores catalog documents, idle and settle run the main looper, and the
 * rest drive dialogs, toasts, touches, gallery picks and reflective field reads. Work the app
 * posts to the main looper runs only when idle or settle is called, so tests idle after each
 * action and before asserting. dialog, choose and button always act on the latest AlertDialog, so
 * the dialog meant must be the most recently created one.
 */
package com.quaritro.Insitu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.revenuecat.purchases.Purchases;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fresh stand-ins for each test, the server's data, and the main looper's posted work. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Nulls the private static field named instance in both classes through reflection, and throws
     * NoSuchFieldException if either class lacks it. Every setUp here calls this first, before any
     * getInstance.
     */
    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{FirebaseFirestore.class, FirebaseAuth.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Purchases.setPremiumActiveForTest(false);
    }

    /** An interior document as the catalog server holds it. */
    static Map<String, Object> interior(long id, String texto, String category) {
        // The field set the app reads for a catalog entry. id is stored as a long, and the image
        // URLs embed it so each entry's images differ. tresd, color, angle and size take the same
        // values for every interior.
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("image", "https://storage.example/o/Images%2Finterior" + id + ".jpg");
        data.put("image2", "https://storage.example/o/Images%2Fmockup" + id + ".png");
        data.put("texto", texto);
        data.put("tresd", false);
        data.put("color", false);
        data.put("category", category);
        data.put("angle", "0");
        data.put("size", "0.4");
        return data;
    }

    static void putInterior(long id, String texto, String category) {
        // The document name is interior plus the id, so the same id always addresses the same
        // document.
        FirebaseFirestore.getInstance().collection("Images").document("interior" + id)
                .set(interior(id, texto, category));
    }

    static void idle() {
        // Runs every task already due on the main looper, including tasks those tasks post,
        // without moving the clock forward to delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones,
        // and throws otherwise. The cast is unchecked, so a wrong T fails only where the caller
        // uses the result.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** How many snapshot listeners are registered on the stored document at this path. */
    static int listeners(String path) throws Exception {
        // Reads Firestore's private listeners map, keyed by document path. A path that was never
        // registered counts as 0.
        Map<String, List<?>> listeners = field(FirebaseFirestore.getInstance(), "listeners");
        return listeners.containsKey(path) ? listeners.get(path).size() : 0;
    }

    /** A file where the pre-Q save makes its folder, so that folder cannot be made. */
    static void blockSaveFolder() throws Exception {
        // createNewFile does nothing if something already exists at that path, so a second call
        // leaves the block in place.
        new File(Environment.getExternalStorageDirectory(), "InsituArtRoom").createNewFile();
    }

    static Edit startEdit() {
        // setup drives create, start and resume, then idle lets the loads those post finish.
        Edit edit = Robolectric.buildActivity(Edit.class).setup().get();
        idle();
        return edit;
    }

    /** Runs posted work and lets the double-tap timeout pass, so a single tap is confirmed. */
    static void settle() {
        // 500 ms is past the 300 ms double-tap timeout that ViewConfiguration gives, so a pending
        // single tap is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void touch(View view, int action, long downTime, long time) {
        // One pointer at (10, 10) in the view's coordinates. Every event of a gesture carries the
        // same downTime so detectors pair them, and the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now);
        // The up comes 50 ms after the down, far below the long-press timeout, so it reads as a
        // plain tap.
        touch(view, MotionEvent.ACTION_UP, now, now + 50);
        settle();
    }

    static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now);
        touch(view, MotionEvent.ACTION_UP, now, now + 50);
        // The second down comes 100 ms after the first up, inside the double-tap window, so the
        // two taps pair.
        touch(view, MotionEvent.ACTION_DOWN, now + 150, now + 150);
        touch(view, MotionEvent.ACTION_UP, now + 150, now + 200);
        settle();
    }

    static View item(RecyclerView list, int position) {
        // Measures 320 wide exactly and at most 2000 high, then lays out, so holders exist for the
        // positions that fit. An unbound position gives a null holder and throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static AlertDialog dialog() {
        // Gives null if no AlertDialog has been shown since Robolectric reset its state, and
        // choose and button then throw.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void choose(int index) {
        // Clicks a list dialog's item by index, then idles so the work the click posts runs before
        // the caller asserts.
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    static void button(int which) {
        // getButton returns null when the dialog has no such button, so a wrong which throws.
        dialog().getButton(which).performClick();
        idle();
    }

    static String toast() {
        // Text of the latest toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static File image(int width, int height, int color) throws Exception {
        // A solid bitmap saved as PNG, so a decode gives back the exact width and height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("artwork", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery's part: answers the pick the activity started with this image. */
    static void pick(Activity activity, File image) {
        // Answers the next startActivityForResult with RESULT_OK and the file's Uri. Passing the
        // request's own intent lets Robolectric match its request code. If nothing was started,
        // request is null and this throws.
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The stored document Users/<uid>, as the app reads it. */
    static User user(String uid) {
        // Scans all of Users for the id and maps the match onto User by its fields. Returns null
        // when no document matches.
        for (DocumentSnapshot document : FirebaseFirestore.getInstance().collection("Users").get().getResult().getDocuments()) {
            if (document.getId().equals(uid)) {
                return document.toObject(User.class);
            }
        }
        return null;
    }
}
