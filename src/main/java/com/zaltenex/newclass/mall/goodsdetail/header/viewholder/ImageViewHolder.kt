/*
 * Wraps a bare ImageView for one image item. loadImage fetches the URL with Glide and shows the
 * mall default drawable if loading fails.
 */
package com.zaltenex.newclass.mall.goodsdetail.header.viewholder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltenex.newclass.mall.R

class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
    fun loadImage(url: String) {
        Glide.with(itemView.context).load(url)
                .error(R.drawable.mall_default_hqwx)
                .into(imageView)
    }
}
