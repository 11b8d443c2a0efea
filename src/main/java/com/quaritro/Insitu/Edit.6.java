package com.quaritro.Insitu;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

/** 
 * Class Edit
 * This activity shows the artwork images, decorates them with frame images,
 * takes a screenshot of the result and saves it in the photo gallery of the device.
 *
 * In this section it is possible to use the methods: takeScreenshot, saveImageToGallery, selectFrames, addFrame.
 */

public class Edit extends AppCompatActivity {

    // Layout items.
    // The two background images of the captured view.
    ImageView imageBackground;
    ImageView imageBackground2;

    // View captured by takeScreenshot.
    View z;

    // Detects if imaUno is active
    boolean imageUnaActive = false;
    // Detects if imageDos is active
    boolean imageDosActive = false;
    // Detects if imageTres is active
    boolean imageTresActive = false;
    // Detects if imageCuatro is active
    boolean imageCuatroActive = false;
    // Detects if we take screenshot.
    boolean mockupTomada = false;

    // Recycler View with the frames images.
    private RecyclerView recyclerViewFrame;

    // Screenshot of the captured view.
    Bitmap croppedBitmap;
    //Bitmap frame image
    Bitmap bmpFrame,  bmpFrame1, bmpFrame2,  bmpFrame3, bmpFrame4;
    // Set of images to paint the artworks for square decision.
    Bitmap bmp,  bmpTwo,  bmpThree,  bmpFour;
    // Width and height of the active image.
    int widthBmp,  heightBmp;
    // Compare the difference between the edge of the images for a square decision.
    float aspectDifference;
    // Bitmap to be shared and saved on the photo gallery.
    Bitmap bitmapToShare;

    /**
     * Folder Extras for the frame designs.
     * It holds the tools to select the frames images.
     */
    LinearLayout toolXtra;

    // Decides if selectFrames shows or hides the frame recycler view.
    // Begin = True
    Boolean vemosFrame = true;

    // Time stamp used to name the saved screenshot.
    Long time;

 /**
 * takeScreenshot
 * <p>
 * Captures the view as a bitmap, scales it to 2048 pixels in width,
 * preserving the aspect ratio of the taller background image,
 * and saves it in the photo gallery.
 * </p>
 */
public void takeScreenshot() {

    // Set before any capture step, so it stays true even when the capture or the save fails.
    mockupTomada = true;

    double heighCaptureView, widthCaptureView, vertical;

    // Measure parameters for the captured view
    widthCaptureView = imageBackground.getWidth();

    // The height is the one of the taller background image.
    heighCaptureView = (imageBackground.getHeight() >= imageBackground2.getHeight()) ?
            imageBackground.getHeight() : imageBackground2.getHeight();

    // Height that keeps the aspect ratio at a width of 2048 pixels.
    vertical = heighCaptureView / widthCaptureView * 2048.0;

    // Reset the VM policy to a default one.
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    // setVmPolicy applies to the whole process. A policy built with no detections turns off every
    // VM check for the app, not only for this capture.
    StrictMode.setVmPolicy(builder.build());

    // Render the view into its drawing cache.
    z.setDrawingCacheEnabled(true);

    // We copy the view that we want the screenshot to create a complete bitmap.
    croppedBitmap = Bitmap.createBitmap(z.getDrawingCache());

    // croppedBitmap is taken from the cache before it is disabled, because disabling it discards
    // the cached bitmap.
    z.setDrawingCacheEnabled(false); // clear drawing cache

    // Example: a view 1080 wide whose taller background is 1500 high gives 1500 / 1080 * 2048 ≈
    // 2844.4, truncated to 2844 by the int cast. The view must be laid out first, because a width
    // of 0 makes the quotient infinite or NaN.
    saveImageToGallery(scaleBitmapMultiStep(croppedBitmap, 2048, (int) vertical));

}

 /**
 * saveImageToGallery
 * <p>
 * On Android 10 and later, saves the bitmap as a JPEG in the public pictures directory
 * and executes the method showSavedDialog.
 * If saving fails, a message is shown to the user.
 * </p>
 *
 * @param bitmapToShare screenshoted Bitmap
 */

 private void saveImageToGallery(Bitmap bitmapToShare) {

     // Milliseconds since the epoch name the file, so each save normally gets a new name.
     time = System.currentTimeMillis();
     String TIME = String.valueOf(time);

     try {

         FileOutputStream out;

         // RELATIVE_PATH exists only from API 29. On older versions nothing is written, no dialog
         // appears and no message is shown.
         if (Build.VERSION.SDK_INT >= 29) {

             ContentResolver resolver = getContentResolver();

             ContentValues contentValues = new ContentValues();

             contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, TIME + ".jpg");
             contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
             contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "InsituArtRoom");

             // insert can return null. requireNonNull then throws, and the catch shows the
             // not_save message.
             Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

             out = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));

             // Quality 100 keeps the most detail at the largest file size.
             bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 100, out);

             Objects.requireNonNull(out);

             out.close();

             // Stored only after the write succeeded, so the field holds this bitmap when
             // showSavedDialog runs.
             this.bitmapToShare = bitmapToShare;

             showSavedDialog();
         }

     } catch (Exception e) {
         // Any exception in the block ends up here, including those thrown by the null checks.
         Toast.makeText(Edit.this, getString(R.string.not_save), Toast.LENGTH_SHORT).show();
     }
}

 /**
 * marginFrame
 * <p>
 * This method gives the chosen frame to the active images and
 * draws it with the same margins on each of them.
 * adaFrameUno, adaFrameDos, adaFrameTres and adaFrameCuatro are implemented
 * in the other sections of this class.
 * </p>
 */

public void marginFrame() {

    // Every active image gets the same bmpFrame object and the same three arguments, so the frames
    // match. Inactive images keep their previous frame.
    if(imageUnaActive) {

        bmpFrame1 = bmpFrame;

        adaFrameUno(22, 11, 23);

    }
    if(imageDosActive) {

        bmpFrame2 = bmpFrame;

        adaFrameDos(22, 11, 23);

    }
    if(imageTresActive) {

        bmpFrame3 = bmpFrame;

        adaFrameTres(22, 11, 23);

    }
    if(imageCuatroActive) {

        bmpFrame4 = bmpFrame;

        adaFrameCuatro(22, 11, 23);

    }


}

 /**
 * selectFrames
 * <p>
 * This method shows the container of the frames RecyclerView and makes
 * it disappear, together with the extras tools, if it is called again.
 * </p>
 */

private void selectFrames() {

        // vemosFrame starts true, so the first call shows the list. True means the next call shows
        // it, false means the next call hides it.
        if (vemosFrame) {

            recyclerViewFrame.setVisibility(View.VISIBLE);

            vemosFrame = false;

        } else {

            // INVISIBLE keeps the space of the list in the layout, while the extras tools are
            // removed with GONE.
            recyclerViewFrame.setVisibility(View.INVISIBLE);

            vemosFrame = true;

            toolXtra.setVisibility(View.GONE);

        }

}

 /**
 * selectBmp
 * <p>
 * This method gets the dimensions of the active image and
 * the relative difference between them.
 * This is executed in each of the frame selection methods to
 * choose the corresponding frame.
 * </p>
 */

public void selectBmp() {

    // If more than one flag is set, the later checks overwrite the earlier ones, so the
    // highest-numbered active image wins. If none is set, widthBmp and heightBmp keep the values
    // of the previous call, which are 0 at start.
    if (imageUnaActive) {
        widthBmp = bmp.getWidth();
        heightBmp = bmp.getHeight();
    }
    if (imageDosActive) {
        widthBmp = bmpTwo.getWidth();
        heightBmp = bmpTwo.getHeight();
    }
    if (imageTresActive) {
        widthBmp = bmpThree.getWidth();
        heightBmp = bmpThree.getHeight();
    }
    if (imageCuatroActive) {
        widthBmp = bmpFour.getWidth();
        heightBmp = bmpFour.getHeight();
    }

    // Difference between width and height relative to the shorter edge
    aspectDifference = (float) Math.abs(widthBmp - heightBmp) / Math.min(widthBmp, heightBmp);

}

 /**
 * addFloatWhite
 * <p>
 * Chooses the square, horizontal or vertical version of the frame
 * for the active image and draws it with marginFrame.
 * Errors are ignored.
 * </p>
 */
public void addFloatWhite() {

    // Any exception leaves bmpFrame unchanged if it happens before a frame is decoded, for example
    // a null artwork bitmap for an active image. If marginFrame throws partway, images handled
    // before the failure keep the new frame.
    try{
        // Runs first so the comparisons below use the size of the active image.
        selectBmp();

        // The difference of width and height is in an acceptable range. Square.
        if (aspectDifference <=  0.1) {
            // Example: 1000 x 950 gives 50 / 950 ≈ 0.053, so it is square. 1000 x 900 gives 100 /
            // 900 ≈ 0.111, so the horizontal frame is used. With both edges 0 the ratio is NaN,
            // every comparison is false and the vertical frame is chosen.
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_float_white_square);
        }
        // The difference of width and height is outside the acceptable range. Horizontal.
        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_float_white);
        }
        // Vertical.
        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_float_white_vertical);

        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

 /**
 * addFloatBlack
 * <p>
 * View addFloatWhite.
 * </p>
 */
public void addFloatBlack() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_float_black_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_float_black);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_float_black_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same square, horizontal or vertical choice as addFloatWhite, with the oakframeblanco drawables.
 */
public void addFloatWoodFinoBlanco() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframeblanco_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframeblanco);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframeblanco_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the oakframe drawables.
 */
public void addFloatWoodFino() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframe_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframe);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframe_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}


/**
 * Same choice as addFloatWhite, with the oakframe_wood drawables.
 */
public void addFloatWoodWoodFino() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframe_wood_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframe_wood);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.oakframe_wood_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}


/**
 * Same choice as addFloatWhite, with the float_woodwood_two drawables.
 */
public void addFloatWoodTwoFino() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_woodwood_two_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_woodwood_two_horizontal);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_woodwood_two_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the float_woodwood_three drawables.
 */
public void addFloatWoodThreeFino() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_woodwood_three_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_woodwood_three_horizontal);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_woodwood_three_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}


/**
 * Same choice as addFloatWhite, with the contemporaryuno drawables.
 */
public void addcontemporaryUno() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryuno_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.contemporaryuno);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryuno_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporarydos drawables.
 */
public void addcontemporaryDos() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarydos_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.contemporarydos);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarydos_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporarytres drawables.
 */
public void addcontemporaryTres() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarytres_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.contemporarytres);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarytres_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporarycuatro drawables.
 */
public void addcontemporaryCuatro() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarycuatro_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.contemporarycuatro);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarycuatro_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporarycinco drawables.
 */
public void addcontemporaryCinco() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarycinco_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.contemporarycinco);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarycinco_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporaryseis drawables.
 */
public void addcontemporarySeis() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryseis_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.contemporaryseis);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryseis_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporarysiete drawables.
 */
public void addcontemporarySiete() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarysiete_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarysiete);        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporarysiete_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the contemporaryocho drawables.
 */
public void addcontemporaryOcho() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryocho_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryocho);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.contemporaryocho_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}


/**
 * Same choice as addFloatWhite, with the wood_float_frame drawables.
 */
public void addFloatWood() {

    try{
        selectBmp();

        // The difference of width and height is small enough to consider it a square.
        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_float_frame_square);
        }

        // Wider than high: panoramic.
        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.wood_float_frame);
        }

        // Otherwise: portrait.
        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_float_frame_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the wood_float_blanco_frame drawables.
 */
public void addFloatWoodBlanco() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_float_blanco_frame_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.wood_float_blanco_frame);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_float_blanco_frame_vertical);

        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the silver_float drawables.
 */
public void addFloatSilver() {

    try{
        selectBmp();

        // The difference of width and height is small enough to consider it a square.
        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver_float_square);
        }
        // Wider than high: panoramic.
        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.silver_float);
        }

        // Otherwise: portrait.
        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver_float_vertical);

        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the silver_float_white drawables.
 */
public void addFloatSilverWhite() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver_float_white_square);
        }
        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.silver_float_white);
        }
        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver_float_white_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the float_golden drawables.
 */
public void addFloatGolden() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_golden_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.float_golden);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_golden_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same choice as addFloatWhite, with the float_goldensin drawables.
 */
public void addFloatGoldenSin() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_goldensin_square);
        }

        else if (widthBmp > heightBmp) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.float_goldensin);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.float_goldensin_vertical);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}


/**
 * Horizontal needs the width to exceed the height by more than 70 pixels, and vertical needs the
 * reverse. A non-square image whose edges differ by 70 or less falls to the last branch, which
 * also uses the horizontal frame. That branch is only reached when the shorter edge is under 700
 * pixels. Example: 500 x 560 gives 60 / 500 = 0.12, which is not square, and 60 is within 70, so a
 * taller image gets the horizontal frame.
 */
public void addBlackWhite() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.blackwhite_square);
        }

        else if (widthBmp > heightBmp + 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.blackwhite);
        }

        else if (widthBmp < heightBmp - 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.blackwhite_vertical);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.blackwhite);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same 70 pixel rule as addBlackWhite, with the whitewhite drawables.
 */
public void addWhiteWhite() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.whitewhite_square);
        }

        else if (widthBmp > heightBmp + 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.whitewhite);
        }

        else if (widthBmp < heightBmp - 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.whitewhite_vertical);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.whitewhite);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same 70 pixel rule as addBlackWhite, with the greywood drawables.
 */
public void addGreyWood() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.greywoodsquare);
        }
        else if (widthBmp > (heightBmp + 70)) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.greywoodhorizontal);
        }
        else if (widthBmp < heightBmp - 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.greywoodvertical);
        }
        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.greywoodhorizontal);
        }

        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same 70 pixel rule as addBlackWhite, with the brown_frame_rustic drawables.
 */
public void addRusticBrow() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.brown_frame_rustic_square);
        }
        else if (widthBmp > (heightBmp + 70)) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.brown_frame_rustic);
        }
        else if (widthBmp < heightBmp - 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.brown_frame_rustic_vertical);
        }
        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.brown_frame_rustic);
        }
        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}

/**
 * Same 70 pixel rule as addBlackWhite, with the gray_frame_rustic drawables.
 */
public void addRusticGrey() {

    try{
        selectBmp();

        if (aspectDifference <=  0.1) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.gray_frame_rustic_square);
        }
        else if (widthBmp > heightBmp + 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(),R.drawable.gray_frame_rustic);
        }
        else if (widthBmp < heightBmp - 70) {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.gray_frame_rustic_vertical);
        }

        else {
            bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.gray_frame_rustic);
        }
        marginFrame();
    }
    catch(Exception e){
        // Ignored.
    }

}



}
