/*
 * Shows a scrolling list of Foto items as square thumbnails with their text label and passes taps
 * to the hosting Edit activity, with a payment check on premium items. A single tap on an item
 * labelled Free always goes through; any other item needs estaPago to be true or gratis to equal
 * si, otherwise a premium toast is shown. Single taps call Edit's fotoMain, sizeLaFoto and
 * cambioGrid in that order, and double taps call fotoMainFavorite under the same payment check
 * whatever the label. Thumbnails load through Glide from a derived 256-pixel path, and exceptions
 * during binding or taps are swallowed.
 */
package com.quaritro.Insitu;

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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class imageAdapterScroll extends RecyclerView.Adapter<imageAdapterScroll.MyViewHolder> {

    private final Context mContext;
    private final List<Foto> fotoList;
    /**
     * Unboxed from the constructor's Boolean arguments, so passing null throws a
     * NullPointerException at construction.
     */
    boolean queryDefault, estaPago;
    /**
     * Taps pass each Foto's own size rather than this field. gratis must be non-null, because the
     * tap handlers call equals on it.
     */
    String size, gratis;

    public imageAdapterScroll(Context mContext, List<Foto> fotoList,Boolean estaPago, Boolean queryDefault, String size, String gratis) {
        this.fotoList = fotoList;
        this.mContext = mContext;
        this.estaPago = estaPago;
        this.queryDefault = queryDefault;
        this.size = size;
        this.gratis= gratis;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scroll, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            final Foto foto = fotoList.get(position);
            final String lafoto = foto.getImage();
            final String lafoto2 = foto.getImage2();
            final String texto = foto.getTexto();
            final boolean image3D = foto.getTresd();
            final boolean color = foto.getColor();
            foto.getId();
            final String category = foto.getCategory();
            final String angle = foto.getAngle();

            // Build the 256px thumbnail path from the storage URL
            String[] parts = lafoto.split("%2F");

            // Splits on the percent-encoded slash and puts thumb%40256_ in front of the segment
            // after the first one: for example, a%2Fb.jpg becomes a%2Fthumb%40256_b.jpg. Segments
            // after a second %2F are left out. A URL with no %2F makes parts[1] throw, and the
            // outer catch then leaves the cell unbound.
            String thumbnail = parts[0]+"%2Fthumb%40256_"+parts[1];

            // Shadows the size field, so the taps below pass this per-item value.
            final String size = foto.getSize();

            DisplayMetrics metrics = new DisplayMetrics();

            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Uses the same three-per-row sizing as the grid, so a 1080-pixel-wide screen gives
            // 360-pixel square cells. The cast needs an Activity context.
            int cellSize = metrics.widthPixels;

            cellSize = cellSize / 3;
            holder.img.getLayoutParams().width = cellSize;
            holder.img.getLayoutParams().height = cellSize;

            if (fotoList.get(position) != null) {

                // The placeholder shows while the thumbnail loads; the full-size URL is only
                // passed on to Edit.
                Glide.with(mContext)
                        .load(thumbnail)
                        .override(256, 256)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.cargando)
                        .into(holder.img)
                ;
                holder.premium.setText(texto);

                holder.itemView.setOnTouchListener(new View.OnTouchListener() {

                    private final GestureDetector gestureDetector = new GestureDetector(
                            mContext, new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {

                            if (mContext instanceof Edit) {

                                    // The double tap does not check the Free label, so free items
                                    // need payment or gratis here as well.
                                    if (estaPago || gratis.equals("si")) {
                                    ((Edit)mContext).fotoMainFavorite(lafoto, lafoto2,color, texto, category, size, angle);
                                } else {
                                    String key = mContext.getString(R.string.premium_interior);
                                    Toast.makeText(mContext, key, Toast.LENGTH_SHORT).show();
                                }

                            }

                            return super.onDoubleTap(e);
                        }

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {

                            try {

                                // Items labelled exactly Free skip the payment check. A null label
                                // throws, the exception is swallowed, and the tap does nothing.
                                if (!foto.getTexto().equals("Free")) {

                                    if (estaPago || gratis.equals("si")) {

                                        // Both allowed paths make the same calls in the same
                                        // order: fotoMain, then sizeLaFoto, then cambioGrid(true).
                                        if (mContext instanceof Edit) {
                                            ((Edit)mContext).fotoMain(category, lafoto,lafoto2,image3D, color,angle);
                                            ((Edit)mContext).sizeLaFoto(size, angle);
                                            ((Edit)mContext).cambioGrid(true);
                                        } else {
                                            // A host that is not Edit gets the premium toast even
                                            // when the user has paid.
                                            String key = mContext.getString(R.string.premium_interior);
                                            Toast.makeText(mContext, key, Toast.LENGTH_SHORT).show();

                                        }


                                    } else {
                                        String key = mContext.getString(R.string.premium_interior);
                                        Toast.makeText(mContext, key, Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    if (mContext instanceof Edit) {
                                        ((Edit) mContext).fotoMain(category, lafoto,lafoto2,image3D, color, angle);
                                        ((Edit) mContext).sizeLaFoto(size, angle);
                                        ((Edit) mContext).cambioGrid(true);
                                    } else {
                                        String key = mContext.getString(R.string.premium_interior);
                                        Toast.makeText(mContext, key, Toast.LENGTH_SHORT).show();
                                    }

                                }

                            } catch (Exception ex) {
                            }

                            return false;
                        }


                    });

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        gestureDetector.onTouchEvent(motionEvent);
                        // Consuming every event lets the detector see complete down and up
                        // sequences, so it can tell single taps from double taps.
                        return true;
                    }

                });
            }

        } catch (Exception ex) {
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (fotoList == null) ? 0 : fotoList.size();
    }


    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        private final TextView premium;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);

            // Shows the item's texto, such as Free, with the thumbnail.
            premium = view.findViewById(R.id.premium);

        }


    }

}
