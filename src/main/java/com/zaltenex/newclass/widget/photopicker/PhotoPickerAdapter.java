/*
 * Grid adapter for picked media: each photo or video gets a tile, and positions past the data
 * return a null item, which is shown as an add tile. getItemViewType maps null to TYPE_ADD and
 * otherwise splits on Photo.isVideo. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder loads the thumbnail with Glide and wires the delete, open and add clicks.
 * Deletion goes through removeItem, which edits the inherited data list, refreshes the grid and
 * then tells the OnDeleteListener.
 */
package com.zaltenex.newclass.widget.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zaltenex.newclass.widget.photopicker.adapter.GridPhotoAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.PickerVideoItemBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

import java.util.List;

public class PhotoPickerAdapter extends GridPhotoAdapter {

    /**
     * Told after removeItem has already taken the entry out, so the index refers to the list
     * before removal.
     */
    OnDeleteListener onDeleteListener;

    interface OnDeleteListener {
        void onItemDeleted(int position);
    }

    // 默认圆角
    private final RoundedCornerTransform roundedCorners;

    /**
     * The 16 dp corner transform is built once here and reused for every photo tile.
     */
    public PhotoPickerAdapter(Context context, int columnNum, int itemWidth, int dp) {
        super(context, columnNum, itemWidth, dp);
        this.roundedCorners = new RoundedCornerTransform(context, DensityUtils.dpToPx(context, 16.0f), 0);
    }

    /**
     * Positions at or beyond the list size are ignored; a valid one is removed, the whole grid is
     * refreshed, and only then is the listener told the removed index.
     */
    public void removeItem(int position) {
        List<Photo> photos = getDatas();
        if (photos != null && photos.size() > position) {
            getDatas().remove(position);
            notifyDataSetChanged();
            if (onDeleteListener != null) {
                onDeleteListener.onItemDeleted(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no tiles only when shouldShowAdd is false, which this class never
        // returns. Otherwise the add tiles from getAddCount are appended unless the data size
        // reaches the inherited itemHeight.
        if (getDatas().size() == 0 && !shouldShowAdd()) {
            return 0;
        }
        return (getDatas().size() >= itemHeight) ? getDatas().size() : getDatas().size() + getAddCount();
    }

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_PHOTO = 1;
    private static final int TYPE_ADD = 3;
    private static final int TYPE_VIDEO = 2;

    @Override
    public int getItemViewType(int position) {
        Photo photo = getItem(position);
        if (photo == null) {
            return TYPE_ADD;
        } else {
            return photo.isVideo() ? TYPE_VIDEO : TYPE_PHOTO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        } else if (holder instanceof ItemViewHolder) {
            final ImageView mImg = holder.itemView.findViewById(R.id.image_picture);
            final ImageView deleteImg = holder.itemView.findViewById(R.id.image_delete);
            // The index comes from the tag set at the end of this bind, not from the captured
            // position, and a tile without a tag does nothing.
            deleteImg.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag != null) {
                    int index = (int) tag;
                    removeItem(index);
                }
            });

            mImg.setOnClickListener(v -> {
                if (videoClickListener != null) {
                    // Photo tiles report their bound position through onPhotoClick, while video
                    // tiles use onVideoClick and pass the Photo as well.
                    videoClickListener.onPhotoClick(position);
                }
            });
            //取出对应的路径
            Photo photo = getItem(position);
            if (photo != null && photo.getPath() != null) {
                // The half-size thumbnail loads first, and CenterCrop runs before the rounded
                // corners so the corners are cut from the square itemWidth by itemWidth image.
                Glide.with(mContext)
                        .load(photo.getPath())
                        .dontAnimate()
                        .thumbnail(0.5f)
                        .transform(new CenterCrop(), roundedCorners)
                        .override(itemWidth, itemWidth)
                        .placeholder(R.mipmap._picker_default_photo_image)
                        .error(R.mipmap._picker_default_photo_image)
                        .into(mImg);

            }

            deleteImg.setTag(position);
        } else if (holder instanceof VideoViewHolder) {
            Photo item = getItem(position);
            VideoViewHolder vh = (VideoViewHolder) holder;
            vh.bind(position, item);
        }
    }

    protected class VideoViewHolder extends RecyclerView.ViewHolder {
        private PickerVideoItemBinding binding;

        public VideoViewHolder(PickerVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Video thumbnails are center-cropped without rounded corners and without a size override;
         * the delete and open listeners capture this bind's position.
         */
        public void bind(int position, Photo photo) {
            // 显示视频缩略图
            Glide.with(mContext)
                    .load(photo.getPath())
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .transform(new CenterCrop())
                    .placeholder(R.mipmap._picker_default_photo_image)
                    .error(R.mipmap._picker_default_photo_image)
                    .into(binding.videoImage);
            // 设置操作按钮
            binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoPickerAdapter.this.removeItem(position);
                }
            });
            binding.videoImage.setOnClickListener(v -> {
                if (videoClickListener != null) {
                    videoClickListener.onVideoClick(position, photo);
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each view type gets its holder: add and photo tiles are forced to an itemWidth square,
        // while the video tile keeps the size from its layout.
        switch (viewType) {
            case TYPE_ADD: {
                View view = LayoutInflater.from(mContext).inflate(getAddLayoutRes(), parent, false);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemWidth);
                view.setLayoutParams(layoutParams);
                holder = new AddViewHolder(view);
                break;
            }
            case TYPE_VIDEO: {
                PickerVideoItemBinding binding = PickerVideoItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
                holder = new VideoViewHolder(binding);
                break;
            }
            case TYPE_PHOTO: {
                View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemWidth);
                view.setLayoutParams(layoutParams);
                holder = new ItemViewHolder(view);
                break;
            }
        }
        return holder;
    }

    protected class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout._picker_widget_select_picture_item;
    }

    protected int getAddLayoutRes() {
        return R.layout._picker_widget_picture_add_item;
    }

    @Nullable
    @Override
    public Photo getItem(int position) {
        // Any position at or past the data size yields null, which is how the add tile after the
        // last photo is recognised.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    /**
     * Click handler for the add tile, attached when each add holder is bound.
     */
    public void setOnAddClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Number of add tiles getItemCount may append after the data.
     */
    protected int getAddCount() {
        return 1;
    }

    public boolean shouldShowAdd() {
        return true;
    }

    private View.OnClickListener clickListener;
}
