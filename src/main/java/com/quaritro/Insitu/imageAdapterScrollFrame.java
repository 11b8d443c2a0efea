/*
 * Binds a list of drawable resource ids to the frame strip, one thumbnail per cell. A tap forwards
 * the cell's index to the hosting Edit activity, so index N in the list must match frame N in
 * Edit.eleccionFrame. Outside Edit, taps do nothing.
 */
package com.quaritro.Insitu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The frame strip: each cell shows a frame thumbnail, and a tap applies frame N through
 * Edit.eleccionFrame.
 */
public class imageAdapterScrollFrame extends RecyclerView.Adapter<imageAdapterScrollFrame.MyViewHolder> {

    private final Context mContext;
    /**
     * Drawable resource ids, each passed straight to setImageResource.
     */
    private final List<Integer> framesList;

    public imageAdapterScrollFrame(Context mContext, List<Integer> framesList) {
        this.mContext = mContext;
        this.framesList = framesList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The click listener is set again on every bind, because recycled holders must not keep
        // the listener from an earlier position.
        holder.img.setImageResource(framesList.get(position));
        // getAdapterPosition is read when the tap happens rather than using the bound position, so
        // the index stays current if the list shifts after binding.
        holder.itemView.setOnClickListener(v -> {
            if (mContext instanceof Edit) {
                ((Edit) mContext).eleccionFrame(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of failing.
        return framesList == null ? 0 : framesList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }
}
