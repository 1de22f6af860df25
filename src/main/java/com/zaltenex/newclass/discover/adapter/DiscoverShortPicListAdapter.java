/*
 * Lays out an article's pictures in a compact block whose shape depends on how many there are. A
 * single picture keeps its aspect ratio and is shrunk only when it exceeds a square of screen
 * width minus two common margins; with more pictures each cell is a fixed-height square a third of
 * that width, less the gaps. Item views are built in code as a LinearLayout wrapping one FIT_XY
 * ImageView, so the item's size decides the shown shape. Sizes chosen for a single picture are
 * reported to the SizeListener, and any tap opens the image viewer over all URLs.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrono.data.server.discover.entity.ArticleImage;
import com.zaltenex.newclass.discover.widget.ArticleCoverTarget;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.RouterNavigator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShortPicListAdapter extends RecyclerView.Adapter<DiscoverShortPicListAdapter.ImageViewHolder>{

    private List<ArticleImage> images = new ArrayList<>();
    private Context context;
    /**
     * Despite its name this holds the 2dp RoundedCorners transform, not a radius value.
     */
    private final RoundedCorners cornerRadius;
    private CenterCrop cropTransform;

    public static final int MAX_ITEMS = 5;

    public DiscoverShortPicListAdapter(Context mContext){
        this.context = mContext;
        cornerRadius = new RoundedCorners(DensityUtils.dp2px(context,2.0F));
        cropTransform = new CenterCrop();

    }

    @Override
    public int getItemCount() {
        return images == null? 0 : images.size();
    }

    /**
     * A null argument clears the list; the adapter is not notified here, so the caller must
     * refresh it.
     */
    public void setImages(List<ArticleImage> images){
        this.images.clear();
        if (images != null){
            this.images.addAll(images);
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts as wrap_content; every bind branch overwrites its width and height.
        LinearLayout itemView = new LinearLayout(context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The layout mode depends on the total count, not the position: one picture means the
        // free-size layout, two or more the square grid.
        if(getItemCount() == 1){
            final ArticleImage articleImage = images.get(position);
            int oWidth = articleImage.getWidth();
            int oHeight = articleImage.getHeight();

            if (oWidth > 0 && oHeight > 0) {
                //保持图片的原始比例 如果宽高都没有比父容器的宽高大，则图片使用原始大小展示
                // 如果宽高有两个或一个超出父容器大小，则等比缩小至父容器大小展示
                int newWidth = 0;
                int newHeight = 0;
                // Available width: screen width minus the common margin on both sides, also used
                // as the maximum height.
                int maxSize = DensityUtils.getScreenWidth(context) - context.getResources()
                        .getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2;

                // maxSize / maxSize is 1, so this only asks whether the picture is wider than
                // tall. Example: with maxSize 1000, a 2000x1000 picture gets width min(2000, 1000)
                // = 1000 and height 1000 / 2 = 500; a 400x800 one gets height min(800, 1000) = 800
                // and width 800 * 0.5 = 400.
                if (((float) oWidth / oHeight) > ((float) maxSize / maxSize)) {
                    //压缩宽 宽超出容器大小
                    newWidth = Math.min(oWidth, maxSize);
                    newHeight = (int) (newWidth / ((float) oWidth / oHeight));
                }else {
                    //压缩高 至少高超出容器大小
                    newHeight = Math.min(oHeight, maxSize);
                    newWidth = (int) (newHeight * ((float) oWidth / oHeight));
                }

                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.width = newWidth;
                layoutParams.height = newHeight;
                holder.itemView.setLayoutParams(layoutParams);
                // The listener is told the item size before the picture loads.
                if (sizeListener !=null){
                    sizeListener.onSizeChanged(layoutParams.width,layoutParams.height);
                }

                com.bumptech.glide.Glide.with(context)
                        .load(articleImage.getUrl())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .transform(cornerRadius)
                        .override(0, 0)
                        .into(new ArticleCoverTarget(holder.imageView));
            }else {
                // Without stored dimensions, Glide loads the picture at its natural size and the
                // listener below sizes the item from the result.
                Logger.d(this, "onBindViewHolder: Image width or height invalid.");

                com.bumptech.glide.Glide.with(context)
                        .load(articleImage.getUrl())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .transform(cornerRadius)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                // On failure the item gets a 100dp square so the block keeps a
                                // visible size.
                                layoutParams.height = layoutParams.width = DensityUtils.dp2px(context, 100.0F);
                                if (sizeListener != null) {
                                    sizeListener.onSizeChanged(layoutParams.width, layoutParams.height);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                // The item takes the drawable's intrinsic size; returning false
                                // lets Glide still deliver the drawable to the target.
                                layoutParams.width = resource.getIntrinsicWidth();
                                layoutParams.height = resource.getIntrinsicHeight();
                                if (sizeListener != null) {
                                    sizeListener.onSizeChanged(layoutParams.width, layoutParams.height);
                                }
                                return false;
                            }
                        })
                        .into(new ArticleCoverTarget(holder.imageView));
            }
        }else {
            //固定正方形 宽高相等
            int width = (DensityUtils.getScreenWidth(context) - context.getResources()
                    .getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2
                    - DensityUtils.dp2px(context, 5.0F) * 2) / 3;

            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Width fills whatever the layout manager gives the cell; only the height is fixed to
            // the square side.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = width;
            holder.itemView.setLayoutParams(layoutParams);

            com.bumptech.glide.Glide.with(context)
                    .load(images.get(position).getUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transform(cropTransform, cornerRadius)
                    .override(width, width)
                    .into(new ArticleCoverTarget(holder.imageView));
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imgList = new ArrayList<>(images.size());
                for (ArticleImage img : images) {
                    imgList.add(img.getUrl());
                }
                // position is the one captured at bind, matching the index in the URL list built
                // from all pictures.
                RouterNavigator.openImageViewer(context,imgList,position);
            }
        });

    }

    /**
     * The holder creates its ImageView in code; FIT_XY stretches the drawable to the view, which
     * matches the parent, so the item params set in bind decide the final shape.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = new ImageView(context);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imgParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ((LinearLayout) itemView).addView(imageView);
        }
    }

    /**
     * Told the item size chosen for a single picture, on load success or failure.
     */
    private SizeListener sizeListener = null;

    public void setSizeListener(SizeListener listener){
        this.sizeListener = listener;
    }

    public interface SizeListener{
        void onSizeChanged(int width,int height);
    }
}
