/*
 * Backs a RecyclerView grid of picture paths: setData keeps a capped copy of the list,
 * getItemCount and getItem read that copy, and onCreateViewHolder inflates the subclass's cell
 * layout into a plain holder. The cell side is fixed once in the constructor from the screen
 * width, so subclasses binding cells can size them with imageSize.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of at most maxCount pictures, given by their paths, in colum columns with imageMargin
 * pixels between them; a tap on a picture is reported with its position.
 */
public abstract class BasePicturePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final int maxCount;
    protected final int colum;
    protected final int imageMargin;
    /** The side of one square picture cell, in pixels. */
    protected int imageSize;
    protected AdapterListeners.ItemListener onPhotoClickListener;
    private final List<String> data = new ArrayList<>();

    public BasePicturePickerAdapter(Context context, int maxCount, int colum, int imageMargin) {
        this.mContext = context;
        this.maxCount = maxCount;
        // colum is raised to at least 1 so the division below never divides by zero.
        this.colum = Math.max(colum, 1);
        this.imageMargin = imageMargin;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // colum columns leave colum + 1 gaps of imageMargin; e.g. a 1080 px screen, 3 columns and
        // a 10 px margin give (1080 - 40) / 3 = 346 px, and the floor of 1 keeps a very large
        // margin from giving zero or a negative size.
        this.imageSize = Math.max((width - imageMargin * (this.colum + 1)) / this.colum, 1);
    }

    protected abstract int getPictureLayoutId();

    public void setData(List<String> pictures) {
        data.clear();
        if (pictures != null) {
            // The copy holds at most maxCount entries, and a negative maxCount keeps none; a null
            // list just leaves the adapter empty.
            data.addAll(pictures.subList(0, Math.min(pictures.size(), Math.max(maxCount, 0))));
        }
    }

    public String getItem(int position) {
        return data.get(position);
    }

    public void setVideoClickListener(AdapterListeners.ItemListener listener) {
        this.onPhotoClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getPictureLayoutId(), parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
