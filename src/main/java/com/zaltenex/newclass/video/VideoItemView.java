/*
 * Small-window player view that wraps a VideoMediaController, plays a single item and handles
 * switching to fullscreen. Orientation requests go to the host Activity through
 * setScreenHorizontal, setScreenVertical, toggleScreen and the sensor listener. The Activity must
 * forward its configuration change to onActivityConfigurationChanged, which resizes the views and
 * sets isLandscape. While in landscape, the orientation sensor is enabled to choose between normal
 * and reverse landscape, and the lock button turns it off. Player callbacks update the
 * controller's play state and choose between the replay view and the error view.
 */
package com.zaltenex.newclass.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BasePlayListItem;
import base.IVideoPlayer;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;

/**
 * 小图页面中的视频播放view的控制层
 */
public class VideoItemView extends FrameLayout {
    protected VideoMediaController mMediaController;
    /**
     * Portrait size is the screen width and a 16:9 height worked out in integers. For example, a
     * width of 1080 gives a height of 607. screenToVertical restores this height.
     */
    protected int videoWidth;
    protected int videoHeight;

    private ScreenOrientationChangeListener mScreenOrientationChangeListener;
    protected OrientationEventListener orientationEventListener;
    /**
     * Set both when an orientation is requested and when the configuration change arrives. The
     * back key and the controller's back button use it to leave fullscreen.
     */
    protected boolean isLandscape = false; // 是否翻转

    public VideoItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs on every attach, so it recomputes videoWidth and videoHeight from the screen width,
     * replacing any values set earlier through setVideoWidth or setVideoHeight.
     */
    protected void initViewSize() {
        videoWidth = DensityUtils.getScreenWidth(getContext());
        videoHeight = videoWidth * 9 / 16;
        setViewSize(this, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
    }

    /**
     * Sets the controller up for plain video playback without the list, see-more or definition UI,
     * and lets it fill this view. It then wires the player callbacks and creates the orientation
     * sensor listener without enabling it.
     */
    protected void initViews() {
        mMediaController = new VideoMediaController(getContext());
        // 设置只播放视频资源
        mMediaController.setVideoPlayListView(false);
        mMediaController.hideSeeMore();
        mMediaController.hideDefinitionText();
        addView(mMediaController, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (mMediaController != null) {
            mMediaController.getCommonVideoView().setOnPlayStateChangeListener(mOnPlayStateChangeListener);
            mMediaController.getCommonVideoView().setOnErrorListener(mOnErrorListener);
            mMediaController.getCommonVideoView().setOnCompletionListener(mOnCompletionListener);
            mMediaController.setOnEventListener(mOnEventListener);
        }

        // 屏幕方向切取的监听器
        orientationEventListener = new OrientationEventListener(getContext().getApplicationContext(),
                SensorManager.SENSOR_DELAY_UI) {
            // Angles between 55 and 125 degrees (exclusive) request reverse landscape, and 235 to
            // 305 request normal landscape. Any other reading, including an unknown orientation of
            // -1, changes nothing, so the sensor alone never brings the screen back to portrait.
            // The cast requires the view's context to be an Activity.
            @Override
            public void onOrientationChanged(int rotation) {
                // 0 - 360
                if ( rotation > 55 && rotation < 125) {
                    // 反向横屏
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if ( rotation > 235 && rotation < 305) {
                    // 正向横屏
                    ((Activity) getContext()).setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };
    }

    /**
     * The host Activity must call this from its own configuration-change callback. The actual
     * layout switch happens here, after the Activity has rotated.
     */
    public void onActivityConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenToHorizontal();
        } else {
            screenToVertical();
        }
    }

    /**
     * Sizing waits for attach, because layout params are only needed once the view is in a parent.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViewSize();
    }

    /**
     * Releases the controller and stops sensor callbacks. Call it when the host is destroyed;
     * detaching only pauses playback.
     */
    public void onDestroy() {
        if (mMediaController != null) {
            mMediaController.onDestroy();
        }

        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Leaving the window pauses a playing video, so it does not keep running off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPauseVideo();
    }

    /**
     * Back in landscape requests portrait and consumes the key. Any other case returns false so
     * the caller handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果横屏，处理返回屏幕关闭
            if (isLandscape) {
                toggleScreen();
                return true;
            }
        }
        return false;
    }

    /**
     * 外部环境更换时暂停播放视频
     */
    public void onPauseVideo() {
        // Pauses only when the controller and its video view exist and are playing, so calling
        // this repeatedly is harmless.
        if (mMediaController != null
                && mMediaController.getCommonVideoView() != null
                && mMediaController.getCommonVideoView().isPlaying()) {
            mMediaController.getCommonVideoView().pause();
        }
    }

    /**
     * Fills the whole window and sizes the surface at 16:9 from the screen height. It then enables
     * the sensor so the user can flip between the two landscape directions.
     */
    protected void screenToHorizontal() {
        isLandscape = true;
        setVideoViewHorizontal();
        setViewSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }

        if (mMediaController != null) {
            mMediaController.setMediaControllerOrientation(true);
        }
        if (mScreenOrientationChangeListener != null) {
            mScreenOrientationChangeListener.onScreenToHorizontal();
        }
    }

    /**
     * Returns to the 16:9 portrait height and lets the surface fill it again. The sensor is turned
     * off so it cannot force landscape back while in portrait.
     */
    protected void screenToVertical() {
        isLandscape = false;
        setViewSize(this, ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        setViewSize(findViewById(R.id.common_surface_videoView), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

        if (mMediaController != null) {
            mMediaController.setMediaControllerOrientation(false);
        }
        if (mScreenOrientationChangeListener != null) {
            mScreenOrientationChangeListener.onScreenToVertical();
        }
    }

    /**
     * 竖屏全部
     */
    public void setScreenVertical() {
        // Only an Activity context can change orientation; with any other context, isLandscape
        // stays as it was. The views resize later, when the configuration change reaches
        // onActivityConfigurationChanged.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        }
    }

    /**
     * 横屏全部
     */
    public void setScreenHorizontal() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        }
    }

    /**
     * 切换屏幕方向
     */
    public void toggleScreen() {
        if (isLandscape) {
            setScreenVertical();
        } else {
            setScreenHorizontal();
        }
    }

    public void setScreenOrientationChangeListener(ScreenOrientationChangeListener screenOrientationChangeListener) {
        mScreenOrientationChangeListener = screenOrientationChangeListener;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Requires the view to already have layout params. A null view, such as a surface that was not
     * found, is ignored.
     */
    protected void setViewSize(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Width is derived from height at 16:9. For example, a height of 1080 gives 1080 * 16 / 9 =
     * 1920.
     */
    protected void setVideoViewHorizontal() {
        View surface = findViewById(R.id.common_surface_videoView);
        if (surface != null) {
            ViewGroup.LayoutParams layoutParams = surface.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenHeight(getContext()) * 16 / 9;
            layoutParams.height = DensityUtils.getScreenHeight(getContext());
            surface.setLayoutParams(layoutParams);
        }
    }

    /**
     * Wraps the single item in a one-element list and tells the controller to start playing it.
     */
    public void startPlay(BasePlayListItem videoInfo) {
        ArrayList<BasePlayListItem> playList = new ArrayList<>();
        playList.add(videoInfo);
        mMediaController.setPlayList(playList);
        mMediaController.setPlayVideoPath(true);
    }

    /************************播放控制层的监听回调start********************************/
    private IVideoPlayer.OnPlayStateChangeListener mOnPlayStateChangeListener = new IVideoPlayer.OnPlayStateChangeListener() {
        // On the first frame the loading indicator is replaced by the controls, and the play
        // button shows the playing state.
        @Override
        public void onFirstPlay() {
            if (mMediaController != null) {
                mMediaController.hideFirstLoading();
                mMediaController.show();
                // 更新播放状态
                mMediaController.setPlayStatus(true);
            }
        }

        @Override
        public void onStartEvent() {
            // 更新播放状态
            mMediaController.setPlayStatus(true);
        }

        @Override
        public void onPauseEvent() {
            // 更新播放状态
            mMediaController.setPlayStatus(false);
        }

        @Override
        public void onMediaPause() {

        }

        @Override
        public void onMediaPlay() {

        }

        @Override
        public void onOpenVideo() {

        }

        @Override
        public void onStop() {

        }
    };

    private IVideoPlayer.OnCompletionListener mOnCompletionListener =
            new IVideoPlayer.OnCompletionListener() {   // 当前视频或者播放队列播放OK后，显示Replay
        // Completion counts as a real end only within 5 seconds of the duration. For example,
        // duration 300000 with position 120000 is below 295000, so the error view is shown instead
        // of replay. A null player goes straight to the replay view.
        @Override
        public void onCompletion(IVideoPlayer mp) {
            // 距结尾超过5秒即结束，显示错误视图
            if (mp != null && mp.getCurrentPosition() < (mp.getDuration() - 5 * 1000)) {
                if (mMediaController != null) {
                    mMediaController.showLoadingError();
                }
                return;
            }

            // 显示完成状态
            if (mMediaController != null) {
                mMediaController.showReplayState();
            }
        }
    };

    /**
     * Logs the what and extra codes, resets the controller to show the error view, and shows them
     * to the user in a toast.
     */
    private IVideoPlayer.OnErrorListener mOnErrorListener = new IVideoPlayer.OnErrorListener() {
        @Override
        public boolean onError(IVideoPlayer mp, int what, int extra) {
            Logger.error(this, "player onError: " + what + "/" + extra);

            // 重置播放状态
            if (mMediaController != null) {
                mMediaController.resetPlayState();
                mMediaController.showLoadingError();
            }
            ToastUtil.showSimpleMessage(getContext(), "播放器出错(" + what + "/" + extra + ")");
            return false;
        }
    };

    private VideoMediaController.VideoEventListener mOnEventListener =
            new VideoMediaController.VideoEventListener() {
                // The controller's fullscreen button only ever requests landscape. Leaving
                // landscape goes through the back button or the back key.
                @Override
                public void onToggleScreen() {
                    VideoItemView.this.setScreenHorizontal();
                }

                @Override
                public void onVideoSelected(int position) {

                }

                @Override
                public void onBackClick() {
                    if (VideoItemView.this.isLandscape) {
                        VideoItemView.this.toggleScreen();
                    }
                }

                @Override
                public void onBeforeSwitch(int index) {
                }

                // Locking stops sensor-driven flips between landscape directions. Unlocking turns
                // the sensor back on without checking isLandscape.
                @Override
                public void onLockChanged(boolean isLock) {
                    if(isLock) {
                        orientationEventListener.disable();
                    } else {
                        orientationEventListener.enable();
                    }
                }

                @Override
                public void onUploadByIntervalHandler() {

                }

                @Override
                public void onQrCodeExpired() {

                }
            };



    /**
     * Called at the end of each layout switch, after this view has been resized.
     */
    public interface ScreenOrientationChangeListener {
        void onScreenToHorizontal();
        void onScreenToVertical();
    }
}
