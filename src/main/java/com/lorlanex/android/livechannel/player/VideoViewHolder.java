/*
 * Abstract RecyclerView holder through which BaseVideoItem and DirectLinkVideoItem reach the
 * player view, the visibility-percent text and the cover image; subclasses supply the concrete
 * views.
 */
package com.lorlanex.android.livechannel.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public abstract class VideoViewHolder extends RecyclerView.ViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    public abstract VideoPlayerView getVideoPlayerView();

    public abstract TextView getPercentText();

    public abstract ImageView getCoverImage();
}
