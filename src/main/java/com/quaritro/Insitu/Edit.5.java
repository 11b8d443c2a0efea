package com.quaritro.Insitu;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Editing screen that holds up to four artwork images plus one background. Per-slot fields follow
 * the suffix pattern (none)/Two/Three/Four for slots 1-4.
 */
public class Edit extends AppCompatActivity {
    Bitmap rescaledMyBitmap, rescaledMyBitmapTwo, rescaledMyBitmapThree, rescaledMyBitmapFour, rescaledMyBitmapNewFour, rescaledMyBitmapNewTwo, rescaledMyBitmapNewThree, rescaledMyBitmapNew, bmp, bmpBackground, bmpTwo, bmpThree, bmpFour;
    double medida, medida2, medida3;
    View z;
    String valueWidth, valueWidthThree, valueWidthTwo, valueWidthFour;
    File file;
    Bitmap croppedBitmap;
    Long time;
    int imageSizeNew, imageSizeNew2, imageSizeNew3, imageSizeNew4, ancho, alto, ancho2, alto2,ancho3, alto3, ancho4, alto4;
    RelativeLayout.LayoutParams layoutParams, layoutParamsThree, layoutParamsTwo, layoutParamsFour;
    double newheight, newheight2, newheight3, newheight4;
    boolean  fotoUsando1, fotoUsando2, fotoUsando3,dedos, dedos2, dedos3, SizeResize3, SizeResize2, SizeResize;
    boolean SizeResize4 = false;
    boolean dedos4 = false;

    ImageView  imgWork, imgWorkTwo, imageBackground, imageBackground2, imgWorkThree, imgWorkFour;
    boolean ultimo = false;

    boolean imageTake = false;
    /**
     * Selects the slot that the next gallery result goes to: 1-4 for artwork, 5 for the
     * background. Starts at 1.
     */
    int fotoAcambiar = 1;
    boolean rotate1 = false, rotate2 = false,rotate3 = false, rotate4 = false;

    int widthDisplay;
    double dWidth, dWidth4, dWidth2, dWidth3;
    Uri imageUri, imageUri2, imageUri3, imageUri4, imageUri5;

    /**
     * Shows the slot menu. Items 0-3 pick slots 1-4 and open the gallery, and item 4 removes
     * artwork. Once slot 4 has been filled (ultimo), the menu uses the upolad_arrayFourth item
     * list instead of upolad_arrayThree. Both branches handle a tap the same way.
     */
    public void AbroCuartaFoto() {
        try {
            if (ultimo == true) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.upload_an_artwork)).setItems(R.array.upolad_arrayFourth, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            fotoAcambiar = 1;
                            openGallery();
                            break;
                        case 1:
                            fotoAcambiar = 2;
                            openGallery();
                            break;
                        case 2:
                            fotoAcambiar = 3;
                            openGallery();
                            break;
                        case 3:
                            fotoAcambiar = 4;
                            openGallery();
                            break;
                        case 4:
                            removeArtwork();
                            break;
                    }
                });
                builder.create().show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.upload_an_artwork)).setItems(R.array.upolad_arrayThree, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            fotoAcambiar = 1;
                            openGallery();
                            break;
                        case 1:
                            fotoAcambiar = 2;
                            openGallery();
                            break;
                        case 2:
                            fotoAcambiar = 3;
                            openGallery();
                            break;
                        case 3:
                            fotoAcambiar = 4;
                            openGallery();
                            break;
                        case 4:
                            removeArtwork();
                            break;
                    }
                });
                builder.create().show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Resets the selected artwork slot (1-4) to half the display width, keeping the source aspect
     * ratio. With widthDisplay 1080 and a 3000x4000 source, that is 540x720. widthDisplay must
     * already be set. Other values of fotoAcambiar do nothing, and any exception is dropped
     * silently.
     */
    public void cambioTamano() {
        //Medidas nuevas seteadas para todas las imagenes tomadas en mockup, sea cual sea el tamaño y la calidad de la imagen

        try {
            if (fotoAcambiar == 1) {
                dedos = false;
                SizeResize = false;
                medida = 1;
                valueWidth = "300";
                // dWidth keeps the unrounded width, while imageSizeNew is truncated to int.
                imageSizeNew = (int) (dWidth = widthDisplay * 0.5);//50% del ancho de la pantalla

                double imageHeight = bmp.getHeight();
                double imageWidth = bmp.getWidth();

                double ratio = imageHeight / imageWidth;
                newheight = imageSizeNew * ratio;

                rescaledMyBitmap = scaleBitmapMultiStep(bmp, imageSizeNew, (int) newheight);
                // Two separate scaled copies are made from the same source, one shown and one kept
                // in the "New" field.
                rescaledMyBitmapNew = scaleBitmapMultiStep(bmp, imageSizeNew, (int) newheight);

                ancho = imageSizeNew;
                alto = (int) newheight;

                imgWork.setImageBitmap(rescaledMyBitmap);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imgWork.setLayoutParams(layoutParams);
                // Layout params are replaced with WRAP_CONTENT, so any earlier size or position
                // set through them is dropped.
                imgWork.setPadding(40, 40, 0, 0);
            } else if (fotoAcambiar == 2) {
                dedos2 = false;
                SizeResize2 = false;
                medida2 = 1;
                valueWidthTwo = "300";
                imageSizeNew2 = (int) (dWidth2 = widthDisplay * 0.5);

                double imageHeight = bmpTwo.getHeight();
                double imageWidth = bmpTwo.getWidth();

                double ratio = imageHeight / imageWidth;
                newheight2 = imageSizeNew2 * ratio;

                rescaledMyBitmapTwo = scaleBitmapMultiStep(bmpTwo, imageSizeNew2, (int) newheight2);
                rescaledMyBitmapNewTwo = scaleBitmapMultiStep(bmpTwo, imageSizeNew2, (int) newheight2);

                ancho2 = imageSizeNew2;
                alto2 = (int) newheight2;

                imgWorkTwo.setImageBitmap(rescaledMyBitmapTwo);

                layoutParamsTwo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imgWorkTwo.setLayoutParams(layoutParamsTwo);
                imgWorkTwo.setPadding(40, 40, 0, 0);

            } else if (fotoAcambiar == 3){
                dedos3 = false;
                SizeResize3 = false;
                medida3 = 1;
                valueWidthThree = "300";
                imageSizeNew3 = (int) (dWidth3 = widthDisplay * 0.5);

                double imageHeight = bmpThree.getHeight();
                double imageWidth = bmpThree.getWidth();

                double ratio = imageHeight / imageWidth;
                newheight3 = imageSizeNew3 * ratio;

                rescaledMyBitmapThree = scaleBitmapMultiStep(bmpThree, imageSizeNew3, (int) newheight3);
                rescaledMyBitmapNewThree = scaleBitmapMultiStep(bmpThree, imageSizeNew3, (int) newheight3);

                ancho3 = imageSizeNew3;
                alto3 = (int) newheight3;

                imgWorkThree.setImageBitmap(rescaledMyBitmapThree);

                layoutParamsThree = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                imgWorkThree.setLayoutParams(layoutParamsThree);
                imgWorkThree.setPadding(40, 40, 0, 0);

            } else if (fotoAcambiar == 4){
                dedos4 = false;
                SizeResize4 = false;
                medida3 = 1;
                valueWidthFour = "300";
                imageSizeNew4 = (int) (dWidth4 = widthDisplay * 0.5);

                double imageHeight = bmpFour.getHeight();
                double imageWidth = bmpFour.getWidth();

                double ratio = imageHeight / imageWidth;
                newheight4 = imageSizeNew4 * ratio;

                rescaledMyBitmapFour = scaleBitmapMultiStep(bmpFour, imageSizeNew4, (int) newheight4);
                rescaledMyBitmapNewFour = scaleBitmapMultiStep(bmpFour, imageSizeNew4, (int) newheight4);

                ancho4 = imageSizeNew4;
                alto4 = (int) newheight4;

                imgWorkFour.setImageBitmap(rescaledMyBitmapFour);

                layoutParamsFour = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                imgWorkFour.setLayoutParams(layoutParamsFour);
                imgWorkFour.setPadding(40, 40, 0, 0);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Only acts when slot 5 (the background) is selected and a background bitmap exists. Errors
     * are logged, not thrown.
     */
    public void cambioTamanoBackground() {
        try {
            if (fotoAcambiar == 5 && bmpBackground != null) {
                // Obtener el tamaño original de la imagen
                double originalWidth = bmpBackground.getWidth();
                double originalHeight = bmpBackground.getHeight();

                // Definir el tamaño objetivo
                double targetWidth = 1080;
                double targetHeight = 1350;

                // Calcular la escala para mantener la proporción
                double widthRatio = originalWidth / targetWidth;
                double heightRatio = originalHeight / targetHeight;

                double finalWidth, finalHeight;
                if (originalWidth > originalHeight) {
                    finalWidth = targetWidth;
                    finalHeight = originalHeight / widthRatio;
                } else if (originalHeight > originalWidth) {
                    finalWidth = originalWidth / heightRatio;
                    finalHeight = targetHeight;
                } else {
                    finalWidth = targetWidth;
                    finalHeight = targetHeight;
                }

                // Reescalar la imagen
                rescaledMyBitmap = scaleBitmapMultiStep(bmpBackground, (int) finalWidth, (int) finalHeight);

                imageBackground2.setVisibility(View.GONE);
                imageBackground.setImageBitmap(rescaledMyBitmap);

                // Sends the next gallery pick back to slot 1 once the background is applied.
                fotoAcambiar = 1;
            }
        } catch (Exception e) {
            // Manejo de excepciones
            Log.e("Error", "Error al cambiar el tamaño del fondo: " + e.getMessage());
        }
    }


    /**
     * Patches a JPEG byte array in place, assuming it starts with a JFIF APP0 segment. In that
     * layout, offset 13 is the density-units byte (1 means dots per inch), 14-15 is the big-endian
     * X density and 16-17 is the Y density. For dpi 300 the bytes become 0x01, 0x2C for both axes.
     * Arrays shorter than 18 bytes throw.
     */
    public void setDpi(byte[] bytes, int dpi) {
        bytes[13] = 1;
        bytes[14] = (byte) (dpi >> 8);
        bytes[15] = (byte) (dpi & 0xff);
        bytes[16] = (byte) (dpi >> 8);
        bytes[17] = (byte) (dpi & 0xff);
    }

    boolean mockupTomada = false;

    /**
     * The result arrives in onActivityResult with request code 100.
     */
    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        startActivityForResult(gallery, 100);
        // Runs right after the picker is launched, so any earlier screenshot bitmap is dropped
        // before the result comes back.
        croppedBitmap = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // -1 is Activity.RESULT_OK, and 100 is the request code openGallery uses.
        if (resultCode == -1 && requestCode == 100) {

            imageUri = data.getData();
            imageUri2 = data.getData();
            imageUri3 = data.getData();
            imageUri4 = data.getData();
            imageUri5 = data.getData();

            InputStream inputStream = null, inputStream2 = null, inputStream3 = null, inputStream4 = null, inputStream5 = null;
            try {
                inputStream = getContentResolver().openInputStream(Objects.requireNonNull(data.getData()));
                inputStream2 = getContentResolver().openInputStream(Objects.requireNonNull(data.getData()));
                inputStream3 = getContentResolver().openInputStream(Objects.requireNonNull(data.getData()));
                inputStream4 = getContentResolver().openInputStream(Objects.requireNonNull(data.getData()));
                inputStream5 = getContentResolver().openInputStream(Objects.requireNonNull(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            tamanoDisplay();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            BitmapFactory.decodeStream(inputStream2, null, options);
            BitmapFactory.decodeStream(inputStream3, null, options);
            BitmapFactory.decodeStream(inputStream4, null, options);
            BitmapFactory.decodeStream(inputStream5, null, options);
            // Maps the picked image's width to a sample size, so 1200 px wide gives 2 and 2600 px
            // wide gives 4. The five streams share one options object, so outWidth comes from
            // whichever decode wrote it last.
            int scale = options.outWidth;
            if (scale <= 800)
                scale = 1;
            if (scale > 801 && scale <= 1600)
                scale = 2;
            if (scale > 1601 && scale <= 2400)
                scale = 3;
            if (scale > 2401 && scale <= 2900)
                scale = 4;
            if (scale > 2901)
                scale = 5;
            options.inSampleSize = scale;
            options.inScaled = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = false;
            try {
                 if (fotoAcambiar == 1) {
                     fotoUsando1= true;
                    // Rotation state is cleared before the new bitmap is loaded, so a replaced
                    // image starts unrotated.
                    imgWork.setRotation(0);
                    rotate1 = false;

                    bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                    int resOrientacion = -1;
                    String[] filePathColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        resOrientacion = cursor.getInt(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(resOrientacion);
                    // Only a decoded bitmap is resized and placed. A null result leaves the slot's
                    // previous size fields untouched and shows a toast.
                    if (bmp != null) {
                        imageTake = true;
                        cambioTamano();
                        AbrirSizeResize();
                    } else {
                        Toast.makeText(this, getString(R.string.the_image_failed), Toast.LENGTH_SHORT).show();
                    }
                }else if (fotoAcambiar == 2) {
                    fotoUsando2= true;
                    imgWorkTwo.setRotation(0);
                    rotate2 = false;

                    bmpTwo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri2);

                    int resOrientacion = -1;
                    String[] filePathColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cursor = getContentResolver().query(imageUri2, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        resOrientacion = cursor.getInt(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(resOrientacion);
                    if (bmpTwo != null) {
                        imageTake = true;
                        cambioTamano();
                        AbrirSizeResize2();
                    } else {
                        Toast.makeText(this, getString(R.string.the_image_failed), Toast.LENGTH_SHORT).show();
                    }
                } else if (fotoAcambiar == 3) {
                     fotoUsando3 = true;
                    imgWorkThree.setRotation(0);
                    rotate3 = false;

                    bmpThree = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri3);

                    int resOrientacion = -1;
                    String[] filePathColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cursor = getContentResolver().query(imageUri3, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        resOrientacion = cursor.getInt(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(resOrientacion);
                    if (bmpThree != null) {
                        imageTake = true;
                        cambioTamano();
                        AbrirSizeResize3();
                    } else {
                        Toast.makeText(this, getString(R.string.the_image_failed), Toast.LENGTH_SHORT).show();
                    }
                } else if (fotoAcambiar == 4) {
                    // Filling slot 4 switches AbroCuartaFoto to its other item list from now on.
                    ultimo = true;
                    imgWorkFour.setRotation(0);
                     rotate4 = false;

                    bmpFour = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri4);

                    int resOrientacion = -1;
                    String[] filePathColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cursor = getContentResolver().query(imageUri4, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        resOrientacion = cursor.getInt(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(resOrientacion);
                    if (bmpFour != null) {
                        imageTake = true;
                        cambioTamano();
                        AbrirSizeResize4();
                    } else {
                        Toast.makeText(this, getString(R.string.the_image_failed), Toast.LENGTH_SHORT).show();
                    }
                }  else if (fotoAcambiar == 5 ){
                    cambioGrid(true);

                    bmpBackground = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri5);
                    int resOrientacion = -1;
                    String[] filePathColumn = {MediaStore.Images.Media.ORIENTATION};
                    Cursor cursor = getContentResolver().query(imageUri5, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        resOrientacion = cursor.getInt(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(resOrientacion);
                    // Scales to its own dimensions before the background fit in
                    // cambioTamanoBackground.
                    bmpBackground = scaleBitmapMultiStep(bmpBackground, bmpBackground.getWidth(), bmpBackground.getHeight());

                    cambioTamanoBackground();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog's buttons open social pages through openUrl. The close button only dismisses the
     * dialog.
     */
    private void showSavedDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_saved, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        ImageView instagram = dialogView.findViewById(R.id.btnInstagram);
        ImageView facebook = dialogView.findViewById(R.id.btnFacebook);
        ImageView tiktok = dialogView.findViewById(R.id.btnTiktok);
        Button close = dialogView.findViewById(R.id.btnClose);

        AlertDialog dialog = builder.create();

        // Click listeners
        instagram.setOnClickListener(v -> openUrl("https://www.instagram.com/sampleartapp/"));
        facebook.setOnClickListener(v -> openUrl("https://www.facebook.com/sampleartapp/"));
        tiktok.setOnClickListener(v -> openUrl("https://www.tiktok.com/@sampleartapp"));
        close.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void openUrl(String url) {
        // ACTION_VIEW with an https URI is left to whatever app handles it. If no app can,
        // startActivity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }


    /**
     * Renders view z into a JPEG that is 2048 px wide, writes it to the InsituArtRoom folder under
     * external storage, registers it with the media scanner and then shows the saved dialog. Write
     * errors are only printed, and the dialog is shown either way.
     */
    public void takeScreenshotmenos() {
        mockupTomada = true;
        double imageWidth = (double) imageBackground.getWidth();
        double imageHeight1 = (double) imageBackground.getHeight();
        double imageHeight2 = (double) imageBackground2.getHeight();

        // The taller of the two background views sets the aspect ratio. For example, a 1080x1350
        // view gives a height of 1350/1080 * 2048 = 2560.
        double imageHeight;
        if (imageHeight1 >= imageHeight2) {
            imageHeight = (double) imageBackground.getHeight();
        } else {
            imageHeight = (double) imageBackground2.getHeight();
        }
        // Alto proporcional para un ancho final de 2048 px
        double newHeight = (imageHeight / imageWidth) * 2048;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built with no detections, replacing whatever VM policy was active
        // before.
        StrictMode.setVmPolicy(builder.build());

        z.setDrawingCacheEnabled(true);
        // The copy must be taken while the drawing cache is enabled, because disabling it on the
        // next line releases the cached bitmap.
        croppedBitmap = Bitmap.createBitmap(z.getDrawingCache());
        z.setDrawingCacheEnabled(false);

        try {
            int width = 2048;
            int height = (int) newHeight;
            Bitmap rescaledBitmap = scaleBitmapMultiStep(croppedBitmap, width, height);

            String mPath = Environment.getExternalStorageDirectory().toString() + "/InsituArtRoom";
            File imageFile = new File(mPath);
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }
            time = System.currentTimeMillis();
            String tsLong = String.valueOf(time);
            // The file is named by the current time in milliseconds, so two saves in the same
            // millisecond would target the same file.
            file = new File(mPath, tsLong + ".jpg");
            FileOutputStream outputStream = new FileOutputStream(file);

            ByteArrayOutputStream imgBAOS = new ByteArrayOutputStream();
            // Quality 100 is the encoder's maximum. The bytes are kept in memory so that setDpi
            // can patch them before writing.
            rescaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imgBAOS);

            byte[] jpgByteArray = imgBAOS.toByteArray();
            // Must run after compress and before the write, because it edits the encoded bytes
            // rather than the bitmap.
            setDpi(jpgByteArray, 300);

            FileOutputStream fou = new FileOutputStream(file);
            fou.write(jpgByteArray);
            fou.close();

            // Makes the new file visible to gallery apps without waiting for a full media scan.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpg"}, null);

        } catch (IOException e) {
            e.printStackTrace();
        }

        showSavedDialog();
    }


}
