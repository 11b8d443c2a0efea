package com.quaritro.Insitu;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Editing screen for up to four placed images. Each slot keeps its own source bitmap, scaled copy,
 * ImageView, layout params, width and position. bmpFrame and rescaledMyBitmap2 are shared by all
 * slots.
 */
public class Edit extends AppCompatActivity {
    ImageView imgWork;
    ImageView imgWorkTwo;
    ImageView imgWorkThree;
    ImageView imgWorkFour;
    Bitmap bmp;
    Bitmap bmpTwo;
    Bitmap bmpThree;
    Bitmap bmpFour;
    Bitmap rescaledMyBitmap;
    Bitmap rescaledMyBitmapFour;
    Bitmap rescaledMyBitmapTwo;
    Bitmap rescaledMyBitmapThree;
    Bitmap rescaledMyBitmapNew;
    Bitmap rescaledMyBitmapNewFour;
    Bitmap rescaledMyBitmapNewTwo;
    Bitmap rescaledMyBitmapNewThree;
    Bitmap rescaledMyBitmap2;

    // Frame bitmap and the shape of the selected image
    Bitmap bmpFrame;
    int widthBmp, heightBmp;
    float aspectDifference;
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout.LayoutParams layoutParamsTwo;
    RelativeLayout.LayoutParams layoutParamsThree;
    RelativeLayout.LayoutParams layoutParamsFour;

    // Which of the images on screen are active
    boolean imageUnaActive = false;
    boolean imageDosActive = false;
    boolean imageTresActive = false;
    boolean imageCuatroActive = false;

    // Size of frames and images
    double dWidth;
    double dWidth2;
    double dWidth3;
    double dWidth4;
    double newheight;
    double newheight2;
    double newheight3;
    double newheight4;
    int newX;
    int newX2;
    int newX3;
    int newX4;
    int newY;
    int newY2;
    int newY3;
    int newY4;

    /**
     * With expand at 2, the "*expand/2" terms cancel, so marcmulty and mardistpx act as plain
     * pixel counts. Java multiplies before the integer divide, so an expand of 3 and a marcmulty
     * of 5 give 15/2 = 7.
     */
    int expand = 2;

    // Custo values
    int alpha = 255;
    int red = 192;
    int green = 192;
    int blue = 192;


    /*----------------------For the frame addition-----------------*/


    // Metal frame
    public void addMetal () {
        // Every frame method follows this pattern. selectBmp() must run first because the branch
        // reads aspectDifference, widthBmp and heightBmp. Any exception is swallowed, so a failed
        // decode or margin step shows no error.
        try {
            selectBmp();
            // A difference up to 0.1 counts as square; above that, orientation decides. With
            // widthBmp equal to heightBmp and a difference above 0.1, the vertical frame is
            // chosen.
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.metal_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.metal);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.metal_vertical);
                }
            }
            // bmpFrame is already replaced before this call, so if marginFrame throws, the new
            // frame resource stays in bmpFrame.
            marginFrame();
        } catch (Exception error) {

        }
    }
    // Metal frame
    public void addMetalSin () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.metalsin_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.metalsin);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.metalsin_vertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // Aged white frame
    public void addWhiteAged () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.whiteaged_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.whiteaged);
                } else { //vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.whiteaged_vertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // Grey wood frame
    public void addWoodClaro () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.greywoodsquare);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.greywoodhorizontal);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.greywoodvertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // Wood frame
    public void addWood () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_vertical);
                }

            }

            marginFrame();
        } catch (Exception error) {

        }
    }

    // Wood with ornaments frame
    public void addWoodII () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_ornaments_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_ornaments);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.wood_ornaments_vertical);
                }
            }

            marginFrame();
        } catch (Exception error) {

        }
    }

    // Golden frame
    public void addGold () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.golden_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.golden);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.golden_vertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // Silver Frame
    public void addSilver () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.silver_vertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // St.Ives frame
    public void addIves () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.st_ives_frame_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.st_ives_frame_horizontal);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.st_ives_frame_vertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }


    // Draws the second bitmap over the first one at the given offset
    public static Bitmap realWood(Bitmap bmp1, Bitmap bmp2, float xEntra, float yEntra) {
        // The result takes the larger width and the larger height of the two inputs, and the
        // config of bmp1. Example: a 640x440 frame and a 600x400 image give a 640x440 result. Any
        // part of bmp2 that lands past that edge at the given offset is clipped.
        Bitmap bmpOverlay = Bitmap.createBitmap(Math.max(bmp1.getWidth(), bmp2.getWidth()),
                Math.max(bmp1.getHeight(), bmp2.getHeight()), bmp1.getConfig());
        Canvas canvas = new Canvas(bmpOverlay);
        // bmp1 is drawn first so that bmp2 is painted on top of it.
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, xEntra, yEntra, null);
        return bmpOverlay;
    }

    /*----------------------------------For CUSTO FRAMES-------------------------------*/

    // Custo Black frame
    public void custoBlack () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_custo_square_negro);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_custo_negro);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_custo_vertical_negro);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // Custo White frame
    public void custoWhite () {
        try {
            selectBmp();
            if (aspectDifference <= 0.1) { // square
                bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_custo_square);
            } else {
                if (widthBmp > heightBmp) { // horizontal
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_custo);
                } else { // vertical
                    bmpFrame = BitmapFactory.decodeResource(getResources(), R.drawable.frame_custo_vertical);
                }
            }
            marginFrame();
        } catch (Exception error) {

        }
    }

    // For the options in frame extension (Custo)
    public void adaFrameUnoCusto (int marcmulty, int mardistpx, int border, int alphaNow, int redNow, int greenNow, int blueNow) {
        // Height follows the source image's shape. A 3000x2000 image with dWidth 600 gives 0.667 x
        // 600 = 400, and the (int) casts below truncate it. A zero width gives an infinite ratio,
        // and (int) of that is Integer.MAX_VALUE.
        double aspectRatio = (double) bmp.getHeight() / (double) bmp.getWidth();
        newheight = aspectRatio * dWidth;
        // This replaces bmpFrame with its scaled copy, so a later call scales that copy rather
        // than the decoded resource. The frame is marcmulty*expand/2 pixels larger in width and
        // height than the image. Example: dWidth 600, newheight 400, marcmulty 40 gives a 640x440
        // frame.
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth + marcmulty*expand/2,(int) newheight + marcmulty*expand/2);
        rescaledMyBitmap = scaleBitmapMultiStep(bmp, (int) dWidth, (int) newheight);
        // The image's top left corner sits mardistpx*expand/2 pixels in from the frame's corner.
        // It is centered only when that offset is half the frame's extra size, for example 20 with
        // a marcmulty of 40.
        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmap, mardistpx*expand/2, mardistpx*expand/2);
        // Custo variants take the border color from their arguments, each component 0 to 255 for
        // Color.argb.
        rescaledMyBitmap = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alphaNow, redNow, greenNow, blueNow));
        imgWork.setImageBitmap(rescaledMyBitmap);
    }

    /**
     * These are the same steps as adaFrameUnoCusto, but the border color comes from the fields
     * alpha, red, green and blue.
     */
    public void adaFrameUno (int marcmulty, int mardistpx, int border) {
        double aspectRatio = (double) bmp.getHeight() / (double) bmp.getWidth();
        newheight = aspectRatio * dWidth;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth + marcmulty*expand/2,(int) newheight + marcmulty*expand/2);
        rescaledMyBitmap = scaleBitmapMultiStep(bmp, (int) dWidth, (int) newheight);
        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmap, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmap = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alpha, red, green, blue));
        imgWork.setImageBitmap(rescaledMyBitmap);
    }
    // For the options in frame extension (Custo)
    public void adaFrameDosCusto (int marcmulty, int mardistpx, int border, int alphaNow, int redNow, int greenNow, int blueNow) {
        // Same steps for the second slot, writing newheight2 and rescaledMyBitmapTwo. It still
        // overwrites the shared bmpFrame and rescaledMyBitmap2.
        double aspectRatioTwo = (double) bmpTwo.getHeight() / (double) bmpTwo.getWidth();
        newheight2 = aspectRatioTwo * dWidth2;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth2 + marcmulty*expand/2,(int) newheight2 + marcmulty*expand/2);
        rescaledMyBitmapTwo = scaleBitmapMultiStep(bmpTwo, (int) dWidth2, (int) newheight2);

        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmapTwo, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmapTwo = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alphaNow, redNow, greenNow, blueNow));
        imgWorkTwo.setImageBitmap(rescaledMyBitmapTwo);
    }

    /**
     * Second slot with the border color taken from the fields.
     */
    public void adaFrameDos (int marcmulty, int mardistpx, int border) {
        double aspectRatioTwo = (double) bmpTwo.getHeight() / (double) bmpTwo.getWidth();
        newheight2 = aspectRatioTwo * dWidth2;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth2 + marcmulty*expand/2,(int) newheight2 + marcmulty*expand/2);
        rescaledMyBitmapTwo = scaleBitmapMultiStep(bmpTwo, (int) dWidth2, (int) newheight2);

        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmapTwo, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmapTwo = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alpha, red, green, blue));
        imgWorkTwo.setImageBitmap(rescaledMyBitmapTwo);
    }
    // For the options in frame extension (Custo)
    public void adaFrameTresCusto (int marcmulty, int mardistpx, int border, int alphaNow, int redNow, int greenNow, int blueNow) {
        // Third slot, writing newheight3 and rescaledMyBitmapThree.
        double aspectRatioThree = (double) bmpThree.getHeight() / (double) bmpThree.getWidth();
        newheight3 = aspectRatioThree * dWidth3;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth3 + marcmulty*expand/2,(int) newheight3 + marcmulty*expand/2);
        rescaledMyBitmapThree = scaleBitmapMultiStep(bmpThree, (int) dWidth3, (int) newheight3);

        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmapThree, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmapThree = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alphaNow, redNow, greenNow, blueNow));
        imgWorkThree.setImageBitmap(rescaledMyBitmapThree);
    }

    /**
     * Third slot with the border color taken from the fields.
     */
    public void adaFrameTres (int marcmulty, int mardistpx, int border) {
        double aspectRatioThree = (double) bmpThree.getHeight() / (double) bmpThree.getWidth();
        newheight3 = aspectRatioThree * dWidth3;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth3 + marcmulty*expand/2,(int) newheight3 + marcmulty*expand/2);
        rescaledMyBitmapThree = scaleBitmapMultiStep(bmpThree, (int) dWidth3, (int) newheight3);

        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmapThree, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmapThree = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alpha, red, green, blue));
        imgWorkThree.setImageBitmap(rescaledMyBitmapThree);
    }
    // For the options in frame extension (Custo)
    public void adaFrameCuatroCusto (int marcmulty, int mardistpx, int border, int alphaNow, int redNow, int greenNow, int blueNow) {
        // Fourth slot, writing newheight4 and rescaledMyBitmapFour.
        double aspectRatioFour = (double) bmpFour.getHeight() / (double) bmpFour.getWidth();
        newheight4 = aspectRatioFour * dWidth4;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth4 + marcmulty*expand/2,(int) newheight4 + marcmulty*expand/2);
        rescaledMyBitmapFour = scaleBitmapMultiStep(bmpFour, (int) dWidth4, (int) newheight4);

        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmapFour, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmapFour = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alphaNow, redNow, greenNow, blueNow));
        imgWorkFour.setImageBitmap(rescaledMyBitmapFour);
    }

    /**
     * Fourth slot with the border color taken from the fields.
     */
    public void adaFrameCuatro (int marcmulty, int mardistpx, int border) {
        double aspectRatioFour = (double) bmpFour.getHeight() / (double) bmpFour.getWidth();
        newheight4 = aspectRatioFour * dWidth4;
        bmpFrame = scaleBitmapMultiStep(bmpFrame, (int) dWidth4 + marcmulty*expand/2,(int) newheight4 + marcmulty*expand/2);
        rescaledMyBitmapFour = scaleBitmapMultiStep(bmpFour, (int) dWidth4, (int) newheight4);

        rescaledMyBitmap2 = realWood(bmpFrame, rescaledMyBitmapFour, mardistpx*expand/2, mardistpx*expand/2);
        rescaledMyBitmapFour = addBorderToBitmap(rescaledMyBitmap2, border, Color.argb(alpha, red, green, blue));
        imgWorkFour.setImageBitmap(rescaledMyBitmapFour);
    }



    /*----------------------------For the drop shadow-------------------------------*/
    public void addShadow () {
        // Each active image is rebuilt from its original bitmap, so a frame applied earlier is
        // replaced by the 25 pixel dark grey border. One try covers all four slots, so an
        // exception in one slot skips every slot after it.
        try {
            // The flags decide which slots change. Slots that are not active keep their current
            // bitmap and margins.
            if (imageUnaActive) {
                double aspectRatio = (double) bmp.getHeight() / (double) bmp.getWidth();
                newheight = aspectRatio * dWidth;
                rescaledMyBitmap = scaleBitmapMultiStep(bmp, (int) dWidth, (int) newheight);
                rescaledMyBitmap = addBorderToBitmap(rescaledMyBitmap, 25, Color.DKGRAY);
                // The stored position is set again as left and top margins while the bitmap is
                // swapped for a larger one.
                layoutParams.setMargins(newX, newY, 0, 0);
                imgWork.setImageBitmap(rescaledMyBitmap);
            }

            if (imageDosActive) {
                double aspectRatio2 = (double) bmpTwo.getHeight() / (double) bmpTwo.getWidth();
                newheight2 = aspectRatio2 * dWidth2;
                rescaledMyBitmapTwo = scaleBitmapMultiStep(bmpTwo, (int) dWidth2, (int) newheight2);
                rescaledMyBitmapTwo = addBorderToBitmap(rescaledMyBitmapTwo, 25, Color.DKGRAY);
                layoutParamsTwo.setMargins(newX2, newY2, 0, 0);
                imgWorkTwo.setImageBitmap(rescaledMyBitmapTwo);
            }

            if (imageTresActive) {
                double aspectRatio3 = (double) bmpThree.getHeight() / (double) bmpThree.getWidth();
                newheight3 = aspectRatio3 * dWidth3;
                rescaledMyBitmapThree = scaleBitmapMultiStep(bmpThree, (int) dWidth3, (int) newheight3);
                rescaledMyBitmapThree = addBorderToBitmap(rescaledMyBitmapThree, 25, Color.DKGRAY);
                layoutParamsThree.setMargins(newX3, newY3, 0, 0);
                imgWorkThree.setImageBitmap(rescaledMyBitmapThree);
            }

            if (imageCuatroActive) {
                double aspectRatio4 = (double) bmpFour.getHeight() / (double) bmpFour.getWidth();
                newheight4 = aspectRatio4 * dWidth4;
                rescaledMyBitmapFour = scaleBitmapMultiStep(bmpFour, (int) dWidth4, (int) newheight4);
                rescaledMyBitmapFour = addBorderToBitmap(rescaledMyBitmapFour, 25, Color.DKGRAY);
                layoutParamsFour.setMargins(newX4, newY4, 0, 0);
                imgWorkFour.setImageBitmap(rescaledMyBitmapFour);
            }

        } catch (Exception error) {

        }
    }

    /**
     * This puts back the rescaledMyBitmapNew bitmaps instead of rescaling. What appears depends on
     * the last value assigned to each outside this method.
     */
    public void quitarShadow () {
        try {
            if (imageUnaActive) {
                imgWork.setImageBitmap(rescaledMyBitmapNew);
            }

            if (imageDosActive) {
                imgWorkTwo.setImageBitmap(rescaledMyBitmapNewTwo);
            }

            if (imageTresActive) {
                imgWorkThree.setImageBitmap(rescaledMyBitmapNewThree);
            }

            if (imageCuatroActive) {
                imgWorkFour.setImageBitmap(rescaledMyBitmapNewFour);
            }
        } catch (Exception error) {

        }
    }

}
