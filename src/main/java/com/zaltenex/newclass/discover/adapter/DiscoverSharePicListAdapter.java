/*
 * Shows an article's pictures as full-width rounded images, each scaled to the screen width minus
 * 28dp while keeping its aspect ratio. When the ArticleImage already carries a width and height,
 * the row is sized before loading and the SizeListener is told the new size. Otherwise the bitmap
 * is loaded first, measured, and the computed size is written back into the ArticleImage, so later
 * binds of that position take the sized path. Tapping a picture opens the image viewer over every
 * URL, starting at the tapped position.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.discover.entity.ArticleImage;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.discover.binding.DiscoverLayoutSharePicViewBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.RouterNavigator;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSharePicListAdapter extends RecyclerView.Adapter<DiscoverSharePicListAdapter.PicViewHolder> {

    /**
     * Owned copy of the pictures; setImages replaces its contents rather than keeping the caller's
     * list.
     */
    private List<ArticleImage> images = new ArrayList<>();
    private Context context;
    public static final int MAX_IMAGES = 8;

    public DiscoverSharePicListAdapter(Context mContext) {
        this.context = mContext;
        // 2dp is converted to pixels once, and the single RoundedCorners transform is reused for
        // every load.
        cornerRadius = DensityUtils.dp2px(context, 2.0F);
        roundedTransform = new RoundedCorners(cornerRadius);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * A null list clears the pictures; nothing is refreshed here, so the caller has to notify the
     * adapter after this.
     */
    public void setImages(List<ArticleImage> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiscoverLayoutSharePicViewBinding binding = DiscoverLayoutSharePicViewBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PicViewHolder(binding);
    }

    private int cornerRadius;
    //圆角变化
    private RoundedCorners roundedTransform;

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        int oWidth;
        int oHeight;
        final ArticleImage articleImage = images.get(position);
        // A recycled holder may still have a bitmap request from its earlier position; clearing it
        // stops that callback from putting a stale picture into this row.
        if (holder.bitmapTarget != null) {
            com.bumptech.glide.Glide.with(context).clear(holder.bitmapTarget);
            holder.bitmapTarget = null;
        }

        oWidth = articleImage.getWidth();
        oHeight = articleImage.getHeight();
        // Sized path: the row size can be computed from the stored dimensions without waiting for
        // the image.
        if (oWidth > 0 && oHeight > 0) {
            // The cast requires the item view's params to be RecyclerView.LayoutParams, which the
            // RecyclerView supplies for its children.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            // Example: a 1080px screen at density 3 gives 1080 - 84 = 996px wide; an 800x600
            // picture then gets 996 * 600 / 800 = 747px of height.
            oWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 28.0F);
            oHeight = (int) (1f * oHeight * oWidth / articleImage.getWidth());

            layoutParams.width = oWidth;
            layoutParams.height = oHeight;
            holder.itemView.setLayoutParams(layoutParams);
            // Called on every sized bind, so the listener hears one size per bound row.
            if (sizeListener != null) {
                sizeListener.onSizeChanged(layoutParams.width, layoutParams.height);
            }

            // override asks Glide to decode at the row's pixel size, so the bitmap matches the
            // laid-out item.
            com.bumptech.glide.Glide.with(context)
                    .load(articleImage.getUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .transform(roundedTransform)
                            .override(oWidth, oHeight)
                            .dontAnimate()
                    )
                    .into(new ArticleCoverTarget(holder.imageView));
        } else {
            // Unsized path: the bitmap is loaded without an override so its real dimensions can be
            // read; the target is kept so a rebind can cancel it.
            holder.bitmapTarget = com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(articleImage.getUrl())
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Same target width as the sized path: screen width minus 28dp.
                            int neededWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 28.0F);
                            //实际上得到的大图尺寸 原始宽
                            int oWidth = resource.getWidth();
                            int oHeight = resource.getHeight();

                            // A bitmap reporting zero width or height falls back to a fixed 144dp
                            // height.
                            if (oWidth == 0 || oHeight == 0) {
                                oHeight = DensityUtils.dp2px(context, 144.0F);
                            } else {
                                // Example: a 500x1000 bitmap with neededWidth 996 gives 1000 * 996
                                // / 500 = 1992px of height.
                                oHeight = (int) (oHeight * neededWidth * 1f / oWidth);
                            }
                            oWidth = neededWidth;
                            // Writing the size back into the model means the next bind of this
                            // position goes through the sized branch above.
                            articleImage.width = oWidth;
                            articleImage.height = oHeight;
                            // This path resizes the ImageView rather than the item view, and the
                            // SizeListener is not called here.
                            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                            layoutParams.width = oWidth;
                            layoutParams.height = oHeight;
                            holder.imageView.setImageBitmap(resource);
                            Log.e("TAG", "DiscoverSharePicListAdapter onResourceReady oHeight:" + oHeight + "  oWidth=" + oWidth);
                        }
                    });
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL list is rebuilt from the current pictures on each tap; position is the
                // one captured when the row was bound.
                ArrayList<String> imgList = new ArrayList<>(images.size());
                for (ArticleImage img : images) {
                    imgList.add(img.getUrl());
                }
                RouterNavigator.openImageViewer(context, imgList, position);
            }
        });
    }



    class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        /**
         * In-flight bitmap request from the unsized path, or null once cleared or when the row
         * took the sized path.
         */
        private SimpleTarget<Bitmap> bitmapTarget;

        public PicViewHolder(DiscoverLayoutSharePicViewBinding binding) {
            super(binding.getRoot());
            imageView = binding.ivSharePic;
        }
    }

    private SizeListener sizeListener = null;

    public void setSizeListener(SizeListener listener) {
        this.sizeListener = listener;
    }

    /**
     * Receives the pixel width and height given to a row on the sized path.
     */
    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }
}
