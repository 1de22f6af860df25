/*
 * Hosts a video controller and a cover view and sizes them to the current video's shape.
 * setVideoSize stores the content resolution. Content at least as tall as wide (isFullScreen) is
 * scaled to screen width and capped at maxHeight, and the overridden setLayoutParams refits the
 * cover, video view and controller on each resize, including scroll changes from onOffsetChanged.
 * Other content gets a 16:9 box of screen width. setLandscape and setPortrait switch between those
 * sizes and a landscape layout, and recordCurrentSize must run before setLandscape. Player events
 * drive the controller's play, replay and error states.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BasePlayListItem;
import base.IVideoPlayer;

import com.zaltenex.newclass.video.VideoMediaController;
import com.lorlanex.android.discover.binding.ZoomPlayerLayoutBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.playercontroller.CommonVideoView;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;

public class ViewZoomPlayerLayout extends FrameLayout {
    private ZoomPlayerLayoutBinding binding;

    //播放器宽
    protected int fullScreenWidth;
    //播放器高
    protected int fullScreenHeight;

    //视频最大可滚动高度
    private int maxHeight;

    /**
     * Snapshot taken by recordCurrentSize that restoreSize puts back for tall content.
     */
    private int currentHeight;
    private int currentWidth;
    private int currentVideoHeight;
    private int currentVideoWidth;

    private boolean touchIntercepted = false;

    private long startPosition = 0;
    private VideoMediaController mediaController;

    /**
     * Content resolution from setVideoSize; both stay zero until then, which keeps isFullScreen
     * false.
     */
    private int widthPx;
    private int heightPx;
    /**
     * Screen width times 9/16, e.g. 607 for a 1080 px screen.
     */
    private int minVideoHeight;
    /**
     * Latest value from onOffsetChanged; restoreSize reuses it as a negative top margin and
     * resetLayoutParams clears it.
     */
    private int offset;

    public ViewZoomPlayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public ViewZoomPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewZoomPlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ZoomPlayerLayoutBinding.inflate(LayoutInflater.from(context), this);

        minVideoHeight = (DensityUtils.getDisplayWidth(getContext()) * 9 / 16);

        // bindPlayerListeners, called from here, reads the listener fields, which are already set
        // because Java runs field initializers before the rest of the constructor body.
        setupController();

    }

    private int getMaxHeight() {
        return maxHeight;
    }

    private void setupController() {
        mediaController = binding.videoMediaController;
        mediaController.setVideoPlayListView(false);
        mediaController.hideTopBar();
        mediaController.hideNextButton();
        mediaController.setEnableChangesSettings(false);

        bindPlayerListeners();
    }

    private void applyLayoutSize() {
        final int width = DensityUtils.getDisplayWidth(getContext());
        final int height = DensityUtils.getDisplayHeight(getContext());
        // Tall content fills the whole display in all three views.
        if (isFullScreen()) {
            // 横屏直接全屏
            setViewSize((View) binding.videoMediaController.getCommonVideoView(), width, height);
            setViewSize(binding.videoMediaController, width, height);
            setViewSize(this, width, height);
        } else {
            // Other content gets a 16:9 video view as high as the display, e.g. 1920 wide for a
            // display height of 1080.
            final int videoWidth = DensityUtils.getDisplayHeight(getContext()) * 16 / 9;
            final int videoHide = DensityUtils.getDisplayHeight(getContext());
            setViewSize((View) binding.videoMediaController.getCommonVideoView(), videoWidth, videoHide);
            // The controller and this view fill the parent while the video view keeps the size set
            // above.
            setViewSize(binding.videoMediaController, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setViewSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void restoreSize() {
        // Tall content gets back the sizes recorded before going landscape; other content gets the
        // 16:9 screen-width size from applyVideoSize.
        if (isFullScreen()) {
            setViewSize(this, currentWidth, currentHeight);
            setViewSize(binding.videoMediaController, currentWidth, currentHeight);
            setViewSize((View) binding.videoMediaController.getCommonVideoView(), currentVideoWidth, currentVideoHeight);
            // Reapplies the scroll offset so the layout returns to its scrolled position.
            setMarginTop(-offset);
        } else {
            setViewSize(binding.videoMediaController, fullScreenWidth, fullScreenHeight);
            setViewSize((View) binding.videoMediaController.getCommonVideoView(), fullScreenWidth, fullScreenHeight);
            setViewSize(this, fullScreenWidth, fullScreenHeight);
        }
    }

    private void setMarginTop(int marginTop) {
        // Does nothing when the parent supplies params without margins.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.topMargin = marginTop;
            setLayoutParams(layoutParams);
        }
    }

    protected void bindPlayerListeners() {
        if (mediaController != null) {
            mediaController.getCommonVideoView().setOnPlayStateChangeListener(playStateListener);
            mediaController.getCommonVideoView().setOnErrorListener(errorListener);
            mediaController.getCommonVideoView().setOnCompletionListener(completionListener);
        }
    }

    /**
     * Keeps the controller's play state in step with the video view; the first play also brings up
     * the controller.
     */
    private IVideoPlayer.OnPlayStateChangeListener playStateListener = new IVideoPlayer.OnPlayStateChangeListener() {
        @Override
        public void onFirstPlay() {
            if (mediaController != null) {
                mediaController.handleFirstPlay();
                mediaController.show();
                mediaController.setPlayStatus(true);
            }
        }

        @Override
        public void onStartEvent() {
            mediaController.setPlayStatus(true);
        }

        @Override
        public void onPauseEvent() {
            mediaController.setPlayStatus(false);
        }

        @Override
        public void onOpenVideo() {
        }

        @Override
        public void onMediaPlay() {
        }

        @Override
        public void onMediaPause() {
        }

        @Override
        public void onStop() {
        }
    };

    private IVideoPlayer.OnCompletionListener completionListener = new IVideoPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IVideoPlayer player) {
            // Stopping more than 5000 ms before the duration counts as a failure rather than a
            // finish. Example: with duration 60000, stopping at 50000 shows the error and stopping
            // at 58000 shows replay. A null player also leads to replay.
            if (player != null && player.getCurrentPosition() < player.getDuration() - 5000) {
                if (mediaController != null) {
                    mediaController.showLoadingError();
                }
            } else {
                if (mediaController != null) {
                    mediaController.showReplayState();
                }
            }
        }
    };

    private IVideoPlayer.OnErrorListener errorListener = new IVideoPlayer.OnErrorListener() {
        @Override
        public boolean onError(IVideoPlayer iVideoPlayer, int i, int i1) {
            Logger.error(this, "player onError: " + i + "/" + i1);
            if (mediaController != null) {
                mediaController.resetPlayState();
                mediaController.showLoadingError();
            }

            // The toast shows both codes the player reported.
            ToastUtil.showSimpleMessage(getContext(), "播放器出错" + "(" + i + "/" + i1 + ")");
            return false;
        }
    };

    public boolean isFullScreen() {
        // True for square or portrait content: 720×1280 gives true and 1920×1080 gives false.
        // Sizes of zero give false.
        return widthPx > 0 && heightPx > 0 && heightPx >= widthPx;
    }

    public void destroy() {
        if (mediaController != null) {
            mediaController.onDestroy();
        }
    }

    public void recordCurrentSize() {
        // Must run before setLandscape changes these params, because restoreSize reads these four
        // values back.
        currentHeight = getLayoutParams().height;
        currentWidth = getLayoutParams().width;
        View videoView = (View) binding.videoMediaController.getCommonVideoView();
        ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
        currentVideoHeight = videoViewLayoutParams.height;
        currentVideoWidth = videoViewLayoutParams.width;

        Log.e("TAG", "  screenToHorizontal mCurrentHeight= " + currentHeight + " mCurrentWidth=" + currentWidth + " mCurrentVideoHeight=" + currentVideoHeight + " mCurrentVideoWidth=" + currentVideoWidth + " videoView scaley=" + videoView.getScaleY() + " scaleX=" + videoView.getScaleX() + " videoView=" + videoView.getMeasuredHeight());
    }

    public void pauseVideo() {
        if (mediaController != null
                && mediaController.getCommonVideoView() != null) {

            if (mediaController.getCommonVideoView().isPlaying()) {
                mediaController.getCommonVideoView().pause();
            }
        }
    }

    public void resetLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Changes only params that carry margins, and changes them in place, so they take effect
        // on the next layout; offset is cleared either way.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
        }

        offset = 0;
    }

    public View getCoverView() {
        return binding.cover;
    }

    public int getInitVideoHeight() {
        // For tall content this is the capped maxHeight; otherwise it is the 16:9 height, which
        // stays 0 until applyVideoSize has taken its other branch.
        if (isFullScreen()) {
            return maxHeight;
        }
        return fullScreenHeight;
    }

    public int getMinVideoHeight() {
        return minVideoHeight;
    }

    public VideoMediaController getPlayController() {
        return binding.videoMediaController;
    }

    public View getPlayControllerBottomLayout() {
        return binding.videoMediaController.getBottomLayout();
    }

    public long getVideoProgress() {
        return binding.videoMediaController.getCurrentPosition();
    }

    /**
     * 横屏
     */
    public void setLandscape() {
        applyLayoutSize();
        mediaController.setMediaControllerOrientation(true);
    }

    /**
     * 竖屏
     */
    public void setPortrait() {
        restoreSize();
        mediaController.setMediaControllerOrientation(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While set, every touch goes to this layout instead of its children.
        if (touchIntercepted) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        Logger.debug(this, "ViewZoomPlayerLayout setLayoutParams params.height=" + params.height + " params.width=" + params.width + " " + isFullScreen());

        // Runs on every resize of this layout while the content is tall, including resizes from
        // applyVideoSize, setViewSize and onOffsetChanged.
        if (isFullScreen()) {
            // The cover and the video keep the content's aspect ratio at a height capped by
            // maxHeight. Example: 720×1280 content with maxHeight 1500 and a params height of 1200
            // gives a ratio of 1280/1200 and a width of 675.
            int height = Math.min(params.height, maxHeight);
            float targetVideoProportions = heightPx * 1.0f / height;
            int width = (int) (widthPx / targetVideoProportions);

            final View coverBg = getCoverView();
            ViewGroup.LayoutParams coverBgLayoutParams = coverBg.getLayoutParams();
            coverBgLayoutParams.width = width;
            coverBgLayoutParams.height = height;
            coverBg.setLayoutParams(coverBgLayoutParams);

            // 设置video view布局
            // VideoView
            final View videoView = (View) binding.videoMediaController.getCommonVideoView();

            ViewGroup.LayoutParams videoViewLayoutParams = videoView.getLayoutParams();
            videoViewLayoutParams.width = coverBgLayoutParams.width;
            videoViewLayoutParams.height = coverBgLayoutParams.height;
            videoView.setLayoutParams(videoViewLayoutParams);

            // 设置播放控制器布局
            // MediaController
            final ViewGroup.LayoutParams mediaControllerLayoutParams = binding.videoMediaController.getLayoutParams();
            final ViewGroup.LayoutParams vlp = coverBgLayoutParams;
            if (vlp != null) {
                // The controller takes the cover's height so its controls stay over the video.
                mediaControllerLayoutParams.height = vlp.height;
                binding.videoMediaController.setLayoutParams(mediaControllerLayoutParams);
            }

        }
    }

    public void setVideoSize(int videoWidth, int videoHeight, int maxHeight) {
        // 视频内容的分辨率
        this.widthPx = videoWidth;
        this.heightPx = videoHeight;

        final int width = DensityUtils.getDisplayWidth(getContext());

        this.maxHeight = maxHeight;

        // Multiplies before dividing to keep integer precision. Example: 720×1280 content on a
        // 1080 px screen scales to 1920 high, so a passed maximum of 1500 wins and maxHeight
        // becomes 1500. With a zero size the passed maximum is kept unchanged.
        if (widthPx > 0 && heightPx > 0) {

            // 取按屏宽缩放后的视频高度与传入最大高度中的较小者
            this.maxHeight = Math.min(heightPx * width / videoWidth, maxHeight);
        }

        Logger.debug(this, "  setSize maxHeight=" + maxHeight + " mMaxHeight=" + this.maxHeight + " mWidthPx=" + widthPx + " mHeightPx=" + this.heightPx + " screenWidth=" + width + " isShouldFullScreen=" + isFullScreen());

        // With zero sizes isFullScreen is false, so this takes the 16:9 branch.
        applyVideoSize(videoWidth, this.maxHeight, true);
    }

    /**
     * @param videoWidth  视频内容的宽度
     * @param videoHeight 目标高度
     */
    private void applyVideoSize(int videoWidth, int videoHeight, boolean isShow) {
        if (isFullScreen()) {
            // 竖屏视频，高度受最大高度限制

            // 视频渲染使用父类测量
            if (getPlayController().getCommonVideoView() instanceof CommonVideoView) {
                ((CommonVideoView) getPlayController().getCommonVideoView()).setUseSuperMeasure(true);
            }

            //设置播放器view尺寸
            setViewSize((View) binding.videoMediaController.getCommonVideoView(), videoWidth, videoHeight);

            // Just before this, the video view was set to the raw content width at the target
            // height; the setLayoutParams below lets the override refit it to the scaled width.
            int width = DensityUtils.getDisplayWidth(getContext());
            int height = videoHeight;
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);

            // The cover width keeps the content's aspect ratio at the target height: 720×1280 at
            // height 1500 gives 720/(1280/1500) = 843.
            float targetVideoProportions = 1.0f * heightPx / height;
            int coverWidth = (int) (videoWidth / targetVideoProportions);
            final View coverBg = getCoverView();
            ViewGroup.LayoutParams param = coverBg.getLayoutParams();
            param.width = coverWidth;
            param.height = height;
            coverBg.setLayoutParams(param);
        } else {
            // 横屏，高度正常手机比例，宽度铺满
            fullScreenWidth = DensityUtils.getDisplayWidth(getContext());
            // 16:9 at screen width, e.g. 1080 wide gives 607 high; restoreSize returns non-tall
            // content to these values.
            fullScreenHeight = fullScreenWidth * 9 / 16;

            setViewSize(binding.videoMediaController, fullScreenWidth, fullScreenHeight);
            //设置播放器view尺寸
            setViewSize((View) binding.videoMediaController.getCommonVideoView(), fullScreenWidth, fullScreenHeight);
            setViewSize(binding.cover, fullScreenWidth, fullScreenHeight);
            setViewSize(this, fullScreenWidth, fullScreenHeight);
        }
    }

    /**
     * 手动设置 view 的大小
     */
    protected void setViewSize(View view, int width, int height) {
        // Null views are ignored; a view without params gets new ones whose defaults are
        // overwritten at once. Calls on this layout go through the overridden setLayoutParams.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = height;
        lp.width = width;
        view.setLayoutParams(lp);
    }

    public void playVideo(BasePlayListItem item) {
        final ArrayList<BasePlayListItem> playListItems = new ArrayList<>();
        playListItems.add(item);
        mediaController.setPlayList(playListItems);
        // A start position is passed to the controller only when it is positive; otherwise none is
        // set.
        if (startPosition > 0) {
            mediaController.setStartPosition(startPosition);
        }
        mediaController.setPlayVideoPath(true);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void onOffsetChanged(int offset) {
        this.offset = offset;

        Logger.info(this, "ViewZoomPlayerLayout handleOffsetChanged mOffset=" + offset);

        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Grows the height by offset while pulling the top up by the same amount, so the
            // bottom edge stays maxHeight below the original top. Example: maxHeight 1500 and
            // offset 200 give height 1700 and top margin -200, while the override still caps the
            // cover and the video at 1500.
            layoutParams.height = maxHeight + offset;
            layoutParams.topMargin = -offset;
            setLayoutParams(layoutParams);
        }
    }
}
