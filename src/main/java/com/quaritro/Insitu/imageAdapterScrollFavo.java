/*
 * Binds a list of photo records into square grid cells. Each cell loads a thumbnail URL built from
 * the record's "image" value with Glide, shows its "texto" caption, and sends gestures back to the
 * hosting Edit activity. A single tap passes the record's fields to Edit through fotoMain, then
 * sizeLaFoto, then cambioGrid(true). A double tap passes them to fotoMainFavoriteBorrar. If the
 * context is not an Edit, a single tap shows a toast and a double tap does nothing. Any exception
 * while binding is swallowed, and the cell keeps whatever it showed before.
 */
package com.quaritro.Insitu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class imageAdapterScrollFavo extends RecyclerView.Adapter<imageAdapterScrollFavo.MyViewHolder> {

    /**
     * Each adapter position holds a list of maps. Binding reads the keys image, image2, color,
     * category, texto, sizeWidth and angle from one of those maps.
     */
    private final List<List<Map<String, Object>>> fotoListFavorite;
    /**
     * Must be an Activity, because binding casts it to read display metrics. Taps only reach the
     * editor when it is an Edit.
     */
    private final Context mContext;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
		private final TextView premium;

        public MyViewHolder(View view) {
            super(view);
            img =  view.findViewById(R.id.img);
            premium = view.findViewById(R.id.premium);
        }
    }

    public imageAdapterScrollFavo(Context mContext, List<List<Map<String, Object>>> fotoListFavorite) {
        this.fotoListFavorite = fotoListFavorite;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_scroll, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {


            final List<Map<String, Object>> photos = fotoListFavorite.get(position);
            // Reads the map at the same index as the adapter position. A missing key makes
            // requireNonNull throw, and the outer catch then skips the whole bind.
            final String lafoto = (Objects.requireNonNull(photos.get(position).get("image"))).toString();
            final String lafoto2 = (Objects.requireNonNull(photos.get(position).get("image2"))).toString();
            // Unboxing a missing "color" value throws, with the same result as a missing key.
            final boolean color = (boolean) (photos.get(position).get("color"));
            final String category = (Objects.requireNonNull(photos.get(position).get("category"))).toString();
            final String texto = (Objects.requireNonNull(photos.get(position).get("texto"))).toString();
            final String size = (Objects.requireNonNull(photos.get(position).get("sizeWidth"))).toString();
            final String angle = (Objects.requireNonNull(photos.get(position).get("angle"))).toString();

            // Splits on the URL-encoded slash and inserts a thumbnail prefix before the second
            // piece, so "a%2Fb.jpg" becomes "a%2Fthumb%40256_b.jpg". Any pieces after the second
            // are dropped, and a value without "%2F" throws on result[1].
            String[] result = lafoto.split("%2F");
            String thumbnail = result[0] + "%2F" + "thumb%40256_" + result[1];

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Three cells fit across the screen, so a 1080-pixel-wide display gives 360-pixel
            // square cells.
            int parentWidth = displayMetrics.widthPixels / 3;

            holder.img.getLayoutParams().width = parentWidth;
            holder.img.getLayoutParams().height = parentWidth;

            if (fotoListFavorite.get(position) != null) {
                Glide.with(mContext)
                        .load(thumbnail).override(256, 256)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.cargando)
                        .into(holder.img);

                holder.premium.setText(texto);

                // A new listener is set on every bind, replacing the previous one, so its captured
                // fields always match the record currently shown.
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    private final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(@NonNull MotionEvent e) {
                            if (mContext instanceof Edit) {
                                ((Edit) mContext).fotoMainFavoriteBorrar(lafoto, lafoto2, color, texto, category, size, angle);
                            }
                            return super.onDoubleTap(e);
                        }

                        @SuppressLint("SourceLockedOrientationActivity")
                        @Override
                        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                            // Exceptions raised by the Edit callbacks are ignored. Returning false
                            // does not matter here, because onTouch consumes the event anyway.
                            try {
                                if (mContext instanceof Edit) {
                                    ((Edit) mContext).fotoMain(category, lafoto, lafoto2, true, color, angle);
                                    ((Edit) mContext).sizeLaFoto(size, angle);
                                    ((Edit) mContext).cambioGrid(true);
                                } else {
                                    String message = mContext.getString(R.string.premium_interior);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ignored) {

                            }
                            return false;
                        }


                    });


                    @Override

                    public boolean onTouch(View v, MotionEvent event) {
                        // Every event goes to the detector so it can tell single taps from double
                        // taps. Returning true claims the whole gesture for this cell.
                        gestureDetector.onTouchEvent(event);
                        return true;

                    }
                });
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return fotoListFavorite == null ? 0 : fotoListFavorite.size();
    }
}
