/*
 * Video list item that plays from a stored direct URL and shows a cover image loaded through the
 * Glide RequestManager. Both URLs are read at call time, so setVideoUrl or setImageUrl change what
 * the next play or preview uses. A missing video URL falls back to the provider's no-argument a(),
 * the same call a(d) makes.
 */
package com.lorlanex.android.livechannel.player;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.volokh.danylo.video_player_manager.g.d;
import com.volokh.danylo.video_player_manager.h.b;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public abstract class DirectLinkVideoItem extends BaseVideoItem {

    private static final String TAG = "DirectLinkVideoItem";
    private final RequestManager requestManager;
    private String videoUrl;
    private String imageUrl;

    public DirectLinkVideoItem(String videoUrl, d itemsProvider, RequestManager requestManager, String imageUrl) {
        super(itemsProvider);
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.requestManager = requestManager;
    }

    @Override
    public void showPreview(int position, VideoViewHolder viewHolder, d itemsProvider) {
        viewHolder.getCoverImage().setVisibility(View.VISIBLE);
        // The cover is made visible before the load starts, so it shows Glide's result or stays
        // empty while loading.
        requestManager.load(imageUrl).into(viewHolder.getCoverImage());
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void a(final b metaData, final VideoPlayerView VideoPlayerView, d<b> itemsProvider) {
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one takes the
        // fallback branch instead of being passed to the provider.
        if (!TextUtils.isEmpty(videoUrl)) {
            itemsProvider.a(metaData, VideoPlayerView, videoUrl);
        } else {
            Log.d(TAG, "playNewVideo: url is empty");
            itemsProvider.a();
        }
    }

    @Override
    public void a(d itemsProvider) {
        itemsProvider.a();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
