package com.quaritro.Insitu;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Filter;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Edit extends AppCompatActivity {

    //variables para navegar entre fotos
    String buscando;
    String buscandoData = "all";

    //variables para tamaños de artworks.
    String sizeFoto;

    //indica que foto se va a cambiar
    int fotoAcambiar = 1;

    //usuario actual
    public FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();

    //apunto a la coleccion Images de Firestore
    public CollectionReference ImageRef = db.collection("Images");

    //saber cual es el último documento de la query
    public DocumentSnapshot lastResult;
    public DocumentSnapshot lastResultBusqueda;

    //Botones y recyclers
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewGrid;

    //indica si es gratis o no
    public String gratis = "";

    //Navegación del programa UI
    LinearLayout toolXtra;
    NestedScrollView scroller;
    boolean gridActivo = true;
    boolean vemos = true;

    FloatingActionButton fab;

    LinearLayoutManager linearLayoutManager;
    imageAdapterScroll mAdapterScroll;
    private List<Foto> fotoList;
    ProgressBar progressBarLoad;

    //limitar cantidad de datos a mostar en el mosaico: al llegar al limite buscaremos más datos en la Firebase
    int showItem = 48;

    //Seekbar
    SeekBar seekBar;

    //item favoritas del menu
    private MenuItem miItem;

    //Adapter para los favoritos
    private List<List<Map<String, Object>>> fotoListFavorite;
    private List<Map<String, Object>> fovoritas;
    imageAdapterScrollFavo mAdapterScrollFavo;
    private RecyclerView recyclerViewFrame;

    //verifica si el usuario esta pago
    boolean estaPago = false;
    boolean existefavorito = false;
    boolean muestrafavoritos = false;

    boolean alertAdsVisto;

    boolean control = false;

    //contoll si viene del default o de la busqueda.
    boolean queryDefault = false;

    ImageView imageBackground;
    ImageView imageBackground2;
    User user;

    /**
     * Returns a new bitmap enlarged by borderSize on every side, e.g. a 100x80 image with
     * borderSize 10 gives 120x100. The input bitmap is recycled before returning, so callers must
     * not draw or read it afterwards.
     */
    protected Bitmap addBorderToBitmap(Bitmap originalBitmap, int borderSize, int borderColor) {
        int width = originalBitmap.getWidth() + borderSize * 2;
        int height = originalBitmap.getHeight() + borderSize * 2;
        Bitmap borderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(borderedBitmap);

        // Pintamos el borde
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);

        // Black shadow takes precedence over grey when both flags are set. With both false no
        // shadow layer is added and only the fill is drawn.
        if(shadowNegro){
            // The blur radius grows with isPressedBorder, so the default of 1 gives 9. The offset
            // comes from sizeShadowX and sizeShadowY, by default 0 and 5, which puts the shadow
            // below the image.
            paint.setShadowLayer(8+isPressedBorder, sizeShadowX, sizeShadowY, Color.BLACK);
        }else if (shadowGris){
            paint.setShadowLayer(8+isPressedBorder, sizeShadowX, sizeShadowY, Color.DKGRAY);
        }

        // The rectangle is inset by borderSize, so it covers exactly the area where the image is
        // drawn next. The surrounding margin stays transparent except where the shadow spreads
        // into it.
        Rect rect = new Rect(borderSize, borderSize, canvas.getWidth() - borderSize, canvas.getHeight() - borderSize);
        canvas.drawRect(rect, paint);

        // Pintamos la imagen original
        canvas.drawBitmap(originalBitmap, borderSize, borderSize, null);

        // Liberar memoria
        originalBitmap.recycle();

        return borderedBitmap;
    }

    ProgressBar progressBar;
    public DocumentReference UsersRef;

    Boolean vemosFrame = true;
    boolean favoritoOn = false;
    int isPressedBorder = 1;
    int sizeShadowX =0;
    int sizeShadowY = 5;

    //booleans para la sombra
    boolean shadowGris = false;
    boolean shadowNegro = true;
    /*
    Scale the view when detected Pinch Touch Event
    */
    //instance scale gesture detector for each imagview background
    ScaleGestureDetector SGD, SGD2, SGD3, SGD4;


    boolean imageUnaActive = false;
    boolean imageDosActive = false;
    boolean imageTresActive = false;
    boolean imageCuatroActive = false;

    /**
     * Only the detector of the first active image receives the gesture, checked in order one to
     * four. The detector for a flag must exist before that flag is set. The event is always
     * reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        if(imageUnaActive){
            SGD.onTouchEvent(motionEvent);
        } else if (imageDosActive) {
            SGD2.onTouchEvent(motionEvent);
        }else if(imageTresActive){
            SGD3.onTouchEvent(motionEvent);
        }else if(imageCuatroActive){
            SGD4.onTouchEvent(motionEvent);
        }

        return true;
    }
    boolean imageTake = false;

    public void Con() {

        String myText=getString(R.string.upload_your_artwork_first);

        // control becomes true only once an image has been taken. Nothing here sets it back to
        // false.
        if(imageTake==false){
            //force image
            Toast.makeText(this,myText,Toast.LENGTH_SHORT).show();
        }else{
            control = true;
        }

    }


    /*
    Se cargan el menu desde las opciones
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit, menu);

        //declaro el miitem de favoritas
        miItem = menu.findItem(R.id.favoritas);
        miItem.setIcon(R.drawable.favoritasb);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.faq:
                String url = "https://gallery-app.example/faq-android";
                Intent faqLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(faqLink);
                return true;
            case R.id.favoritas:
                // Favorites need a paid account or gratis equal to "si". gratis must not be null
                // here.
                if (estaPago == true || gratis.equals("si")) {
                    // existefavorito must already be true. Otherwise the user only gets a hint on
                    // how to add favorites.
                    if (existefavorito == true) {
                        muestrafavoritos = true;
                        fotoListFavorite.clear();
                        showFavorites();
                        item.setIcon(R.drawable.favoritas);
                    } else {
                        String msg = getString(R.string.double_tap);
                        Toast.makeText(Edit.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    String msg = getString(R.string.only_for);
                    Toast.makeText(Edit.this, msg, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.feedbak:
                Feedback();
                return true;
            case R.id.followFacebook:
                Intent intentFb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp/"));
                startActivity(intentFb);
                return true;
            case R.id.followInstagram:
                Intent intentIs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/"));
                startActivity(intentIs);
                return true;
            case R.id.followTikTok:
                Intent intentTi = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tiktok.com/@exampleapp"));
                startActivity(intentTi);
                return true;
            case R.id.grid:

                // The grid option works only from the strip view. From the grid it just shows a
                // hint. Switching also hides both backgrounds, the frame list, the extra tools,
                // the button and the seekbar.
                if (gridActivo == false) {
                    imageBackground.setVisibility(View.GONE);
                    imageBackground2.setVisibility(View.GONE);

                    if (gridActivo == false) {
                        scroller.setVisibility(View.VISIBLE);
                        recyclerViewGrid.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        showItem = 48;
                        gridActivo = true;
                        recyclerViewFrame.setVisibility(View.INVISIBLE);
                        vemosFrame = true;
                        toolXtra.setVisibility(View.GONE);

                    } else {
                        recyclerViewGrid.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        showItem = 48;
                        gridActivo = false;
                    }

                    // Three columns; with the page size of 48 a full page fills 16 complete rows.
                    recyclerViewGrid.setLayoutManager(new GridLayoutManager(this, 3));
                    fab.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                } else {
                    String myText = getString(R.string.select_interior);
                    Toast.makeText(Edit.this, myText, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.rate:
                rateApp();
                return true;

            case R.id.tobepremium:
                if (fuser == null) {
                    signinOrAnonimo();
                } else {
                    GotoPremium();
                }
                return true;
            case R.id.tutorial:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://gallery-app.example/tutorial"));
                startActivity(intent);
                return true;
            case R.id.visible:
                // Hiding and showing the strip applies only outside the grid. The icon is set
                // after the toggle, so it shows the new state.
                if (gridActivo == false) {
                    Visible();
                    if (vemos) {
                        item.setIcon(R.drawable.visible);
                    } else {
                        item.setIcon(R.drawable.novisible);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void Visible() {
        if (vemos) {
            recyclerView.setVisibility(View.GONE);
            vemos = false;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            vemos = true;
        }
    }

    public void GotoPremium() {
        Intent home = new Intent(this, Payment.class);
        startActivity(home);
    }

    public void Feedback() {
        Intent feed = new Intent(Edit.this, feedback.class);
        startActivity(feed);
    }

    public void rateApp() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The store page opens as a separate task and document instead of stacking on this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(intent);
    }

    public void showActionSheet(Context context) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_layout, null);

        TextView option1 = view.findViewById(R.id.option1);

        TextView cancel = view.findViewById(R.id.cancel);

        option1.setOnClickListener(v -> {
            // Acción para la opción 1
            startActivity(new Intent(this, Gallery.class));

            bottomSheetDialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            // Cancelar y cerrar el BottomSheet
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Get a page of the documents in the Images collection, newest first,
     * and put them in the list
     */
    // paginacion.
    private void showImage() {

        // Any exception thrown while building or starting the query is caught and ignored, and the
        // screen keeps whatever state was set before it.
        try {
            //Siempre verifico si se está viendo el GRID o la tira y tomo su valor en la descripción
            recyclerViewGrid.setVisibility(View.VISIBLE);
            showItem = 48;
            gridActivo = true;
            //contralla la posicion del progrescircle
            progressBarLoad.setVisibility(View.VISIBLE);
            queryDefault = true;
            buscandoData = "all";
            muestrafavoritos = false;

            Query first;

            // lastResult is the paging cursor. Null starts from the newest document, otherwise the
            // page continues after the last document already shown. Callers that want a fresh list
            // must clear fotoList and set lastResult to null first, as selectCategory does for
            // "all".
            if (lastResult == null) {
                // Ordering by id descending puts the highest id first. The limit is showItem, 48
                // here.
                first = ImageRef
                        .orderBy("id", Query.Direction.DESCENDING)
                        .limit(showItem);

            } else {
                first = ImageRef
                        .orderBy("id", Query.Direction.DESCENDING)
                        .startAfter(lastResult)
                        .limit(showItem);
            }

            first.get()
                    .addOnSuccessListener((QuerySnapshot snap) -> {

                        for (QueryDocumentSnapshot itemsnap : snap) {
                            Foto foto = itemsnap.toObject(Foto.class);

                            progressBar.setVisibility(View.GONE);

                            //oculta progress bar
                            progressBarLoad.setVisibility(View.GONE);

                            // Añado el contenido a fotoList
                            fotoList.add(foto);
                            // sizeFoto ends up holding the size of the last document in the page.
                            // On an empty page it keeps the previous value.
                            sizeFoto = foto.getSize();
                        }
                        // gratis must not be null when passed to the adapter or compared with
                        // equals in the access checks, so null becomes "no".
                        if (gratis == null) {
                            gratis = "no";
                        }

                        // A new adapter is built with the whole accumulated list on every page,
                        // not just the new documents.
                        mAdapterScroll = new imageAdapterScroll(this, fotoList, estaPago, queryDefault, sizeFoto, gratis);
                        recyclerViewGrid.setAdapter(mAdapterScroll);
                        recyclerView.setAdapter(mAdapterScroll);

                        if (gridActivo == false) {
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerViewGrid.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);

                            showItem = 48;
                            gridActivo = false;

                        } else {
                            scroller.setVisibility(View.VISIBLE);
                            recyclerViewGrid.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);

                            showItem = 48;
                            gridActivo = true;

                        }

                        //Reviso cuantos datost obtengo de la query si es mayor a 0
                        if (snap.size() > 0) {
                            // The cursor advances only when the page returned documents. An empty
                            // page keeps it, so the next request asks for the same position again.
                            lastResult = snap.getDocuments().get(snap.size() - 1);
                        }
                        //Si de esos datos, el size es = a 0 oculto el símbolo de "cargando"
                        if (snap.size() == 0) {
                            progressBarLoad.setVisibility(View.GONE);
                        }
                    })
                    .addOnFailureListener(e -> {
                    });

            //ocultamos el seekbar si es que estaba activo
            seekBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    /**
     * Get a list by category of photos field in cloudFirestore and get the data and
     * put in the list
     * category name
     */
    private void showImageCategory(String category) {
        try {
            //los interiores gratis se limitan hasta que se vea el aviso
            if (category.equals("Free interiors") && alertAdsVisto == false) {
                // The free category shows only 9 items, three rows of the 3-column grid, until
                // alertAdsVisto is set. All other categories use 48.
                showItem = 9;
            } else {
                showItem = 48;
            }

            recyclerViewGrid.setVisibility(View.VISIBLE);
            gridActivo = true;
            progressBarLoad.setVisibility(View.VISIBLE);
            queryDefault = false;
            buscandoData = "category";
            favoritoOn = false;
            muestrafavoritos = false;
            Query firstBusqueda;

            // Category paging uses its own cursor, lastResultBusqueda, separate from the main
            // listing. selectCategory resets it to null before every choice, so each category
            // starts at its first page.
            if (lastResultBusqueda == null) {
                // A document matches if the category appears in any of its five category fields.
                // Results are newest first by id, like the main listing.
                firstBusqueda = ImageRef
                        .where(Filter.or(
                                Filter.equalTo("category", category),
                                Filter.equalTo("category2", category),
                                Filter.equalTo("category3", category),
                                Filter.equalTo("category4", category),
                                Filter.equalTo("category5", category)))
                        .orderBy("id", Query.Direction.DESCENDING)
                        .limit(showItem);

            } else {
                firstBusqueda = ImageRef
                        .where(Filter.or(
                                Filter.equalTo("category", category),
                                Filter.equalTo("category2", category),
                                Filter.equalTo("category3", category),
                                Filter.equalTo("category4", category),
                                Filter.equalTo("category5", category)))
                        .orderBy("id", Query.Direction.DESCENDING)
                        .startAfter(lastResultBusqueda)
                        .limit(showItem);
            }

            firstBusqueda.get()
                    .addOnSuccessListener((QuerySnapshot snap) -> {
                        for (QueryDocumentSnapshot document : snap) {
                            Foto foto = document.toObject(Foto.class);
                            progressBar.setVisibility(View.GONE);

                            //oculta progress bar
                            progressBarLoad.setVisibility(View.GONE);

                            fotoList.add(foto);
                            sizeFoto = foto.getSize();
                        }
                        if (gratis == null) {
                            gratis = "no";
                        }

                        mAdapterScroll = new imageAdapterScroll(this, fotoList, estaPago, queryDefault, sizeFoto, gratis);
                        recyclerViewGrid.setAdapter(mAdapterScroll);
                        recyclerView.setAdapter(mAdapterScroll);

                        if (gridActivo == false) {
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerViewGrid.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            scroller.setVisibility(View.VISIBLE);
                            recyclerViewGrid.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);

                        }

                        if (snap.size() > 0) {
                            // The cursor advances only on a non-empty page, the same rule as the
                            // main listing.
                            lastResultBusqueda = snap.getDocuments().get(snap.size() - 1);
                        }

                         if (snap.size() == 0) {
                             progressBarLoad.setVisibility(View.GONE);
                        }


                    })
                    .addOnFailureListener(e -> {
                    });

            //ocultamos el seekbar si es que estaba activo
            seekBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    //Vamos a excluir el contenido de favoritos nullo
    public void showFavorites() {

        if (gridActivo == true) {
            recyclerViewGrid.setVisibility(View.VISIBLE);
            gridActivo = true;

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            gridActivo = false;
        }

        // Each call registers another listener on the user document. Every registered listener
        // reruns this block whenever that document changes, not just once.
        UsersRef.addSnapshotListener((snap, error) -> {
            //Aqui tengo que recorrer el map "item" de cada documento de USERS
            user = snap.toObject(User.class);
            // The paid flag is refreshed from the user document on every snapshot, so later access
            // checks use the stored value.
            estaPago = user.isPay();

            fotoListFavorite.clear();
            fovoritas = (List<Map<String, Object>>) snap.get("favorites");

//Entonces reviso si la lista fovoritas esta nula o tiene items y si tiene items los agrego a fotoListFavorite
            if (fovoritas == null || fovoritas.isEmpty()) {
                String myText = getString(R.string.double_tap);
                Toast.makeText(Edit.this, myText, Toast.LENGTH_SHORT).show();
            } else {
                // arrayUnion appends new favorites at the end, so reversing shows the most
                // recently saved first. The list read from the snapshot is reversed in place.
                Collections.reverse(fovoritas);

                for (int i = 0; i < fovoritas.size(); i++) {
                    queryDefault = false;
                    buscandoData = "New";
                    fotoListFavorite.add(fovoritas);
                    //cargando favoritos
                    if (gratis == null) {
                        gratis = "no";
                    }
                    // The favorites adapter replaces the catalog adapter only while favorites are
                    // being shown. A snapshot arriving after a category was picked, which sets
                    // muestrafavoritos to false, leaves the catalog on screen.
                    if (muestrafavoritos == true) {
                        mAdapterScrollFavo = new imageAdapterScrollFavo(Edit.this, fotoListFavorite);
                        recyclerViewGrid.setAdapter(mAdapterScrollFavo);
                        recyclerView.setAdapter(mAdapterScrollFavo);
                    }

                    if (gridActivo == false) {
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerViewGrid.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        scroller.setVisibility(View.VISIBLE);
                        recyclerViewGrid.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }
    public void fotoMainFavorite(String url,String url2,boolean color,String text,String category,String sWidth,String Angle){
        // arrayUnion adds the map only if no equal element is already in the array, and equality
        // compares every key and value. "category" is always stored as an empty string whatever is
        // passed, so the remove call below can build an identical map from the same arguments.
        UsersRef.update("favorites", FieldValue.arrayUnion(new HashMap<String,Object>(){{
            put("image",url);
            put("image2",url2);
            put("color",color);
            put("texto",text);
            put("category","");
            put("sizeWidth",sWidth);
            put("angle",Angle);
        }}));
        String myText=getString(R.string.saved_favorites);
        Toast.makeText(this, myText, Toast.LENGTH_SHORT).show();
    }
    public void fotoMainFavoriteBorrar (String url,String url2,boolean color,String text,String category,String sWidth,String Angle){
        // arrayRemove deletes only elements equal to this whole map. All seven values, including
        // the fixed empty category, must match what fotoMainFavorite stored, or nothing is
        // removed.
        UsersRef.update("favorites", FieldValue.arrayRemove(new HashMap<String,Object>(){{
            put("image",url);
            put("image2",url2);
            put("color",color);
            put("texto",text);
            put("category","");
            put("sizeWidth",sWidth);
            put("angle",Angle);
        }}));
        // The local list is emptied here and refilled by the snapshot listener once the update
        // reaches the user document.
        fotoListFavorite.clear();
        String myText=getString(R.string.removed_favorites);
        Toast.makeText(this, myText, Toast.LENGTH_SHORT).show();
    }

    private void selectCategory() {

        // Choosing any category leaves the favorites view, so the favorites icon goes back to its
        // default.
        miItem.setIcon(R.drawable.favoritasb);

        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        dialogo.setTitle(getString(R.string.interiors))
                .setItems(R.array.category, (dialog, which) -> {
                    // Every choice restarts category paging from the first page.
                    lastResultBusqueda = null;
                    if (gratis == null) {
                        gratis = "no";
                    }

                    // The cases follow the order of the R.array.category entries, so reordering
                    // that array changes which action each row runs.
                    switch (which) {
                        //all
                        case 0:
                            // Only "all" resets the main listing cursor. The category choices rely
                            // on the reset of lastResultBusqueda above.
                            lastResult = null;
                            fotoList.clear();
                            fotoListFavorite.clear();
                            showImage();
                            break;
                        //free
                        case 1:
                            // Both lists are cleared before loading, so the new category's pages
                            // are not appended after the previous results.
                            fotoList.clear();
                            fotoListFavorite.clear();
                            showImageCategory("Free interiors");
                            buscando = "Free interiors";
                            break;

                        //new
                        case 2:
                            fotoList.clear();
                            fotoListFavorite.clear();
                            showImageCategory("New interiors");
                            buscando = "New interiors";
                            break;
                        case 3:
                            // Opening the gallery has the same paid-or-"si" rule as favorites.
                            // fotoAcambiar is set to 5 before the gallery opens.
                            if (estaPago == true || gratis.equals("si")) {
                                fotoAcambiar = 5;
                                openGallery();
                            } else {
                                String myText=getString(R.string.only_for);
                                Toast.makeText(this,myText,Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 4:
                            fotoList.clear();
                            fotoListFavorite.clear();
                            showImageCategory("Angle interiors");
                            buscando = "Angle interiors";
                            break;
                        case 5:
                            fotoList.clear();
                            fotoListFavorite.clear();
                            showImageCategory("Horizontal interiors");
                            buscando = "Horizontal interiors";
                            break;
                        case 6:
                            selectInteriorsByRoomColor();
                            break;
                        case 7:
                            selectInteriorsByRoomType();
                            break;
                        case 8:
                            selectInteriorsByDecorStyle();
                            break;
                        case 9:
                            selectInteriorsByArtworkSize();
                            break;
                        case 10:
                            selectInteriorsByArtworkShape();
                            break;
                        case 11:
                            selectFlatLay();
                            break;

                    }
                }).setPositiveButton(getString(R.string.close), (dialog, which) -> {
                });

        dialogo.create().show();

    }


}
