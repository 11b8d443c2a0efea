/*
 * Shows one image file in a pinch-zoomable view and lets the user reframe, share or export it.
 * onCreate reads the file path from the "lafoto" extra, records the pixel size used in the
 * disabled menu title, and decodes the file as the bitmap to share. It also wires the bottom
 * navigation to the delete note, the ratio dialog, sharing and export. Export captures the whole
 * layout, scales it to 2048 or 3072 pixels wide while keeping the view's aspect ratio, and writes
 * a JPEG. On Android 10 and later the JPEG goes through MediaStore into Pictures/InsituArtRoom. On
 * older versions it is written as a file stamped 300 dpi and then media-scanned. mScaleFactor is
 * shared by the pinch handler and the ratio dialog.
 */
package com.quaritro.Insitu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jsibbold.zoomage.ZoomageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class soloImage extends AppCompatActivity {
   /**
    * Cumulative pinch scale. onScale keeps it between 1 and 10, and the ratio dialog sets it back
    * to 1.
    */
   private float mScaleFactor = 1.f;
    Toolbar toolbar;
    ZoomageView img;
    View captureView;
    Bitmap bitmap;
    /**
     * Millisecond timestamp used as the file name for shares and exports.
     */
    Long time;
    File file;
    String uriToSave;
    Bitmap croppedBitmap;

    Uri uri;
    /**
     * Filled by getImageSize in onCreate and shown in the options menu title.
     */
    int imageHeight;
    int imageWidth;
    /**
     * Starts as the full decoded file. A successful MediaStore export replaces it, so later shares
     * send the exported rendering.
     */
    Bitmap bitmapToShare;

    @SuppressLint({"RestrictedApi", "NonConstantResourceId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solo_image);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        captureView = findViewById(R.id.relative);
        //permitir la opción de atrás
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(soloImage.this, Gallery.class);
                startActivity(act);
            }
        });

        img = findViewById(R.id.img);

        Intent intent = getIntent();
        // The "lafoto" extra is used as a plain file path, and getImageSize and decodeFile
        // both read it from disk.
        uriToSave = intent.getStringExtra("lafoto");

        uri = Uri.parse(uriToSave); //la uri obtenida del intent
        // obteniendo el tamaño de la imagen
        getImageSize(uri);

        bitmap = BitmapFactory.decodeFile(String.valueOf(uri));
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(String.valueOf(uri), bmpFactoryOptions);

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bitmapToShare = BitmapFactory.decodeFile(String.valueOf(uri), bmOptions);

        img.setImageURI(uri);

        // onTouchEvent calls this detector without a null check, so it has to exist before the
        // first touch reaches the activity.
        mScaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        //navigation
        BottomNavigationView navigation = findViewById(R.id.navigation_gallery);
        navigation.getMenu().getItem(1).setChecked(false);

        // Every branch, including unknown ids, returns true, so the tapped item is always shown as
        // selected.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.delete:
                        deleted();
                        return true;

                    case R.id.ratio:
                        ventana_ratio();
                        return true;

                    case R.id.share:

                        share();
                        return true;


                    case R.id.bigger:
                        resize_down();

                        return true;


                }
                return true;
            }
        });


    }

    //procesando el menu ------------------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_soloimage, menu);
        MenuItem item = menu.findItem(R.id.pixels);
        // The size entry is display-only. For a 1200 by 800 file the title reads "1200 X 800
        // pixel".
        item.setEnabled(false);
        menu.findItem(R.id.pixels).setTitle(imageWidth + " X " + imageHeight + " pixel");

        return true;
    }

    //---------------------------------------------------------------------------------------------------------

    private void getImageSize(Uri uri) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read, so no pixels are allocated. If decoding
        // fails, BitmapFactory leaves both out fields at -1.
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);
        imageHeight = options.outHeight;
        imageWidth = options.outWidth;

    }

    //----------------------------borrar imagen-----------------------------------------------------
    private void deleted() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.note));
        builder.setMessage(getString(R.string.to_delete_image));
        // The only button has an empty handler, so the dialog just shows the note and closes.
        builder.setNegativeButton(getString(R.string.close), (dialog, id) -> {

        });
        builder.create().show();

    }

    //----------------------------------------------------------------------------------------
    private ScaleGestureDetector mScaleDetector;


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returns true so the activity keeps receiving the rest of each gesture's events.
        mScaleDetector.onTouchEvent(motionEvent);
        return true;
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale multiplies across gestures and is then clamped. For example 2.0 times 1.5
            // gives 3.0, 8 times 1.5 is capped at 10, and 1 times 0.5 is raised to 1. The result
            // is applied to the view's own scale, not to the image inside it.
            mScaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, 10.0f));

            img.setScaleX(mScaleFactor);
            img.setScaleY(mScaleFactor);
            return true;
        }
    }

    //-----------------------------------------------------------------------------------------------
    public void share() {
        try {
            // A new timestamp name per share avoids clashing with earlier inserts.
            time = System.currentTimeMillis();
            String nombre = String.valueOf(time);
            String file_name = nombre + ".jpg";

            Intent intent = new Intent(Intent.ACTION_SEND);
            // insertImage returns null when the insert fails, which makes Uri.parse throw; the
            // catch logs it and tells the user.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmapToShare, file_name, null));
            // The chooser starts as a new task, and the shared content URI comes from the
            // MediaStore insert.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpg");
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
            File fdelete = new File(String.valueOf(uri));
            fdelete.delete();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.not_save), Toast.LENGTH_SHORT).show();
        }
    }

    //-----------------------------------------------------------------------------------------------
    public void setDpi(byte[] bytes, int dpi) {
        // Offsets assume the JPEG starts with a JFIF APP0 segment. Byte 13 is the density unit,
        // and bytes 14-15 and 16-17 are the big-endian X and Y density. Example: 300 is written as
        // 0x01, 0x2C. The array needs at least 18 bytes.
        bytes[13] = 1; // 1: means the numbers are specified in dots/inch 2 : dots/cm
        bytes[14] = (byte) (dpi >> 8);
        bytes[15] = (byte) (dpi & 255);
        bytes[16] = (byte) (dpi >> 8);
        bytes[17] = (byte) (dpi & 255);
    }

    //-------------------------------------------------------------------------------------------------------------------

    public void takeScreenshot(int anchura) {

        // Keeps the view's proportions at the requested width. A 1080 by 1350 view exported at
        // 2048 gives 2560 pixels high, truncated to int when passed on.
        double widths = this.img.getWidth();
        double heights = img.getHeight();
        double newHeight = heights / widths * anchura;

        // Installs a VM policy built with no checks or penalties, replacing any policy that was
        // set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // create bitmap screen capture
        captureView.setDrawingCacheEnabled(true);
        // The capture covers all of captureView, so anything drawn over img ends up in the file.
        croppedBitmap = Bitmap.createBitmap(captureView.getDrawingCache());
        captureView.setDrawingCacheEnabled(false);
        saveImageToGallery(scaleBitmapMultiStep(croppedBitmap, anchura, (int) newHeight));
    }

    /**
     * Returns source unchanged when it already has the target size, so callers may get back the
     * same object they passed in.
     */
    public static Bitmap scaleBitmapMultiStep(Bitmap source, int targetWidth, int targetHeight) {
        if (source.getWidth() == targetWidth && source.getHeight() == targetHeight) {
            return source;
        }

        Bitmap scaledBitmap = source;

        // Scale down in powers of two
        if (source.getConfig() != Bitmap.Config.ARGB_8888) {
            // A config other than ARGB_8888 gets a mutable ARGB_8888 copy before any scaling.
            scaledBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        int nextWidth = scaledBitmap.getWidth();
        int nextHeight = scaledBitmap.getHeight();
        boolean scaleDownWidth = true;
        boolean scaleDownHeight = true;
        // Halves both sides only while both halves stay above the target, then makes one final
        // exact resize. For 4000x3000 to 1000x750, one halving gives 2000x1500, the next candidate
        // 1000x750 is not larger so the loop stops, and 2000x1500 is resized to 1000x750. When
        // upscaling, the first halving already fails and only the final resize runs.
        while (scaleDownWidth || scaleDownHeight) {
            nextWidth /= 2;
            nextHeight /= 2;
            scaleDownWidth = targetWidth < nextWidth;
            scaleDownHeight = targetHeight < nextHeight;
            if (scaleDownWidth && scaleDownHeight) {
                scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, nextWidth, nextHeight, true);
            } else {
                break;
            }
        }
        return Bitmap.createScaledBitmap(scaledBitmap, targetWidth, targetHeight, true);

    }

    private void saveImageToGallery(Bitmap bit) {
        time = System.currentTimeMillis();
        String nombre = String.valueOf(time);

        try {
            // Below Android 10 this method does nothing. resize_down sends those versions to
            // takeScreenshotmenos instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, nombre + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "InsituArtRoom");

                // DISPLAY_NAME, MIME_TYPE and RELATIVE_PATH place the entry as
                // Pictures/InsituArtRoom/<timestamp>.jpg in shared storage.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                OutputStream fos = null;
                // If the resolver returns a stream that is not a FileOutputStream, the cast throws
                // and the catch shows the not-saved toast.
                fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
                bit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos).close();

                // Later shares send this exported image instead of the originally decoded file.
                bitmapToShare = bit;

                Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.not_save), Toast.LENGTH_SHORT).show();
        }

    }

    //---SAVED PICTURES--------------------------------------------------------------------------------------------------------------------
    @SuppressLint("NewApi")
    public void takeScreenshotmenos(int anchura) {

        double widths = this.img.getWidth();
        double heights = img.getHeight();
        double newHeight = heights / widths * anchura;

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // create bitmap screen capture
        captureView.setDrawingCacheEnabled(true);

        croppedBitmap = Bitmap.createBitmap(captureView.getDrawingCache());
        captureView.setDrawingCacheEnabled(false);

        try {
            Bitmap scaled = scaleBitmapMultiStep(croppedBitmap, anchura, (int) newHeight);

            // Writes directly into an InsituArtRoom folder at the root of external storage,
            // creating it if needed.
            String path = Environment.getExternalStorageDirectory().toString() + "/InsituArtRoom";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            time = System.currentTimeMillis();
            String nombre = String.valueOf(time);
            this.file = new File(path, nombre + ".jpg");
            // Opening and closing a stream creates or truncates the target file before the real
            // bytes are written.
            FileOutputStream out = new FileOutputStream(this.file);
            out.close();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] data = bos.toByteArray();
            // Patches the density fields after compressing, because setDpi edits the encoded JFIF
            // header and not the bitmap.
            setDpi(data, 300);
            try (FileOutputStream fos = new FileOutputStream(this.file)) {
                fos.write(data);
            }
            // Registers the new file with the media store so gallery apps can list it.
            MediaScannerConnection.scanFile(this, new String[]{this.file.getAbsolutePath()}, new String[]{"image/jpg"}, null);
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            Toast.makeText(this, getString(R.string.not_save), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.not_save), Toast.LENGTH_SHORT).show();
        }
    }

    //--- END  SAVED PICTURES--------------------------------------------------------------------------------------------------------------------


    private void resize_down() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

            // List index 0 exports at 2048 pixels wide and index 1 at 3072. Android 10 and later
            // use the MediaStore path, and older versions the file path with DPI. Any other index
            // does nothing.
            switch (which) {

                case 0:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        takeScreenshot(2048);
                    } else {

                        takeScreenshotmenos(2048);
                    }
                    break;

                case 1:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        takeScreenshot(3072);
                    } else {

                        takeScreenshotmenos(3072);
                    }
                    break;

            }
        };
        builder.setTitle(getString(R.string.save)).setItems(R.array.down, dialogClickListener).create().show();


    }

    //------------------RATIO----------------------------------------------------
    private void ventana_ratio() {
        String[] listTitles = {"1:1", "4:5", "9:16", "16:9"};
        int[] listimages = {
                R.drawable.icon_1_1_hdpi,
                R.drawable.icon_4_5_hdpi,
                R.drawable.icon_9_16_hdpi,
                R.drawable.icon_16_9_hdpi};

        // Builds one row per ratio. The loop bound of 4 matches both parallel arrays.
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("text", listTitles[i]);
            item.put("image", listimages[i]);
            data.add(item);
        }

        // Maps the "text" and "image" keys to the row's text and icon views.
        SimpleAdapter adapter = new SimpleAdapter(
                this, data, R.layout.item_ratio, new String[]{"text", "image"}, new int[]{R.id.item_text, R.id.item_image});


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.ratio)).setAdapter(adapter, (dialogInterface, which) -> {

            // Each ratio is width divided by height, giving 1, 0.8, 0.5625 and about 1.78. The
            // scale field goes back to 1 so the next pinch starts unscaled.
            switch (which) {
                case 0:
                    mScaleFactor = 1;
                    setImageViewRatio(img, 1);

                    break;
                case 1:

                    mScaleFactor = 1;
                    setImageViewRatio(img, 4.f / 5.f);

                    break;

                case 2:

                    mScaleFactor = 1;
                    setImageViewRatio(img, 9.f / 16.f);

                    break;


                case 3:

                    mScaleFactor = 1;
                    setImageViewRatio(img, 16.f / 9.f);

                    break;
            }

            // The toast appears after any selection.
            Toast.makeText(this, getString(R.string.ajusta), Toast.LENGTH_SHORT).show();
        }).show();
    }

    public void setImageViewRatio(final ImageView imageView, final float ratio) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        // Height comes from the full screen width. On a 1080-pixel-wide screen, 4:5 gives 1350,
        // 9:16 gives 1920 and 16:9 gives 607.
        final int aHeight = (int) (width / ratio);

        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        // The listener stays registered and reapplies aHeight before every draw. Returning true
        // lets drawing continue, and each call to this method adds one more listener.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageView.getLayoutParams().height = aHeight;
                imageView.requestLayout();
                return true;
            }
        });
        // The width is set at once, while the height takes effect at the next pre-draw pass.
        imageView.getLayoutParams().width = width;
    }

    //------------------------------------------------------------------------------------------
}
