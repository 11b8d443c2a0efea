package com.quaritro.Insitu;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity holding up to four artwork images, each with its own bitmap, size and rotation fields
 * (suffixes Two/2 through Four/4). The shadow offsets, mockupTomada, isPressed and
 * widthDisplaySize are shared by all four.
 */
public class Edit extends AppCompatActivity {

    Bitmap bmp, rescaledMyBitmap, rescaledMyBitmapNew;
    Bitmap bmpTwo, rescaledMyBitmapTwo, rescaledMyBitmapNewTwo;
    Bitmap bmpThree, rescaledMyBitmapThree, rescaledMyBitmapNewThree;
    Bitmap bmpFour, rescaledMyBitmapFour, rescaledMyBitmapNewFour;

    /**
     * Shadow offsets shared by all four images. Every rotate toggle switches them between (0, 5)
     * upright and (5, 0) turned.
     */
    int sizeShadowX = 0;
    int sizeShadowY=5;

    double medida, newheight;
    String valueWidth;
    int tipoMedida;
    int imageSizeNew;
    double dWidth;
    RelativeLayout.LayoutParams layoutParams;
    int fotoAcambiar = 1;
    boolean SizeResize;
    int widthDisplaySize;
    int alto, ancho;
    boolean SizeResize4 = false;
    boolean rotate1 = false;
    boolean rotate2 = false;
    boolean rotate3 = false;
    boolean rotate4 = false;
    boolean mockupTomada = false;
    /**
     * Fraction of the entered width used in the pixel width formula. It scales every image by the
     * same amount.
     */
    double sizeFotoDouble = 0.4;
    RelativeLayout.LayoutParams layoutParamsTwo;
    double medida2, newheight2;
    String valueWidthTwo;
    int tipoMedida2;
    int imageSizeNew2;
    double dWidth2;
    boolean SizeResize2;
    int alto2, ancho2;
    RelativeLayout.LayoutParams layoutParamsThree;
    double medida3, newheight3;
    String valueWidthThree;
    int tipoMedida3;
    int imageSizeNew3;
    double dWidth3;
    boolean SizeResize3;
    int alto3, ancho3;
    RelativeLayout.LayoutParams layoutParamsFour;
    double medida4, newheight4;
    String valueWidthFour;
    int tipoMedida4;
    int imageSizeNew4;
    double dWidth4;
    int alto4, ancho4;
    int isPressed;

    ImageView imgWork, imgWorkTwo, imgWorkThree, imgWorkFour;



    /**
     * Asks for the width and unit of the first image, then rescales bmp to that width and shows it
     * in imgWork. The neutral button rotates imgWork instead of resizing.
     */
    public void AbrirSizeResize() {

        tamanoDisplay();
        // The try covers only building and showing the dialog. The button lambdas run later, on
        // click, outside it, so exceptions thrown inside them are not caught here.
        try {
            final String[] measurements = {getString(R.string.centimeters), getString(R.string.inches)};
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.unit_of_measurement));
            // The dialog is not cancelable, so it closes only through one of its three buttons.
            alertDialog.setCancelable(false);
            final EditText displayWidth = new EditText(this);
            displayWidth.setHint(getString(R.string.enter_artwork_width));
            displayWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
            // tipoMedida is written only when a unit is tapped. It keeps the choice from an
            // earlier dialog even though the list always opens with centimetres checked.
            alertDialog.setSingleChoiceItems(measurements, 0, (alertDialog1, selectChoice) -> {
                tipoMedida = selectChoice;
            });
            alertDialog.setView(displayWidth);
            alertDialog.setPositiveButton(getString(R.string.done), (dialog, which) -> {
                valueWidth = displayWidth.getText().toString();
                if (valueWidth.matches("") || valueWidth.matches("0")) {
                    Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                    // Each rejected entry builds and shows a fresh dialog, and the typed text is
                    // not carried over.
                    AbrirSizeResize();

                }else if (valueWidth.length()>=4){
                    Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize();

                }else{
                    if (tipoMedida == 0) {
                        medida = 1;
                        int widthSize = Integer.parseInt(valueWidth);
                        // Centimetre entries from 10 to 301 pass these two checks. Anything
                        // outside that range reopens the dialog and returns without touching the
                        // current image.
                        if (widthSize>301){
                            Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize();
                            return;
                        }
                        if (widthSize<10){
                            Toast.makeText(Edit.this,getString(R.string.min_width_10_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize();
                            return;
                        }

                    } else {
                        // 2.54 turns inches into centimetres, so an inch value lands at the same
                        // pixel width as the equal length in centimetres.
                        medida = 2.54;
                        int widthSize = Integer.parseInt(valueWidth);
                        // Inch entries from 5 to 119 pass these two checks.
                        if (widthSize>119){
                            Toast.makeText(Edit.this,getString(R.string.max_width_118_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize();
                            return;
                        }
                        if (widthSize<5){
                            Toast.makeText(Edit.this,getString(R.string.min_width_5_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize();
                            return;
                        }

                    }


                    if (valueWidth.matches("")) {
                        Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                        AbrirSizeResize();

                    }else {

                        // Height over width of the source bitmap, so the scaled copy keeps its
                        // aspect ratio. An 800×600 bitmap gives 0.75, so a width of 200 gives a
                        // height of 150.
                        double proportion = (double) bmp.getHeight() / (double) bmp.getWidth();
                        // Pixel width is the entered width × 0.4 × unit factor × widthDisplaySize.
                        // With widthDisplaySize 10, 50 cm gives 50 × 0.4 × 1 × 10 = 200, and 20
                        // inches gives 20 × 0.4 × 2.54 × 10 = 203.2, which the next line truncates
                        // to 203.
                        dWidth = Double.parseDouble(valueWidth) * sizeFotoDouble * medida * widthDisplaySize;
                        imageSizeNew = (int) dWidth;
                        newheight = imageSizeNew * proportion;
                        // Two bitmaps are made from the same source at the same size, and only
                        // rescaledMyBitmap is shown here.
                        rescaledMyBitmap = scaleBitmapMultiStep(bmp, imageSizeNew, (int) newheight);
                        rescaledMyBitmapNew = scaleBitmapMultiStep(bmp, imageSizeNew, (int) newheight);
                        imgWork.setImageBitmap(rescaledMyBitmap);
                        ancho = imageSizeNew;
                        alto = (int) newheight;
                        // WRAP_CONTENT lets the view take the size of the new bitmap rather than
                        // any earlier fixed size.
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imgWork.setLayoutParams(layoutParams);
                        // Set only after a successful resize. A rejected entry or the no-size
                        // button leaves it unchanged.
                        SizeResize = true;
                    }
                }
            });
            // Closes the dialog and leaves size and rotation as they are.
            alertDialog.setNegativeButton(getString(R.string.no_size), (dialog, which) -> {

            });
            alertDialog.setNeutralButton(getString(R.string.rotate), (dialog, which) -> {
                // The pivot sits at the view's centre so the quarter turn happens in place. The
                // integer halves round down for odd sizes.
                imgWork.setPivotX(imgWork.getWidth() / 2);
                imgWork.setPivotY(imgWork.getHeight() / 2);
                // Toggles between 90° and 0°. The shared shadow offsets follow the image rotated
                // last: (5, 0) while turned and (0, 5) when upright.
                if (!rotate1) {
                    // mockupTomada is cleared on either turn.
                    mockupTomada = false;
                    imgWork.setRotation(90);
                    rotate1=true;
                    sizeShadowX = 5;
                    sizeShadowY = 0;
                } else {
                    imgWork.setRotation(0);
                    rotate1=false;
                    mockupTomada = false;
                    sizeShadowX = 0;
                    sizeShadowY=5;
                    // isPressed is set only on the way back to 0°, never when turning to 90°.
                    isPressed = 1;

                }
            });

            alertDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Same dialog for the second image, using bmpTwo, imgWorkTwo and the fields ending in Two or
     * 2. rotate2 and the shared shadow fields drive its rotate button.
     */
    public void AbrirSizeResize2() {

        tamanoDisplay();
        try {
            final String[] measurements = {getString(R.string.centimeters), getString(R.string.inches)};
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.unit_of_measurement));
            alertDialog.setCancelable(false);
            final EditText displayWidth = new EditText(this);
            displayWidth.setHint(getString(R.string.enter_artwork_width));
            displayWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
            alertDialog.setSingleChoiceItems(measurements, 0, (alertDialog1, selectChoice) -> {
                tipoMedida2 = selectChoice;
            });
            alertDialog.setView(displayWidth);
            alertDialog.setPositiveButton(getString(R.string.done), (dialog, which) -> {
                // The unit factor is set here before validation and set again below for the chosen
                // unit. In both places centimetres give 1 and inches 2.54.
                if (tipoMedida2==0){
                    medida2=1;
                }else {
                    medida2=2.54;
                }

                valueWidthTwo = displayWidth.getText().toString();
                if (valueWidthTwo.matches("") || valueWidthTwo.matches("0")) {
                    Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize2();

                }else if (valueWidthTwo.length()>=4){
                    Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize2();

                }else{
                    if (tipoMedida2 == 0) {
                        medida2 = 1;
                        int widthSize = Integer.parseInt(valueWidthTwo);
                        if (widthSize>301){
                            Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize2();
                            return;
                        }
                        if (widthSize<10){
                            Toast.makeText(Edit.this,getString(R.string.min_width_10_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize2();
                            return;
                        }

                    } else {
                        medida2 = 2.54;
                        int widthSize = Integer.parseInt(valueWidthTwo);
                        if (widthSize>119){
                            Toast.makeText(Edit.this,getString(R.string.max_width_118_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize2();
                            return;
                        }
                        if (widthSize<5){
                            Toast.makeText(Edit.this,getString(R.string.min_width_5_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize2();
                            return;
                        }

                    }
                    if (valueWidthTwo.matches("")) {
                        Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                        AbrirSizeResize2();

                    }else {

                        // Same aspect-ratio and width formula as the first image, applied to
                        // bmpTwo.
                        double proportion = (double) bmpTwo.getHeight() / (double) bmpTwo.getWidth();
                        dWidth2 = Double.parseDouble(valueWidthTwo) * sizeFotoDouble * medida2 * widthDisplaySize;
                        imageSizeNew2 = (int) dWidth2;
                        newheight2 = imageSizeNew2 * proportion;
                        rescaledMyBitmapTwo = scaleBitmapMultiStep(bmpTwo, imageSizeNew2, (int) newheight2);
                        rescaledMyBitmapNewTwo = scaleBitmapMultiStep(bmpTwo, imageSizeNew2, (int) newheight2);
                        imgWorkTwo.setImageBitmap(rescaledMyBitmapTwo);
                        ancho2 = imageSizeNew2;
                        alto2 = (int) newheight2;
                        layoutParamsTwo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imgWorkTwo.setLayoutParams(layoutParamsTwo);
                        SizeResize2 = true;
                    }
                }
            });
            alertDialog.setNegativeButton(getString(R.string.no_size), (dialog, which) -> {

            });
            alertDialog.setNeutralButton(getString(R.string.rotate), (dialog, which) -> {
                imgWorkTwo.setPivotX(imgWorkTwo.getWidth() / 2);
                imgWorkTwo.setPivotY(imgWorkTwo.getHeight() / 2);
                if (!rotate2) {
                    mockupTomada = false;
                    imgWorkTwo.setRotation(90);
                    rotate2=true;
                    sizeShadowX = 5;
                    sizeShadowY = 0;
                } else {
                    imgWorkTwo.setRotation(0);
                    rotate2=false;
                    mockupTomada = false;
                    sizeShadowX = 0;
                    sizeShadowY=5;
                    isPressed = 1;

                }
            });

            alertDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Same dialog for the third image, using bmpThree, imgWorkThree and the fields ending in Three
     * or 3.
     */
    public void AbrirSizeResize3() {

        tamanoDisplay();
        try {
            final String[] measurements = {getString(R.string.centimeters), getString(R.string.inches)};
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.unit_of_measurement));
            alertDialog.setCancelable(false);
            final EditText displayWidth = new EditText(this);
            displayWidth.setHint(getString(R.string.enter_artwork_width));
            displayWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
            alertDialog.setSingleChoiceItems(measurements, 0, (alertDialog1, selectChoice) -> {
                tipoMedida3 = selectChoice;
            });
            alertDialog.setView(displayWidth);
            alertDialog.setPositiveButton(getString(R.string.done), (dialog, which) -> {
                if (tipoMedida3==0){
                    medida3=1;
                }else {
                    medida3=2.54;
                }

                valueWidthThree = displayWidth.getText().toString();
                if (valueWidthThree.matches("") || valueWidthThree.matches("0")) {
                    Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize3();

                }else if (valueWidthThree.length()>=4){
                    Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize3();

                }else{
                    if (tipoMedida3 == 0) {
                        medida3 = 1;
                        int widthSize = Integer.parseInt(valueWidthThree);
                        if (widthSize>301){
                            Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize3();
                            return;
                        }
                        if (widthSize<10){
                            Toast.makeText(Edit.this,getString(R.string.min_width_10_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize3();
                            return;
                        }

                    } else {
                        medida3 = 2.54;
                        int widthSize = Integer.parseInt(valueWidthThree);
                        if (widthSize>119){
                            Toast.makeText(Edit.this,getString(R.string.max_width_118_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize3();
                            return;
                        }
                        if (widthSize<5){
                            Toast.makeText(Edit.this,getString(R.string.min_width_5_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize3();
                            return;
                        }

                    }
                    if (valueWidthThree.matches("")) {
                        Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                        AbrirSizeResize3();

                    }else {

                        // Same aspect-ratio and width formula as the first image, applied to
                        // bmpThree.
                        double proportion = (double) bmpThree.getHeight() / (double) bmpThree.getWidth();
                        dWidth3 = Double.parseDouble(valueWidthThree) * sizeFotoDouble * medida3 * widthDisplaySize;
                        imageSizeNew3 = (int) dWidth3;
                        newheight3 = imageSizeNew3 * proportion;
                        rescaledMyBitmapThree = scaleBitmapMultiStep(bmpThree, imageSizeNew3, (int) newheight3);
                        rescaledMyBitmapNewThree = scaleBitmapMultiStep(bmpThree, imageSizeNew3, (int) newheight3);
                        imgWorkThree.setImageBitmap(rescaledMyBitmapThree);
                        ancho3 = imageSizeNew3;
                        alto3 = (int) newheight3;
                        layoutParamsThree = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imgWorkThree.setLayoutParams(layoutParamsThree);
                        SizeResize3 = true;
                    }
                }
            });
            alertDialog.setNegativeButton(getString(R.string.no_size), (dialog, which) -> {

            });
            alertDialog.setNeutralButton(getString(R.string.rotate), (dialog, which) -> {
                imgWorkThree.setPivotX(imgWorkThree.getWidth() / 2);
                imgWorkThree.setPivotY(imgWorkThree.getHeight() / 2);
                if (!rotate3) {
                    mockupTomada = false;
                    imgWorkThree.setRotation(90);
                    rotate3=true;
                    sizeShadowX = 5;
                    sizeShadowY = 0;
                } else {
                    imgWorkThree.setRotation(0);
                    rotate3=false;
                    mockupTomada = false;
                    sizeShadowX = 0;
                    sizeShadowY=5;
                    isPressed = 1;

                }
            });

            alertDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Same dialog for the fourth image, using bmpFour, imgWorkFour and the fields ending in Four
     * or 4.
     */
    public void AbrirSizeResize4() {

        tamanoDisplay();
        try {
            final String[] measurements = {getString(R.string.centimeters), getString(R.string.inches)};
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.unit_of_measurement));
            alertDialog.setCancelable(false);
            final EditText displayWidth = new EditText(this);
            displayWidth.setHint(getString(R.string.enter_artwork_width));
            displayWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
            alertDialog.setSingleChoiceItems(measurements, 0, (alertDialog1, selectChoice) -> {
                tipoMedida4 = selectChoice;
            });
            alertDialog.setView(displayWidth);
            alertDialog.setPositiveButton(getString(R.string.done), (dialog, which) -> {
                if (tipoMedida4==0){
                    medida4=1;
                }else {
                    medida4=2.54;
                }

                valueWidthFour = displayWidth.getText().toString();
                if (valueWidthFour.matches("") || valueWidthFour.matches("0")) {
                    Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize4();

                }else if (valueWidthFour.length()>=4){
                    Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                    AbrirSizeResize4();

                }else{
                    if (tipoMedida4 == 0) {
                        medida4 = 1;
                        int widthSize = Integer.parseInt(valueWidthFour);
                        if (widthSize>301){
                            Toast.makeText(Edit.this,getString(R.string.max_width_300_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize4();
                            return;
                        }
                        if (widthSize<10){
                            Toast.makeText(Edit.this,getString(R.string.min_width_10_cm), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize4();
                            return;
                        }

                    } else {
                        medida4 = 2.54;
                        int widthSize = Integer.parseInt(valueWidthFour);
                        if (widthSize>119){
                            Toast.makeText(Edit.this,getString(R.string.max_width_118_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize4();
                            return;
                        }
                        if (widthSize<5){
                            Toast.makeText(Edit.this,getString(R.string.min_width_5_inc), Toast.LENGTH_SHORT).show();
                            AbrirSizeResize4();
                            return;
                        }

                    }
                    if (valueWidthFour.matches("")) {
                        Toast.makeText(Edit.this, getString(R.string.enter_artwork_width), Toast.LENGTH_SHORT).show();
                        AbrirSizeResize4();

                    }else {

                        // Same aspect-ratio and width formula as the first image, applied to
                        // bmpFour.
                        double proportion = (double) bmpFour.getHeight() / (double) bmpFour.getWidth();
                        dWidth4 = Double.parseDouble(valueWidthFour) * sizeFotoDouble * medida4 * widthDisplaySize;
                        imageSizeNew4 = (int) dWidth4;
                        newheight4 = imageSizeNew4 * proportion;
                        rescaledMyBitmapFour = scaleBitmapMultiStep(bmpFour, imageSizeNew4, (int) newheight4);
                        rescaledMyBitmapNewFour = scaleBitmapMultiStep(bmpFour, imageSizeNew4, (int) newheight4);
                        imgWorkFour.setImageBitmap(rescaledMyBitmapFour);
                        ancho4 = imageSizeNew4;
                        alto4 = (int) newheight4;
                        layoutParamsFour = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imgWorkFour.setLayoutParams(layoutParamsFour);
                        SizeResize4 = true;
                    }
                }
            });
            alertDialog.setNegativeButton(getString(R.string.no_size), (dialog, which) -> {

            });
            alertDialog.setNeutralButton(getString(R.string.rotate), (dialog, which) -> {
                imgWorkFour.setPivotX(imgWorkFour.getWidth() / 2);
                imgWorkFour.setPivotY(imgWorkFour.getHeight() / 2);
                if (!rotate4) {
                    mockupTomada = false;
                    imgWorkFour.setRotation(90);
                    rotate4=true;
                    sizeShadowX = 5;
                    sizeShadowY = 0;
                } else {
                    imgWorkFour.setRotation(0);
                    rotate4=false;
                    mockupTomada = false;
                    sizeShadowX = 0;
                    sizeShadowY=5;
                    isPressed = 1;

                }
            });

            alertDialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Menu for two image slots: item 0 picks slot 1, item 1 picks slot 2, and item 2 removes the
     * artwork. The item order of R.array.upolad_array must match these indexes.
     */
    public void AbroSegundaFoto() {
        try {
            AlertDialog.Builder opciones = new AlertDialog.Builder(this);
            opciones.setTitle(getString(R.string.upload_an_artwork))
                    .setItems(R.array.upolad_array, (dialog, which) -> {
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
                                removeArtwork();
                                break;
                        }

                    });
            opciones.create().show();
        } catch (Exception e) {

        }
    }

    /**
     * Menu for three image slots: items 0 to 2 pick slots 1 to 3, and item 3 removes the artwork.
     * The item order of R.array.upolad_arrayTwo must match these indexes.
     */
    public void AbroTerceraFoto() {
        try {
            AlertDialog.Builder opciones = new AlertDialog.Builder(this);
            opciones.setTitle(getString(R.string.upload_an_artwork))
                    .setItems(R.array.upolad_arrayTwo, (dialog, which) -> {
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
                                removeArtwork();
                                break;
                        }

                    });
            opciones.create().show();
        } catch (Exception e) {

        }
    }


}
