/*
 * Pages through a list of photos and videos for preview, loading each into its page with Glide.
 * When the pager drops a page, its view goes into a cache keyed by path and is reused if the same
 * path comes back. Taps on a video's image or play icon go to onPhotoClick, and the pause icon
 * goes to onPhotoSelect. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every page, which is how a removePhoto call shows on screen.
 */
package com.zaltenex.newclass.widget.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.utils.ViewCache;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.PickerPagerItemBinding;
import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<Photo> photos = new ArrayList<>();
    private OnPhotoClickListener listener;
    private RequestManager glide;
    /**
     * Holds the page views removed by destroyItem, keyed by photo path.
     */
    ViewCache<String, View> viewCache;//页面view缓存

    public PhotoPagerAdapter(RequestManager glide, List<Photo> photos, OnPhotoClickListener listener) {
        // The caller's list is stored as is, so removePhoto also removes from that list.
        this.photos = photos;
        this.glide = glide;
        this.listener = listener;
        viewCache = new ViewCache<>();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        final Photo photo = photos.get(position);
        // A cached view is rebound rather than inflated again, so a page keeps its view tree when
        // the user swipes back to it.
        View view = viewCache.get(photo.getPath());
        final PickerPagerItemBinding binding;
        if (view != null) {
            binding = PickerPagerItemBinding.bind(view);
        } else {
            binding = PickerPagerItemBinding.inflate(LayoutInflater.from(context), container, false);
        }

        // destroyItem reads this tag to find the cache key, so it has to be set on every page that
        // is returned.
        binding.playerContainer.setTag(photo.getPath());
        if (photo.isVideo()) {
            binding.progressBar.setVisibility(View.GONE);
            // A checked video hides its still image and play icon and an unchecked one shows both;
            // videos never show the progress bar.
            if (photo.isChecked()) {
                binding.videoPlayIcon.setVisibility(View.GONE);
                binding.photoView.setVisibility(View.GONE);
            } else {
                binding.videoPlayIcon.setVisibility(View.VISIBLE);
                binding.photoView.setVisibility(View.VISIBLE);
            }
        } else {
            // Images show the progress bar until Glide reports either a ready resource or a
            // failure.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.videoPlayIcon.setVisibility(View.GONE);
        }
        String path = photo.getPath();
        // Paths starting with "http" are loaded as remote URIs, and anything else is treated as a
        // local file path.
        Uri uri = path.startsWith("http") || path.startsWith("https") ? Uri.parse(path) : Uri.fromFile(new File(path));
        glide.load(uri)
                .thumbnail(0.1f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide to apply the error drawable, or in
                        // onResourceReady the loaded image, to the view as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .dontAnimate()
                .dontTransform()
                .override(800, 800)
                .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                .error(R.mipmap.__picker_ic_broken_image_black_48dp)
                .into(binding.photoView);
        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the image are forwarded only for videos, and only when the page sits in
                // an Activity context.
                if (context instanceof Activity) {
                    if (photo.isVideo() && listener != null) {
                        listener.onPhotoClick(photo, position);
                    }
                }
            }
        });
        binding.videoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photo.isVideo() && listener != null) {
                    listener.onPhotoClick(photo, position);
                }
            }
        });
        // The pause icon reports onPhotoSelect for videos; for images it only logs.
        binding.pauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photo.isVideo() && listener != null) {
                    listener.onPhotoSelect(photo, position);
                }
                Logger.log(this, "keepon onClick ");
            }
        });
        // The page must be added to the container before it is returned, as the PagerAdapter
        // contract requires of instantiateItem.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The path is read from the tag that instantiateItem set on this page's player container.
        String key = (String) PickerPagerItemBinding.bind((View) object).playerContainer.getTag();
        View v = (View) object;
        container.removeView(v);
        // Caching the view after it is removed lets instantiateItem attach it again later;
        // clearCache drops all cached views.
        viewCache.put(key, v);
    }

    public void removePhoto(Photo item) {
        if (item != null) {
            // Only the list changes here; the pager shows the change after notifyDataSetChanged.
            photos.remove(item);
        }
    }

    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        //告诉viewpager有了新的数据，要重新加载数据
        return POSITION_NONE;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(Photo photo, int position);

        void onPhotoSelect(Photo photo, int position);
    }

}
