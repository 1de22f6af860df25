/*
 * Base grid adapter for Photo items. The constructor works out a square cell size from the screen
 * width, the margins, the spacing and the column count. onCreateViewHolder inflates the layout the
 * subclass returns from getLayoutId at that size for TYPE_PHOTO cells. A VideoClickListener can
 * also be set for video taps.
 */
package com.zaltenex.newclass.widget.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.AdapterListeners;

/**
 * 图片适配器
 */
public abstract class GridPhotoAdapter extends AbstractBaseRecycleViewAdapter<Photo> {
    protected final int TYPE_PHOTO = 1;//图片列表cell
    protected final int TYPE_VIDEO = 2;//视频列表cell
    protected final int TYPE_FOOTER = 3;//列表底部cell
    protected int spacing;
    protected int columnCount;
    protected int itemHeight;
    protected int itemWidth;

    protected VideoClickListener videoClickListener;

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public GridPhotoAdapter(Context context, int column, int spacing, int roundedCorners) {
        super(context);
        this.spacing = spacing;
        this.columnCount = column;
        this.itemHeight = roundedCorners;
        // The width available to the grid is the screen width minus the common margin on both
        // sides.
        int parentWidth = DensityUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelSize(
                R.dimen.platform_common_margin_size) * 2);
        // The gaps between columns are taken out and the rest is split evenly, with integer
        // division dropping the remainder. For example, a 1020 px parent, 10 px spacing and 3
        // columns give (1020 - 20) / 3 = 333 px per cell.
        itemWidth = (parentWidth - spacing * (columnCount - 1)) / columnCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            View v = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            // The height is also itemWidth, so every photo cell comes out square whatever size the
            // layout itself declares.
            v.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
            RecyclerView.ViewHolder mHolder = new ItemViewHolder(v);
            return mHolder;
        }
        return null;
    }

    protected abstract int getLayoutId();

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface VideoClickListener extends AdapterListeners.ItemListener {

        void onVideoClick(int position, Photo photo);
    }
}
