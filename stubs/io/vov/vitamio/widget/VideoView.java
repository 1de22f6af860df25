// Stand-in for the Vitamio player library's video view (a native player and renderer, not served):
// the surface that the video player layout places. Playback is handed to the ijkplayer stand-in
// (IJKMediaPlayer, android.media.MediaPlayer behind): it takes the path, prepares it, seeks to the
// position set before, and reports prepared, play and pause, buffering, seek, completion and errors
// to the player screen and its media controller; the time keeper counts while it plays.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zaltenex.ijkwrapper.IJKMediaPlayer;

import base.IVideoPlayer;
import base.IVideoView;
import io.vov.vitamio.caidao.MediaController;
import io.vov.vitamio.caidao.TimeKeeper;

public class VideoView extends SurfaceView implements IVideoView {

    private IJKMediaPlayer mPlayer;
    private MediaController mMediaController;
    private TimeKeeper mTimeKeeper;
    private IVideoPlayer.OnPreparedListener mOnPreparedListener;
    private IVideoPlayer.OnPlayStateChangeListener mOnPlayStateChangeListener;
    private IVideoPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IVideoPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IVideoPlayer.OnCompletionListener mOnCompletionListener;
    private IVideoPlayer.OnErrorListener mOnErrorListener;
    private String mPath;
    private String mCacheDir;
    private boolean mLocalVideo;
    private boolean mPrepared;
    private long mPosition;
    private boolean mResumeOnStart;
    private int mVideoWidth;
    private int mVideoHeight;
    private float mRate = 1.0f;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaController(MediaController controller) {
        mMediaController = controller;
        controller.setVideoView(this);
    }

    public void setOnPreparedListener(IVideoPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnPlayStateChangeListener(IVideoPlayer.OnPlayStateChangeListener listener) {
        mOnPlayStateChangeListener = listener;
    }

    public void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(IVideoPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnCompletionListener(IVideoPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IVideoPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /** The native player's read buffer; MediaPlayer sizes its own. */
    public void setBufferSize(int bytes) {
    }

    public void setIsLandScapePlay(boolean landscape) {
    }

    public void initLocalVideoParam(String url) {
        mLocalVideo = isLocal(url);
    }

    private static boolean isLocal(String url) {
        return url != null && (url.startsWith("file://") || url.startsWith("/"));
    }

    public boolean isLocalVideo() {
        return mLocalVideo;
    }

    public void setVLCCacheFileDir(String dir) {
        mCacheDir = dir;
    }

    public void setTimeKeeper(TimeKeeper timeKeeper) {
        mTimeKeeper = timeKeeper;
        timeKeeper.setVideoView(this);
    }

    public void setLectureHtml(String html) {
        if (mMediaController != null) {
            mMediaController.setLectureContent(html);
        }
    }

    /** Where the next opened video (or the resumed one) starts, in milliseconds. */
    public void setPosition(long position) {
        mPosition = position;
    }

    public void setVideoPath(String path) {
        release();
        mPath = path;
        if (path == null) {
            return;
        }
        mLocalVideo = isLocal(path);
        // Vitamio's VideoView opens a path only once its surface exists and hands that surface to
        // the player as its display. This stub opens the player at once, whatever the surface's
        // state, and never gives it this view's surface.
        mPlayer = new IJKMediaPlayer(getContext());
        mPlayer.setCachePath(mCacheDir);
        mPlayer.setOnPlayStateChangeListener(new IVideoPlayer.OnPlayStateChangeListener() {
            @Override
            public void onFirstPlay() {
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onFirstPlay();
                }
            }

            @Override
            public void onOpenVideo() {
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onOpenVideo();
                }
            }

            @Override
            public void onMediaPlay() {
                if (mTimeKeeper != null) {
                    mTimeKeeper.resume();
                }
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onMediaPlay();
                    mOnPlayStateChangeListener.onStartEvent();
                }
            }

            @Override
            public void onMediaPause() {
                if (mTimeKeeper != null) {
                    mTimeKeeper.pause();
                }
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onMediaPause();
                    mOnPlayStateChangeListener.onPauseEvent();
                }
            }

            @Override
            public void onStop() {
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener.onStop();
                }
            }

            @Override
            public void onStartEvent() {
            }

            @Override
            public void onPauseEvent() {
            }
        });
        mPlayer.setOnPreparedListener(player -> {
            mPrepared = true;
            player.setRate(mRate);
            if (mPosition > 0) {
                player.seekTo((int) mPosition);
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(player);
            }
        });
        mPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mPlayer.setOnVideoSizeChangedListener((player, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
        });
        mPlayer.setOnCompletionListener(player -> {
            if (mTimeKeeper != null) {
                mTimeKeeper.completed();
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(player);
            }
        });
        mPlayer.setOnErrorListener((player, what, extra) -> mOnErrorListener == null || mOnErrorListener.onError(player, what, extra));
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(path));
            mPlayer.prepare();
        } catch (Exception e) {
            // a source the player can't open reports as MediaPlayer's unknown error
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mPlayer, 1, 0);
            }
        }
    }

    public void start() {
        // Vitamio's VideoView remembers a start asked for before preparation and plays once
        // prepared. This stub drops that call.
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /** Pauses, and starts again when the screen comes back (after the homework it opens). */
    public void pauseAndNeedResumePlay() {
        mResumeOnStart = isPlaying();
        pause();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public long getDuration() {
        // Before preparation this gives 0, where Vitamio's VideoView gives -1.
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0L;
    }

    @Override
    public long getCurrentPosition() {
        // Before preparation this gives the position last set through setPosition or seekTo.
        // Vitamio's VideoView gives 0 in that state.
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : mPosition;
    }

    public void seekTo(long position) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo((int) position);
        } else {
            mPosition = position;
        }
    }

    public void setRate(float rate) {
        mRate = rate;
        if (mPlayer != null && mPrepared) {
            mPlayer.setRate(rate);
        }
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void onStart() {
    }

    public void onResume() {
        if (mPlayer != null && mPrepared) {
            if (mPosition > 0 && Math.abs(mPlayer.getCurrentPosition() - mPosition) > 1000) {
                mPlayer.seekTo((int) mPosition);
            }
            if (mResumeOnStart) {
                mResumeOnStart = false;
                mPlayer.start();
            }
        }
    }

    public void onPause() {
        if (isPlaying()) {
            mResumeOnStart = true;
            mPlayer.pause();
        }
    }

    public void onStop() {
    }

    public void stopPlayback() {
        release();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.safeRelease();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
