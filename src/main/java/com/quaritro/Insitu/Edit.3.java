package com.quaritro.Insitu;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import java.util.Collections;
import java.util.Objects;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Edit extends AppCompatActivity {
    User user;
    private FirebaseAuth mAuth;
    ListenerRegistration registration;
    ImageView imgWork;
    Bitmap rescaledMyBitmap;
    Bitmap rescaledMyBitmapNew;
    Bitmap rescaledMyBitmapTwo;
    Bitmap rescaledMyBitmapThree;
    Bitmap rescaledMyBitmapFour;
    Bitmap rescaledMyBitmapNewTwo;
    Bitmap rescaledMyBitmapNewThree;
    Bitmap rescaledMyBitmapNewFour;
    ImageView imgWorkTwo;
    ImageView imgWorkThree;
    ImageView imgWorkFour;
    int newX, newY, newX2,newY2, newX3,newY3, newX4, newY4, ancho, ancho2, ancho3, ancho4, alto, alto2, alto3, alto4;
    RelativeLayout.LayoutParams  layoutParamsTwo, layoutParamsThree, layoutParamsFour;
    ImageView imageBackground;
    ImageView imageBackground2;
    LinearLayout toolXtra;
    double dWidth, dWidth2, dWidth3, dWidth4;
    int widthDisplaySize;
    int imageSizeNew, imageSizeNew2, imageSizeNew3, imageSizeNew4;
    double newheight, newheight2, newheight3, newheight4;
    boolean imageUnaActive = false;
    boolean imageDosActive = false;
    boolean imageTresActive = false;
    boolean imageCuatroActive = false;
    double medida, medida2, medida3, medida4;
    String valueWidth, valueWidthTwo, valueWidthThree, valueWidthFour;
    boolean SizeResize;
    boolean SizeResize2;
    boolean SizeResize3;
    boolean SizeResize4 = false;
    public FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
    private final CollectionReference UsersRefAnonimo = (db = FirebaseFirestore.getInstance()).collection("Users");
    Bitmap bmp;
    Bitmap bmpTwo;
    Bitmap bmpThree;
    Bitmap bmpFour;
    Bitmap bmpFrame;
    Bitmap bmpFrame2;
    Bitmap bmpFrame3;
    Bitmap bmpFrame4;
    Bitmap bmpFrame1;
    FloatingActionButton fab;
    boolean estaPago = false;
    ImageButton bShadow, pShadow;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewGrid;
    ImageButton shadowColor;
    SeekBar seekBar;
    public String gratis ="";
    int widthDisplay, heightDisplay;
    boolean gridActivo = true;
    boolean isAngulo = false;
    int anguloGeneral = 0;
    double sizeFotoDouble = 0.4;
    NestedScrollView scroller;
    RelativeLayout.LayoutParams layoutParams;
    public DocumentReference UsersRef;
    String selectFotoOnResume = "";
    boolean isSubscribedInOldSystem = false;
    int showItem = 48;
    boolean mockupTomada = false;
    int initialColor;
    View z;

    int alpha = 255;
    int red = 192;
    int green = 192;
    int blue = 192;
    boolean activoFrame = false;
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(fuser!=null){
            getData();}
    }


    public void checkActivePurchase() {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(@NonNull CustomerInfo customerInfo) {
                if(customerInfo.getEntitlements().get("Premium")!=null){
                    estaPago = Objects.requireNonNull(customerInfo.getEntitlements().get("Premium")).isActive();
                    UsersRef.update("pay", estaPago);
                    showImage();
                }else{
                    estaPago = false;
                    if(fuser!=null){
                        UsersRef.update("pay", false);}
                    showImage();
                }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                // Call was not successful
            }
        });
    }
    public void signinOrAnonimo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.premium));
        builder.setMessage(getString(R.string.upgrade_to_premium));
        builder.setNeutralButton(getString(R.string.subscribe_without), (dialog, which) -> anonimo());
        builder.setPositiveButton(getString(R.string.create_an_account), (dialog, which)-> goToLoginRe());
        builder.create().show();
    }
    public void anonimo(){
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success: store the anonymous user, then open premium
                        Log.d("aqui", "signInAnonymously:success");
                        FirebaseUser user = mAuth.getCurrentUser();
                        User usuario = new User(user.getUid(), "","",false,"", Collections.emptyList());
                        UsersRefAnonimo.document(user.getUid()).set(usuario)
                                .addOnSuccessListener(aVoid -> GotoPremium() );
                    } else {
                        Toast.makeText(Edit.this, getString(R.string.authentication_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }
    public void goToLoginRe() {
        Intent intent = new Intent(this, LoginRe.class);
        startActivity(intent);}


    public void getData(){

        registration = UsersRef.addSnapshotListener((snapshots, e) -> {
            user = snapshots.toObject(User.class);
            estaPago = user.isPay();
            gratis = user.getGratis();
            if(gratis==null){gratis = "";}
            if((estaPago || !gratis.equals("")) && (estaPago || gratis.equals("si"))){isSubscribedInOldSystem = true;}
            if(user.getFavorites()!=null){existefavorito=true;}

        });
    }
    public void tamanoDisplay(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthDisplay  = displayMetrics.widthPixels;
        heightDisplay = displayMetrics.heightPixels;
        widthDisplaySize=widthDisplay /100;
    }
    boolean existefavorito = false;

    public void selectColor() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, initialColor,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        initialColor = color;
                        alpha = Color.alpha(color);
                        red = Color.red(color);
                        green = Color.green(color);
                        blue = Color.blue(color);
                        if(imageUnaActive){adaFrameUnoCusto(22,11,23, alpha,red,green,blue);}
                        if(imageDosActive){adaFrameDosCusto(22,11,23, alpha,red,green,blue);}
                        if(imageTresActive){adaFrameTresCusto(22,11,23, alpha,red,green,blue);}
                        if(imageCuatroActive){adaFrameCuatroCusto(22,11,23, alpha,red,green,blue);}
                    }
                });

        dialog.show();

    }

    public void cambioGrid(boolean mockup) {
        if(mockup && gridActivo) {
            imageBackground.setVisibility(View.VISIBLE);
            scroller.setVisibility(View.GONE);
            recyclerViewGrid.setVisibility(View.INVISIBLE);
            showItem = 48;
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(linearLayoutManager);
            gridActivo= false;
        }
    }
    public void fotoMain(String link, String foto, String mockup, boolean meshandmaskVisible , boolean selectfive,String angulo) {
        mockupTomada = false;
        z.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if(selectfive){fab.setVisibility(View.VISIBLE);}else {fab.setVisibility(View.GONE);}
        if(angulo.equals("0")){ isAngulo = false;anguloGeneral = 0; }else{isAngulo = true; anguloGeneral = Integer.parseInt(angulo);}
        ObjectAnimator.ofFloat(imgWork,"rotationY", 0F, anguloGeneral).start();
        ObjectAnimator.ofFloat(imgWorkTwo,"rotationY", 0F, anguloGeneral).start();
        ObjectAnimator.ofFloat(imgWorkThree,"rotationY", 0F, anguloGeneral).start();
        ObjectAnimator.ofFloat(imgWorkFour,"rotationY", 0F, anguloGeneral).start();
        Glide.with(Edit.this).load(foto).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loading).into(imageBackground);
        imageBackground2.setVisibility(View.VISIBLE);
        Glide.with(Edit.this).load(mockup).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageBackground2);
        selectFotoOnResume = foto;}
    public void eleccionFrame(Integer p) {
        toolXtra.setVisibility(View.VISIBLE);
        if(p==0){
            addShadow();
            bShadow.setEnabled(true);
            pShadow.setEnabled(true);
            shadowColor.setEnabled(true);
            seekBar.setVisibility(View.GONE);
            activoFrame = false;
        }
        else if(p==1){
            addFloatWoodFinoBlanco();
            frameActive();
        }

        else if(p==2){
            addFloatWoodFino();
            frameActive();
        }
        else if(p==3){
            addFloatWoodWoodFino();
            frameActive();
        }
        else if(p==4){
            addFloatWoodTwoFino();
            frameActive();
        }
        else if(p==5){
            addFloatWoodThreeFino();
            frameActive();
        }
        else if(p==6){
            addFloatBlack();
            frameActive();
        }

        else if(p==7){
            addFloatWhite();
            frameActive();            }
        else if(p==8){
            addFloatWood();
            frameActive();
        }
        else if(p==9){
            addFloatWoodBlanco();
            frameActive();
        }
        else if(p==10){
            addFloatSilver();
            frameActive();
        }
        else if(p==11){
            addFloatSilverWhite();
            frameActive();}
        else if(p==12){
            addFloatGolden();
            frameActive();
        }
        else if(p==13){
            addBlackWhite();
            frameActive();
        }
        else if(p==14){
            addWhiteWhite();
            frameActive();
        }
        else if(p==15){
            addMetal();
            frameActive();
        }
        else if(p==16){
            addcontemporaryUno();
            frameActive();
        }
        else if(p==17){
            addcontemporaryDos();
            frameActive();
        }
        else if(p==18){
            addcontemporaryTres();
            frameActive();
        }
        else if(p==19){
            addcontemporaryCuatro();
            frameActive();
        }
        else if(p==20){
            addcontemporaryCinco();
            frameActive();
        }
        else if(p==21){
            addcontemporarySeis();
            frameActive();
        }
        else if(p==22){
            addcontemporarySiete();
            frameActive();
        }
        else if(p==23){
            addcontemporaryOcho();
            frameActive();
        }
        else if(p==24){
            addIves();
            frameActive();
        }
        else if(p==25){
            addGreyWood();
            frameActive();
        }
        else if(p==26){
            addRusticBrow();
            frameActive();
        }
        else if(p==27){
            addRusticGrey();
            frameActive();
        }
        else if(p==28){
            addWhiteAged();
            frameActive();
        }
        else if(p==29){
            addWoodClaro();
            frameActive();
        }
        else if(p==30){
            addWood();
            frameActive();
        }
        else if(p==31){
            addWoodII();
            frameActive();
        }
        else if(p==32){
            addGold();
            frameActive();
        }
        else if(p==33){
            addSilver();
            frameActive();
        }
        else if(p==34){
            addFloatGoldenSin();
            frameActive();
        }
        else if(p==35){
            addMetalSin();
            frameActive();
        }
        else if(p==36){
            custoWhite();
            frameActive();
            selectColor();
        }
        else if(p==37){
            custoBlack();
            frameActive();
            selectColor();
        }
        else if(p==38){
            quitarShadow();
        }
    }
    public void frameActive(){
        seekBar.setVisibility(View.VISIBLE);
        activoFrame = true;
    }
    // Halves the bitmap step by step while both halves stay above the target, then scales to the exact size
    public static Bitmap scaleBitmapMultiStep(Bitmap input, int toWidth, int toHeight) {
        if (input.getWidth() == toWidth && input.getHeight() == toHeight) {
            return input;
        }
        if (input.getConfig() != Bitmap.Config.ARGB_8888) {
            input = input.copy(Bitmap.Config.ARGB_8888, true);
        }

        Bitmap result;
        int currentX = input.getWidth();
        int currentY = input.getHeight();

        while(true) {
            int newX = currentX / 2;
            int newY = currentY / 2;
            if (newX <= toWidth || newY <= toHeight) {
                result = Bitmap.createScaledBitmap(input, toWidth, toHeight, true);
                return result;
            }
            result = Bitmap.createScaledBitmap(input, newX, newY, true);
            currentX = newX;
            currentY = newY;
            input = result;
        }
    }
    public void sizeLaFoto(String s, String arrows) {

                    tamanoDisplay();
        try {
            sizeFotoDouble = Double.parseDouble(s);
    if(rescaledMyBitmap!=null) {
        if (SizeResize) {

            dWidth = Double.parseDouble(valueWidth)*sizeFotoDouble*medida*widthDisplaySize;
            imageSizeNew = (int) dWidth;
            newheight = (((double) bmp.getHeight()/ (double) bmp.getWidth()) * dWidth);
            rescaledMyBitmap = Edit.scaleBitmapMultiStep(bmp, imageSizeNew, (int) newheight);
            rescaledMyBitmapNew = Edit.scaleBitmapMultiStep(bmp, imageSizeNew, (int) newheight);

            ancho=imageSizeNew;
            alto= (int) newheight;
            imgWork.setImageBitmap(rescaledMyBitmap);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(newX, newY, 0, 0);
            imgWork.setLayoutParams(layoutParams);
            ObjectAnimator.ofFloat(imgWork,"rotationY", 0F, anguloGeneral).start();
            bmpFrame = bmpFrame1;
            adaFrameUno(22,11,23);}}

        if(rescaledMyBitmapTwo!=null) {
            if (SizeResize2) {
                dWidth2 = Double.parseDouble(valueWidthTwo)*sizeFotoDouble* medida2*widthDisplaySize;
                imageSizeNew2 = (int) dWidth2;
                newheight2 = (((double) bmpTwo.getHeight() / (double) bmpTwo.getWidth()) * dWidth2);
                rescaledMyBitmapTwo = Edit.scaleBitmapMultiStep(bmpTwo, imageSizeNew2, (int) newheight2);
                rescaledMyBitmapNewTwo = Edit.scaleBitmapMultiStep(bmpTwo, imageSizeNew2, (int) newheight2);
                ancho2=imageSizeNew2;
                alto2= (int) newheight2;
                imgWorkTwo.setImageBitmap(rescaledMyBitmapTwo);
                layoutParamsTwo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsTwo.setMargins(newX2, newY2, 0, 0);
                imgWorkTwo.setLayoutParams(layoutParamsTwo);
                ObjectAnimator.ofFloat(imgWorkTwo,"rotationY", 0F, anguloGeneral).start();
                bmpFrame = bmpFrame2;
                adaFrameDos(22,11,23);}}
        if(rescaledMyBitmapThree!=null) {
            if (SizeResize3) {
                dWidth3 = Double.parseDouble(valueWidthThree)*sizeFotoDouble* medida3*widthDisplaySize;
                imageSizeNew3 = (int) dWidth3;
                newheight3 = (((double) bmpThree.getHeight() / (double) bmpThree.getWidth()) * dWidth3);
                rescaledMyBitmapThree = Edit.scaleBitmapMultiStep(bmpThree, imageSizeNew3, (int) newheight3);
                rescaledMyBitmapNewThree = Edit.scaleBitmapMultiStep(bmpThree, imageSizeNew3, (int) newheight3);
                ancho3=imageSizeNew3;
                alto3= (int) newheight3;
                imgWorkThree.setImageBitmap(rescaledMyBitmapThree);
                layoutParamsThree = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsThree.setMargins(newX3, newY3, 0, 0);
                imgWorkThree.setLayoutParams(layoutParamsThree);
                ObjectAnimator.ofFloat(imgWorkThree,"rotationY", 0F, anguloGeneral).start();
                bmpFrame = bmpFrame3;
                adaFrameTres(22,11,23);
            } }
        if(rescaledMyBitmapFour!=null) {
            if (SizeResize4) {
                dWidth4 = Double.parseDouble(valueWidthFour)*sizeFotoDouble* medida4*widthDisplaySize;
                imageSizeNew4 = (int) dWidth4;
                newheight4 = (((double) bmpFour.getHeight() / (double) bmpFour.getWidth()) * dWidth4);
                rescaledMyBitmapFour = Edit.scaleBitmapMultiStep(bmpFour, imageSizeNew4, (int) newheight4);
                rescaledMyBitmapNewFour = Edit.scaleBitmapMultiStep(bmpFour, imageSizeNew4, (int) newheight4);
                ancho4=imageSizeNew4;
                alto4= (int) newheight4;
                imgWorkFour.setImageBitmap(rescaledMyBitmapFour);
                layoutParamsFour = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsFour.setMargins(newX4, newY4, 0, 0);
                imgWorkFour.setLayoutParams(layoutParamsFour);
                ObjectAnimator.ofFloat(imgWorkFour,"rotationY", 0F, anguloGeneral).start();
                bmpFrame = bmpFrame4;
                adaFrameCuatro(22,11,23);}}}catch (Exception n){  }


    }

}
