/*
 * Shows picked images in a grid through BasePicturePickerAdapter, loading each one with Glide into
 * the image view of the picture layout. Binding attaches a click handler that reports the row
 * position to onPhotoClickListener. It then loads the item string as a centre-cropped, fixed-size
 * image, with the default photo shown while loading and on error.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.widgets.BasePicturePickerAdapter;
import com.lorlanex.android.studycenter.R;

public class PicturePickerAdapter extends BasePicturePickerAdapter {

    public PicturePickerAdapter(Context context, int maxCount, int colum, int imageMargin) {
        super(context, maxCount, colum, imageMargin);
    }

    @Override
    protected int getPictureLayoutId() {
        return R.layout._picker_widget_picture_item;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other kind are not bound here.
        if (holder instanceof BasePicturePickerAdapter.PictureViewHolder) {
            ImageView picture = holder.itemView.findViewById(R.id.image_picture);
            picture.setOnClickListener(v -> {
                if (onPhotoClickListener != null) {
                    // position is captured at bind time, so the click reports the position the row
                    // had when it was last bound.
                    onPhotoClickListener.onPhotoClick(position);
                }
            });

            String item = getItem(position);

            // thumbnail(0.5f) first shows a copy loaded at half size, and override makes both
            // dimensions equal to imageSize from the base adapter.
            Glide.with(mContext).load(item)
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .override(imageSize, imageSize)
                    .placeholder(R.mipmap._picker_default_photo_image)
                    .error(R.mipmap._picker_default_photo_image)
                    .into(picture);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
