/*
 * Wraps a ListVideoMediaController in a frame so that a list can host one video per item. It
 * remembers which play item, list position and name the view holds. initView builds the controller
 * and registers player callbacks, which turn completion, errors and surface destruction into
 * VideoEventListener calls and mute the player once playback first starts. playFromPosition either
 * resumes the item already loaded in the controller or loads a one-item play list from the given
 * position, so setPlayItem must be called before it.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.IVideoPlayer;
import base.ListVideoPlayItem;

import com.yy.android.educommon.log.Logger;

import io.vov.vitamio.listvideo.ListVideoTipsView;
import io.vov.vitamio.listvideo.ListVideoView;

import java.util.ArrayList;
import java.util.List;

public class ListVideoItemView extends FrameLayout {

    /**
     * Created in every constructor through initView, so the delegating methods below assume it is
     * non-null.
     */
    protected ListVideoMediaController mediaController;
    private ListVideoPlayItem playItem;
    private int listPosition;

    public ListVideoItemView(@NonNull Context context) {
        super(context);

        initView();
    }

    private String name;
    /**
     * 视频事件监听器
     */
    public interface VideoEventListener {
        void onPlayCompleted(ListVideoItemView view);

        void onPlayFailed(ListVideoItemView view);

        void onSurfaceDestroyed(ListVideoItemView view);
    }

    /**
     * May be null; each callback checks it before notifying.
     */
    private VideoEventListener eventListener;


    private IVideoPlayer.OnPlayStateChangeListener playStateListener = new IVideoPlayer.OnPlayStateChangeListener() {
        @Override
        public void onOpenVideo() {

        }

        @Override
        public void onStartEvent() {

        }

        @Override
        public void onPauseEvent() {

        }

        @Override
        public void onStop() {

        }

        // On the first playback the loading tip is removed and both channels are set to zero
        // volume, so list videos start muted.
        @Override
        public void onFirstPlay() {
            mediaController.hideLoadingTips();
            mediaController.setVolume(0,0);
        }

        @Override
        public void onMediaPlay() {

        }

        @Override
        public void onMediaPause() {

        }
    };

    private IVideoPlayer.OnCompletionListener completionListener = new IVideoPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IVideoPlayer mediaPlayer) {
            // A completion more than 5000 ms before the reported end counts as a failure. With a
            // 60000 ms duration, stopping at 50000 ms (below 55000) calls onPlayFailed and skips
            // the completion handling.
            if (mediaPlayer != null && mediaPlayer.getCurrentPosition() < (mediaPlayer.getDuration() - 5000)) {//超前五秒
                if (eventListener != null) {
                    eventListener.onPlayFailed(ListVideoItemView.this);
                }
                return;
            }
            if (mediaController != null) {
                mediaController.onPlaybackComplete();
            }
            if (eventListener != null) {
                eventListener.onPlayCompleted(ListVideoItemView.this);
            }
        }
    };

    private IVideoPlayer.OnErrorListener errorListener = new IVideoPlayer.OnErrorListener() {
        @Override
        public boolean onError(IVideoPlayer mp, int what, int extra) {
            // The error codes are only logged; the listener receives the view but no details.
            Logger.error(this, "player onError: " + what + "/" + extra);
            if (eventListener != null) {
                eventListener.onPlayFailed(ListVideoItemView.this);
            }
            return false;
        }
    };

    private ListVideoMediaController.OnEventListener mediaControllerListener = new ListVideoMediaController.OnEventListener() {
        @Override
        public void onUploadByIntervalHandler() {

        }

        @Override
        public void onBackClick() {

        }
    };

    public ListVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean isPlaying() {
        return mediaController.isPlaying();
    }

    public void disableMediaUpdates() {
        if (this.mediaController != null) {
            mediaController.disableUpdates();
        }
    }


    /**
     * Acts only while the view is playing. stopPlayback does not have this check, so it also stops
     * a paused player.
     */
    public void pausePlayback() {
        if (mediaController != null && mediaController.getCommonVideoView() != null && mediaController
                .getCommonVideoView().isPlaying()) {
            mediaController.getCommonVideoView().pause();
        }
    }

    public void stopPlayback() {
        if (mediaController != null && mediaController.getCommonVideoView() != null) {
            mediaController.getCommonVideoView().stopPlayback();
        }
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getName() {
        return name;
    }

    public ListVideoPlayItem getPlayListItem() {
        return playItem;
    }

    /**
     * Delegates to the controller, which returns 0 when it has no video view.
     */
    public long getPlayPosition() {
        return mediaController.getCurrentPosition();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 设置列表位置
     *
     * @param listPosition
     */
    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayItem(ListVideoPlayItem playItem) {
        this.playItem = playItem;
    }

    public void setVideoEventListener(VideoEventListener eventListener) {
        this.eventListener = eventListener;
    }

    protected void initView() {
        // The tips view is passed in so the controller uses it instead of creating its default
        // one; attrs are null.
        mediaController = new ListVideoMediaController(getContext(),
                new ListVideoTipsView(getContext()),null);
        addView(mediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mediaController != null) {
            mediaController.getCommonVideoView().setOnPlayStateChangeListener(playStateListener);
            mediaController.getCommonVideoView().setOnErrorListener(errorListener);
            mediaController.getCommonVideoView().setOnCompletionListener(completionListener);
            mediaController.setOnEventListener(mediaControllerListener);
            ((ListVideoView) mediaController.getCommonVideoView()).setSurfaceEventListener(new ListVideoView.SurfaceEventListener() {
                @Override
                public void onSurfaceCreated() {
                }

                @Override
                public void onSurfaceDestroy() {
                    // Surface destruction is forwarded so the owner can react, while
                    // onSurfaceCreated does nothing.
                    if (eventListener != null) {
                        eventListener.onSurfaceDestroyed(ListVideoItemView.this);
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no play item has been set.
     */
    public void playFromPosition(long position) {
        if (playItem != null) {
            boolean isCurrentPlay = false;
            // The item counts as already loaded when the first entry of the controller's list has
            // the same URL as this view's item. The local variable shadows the field, so
            // this.playItem is the view's own item.
            List<ListVideoPlayItem> playListItems = mediaController.getPlayListItem();
            if (playListItems != null && playListItems.size() > 0) {
                ListVideoPlayItem playItem = playListItems.get(0);
                if (playItem != null && TextUtils.equals(playItem.getPlayVideoUrl(), this.playItem.getPlayVideoUrl())) {
                    isCurrentPlay = true;
                }
            }

            // If the item is already loaded and the player is in a playback state, a paused player
            // seeks and restarts. A playing one is left as it is and the position is ignored.
            if (isCurrentPlay && mediaController.getCommonVideoView().isInPlaybackState()) {
                if (!mediaController.isPlaying()) {
                    Logger.info(this, "keepon playVideo reCycle seekTo ");
                    mediaController.getCommonVideoView().seekTo(position);
                    mediaController.getCommonVideoView().start();
                }
            } else {
                // Otherwise a new single-item list replaces the controller's list, and a position
                // of 0 or less skips setStartPosition. The start position is stored before
                // setPlayVideoPath opens the URL with the loading tip shown.
                ArrayList playList = new ArrayList();
                playList.add(playItem);
                if (position > 0) {
                    mediaController.setStartPosition(position);
                }
                mediaController.setPlayList(playList);
                mediaController.setPlayVideoPath(true);
            }
        }
    }
}
