package com.quaritro.Insitu;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.firestore.DocumentSnapshot;
import java.util.List;
import java.util.Map;

/**
 * Activity holding four image slots, imgWork to imgWorkFour. Each slot has its own bitmap, active
 * flag, rotate flag and pinch scale. The activity also has dialogs that load a photo category and
 * a rewarded ad that loads "Free interiors".
 */
public class Edit extends AppCompatActivity {
    private RewardedAd rewardedAd;
    private List<Foto> fotoList;
    private List<List<Map<String, Object>>> fotoListFavorite;
    ImageView imgWork;
    Bitmap rescaledMyBitmap;
    ImageView imgWorkTwo;
    Bitmap rescaledMyBitmapTwo;
    ImageView imgWorkThree;
    Bitmap rescaledMyBitmapThree;
    ImageView imgWorkFour;
    Bitmap rescaledMyBitmapFour;
    /**
     * Holds the current slot, set back to 1 by removeArtwork.
     */
    int fotoAcambiar = 1; // 1-2-3-4
    boolean imageUnaActive = false;
    boolean imageDosActive = false;
    boolean imageTresActive = false;
    boolean imageCuatroActive = false;
    public String gratis = "";
    /**
     * End value for the rotationY animation started by every pinch handler.
     */
    int anguloGeneral = 0;
    boolean imageTake = false;

    boolean rotate1 = false;
    boolean rotate2 = false;
    boolean rotate3 = false;
    boolean rotate4 = false;

    String buscando;
    public DocumentSnapshot lastResultBusqueda;

    private void selectInteriorsByRoomColor() {
        AlertDialog.Builder builderImages2 = new AlertDialog.Builder(this);
        builderImages2.setTitle(getString(R.string.interiors_by_room_color)).setItems(R.array.InteriorsByRoomColor, (dialog, which) -> {
            // This is cleared on every pick, even one with no matching case, so no snapshot from
            // the previous search carries into the new one.
            lastResultBusqueda = null;
            // gratis starts as "" and is null only if set so elsewhere. A null value becomes "no"
            // before any category loads. selectFlatLay does not do this step.
            if (gratis == null) {
                gratis = "no";
            }

            // Case indices follow the entry order of R.array.InteriorsByRoomColor, so inserting an
            // entry there shifts every case after it. An index with no case leaves both lists
            // untouched.
            switch (which) {
                case 0:
                    // Both lists are emptied before showImageCategory, so the new category starts
                    // from empty lists.
                    fotoList.clear();
                    fotoListFavorite.clear();
                    // The literal key is passed, not the array entry shown, so translating the
                    // array does not change the category requested.
                    showImageCategory("Beige/White");
                    // buscando is assigned after showImageCategory returns. During that call it
                    // still holds the previous category, or null on the first pick.
                    buscando = "Beige/White";
                    break;
                case 1:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Black/Grey");
                    buscando = "Black/Grey";
                    break;
                case 2:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Blue");
                    buscando = "Blue";
                    break;
                case 3:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Brick");
                    buscando = "Brick";
                    break;
                case 4:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Brown");
                    buscando = "Brown";
                    break;
                case 5:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Green");
                    buscando = "Green";
                    break;
                case 6:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Personalized colors");
                    buscando = "Personalized colors";
                    break;
                case 7:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Pink/Purple");
                    buscando = "Pink/Purple";
                    break;
                case 8:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Red/Orange/Yellow");
                    buscando = "Red/Orange/Yellow";
                    break;
                case 9:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Wallpaper");
                    buscando = "Wallpaper";
                    break;
                case 10:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Wood");
                    buscando = "Wood";
                    break;
            }
        }).setPositiveButton(getString(R.string.close), (dialog2, which) -> {
            //do notherings
        });
        AlertDialog alert2 = builderImages2.create();
        alert2.show();
    }

    private void selectInteriorsByRoomType() {
        AlertDialog.Builder builderImages2 = new AlertDialog.Builder(this);
        builderImages2.setTitle(getString(R.string.interiors_by_room_type)).setItems(R.array.InteriorsByRoomType, (dialog, which) -> {
            lastResultBusqueda = null;
            if (gratis == null) {
                gratis = "no";
            }

            // Case indices follow the entry order of R.array.InteriorsByRoomType, with 13 handled
            // entries, 0 to 12.
            switch (which) {
                case 0:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Bathroom");
                    buscando = "Bathroom";
                    break;
                case 1:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Bedroom");
                    buscando = "Bedroom";
                    break;
                case 2:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Child/Teenager");
                    buscando = "Child/Teenager";
                    break;
                case 3:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Dining room");
                    buscando = "Dining room";
                    break;
                case 4:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Gallery");
                    buscando = "Gallery";
                    break;
                case 5:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Hall/Entry");
                    buscando = "Hall/Entry";
                    break;
                case 6:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Kitchen");
                    buscando = "Kitchen";
                    break;
                case 7:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Living room");
                    buscando = "Living room";
                    break;
                case 8:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Office/Study");
                    buscando = "Office/Study";
                    break;
                case 9:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Outdoor");
                    buscando = "Outdoor";
                    break;
                case 10:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Public spaces");
                    buscando = "Public spaces";
                    break;
                case 11:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Recreational");
                    buscando = "Recreational";
                    break;
                case 12:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Wall");
                    buscando = "Wall";
                    break;
            }
        }).setPositiveButton(getString(R.string.close), (dialog2, which) -> {
            //do notherings
        });
        AlertDialog alert2 = builderImages2.create();
        alert2.show();
    }

    private void selectInteriorsByDecorStyle() {
        AlertDialog.Builder builderImages2 = new AlertDialog.Builder(this);
        builderImages2.setTitle(getString(R.string.interiors_by_decor_style)).setItems(R.array.InteriorsByDecorStyle, (dialog, which) -> {
            lastResultBusqueda = null;
            if (gratis == null) {
                gratis = "no";
            }
            // Case indices follow the entry order of R.array.InteriorsByDecorStyle, 0 to 11.
            switch (which) {
                case 0:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Bohemian");
                    buscando = "Bohemian";
                    break;
                case 1:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Classic");
                    buscando = "Classic";
                    break;
                case 2:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Country style");
                    buscando = "Country style";
                    break;
                case 3:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Eclectic");
                    buscando = "Eclectic";
                    break;
                case 4:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Festive");
                    buscando = "Festive";
                    break;
                case 5:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Industrial");
                    buscando = "Industrial";
                    break;
                case 6:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Japandi");
                    buscando = "Japandi";
                    break;
                case 7:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Luxurious");
                    buscando = "Luxurious";
                    break;
                case 8:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Mediterranean");
                    buscando = "Mediterranean";
                    break;
                case 9:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Minimalist");
                    buscando = "Minimalist";
                    break;
                case 10:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Modern");
                    buscando = "Modern";
                    break;
                case 11:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Scandinavian");
                    buscando = "Scandinavian";
                    break;
            }

        }).setPositiveButton(getString(R.string.close), (dialog2, which) -> {
            //do notherings
        });
        AlertDialog alert2 = builderImages2.create();
        alert2.show();
    }

    private void selectInteriorsByArtworkSize() {
        AlertDialog.Builder builderImages2 = new AlertDialog.Builder(this);
        builderImages2.setTitle(getString(R.string.interiors_by_artwork_size)).setItems(R.array.InteriorsByArtworkSize, (dialog, which) -> {
            lastResultBusqueda = null;
            if (gratis == null) {
                gratis = "no";
            }
            // Case indices follow the entry order of R.array.InteriorsByArtworkSize, 0 and 1.
            switch (which) {
                case 0:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Small");
                    buscando = "Small";
                    break;
                case 1:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Large");
                    buscando = "Large";
                    break;
            }

        }).setPositiveButton(getString(R.string.close), (dialog2, which) -> {
            //do notherings
        });
        AlertDialog alert2 = builderImages2.create();
        alert2.show();
    }

    private void selectInteriorsByArtworkShape() {
        AlertDialog.Builder builderImages2 = new AlertDialog.Builder(this);
        builderImages2.setTitle(getString(R.string.interiors_by_artwork_shape)).setItems(R.array.InteriorsByArtworkShapes, (dialog, which) -> {
            lastResultBusqueda = null;
            if (gratis == null) {
                gratis = "no";
            }
            // Case indices follow the entry order of R.array.InteriorsByArtworkShapes, 0 to 2.
            switch (which) {
                case 0:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Square");
                    buscando = "Square";
                    break;
                case 1:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Portrait");
                    buscando = "Portrait";
                    break;
                case 2:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Landscape");
                    buscando = "Landscape";
                    break;
            }
        }).setPositiveButton(getString(R.string.close), (dialog2, which) -> {
            //do notherings
        });
        AlertDialog alert2 = builderImages2.create();
        alert2.show();
    }

    private void selectFlatLay() {
        AlertDialog.Builder builderImages2 = new AlertDialog.Builder(this);
        builderImages2.setTitle(getString(R.string.flatlays)).setItems(R.array.flatLay, (dialog, which) -> {
            lastResultBusqueda = null;

            // Case indices follow the entry order of R.array.flatLay, 0 to 20. This dialog never
            // sets gratis.
            switch (which) {
                case 0:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Baby Shower");
                    buscando = "Baby Shower";
                    break;
                case 1:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Birthday");
                    buscando = "Birthday";
                    break;
                case 2:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Christmas");
                    buscando = "Christmas";
                    break;
                case 3:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Coastal Vibes");
                    buscando = "Coastal Vibes";
                    break;
                case 4:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Easter");
                    buscando = "Easter";
                    break;
                case 5:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Flower");
                    buscando = "Flower";
                    break;
                case 6:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Halloween");
                    buscando = "Halloween";
                    break;
                case 7:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Mealtime");
                    buscando = "Mealtime";
                    break;
                case 8:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("New Year");
                    buscando = "New Year";
                    break;
                case 9:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Office");
                    buscando = "Office";
                    break;
                case 10:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Party");
                    buscando = "Party";
                    break;
                case 11:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Plant");
                    buscando = "Plant";
                    break;
                case 12:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Rustic Charm");
                    buscando = "Rustic Charm";
                    break;
                case 13:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("School");
                    buscando = "School";
                    break;
                case 14:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Serene Pastells");
                    buscando = "Serene Pastells";
                    break;
                case 15:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Simple Layout");
                    buscando = "Simple Layout";
                    break;
                case 16:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Splash of Color");
                    buscando = "Splash of Color";
                    break;
                case 17:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Thanksgiving");
                    buscando = "Thanksgiving";
                    break;
                case 18:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Valentine Day");
                    buscando = "Valentine Day";
                    break;
                case 19:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("White Elegance");
                    buscando = "White Elegance";
                    break;
                case 20:
                    fotoList.clear();
                    fotoListFavorite.clear();
                    showImageCategory("Wedding");
                    buscando = "Wedding";
                    break;

            }

        }).setPositiveButton(getString(R.string.close), (dialog2, which) -> {
            //do notherings
        });
        AlertDialog alert2 = builderImages2.create();
        alert2.show();
    }

    /**
     * Despite the name this returns nothing. It only starts a request when the permission is
     * missing. The answer arrives later in the activity's permission callback under request code
     * 1.
     */
    public void isWriteStoragePermissionGranted() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
    }

    /**
     * Shows the loaded rewarded ad. All reward handling happens in the callback, which can fire
     * only after the ad is displayed.
     */
    public void mostrarAds() {

        if (rewardedAd != null) {
            Activity activityContext = this;
            rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d("Edit", "The user earned the reward.");
                    // Set only inside the reward callback, so an ad closed before the reward
                    // leaves it unchanged.
                    alertAdsVisto = true;

                    // Loads "Free interiors" without clearing fotoList, fotoListFavorite or
                    // lastResultBusqueda, unlike the category dialogs.
                    showImageCategory("Free interiors");
                }
            });
        } else {
            // With no ad loaded this only logs: nothing is shown, no reward is given, and there is
            // no retry.
            Log.d("Edit", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Becomes true only in mostrarAds' reward callback. Nothing shown resets it.
     */
    boolean alertAdsVisto;

    /**
     * Offers the ad. Close only dismisses, and "Watch an ad" calls mostrarAds, which does nothing
     * visible if no ad is loaded. The texts are literals, not string resources.
     */
    public void showAlertAds() {
        AlertDialog.Builder adsAlert = new AlertDialog.Builder(this);
        adsAlert.setMessage("Watch an ad to unlock 6 additional interiors or continue to the free gallery.");
        adsAlert.setNeutralButton("Close", (dialog, which) -> {

        });
        adsAlert.setPositiveButton("Watch an ad", (dialog, which) -> {
            mostrarAds();
        });
        adsAlert.create().show();
    }

    /**
     * Resets all four slots: images, bitmaps, active and rotate flags, view rotation, imageTake,
     * and the slot selector. FACTOR values, SizeResize and dedos flags and the views'
     * scaleX/scaleY are not touched here, so those keep their last pinch values.
     */
    public void removeArtwork() {
        imgWork.setImageBitmap(null);
        imgWorkTwo.setImageBitmap(null);
        imgWorkThree.setImageBitmap(null);
        imgWorkFour.setImageBitmap(null);

        rescaledMyBitmap = null;
        rescaledMyBitmapTwo = null;
        rescaledMyBitmapThree = null;
        rescaledMyBitmapFour = null;

        imageUnaActive = false;
        imageDosActive = false;
        imageTresActive = false;
        imageCuatroActive = false;

        imageTake = false;
        // Back to 1, the first of the slot values 1 to 4.
        fotoAcambiar = 1;
        fotoUsando1 = false;
        fotoUsando2 = false;
        fotoUsando3 = false;

        imgWork.setRotation(0);
        rotate1 = false;
        imgWorkTwo.setRotation(0);
        rotate2 = false;
        imgWorkThree.setRotation(0);
        rotate3 = false;

        imgWorkFour.setRotation(0);
        rotate4 = false;

    }

    boolean SizeResize;
    /**
     * 1.0 means unscaled. Each FACTOR is kept within 0.1 to 2.0 by its listener.
     */
    private float FACTOR = 1.0f;
    boolean SizeResize2;
    private float FACTOR2 = 1.0f;
    boolean SizeResize3;
    private float FACTOR3 = 1.0f;
    boolean SizeResize4 = false;
    private float FACTOR4 = 1.0f;
    boolean dedos = false;
    boolean dedos2 = false;
    boolean dedos3 = false;
    boolean dedos4 = false;

    /**
     * There are three of these flags, and removeArtwork clears all three.
     */
    boolean fotoUsando1;
    boolean fotoUsando2;
    boolean fotoUsando3;

    /**
     * Pinch handler for imgWork only. ScaleListener2 to 4 repeat it for the other three views, and
     * each slot keeps its own FACTOR, SizeResize and dedos.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A new animator starts on every scale event, each running rotationY from 0 to
            // anguloGeneral. A long pinch restarts that animation many times. When anguloGeneral
            // is 0 it holds the view unrotated.
            ObjectAnimator.ofFloat(imgWork, "rotationY", 0, anguloGeneral).start();
            // This marks slot one as last resized through this listener: SizeResize off, dedos on.
            SizeResize = false;
            dedos = true;

            // This multiplies rather than assigns, because getScaleFactor is the change since the
            // previous event. The product is therefore the total scale of this view across all
            // gestures.
            FACTOR *= detector.getScaleFactor();
            // The value is clamped after every event, so the running product never leaves 0.1 to
            // 2.0. Example: 1.8 times a gesture factor of 1.5 gives 2.7, which is stored as 2.0.
            // 0.12 times 0.5 gives 0.06, which is stored as 0.1. Because the clamped value is
            // stored, pinching back starts from the limit, not from the unclamped product.
            FACTOR = Math.max(0.1f, Math.min(FACTOR, 2.0f));
            imgWork.setScaleX(FACTOR);
            imgWork.setScaleY(FACTOR);
            return true;
        }
    }

    private class ScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ObjectAnimator.ofFloat(imgWorkTwo, "rotationY", 0, anguloGeneral).start();
            SizeResize2 = false;
            dedos2 = true;

            FACTOR2 *= detector.getScaleFactor();
            // Same 0.1 to 2.0 clamp as ScaleListener, applied to FACTOR2 only.
            FACTOR2 = Math.max(0.1f, Math.min(FACTOR2, 2.0f));
            imgWorkTwo.setScaleX(FACTOR2);
            imgWorkTwo.setScaleY(FACTOR2);
            return true;
        }
    }

    private class ScaleListener3 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ObjectAnimator.ofFloat(imgWorkThree, "rotationY", 0, anguloGeneral).start();
            SizeResize3 = false;
            dedos3 = true;

            FACTOR3 *= detector.getScaleFactor();
            // Same 0.1 to 2.0 clamp, applied to FACTOR3 only.
            FACTOR3 = Math.max(0.1f, Math.min(FACTOR3, 2.0f));
            imgWorkThree.setScaleX(FACTOR3);
            imgWorkThree.setScaleY(FACTOR3);
            return true;
        }
    }
    private class ScaleListener4 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ObjectAnimator.ofFloat(imgWorkFour, "rotationY", 0, anguloGeneral).start();
            SizeResize4 = false;
            dedos4 = true;

            FACTOR4 *= detector.getScaleFactor();
            // Same 0.1 to 2.0 clamp, applied to FACTOR4 only.
            FACTOR4 = Math.max(0.1f, Math.min(FACTOR4, 2.0f));
            imgWorkFour.setScaleX(FACTOR4);
            imgWorkFour.setScaleY(FACTOR4);
            return true;
        }
    }

}
