package com.zaltenex.newclass.interactivelesson.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the gallery layout manager library (not served): only the hook through which it
 * hands each laid-out item and its offset from the centre (in item widths) to a transformer.
 */
public abstract class GalleryLayoutManager extends RecyclerView.LayoutManager {

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float relativePos);
    }
}
