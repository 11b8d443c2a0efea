package com.quaritro.Insitu;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Edit extends AppCompatActivity {
    private FirebaseAuth mAuth;
    ProgressBar progressBarLoad;
    ProgressBar progressBar;

    String lafoto;
    String lacategory="";
    boolean control = false;
    private List<Foto> fotoList;
    private List <List<Map<String, Object>>> fotoListFavorite;
    imageAdapterScroll mAdapterScroll;
    imageAdapterScrollFavo mAdapterScrollFavo;
    imageAdapterScrollFrame mAdapterScrollFrame;


    LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewGrid;
    private RecyclerView recyclerViewFrame;
    private RewardedAd rewardedAd;

    LinearLayout toolXtra;
    SeekBar seekBar;
    ImageView imgWorkTwo;
    ImageView imgWorkThree;
    ImageView imgWorkFour;
    View z;
    ImageButton bShadow;
    ImageButton pShadow;
    ImageButton shadowColor;
    ImageView imgWork;

    Toolbar toolbar;
    NestedScrollView scroller;
    int isPressed;

    ScaleGestureDetector SGD;
    ScaleGestureDetector SGD2;
    ScaleGestureDetector SGD3;
    ScaleGestureDetector SGD4;


    FloatingActionButton fab;
    ImageView imageBackground;
    ImageView imageBackground2;

    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManagerFrame;


    boolean queryDefault = false;
    Boolean vemosFrame =true;


    int sizeShadowX = 0;
    int sizeShadowY = 5;
    boolean imageUnaActive =false;
    boolean imageDosActive =false;
    boolean imageTresActive=false;
    boolean imageCuatroActive=false;
    int initialColor;
    public DocumentReference UsersRef;
    public FirebaseUser fuser= FirebaseAuth.getInstance().getCurrentUser();

    public FirebaseFirestore db ;

    String buscando;
    boolean gridActivo = true;

    int isPressedBorder = 1;
    boolean shadowGris = false;
    boolean shadowNegro = true;

    List<Integer> framesList;

    String buscandoData ="all";

    boolean fotoUsando1;
    boolean fotoUsando2;
    boolean fotoUsando3;
    int expand = 2;
    boolean isPressedColor = false;
    boolean rotate1 = false;
    boolean rotate2 = false;
    boolean rotate3 = false;
    boolean rotate4 = false;
    int alpha = 255;
    int red = 192;
    int green = 192;
    int blue = 192;
    boolean activoFrame = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Pan the window instead of resizing it when the soft keyboard opens, so the editing
            // canvas keeps its size.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            Purchases.setLogLevel(LogLevel.DEBUG);
            PurchasesConfiguration purchasesConfiguration = new PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build();
            // The purchases client must be configured here, before checkActivePurchase() runs
            // further down.
            Purchases.configure(purchasesConfiguration);

            // Ads SDK initialization runs on a background thread so it does not block onCreate on
            // the main thread.
            new Thread(
                    () -> {

                        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {}
                        });

                    })
                    .start();

            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous: rewardedAd stays null until one of these callbacks runs,
            // and goes back to null if loading fails.
            RewardedAd.load(
                    this, "YOUR_ADMOB_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("Edit", loadAdError.toString());
                            rewardedAd = null;

                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                             Log.d("Edit", "Ad was loaded.");

                        }
                    });

            // fuser is read once, when the activity is constructed, so a sign-in after that is not
            // seen here. The Firestore user document is only resolved for a signed-in user, at the
            // path "Users/<uid>".
            if (fuser !=null){
                if (db == null) {
                    db = FirebaseFirestore.getInstance();
                }
                UsersRef = db.document("Users/" + fuser.getUid());
            }

            mAuth = FirebaseAuth.getInstance();


            setContentView(R.layout.activity_edit);
            imageBackground = (ImageView) findViewById(R.id.imageBackground);
            imageBackground2 = (ImageView) findViewById(R.id.imageBackground2);
            imageBackground2.setVisibility(View.GONE);
            // getStringExtra returns null for a missing extra, so lacategory loses its "" default
            // when the caller sends no category.
            lafoto = getIntent().getStringExtra("lafoto");
            lacategory = getIntent().getStringExtra("lacategory");
            progressBarLoad   = (ProgressBar) findViewById(R.id.progressBarLoad) ;
            progressBar   = (ProgressBar) findViewById(R.id.progressBar) ;
            progressBar.setVisibility(View.VISIBLE);
            recyclerView= (RecyclerView) findViewById(R.id.recycler_view);
            recyclerViewGrid= (RecyclerView) findViewById(R.id.recycler_view_grid);
            recyclerViewFrame= (RecyclerView) findViewById(R.id.recycler_view_frame);


            mLayoutManager = new LinearLayoutManager(this);
            toolXtra = (LinearLayout) findViewById(R.id.toolXtra); z = (View) findViewById(R.id.relative);

            initialColor = ContextCompat.getColor(this, R.color.colorPrimary);
            scroller = findViewById(R.id.myScroll);

            linearLayoutManager = new LinearLayoutManager(Edit.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            linearLayoutManagerFrame = new LinearLayoutManager(Edit.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewFrame.setLayoutManager(linearLayoutManagerFrame);
            // INVISIBLE rather than GONE keeps the frame row's layout space reserved while it is
            // hidden.
            recyclerViewFrame.setVisibility(View.INVISIBLE);
            mAdapterScroll = new imageAdapterScroll(Edit.this, null, false, false, "0", "" );
            mAdapterScrollFavo = new imageAdapterScrollFavo(Edit.this, null);
            // Entries are appended in picker order, with noframe as the last entry.
            framesList = new ArrayList<>();
            framesList.add(R.drawable.bswhadow);
            framesList.add(R.drawable.boakframeblanco);
            framesList.add(R.drawable.boakframe);
            framesList.add(R.drawable.boakwoodframe);
            framesList.add(R.drawable.bfloatwoodtwo);
            framesList.add(R.drawable.bfloatwoodthree);
            framesList.add(R.drawable.bfloatblack);
            framesList.add(R.drawable.bfloatwhite);
            framesList.add(R.drawable.bfloatwood);
            framesList.add(R.drawable.bfloatwood_blanco);
            framesList.add(R.drawable.bfloat_silver);
            framesList.add(R.drawable.bfloat_silver_white);
            framesList.add(R.drawable.bfloat_golden);
            framesList.add(R.drawable.bblackwhite);
            framesList.add(R.drawable.bwhitekwhite);
            framesList.add(R.drawable.bmetal);
            framesList.add(R.drawable.bcontemporaryuno);
            framesList.add(R.drawable.bcontemporarydos);
            framesList.add(R.drawable.bcontemporarytres);
            framesList.add(R.drawable.bcontemporarycuatro);
            framesList.add(R.drawable.bcontemporarycinco);
            framesList.add(R.drawable.bcontemporaryseis);
            framesList.add(R.drawable.bcontemporarysiete);
            framesList.add(R.drawable.bcontemporaryocho);
            framesList.add(R.drawable.bgst_ives_frame);
            framesList.add(R.drawable.bgreywood);
            framesList.add(R.drawable.bbrounrustic);
            framesList.add(R.drawable.bgrayrustic);
            framesList.add(R.drawable.bwhiteage);
            framesList.add(R.drawable.bwoodclaro);
            framesList.add(R.drawable.bwood);
            framesList.add(R.drawable.bwoodold);
            framesList.add(R.drawable.bgolden);
            framesList.add(R.drawable.bsilver);
            framesList.add(R.drawable.bfloat_goldensin);
            framesList.add(R.drawable.bmetalsin);
            framesList.add(R.drawable.bcusto);
            framesList.add(R.drawable.bcusto_negro);
            framesList.add(R.drawable.noframe);
            mAdapterScrollFrame = new imageAdapterScrollFrame(Edit.this, framesList);

            // Each list's size does not depend on its adapter contents, so item changes do not
            // force a relayout of the list itself.
            recyclerView.setHasFixedSize(true);
            recyclerViewGrid.setHasFixedSize(true);
            recyclerViewFrame.setHasFixedSize(true);
            recyclerViewGrid.setLayoutManager(new GridLayoutManager(this, 3)); //Set the number of columns
            // The same mAdapterScroll instance backs both the grid and the horizontal list, so
            // data added to it shows in both.
            recyclerViewGrid.setAdapter(mAdapterScroll);
            recyclerView.setAdapter(mAdapterScroll);
            recyclerViewFrame.setAdapter(mAdapterScrollFrame);

            scroller.smoothScrollTo(0, 0);
            fotoList = new ArrayList<>();
            fotoListFavorite = new ArrayList<>();

            bShadow = (ImageButton) findViewById(R.id.bShadow);
            shadowColor = (ImageButton) findViewById(R.id.shadowColor);
            pShadow = (ImageButton) findViewById(R.id.pShadow);
            toolXtra.setVisibility(View.GONE);



            // Remote photo data is only fetched for a signed-in user.
            if (fuser != null) {
                getData();
            }


            // Runs for every user, signed in or not.
            checkActivePurchase();


                // isPressed starts at 0, so the first press reaches 1 and changes no offset. After
                // that the presses cycle through 2..6, and 6 resets to 1, giving a five-step loop.
                pShadow.setOnClickListener(view -> {

                    isPressed += 1;

                    // With any image rotated, each offset is the unrotated one turned a quarter:
                    // (x, y) becomes (y, -x). For example, (-5, 5) becomes (5, 5) and (0, 5)
                    // becomes (5, 0).
                    if (rotate1 || rotate2 || rotate3 || rotate4 ){

                        if(isPressed ==2){
                            sizeShadowX = 5;
                            sizeShadowY = -5;
                            addShadow();
                        } else if(isPressed ==3){
                            sizeShadowX = 9;
                            sizeShadowY = -9;
                            addShadow();
                        } else if(isPressed ==4){
                            sizeShadowX = 5;
                            sizeShadowY = 5;
                            addShadow();
                        } else if(isPressed ==5){
                            sizeShadowX = 9;
                            sizeShadowY = 9;
                            addShadow();
                        } else if(isPressed ==6){
                            sizeShadowX = 5;
                            sizeShadowY = 0;
                            addShadow();
                            isPressed =1;

                        }
                    }else{

                        if(isPressed ==2){
                            sizeShadowX = 5;
                            sizeShadowY = 5;
                            addShadow();

                        } else if(isPressed ==3){
                            sizeShadowX = 9;
                            sizeShadowY = 9;
                            addShadow();
                        } else if(isPressed ==4){
                            sizeShadowX = -5;
                            sizeShadowY = 5;
                            addShadow();
                        } else if(isPressed ==5){
                            sizeShadowX = -9;
                            sizeShadowY = 9;
                            addShadow();
                        } else if(isPressed ==6){
                            // (0, 5) matches the initial sizeShadowX/sizeShadowY, so the unrotated
                            // cycle ends where it started.
                            sizeShadowX = 0;
                            sizeShadowY = 5;
                            addShadow();
                            isPressed =1;

                        }
                    }

                    // The frame is re-applied only while a frame is active, after every shadow
                    // change.
                    if (activoFrame){
                        marginFrame();
                    }

                });

                // isPressedBorder cycles through 1, 3, 5, 7: adding 2 to 7 gives 9, which is over
                // 8 and resets to 1.
                bShadow.setOnClickListener(view -> {

                    isPressedBorder +=2;

                    // The reset comes before addShadow, so addShadow never sees 9.
                    if(isPressedBorder >8){
                        isPressedBorder =1;
                        addShadow();

                    }else{
                        addShadow();
                    }
                    if (activoFrame){
                        marginFrame();
                    }

                });

            // Toggles between the gray and black shadow flags. quitarShadow runs while the flags
            // still hold the previous color, and addShadow runs after they are switched.
            shadowColor.setOnClickListener(view -> {

                if(!isPressedColor) {

                    quitarShadow();
                    shadowGris = true;
                    shadowNegro = false;
                    isPressedColor = true;
                    addShadow();
                }else{
                    quitarShadow();
                    isPressedColor = false;
                    shadowGris = false;
                    shadowNegro = true;
                    addShadow();

                }
                if (activoFrame){
                    marginFrame();
                }

            });

            if (null != scroller) {
                scroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    try {
                        // True only when scrolled to the very bottom. A buscandoData value other
                        // than "all" or "category" loads nothing. If the scroller has no child,
                        // getChildAt(0) is null and the exception is swallowed.
                        if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){

                            if(buscandoData.equals("all")){
                                progressBarLoad.setVisibility(View.VISIBLE);
                                showImage();
                            }
                            if(buscandoData.equals("category")){
                                progressBarLoad.setVisibility(View.VISIBLE);
                                showImageCategory(buscando);
                            }

                        }
                    } catch (NullPointerException ignored) {}


                });
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int NewState) {
                    super.onScrollStateChanged(recyclerView, NewState);
                    // Not able to scroll further right, and state 0 is SCROLL_STATE_IDLE: the
                    // horizontal list has stopped at its end.
                    if(!recyclerView.canScrollHorizontally(1) && NewState == 0) {

                        if(buscandoData.equals("all")){
                            showImage();
                        }
                        if(buscandoData.equals("category")){
                            showImageCategory(buscando);
                        }


                        // When queryDefault is false, the load indicator is hidden here instead of
                        // after a load.
                        if (queryDefault){
                            showImage();
                        }else{
                            progressBarLoad.setVisibility(View.GONE);
                        }
                    }

                }

            });



            isWriteStoragePermissionGranted();


            SGD = new ScaleGestureDetector(Edit.this, new ScaleListener());
            SGD2 = new ScaleGestureDetector(Edit.this, new ScaleListener2());
            SGD3 = new ScaleGestureDetector(Edit.this, new ScaleListener3());
            SGD4 = new ScaleGestureDetector(Edit.this, new ScaleListener4());
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            fab= (FloatingActionButton)findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
            fab.setOnClickListener(view -> {
                // The picker opens on the last chosen color, which starts as colorPrimary.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(Edit.this, initialColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // ini digunakan untuk aksi apa yang akan dilakukan jika warna telah dipilih
                        // color merupakan warna hasil dari pemilihan pengguna

                        initialColor = color;
                        Glide
                                .with(Edit.this)
                                .load("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/Images%2Ftransparente.png?alt=media&token=YOUR_STORAGE_TOKEN")
                                .into(imageBackground)
                        ;
                        // Applied after the Glide load is started; z's background color is what
                        // carries the chosen color.
                        z.setBackgroundColor(color);

                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                });

                dialog.show();
            });



            // The range is 1..10. The starting progress of 2 matches the initial value of expand.
            seekBar = findViewById(R.id.my_seekbar);
            seekBar.setVisibility(View.GONE);
            seekBar.setMin(1);
            seekBar.setMax(10);
            seekBar.setProgress(2);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                    // The custom frame is redrawn with the new width on every image currently
                    // flagged active. It uses the current alpha/red/green/blue, which start as
                    // opaque gray (192, 192, 192).
                    expand = progress;

                    if(imageUnaActive){
                        adaFrameUnoCusto(22, 11, 23, alpha, red, green, blue);
                    }
                    if(imageDosActive){
                        adaFrameDosCusto(22, 11, 23, alpha, red, green, blue);
                    }

                    if(imageTresActive){
                        adaFrameTresCusto(22, 11, 23, alpha, red, green, blue);
                    }
                    if(imageCuatroActive){
                        adaFrameCuatroCusto(22, 11, 23, alpha, red, green, blue);
                    }



                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });




            //Fotos
            imgWork = (ImageView) findViewById(R.id.imgWork);
            imgWork.setOnTouchListener(handlerMover);
            imgWorkTwo = (ImageView) findViewById(R.id.imgWorkTwo);
            imgWorkTwo.setOnTouchListener(handlerMover2);

            imgWorkThree = (ImageView) findViewById(R.id.imgWorkThree);
            imgWorkThree.setOnTouchListener(handlerMover3);
            imgWorkFour = (ImageView) findViewById(R.id.imgWorkFour);
            imgWorkFour.setOnTouchListener(handlerMover4);


            BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.navigation);
            // Returning true for every item marks the tapped item as selected.
            navView.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()) {

                    case R.id.save:
                        // Con() must run first, because control is read right after it. Save and
                        // frame selection only proceed when it is true.
                        Con();
                        if (control){
                            toolXtra.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            recyclerViewFrame.setVisibility(View.INVISIBLE);
                            vemosFrame = true;
                            // Screenshots take a separate path from API 29 upward.
                            if(Build.VERSION.SDK_INT>=29) {
                                takeScreenshot();
                            }else{
                                takeScreenshotmenos();

                            }

                    }
                        return true;
                    case R.id.shadow:
                        seekBar.setVisibility(View.GONE);
                        Con();
                        if (control){
                            selectFrames();
                        }
                        return true;

                    case R.id.crop:
                        // While the grid is active, a toast is shown instead of opening a photo.
                        // Otherwise the checks go from the most-filled state down, so the next
                        // free slot opens: after photo 3 comes the fourth, and so on, with the
                        // gallery when no photo is in use.
                        if(gridActivo) {
                            Toast.makeText(Edit.this,getString(R.string.select_interior), Toast.LENGTH_SHORT).show();
                        } else {
                            if(fotoUsando3){
                                AbroCuartaFoto();
                            }else {
                                if (fotoUsando2) {
                                    AbroTerceraFoto();
                                } else {
                                    if (fotoUsando1) {
                                        AbroSegundaFoto();
                                    } else {
                                        openGallery();
                                    }

                                }

                            }

                        }
                        return true;
                    // The frame row and extra tools are hidden so that only the category picker
                    // stays on screen.
                    case R.id.select:
                        selectCategory();
                        recyclerViewFrame.setVisibility(View.INVISIBLE);
                        toolXtra.setVisibility(View.GONE);
                        return true;

                    case R.id.share:
                        showActionSheet(Edit.this);
                        return true;

                }

                return true;
            });

            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("Edit", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                     Log.d("Edit", "Ad dismissed fullscreen content.");
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when ad fails to show.
                    Log.e("Edit", "Ad failed to show fullscreen content.");
                    rewardedAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                     Log.d("Edit", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                     Log.d("Edit", "Ad showed fullscreen content.");
                }
            });
        } catch (Exception e) {
        }


    }

    View.OnTouchListener handlerMover,handlerMover2,handlerMover3,handlerMover4;

    /**
     * Pinch-scales imgWork. Each scale event also restarts a rotationY animation from 0 to
     * anguloGeneral.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ObjectAnimator.ofFloat(imgWork, "rotationY", 0.0f, anguloGeneral).start();
            SizeResize = false;
            dedos = true;
            // The factor accumulates across events and is then clamped to 0.1..2.0. For example,
            // 1.8 × 1.2 = 2.16, which becomes 2.0.
            FACTOR*= detector.getScaleFactor();


            // limita el tamaño mínimo y máximo
            FACTOR = Math.max(0.1f, Math.min(FACTOR, 2.0f));
            // The same factor is used on both axes so the aspect ratio is kept.
            imgWork.setScaleX(FACTOR);
            imgWork.setScaleY(FACTOR);

            return true;
        }
    }

    /**
     * Same as ScaleListener, but for imgWorkTwo with its own factor, FACTOR2, and the same
     * 0.1..2.0 clamp.
     */
    private class ScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ObjectAnimator.ofFloat(imgWorkTwo, "rotationY", 0.0f, anguloGeneral).start();
            SizeResize2 = false;
            dedos2 = true;

            FACTOR2*= detector.getScaleFactor();


            // limita el tamaño mínimo y máximo
            FACTOR2 = Math.max(0.1f, Math.min(FACTOR2, 2.0f));
            imgWorkTwo.setScaleX(FACTOR2);
            imgWorkTwo.setScaleY(FACTOR2);

            return true;
        }
    }
}
