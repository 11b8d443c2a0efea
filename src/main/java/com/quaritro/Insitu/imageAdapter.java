/*
 * Shows a grid of image strings, parsed as URIs, as square thumbnails three per screen width, and
 * opens soloImage with the tapped image's string on a single tap. Glide loads each thumbnail from
 * the string at the bound position, and getItemCount caps the grid at 30 cells. Any failure while
 * binding is swallowed, leaving that cell as it was inflated.
 */
package com.quaritro.Insitu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class imageAdapter extends RecyclerView.Adapter<imageAdapter.MyViewHolder> {

    private Context mContext;
    Bitmap bitmap;
    String data = "";

    private List<String> imageList;


    /**
     * The list is stored by reference, so the adapter reads the caller's current contents on each
     * bind.
     */
    public imageAdapter(Context mContext, List<String> imageList) {
        this.imageList = imageList;
        this.mContext = mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.cell, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            String lafoto = imageList.get(position);

            try {
                Uri uri = Uri.parse(lafoto);
                bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);

            } catch (Exception e1) {

            }

            // mContext must be an Activity; any other Context makes the cast below throw, and the
            // outer catch leaves the cell unsized and unloaded.
            DisplayMetrics metrics = new DisplayMetrics();

            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Three cells per row
            int cellSize = metrics.widthPixels;

            // For example, a 1080-pixel-wide screen gives 360-pixel square cells; integer division
            // drops any remainder.
            cellSize = cellSize / 3;
            holder.img.getLayoutParams().width = cellSize;
            holder.img.getLayoutParams().height = cellSize;

            if (imageList.get(position)!= null)
            {
                // override(256, 256) decodes at 256 pixels whatever the cell size, and
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                Glide.with(mContext)
                        .load(lafoto)
                        .override(256, 256)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.img)
                ;
                // A new detector is built on each bind because it captures this position's image
                // string.
                holder.itemView.setOnTouchListener(new View.OnTouchListener() {

                    private GestureDetector gestureDetector = new GestureDetector(
                            mContext, new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return super.onDoubleTap(e);
                        }

                        // Only a confirmed single tap, not the first tap of a double tap, opens
                        // soloImage with the image string as the extra lafoto.
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {

                            try {
                                Intent intent = new Intent(mContext, soloImage.class);
                                intent.putExtra("lafoto", lafoto);
                                mContext.startActivity(intent);

                            } catch (Exception ex) {
                            }

                            return false;
                        }
                    });

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        gestureDetector.onTouchEvent(motionEvent);
                        // Returning true consumes every touch on the cell, so the gesture detector
                        // receives the full event sequence.
                        return true;
                    }
                });
            }
        }
        catch (Exception ex) {
        }

    }

    @Override
    public int getItemCount() {
        // Show at most 30 items
        int size = imageList.size();
        // For example, 45 images give 30 cells and 12 images give 12.
        return (size > 30) ? 30 : size;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        private TextView premium;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);

        }

    }

}
