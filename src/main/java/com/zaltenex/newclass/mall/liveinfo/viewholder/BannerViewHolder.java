package com.zaltenex.newclass.mall.liveinfo.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that holds a banner strip.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
