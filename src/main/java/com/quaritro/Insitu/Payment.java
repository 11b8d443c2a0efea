/*
 * Shows the premium subscription screen: a looping background video, one button per subscription
 * length whose label and purchase come from RevenueCat's current offering, plus restore, terms and
 * cancellation dialogs. Offerings are fetched on every onResume and handed to showScreen, which
 * wires each package into its button through setupPackageButton. A tap runs makePurchase, and
 * showLoading switches that button between a disabled loading state and the label stored in its
 * tag. Purchase and restore results are written to the signed-in user's Users document as the
 * boolean field pay. The options menu adds an account dialog with copy-ID and sign-out actions.
 */
package com.quaritro.Insitu;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreTransaction;

public class Payment extends AppCompatActivity {

    Toolbar toolbar;
    Button terms, cancelation;

    /**
     * Captured when the activity is constructed, so onCreate, purchases, restores and the account
     * dialog all assume a user signed in before this screen opened; a null user makes the first
     * dereference in onCreate throw.
     */
    private final FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Each user's subscription flag lives in the document keyed by their Firebase UID in this
     * collection.
     */
    private final CollectionReference UsersRef = db.collection("Users");
    /**
     * Title of the account dialog: the email when present, else the phone number, and left null if
     * the user has neither.
     */
    String usuario;
    VideoView videoView;

    /**
     * One button per subscription length; each keeps its layout text and has no click listener
     * until setupPackageButton finds a matching package.
     */
    Button mes, trimestral, semestral, anual, restore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        videoView = findViewById(R.id.videoView);
        // Looping background video from the raw resources
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.premium_video);
        videoView.setVideoURI(uri);
        // Restarting on completion is what makes the video loop; onResume starts the first
        // playback and restarts it whenever the activity comes back.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });

        mes = findViewById(R.id.mes);
        trimestral = findViewById(R.id.trimestral); semestral = findViewById(R.id.semestral);
        anual = findViewById(R.id.anual);

        restore = findViewById(R.id.restore);
        restore.setOnClickListener(new View.OnClickListener() {  // Listener botón para restore purchase
            @Override
            public void onClick(View v)
            {
                botonRestore();
            }
        });

        terms = findViewById(R.id.terms);
        terms.setOnClickListener(new View.OnClickListener() {  // Listener botón
            @Override
            public void onClick(View v)
            {
                showTerm();
            }
        });

        cancelation = findViewById(R.id.cancelation);
        cancelation.setOnClickListener(new View.OnClickListener() {  // Listener botón
            @Override
            public void onClick(View v)
            {
                // Explains subscription management and offers the store's subscription page; the
                // negative button's empty listener only lets the dialog's default dismissal close
                // it.
                final AlertDialog.Builder dialogo = new AlertDialog.Builder(Payment.this);
                dialogo.setTitle(getString(R.string.subscription_management_and));
                dialogo.setMessage(getString(R.string.premium_optional))
                        .setPositiveButton("Google Play Store", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogo, int id) {
                                final String PAGE = "https://play.google.com/store/account/subscriptions?package=com.quaritro.Insitu";

                                // An implicit VIEW intent, so the system chooses whether a browser
                                // or the store app opens the page.
                                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(PAGE));
                                startActivity(viewIntent);
                            }
                        })
                        .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogo, int id) {
                            }
                        });
                dialogo.create().show();  // Esto es para que se vea el didalogo el AlertDialog
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation starts Edit as a new activity instead of finishing this one.
                Intent intent = new Intent(Payment.this, Edit.class);
                startActivity(intent);
            }
        });

        // Email takes priority over phone number; a user with neither leaves usuario null, so the
        // account dialog then has no title.
        if (fuser.getEmail() != null) {
            usuario = fuser.getEmail();
        } else if (fuser.getPhoneNumber() != null) {
            usuario = fuser.getPhoneNumber();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume so packages and prices refresh after returning from the store; a
        // fetch error is ignored and the buttons keep their current state.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                showScreen(offerings);
            }

            @Override
            public void onError(PurchasesError purchasesError) {

            }
        });

        videoView.start();

    }


    /**
     * Null offerings put all four buttons into a disabled loading state; a missing current
     * offering only writes a log line and leaves the buttons unchanged.
     */
    private void showScreen(Offerings offerings) {
        if (offerings == null) {
            mes.setText(getString(R.string.loading));
            mes.setEnabled(false);
            trimestral.setText(getString(R.string.loading));
            trimestral.setEnabled(false);
            semestral.setText(getString(R.string.loading));
            semestral.setEnabled(false);
            anual.setText(getString(R.string.loading));
            anual.setEnabled(false);
        } else {
            Offering offering = offerings.getCurrent();
            if (offering != null) {
                // Each lookup returns null when the current offering lacks that duration, and
                // setupPackageButton then leaves that button untouched.
                setupPackageButton(getString(R.string.annual), offering.getAnnual(), anual);
                setupPackageButton(getString(R.string.biannual), offering.getSixMonth(), semestral);
                setupPackageButton(getString(R.string.quarterly), offering.getThreeMonth(), trimestral);
                setupPackageButton(getString(R.string.monthly), offering.getMonthly(), mes);
            } else {
                Log.e("Purchases Sample", "Error loading current offering");
            }
        }
    }

    /**
     * The tag holds the idle label because showLoading restores text from it, so it must be set
     * before any showLoading call on this button. For example, a duration label Annual and a first
     * price component of $29.99 give the tag and text "Annual $29.99". The button is enabled and
     * gets its click listener only when the package exists.
     */
    private void setupPackageButton(String duration, final com.revenuecat.purchases.Package pack, final Button button) {
        if (pack != null) {
            button.setTag(duration + " " + pack.getProduct().getPrice().component1());
            showLoading(button, false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Payment.this.makePurchase(pack, button);
                }
            });
        } else {
            Log.e("Purchases Sample", "Error loading package");
        }
    }



    /**
     * Disables the button before the store flow starts, so a second tap cannot begin another
     * purchase of the same package.
     */
    private void makePurchase(final com.revenuecat.purchases.Package pack, final Button button){
        showLoading(button, true);
        Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(this, pack).build(),
                new PurchaseCallback() {
                    @Override
                    public void onCompleted(StoreTransaction purchase, CustomerInfo customerInfo) {
                        Payment.this.showLoading(button, false);
                        // Only the entitlement named Premium grants access: if it is active, pay
                        // is set to true and a toast confirms it; otherwise nothing is written.
                        EntitlementInfo entitlement = customerInfo.getEntitlements().get("Premium");
                        if (entitlement.isActive()) {
                            UsersRef.document(fuser.getUid()).update("pay", true);
                            Toast.makeText(Payment.this, getString(R.string.subscription_active), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(PurchasesError error, boolean userCancelled) {
                        // Every purchase failure, including the user cancelling, writes pay=false
                        // to the user's document.
                        UsersRef.document(fuser.getUid()).update("pay", false);
                    }
                });
    }


    /**
     * Loading shows the loading string and disables the button; idle shows the tag's label and
     * enables it. The cast expects the String tag that setupPackageButton sets.
     */
    private void showLoading(Button button, boolean isLoading){
        final String tag = (String) button.getTag();
        button.setText(isLoading ? getString(R.string.loading) : tag);
        button.setEnabled(!isLoading);
    }

    /**
     * Restores earlier store purchases through RevenueCat. An active Premium entitlement sets pay
     * to true. A missing or inactive entitlement, or a restore error, only shows the
     * no-active-subscription toast and leaves pay as it is.
     */
    public void botonRestore() {
        Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                EntitlementInfo entitlement = customerInfo.getEntitlements().get("Premium");
                if (entitlement != null && entitlement.isActive()) {
                    UsersRef.document(fuser.getUid()).update("pay", true);
                    Toast.makeText(Payment.this, getString(R.string.subscription_active), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Payment.this, getString(R.string.any_active_subscription), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(PurchasesError purchasesError) {
                Toast.makeText(Payment.this, getString(R.string.any_active_subscription), Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * The list items come from the term array resource: index 0 opens the terms page, index 1
     * opens the privacy page, and any other index does nothing.
     */
    private void showTerm(){
        final AlertDialog.Builder dialogo = new AlertDialog.Builder(Payment.this);
        dialogo.setTitle(getString(R.string.terms_and_privacy))
                .setItems(R.array.term, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent viewIntent;
                        switch (which) {
                            case 0:
                                final String TERMS = "https://insituartroom.com/terms-of-use";
                                viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(TERMS));
                                startActivity(viewIntent);
                                break;
                            case 1:
                                final String PRIVACY = "https://insituartroom.com/privacy-policy";
                                viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(PRIVACY));
                                startActivity(viewIntent);
                                break;
                        }
                    }

                });
        dialogo.create().show();  // Esto es para que se vea el didalogo el AlertDialog
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_premium, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The account dialog shows the user identifier as its title and the Firebase UID as its
        // message, so the UID can be copied.
        if (id == R.id.identification) {

            final AlertDialog.Builder dialogo = new AlertDialog.Builder(Payment.this);
            dialogo.setTitle(usuario);
            dialogo.setMessage(fuser.getUid());

            dialogo.setPositiveButton(getString(R.string.copy_id), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    copyToClipboard(fuser.getUid());
                }
            });
            // Signing out, starting Login and finishing removes this screen from the back stack.
            dialogo.setNegativeButton(getString(R.string.sign_out), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    FirebaseAuth.getInstance().signOut();
                    startActivity(new Intent(Payment.this, Login.class));
                    finish();
                }
            });

            // Runs the same sign-out and return to Login as the sign-out button, and also shows
            // the account-deleted toast.
            dialogo.setNeutralButton(getString(R.string.delete_account), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    FirebaseAuth.getInstance().signOut();
                    Toast.makeText(Payment.this, getString(R.string.account_deleted), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(Payment.this, Login.class));
                    finish();
                }
            });


            dialogo.create().show();  // Esto es para que se vea el didalogo el AlertDialog

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the text on the system clipboard with the copied string as the clip label; does nothing
     * if the clipboard service is unavailable.
     */
    private void copyToClipboard(String copy) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.copied), copy);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }

    }

}
