/*
 * Implements a video player overlay on top of BaseMediaController. It inflates a layout that holds
 * the video view, top and bottom bars, a side panel for the locked state and a tips view, and
 * drives them from taps, seek-bar drags, gestures and player callbacks. A MessageHandler does the
 * timing: a progress refresh that reschedules itself, a net-speed refresh while buffering, a
 * delayed auto-hide and a delayed dismiss of the volume/brightness popup. controllerVisible and
 * animating keep show and hide from starting while the top bar is sliding, and while locked both
 * only toggle the side panel. Pausing copies the current TextureView frame into a preview image
 * and starting clears it, while barrage state is kept in PlayerPrefs and reported to the
 * SendClickListener.
 */
package com.lorlanex.android.playercontroller;

import com.lorlanex.android.player.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.IBaseVideoView;
import base.IVideoPlayer;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.yy.android.educommon.log.Logger;

import io.vov.vitamio.caidao.BaseMediaController;
import io.vov.vitamio.caidao.BrightnessManager;
import io.vov.vitamio.caidao.ControllerTipsView;
import io.vov.vitamio.caidao.VolumeManager;
import io.vov.vitamio.utils.AnimationUtils;
import io.vov.vitamio.widget.SeekBarWindow;

/**
 * The layout from getControllerLayoutId must contain every id that initView looks up, and the view
 * under common_surface_videoView must implement IBaseVideoView because it is cast directly.
 */
public class CommonVideoController extends BaseMediaController {

    /**
     * Equals 300,000 ms.
     */
    public static final int LONG_MEDIA_THRESHOLD_MS = 5 * 60 * 1000; // 5分钟阈值

    /**
     * 对外传递 上下屏幕点击的接口
     */
    public interface SendClickListener {

        /**
         * Fired on every single tap and double tap, before the controller toggles or changes
         * playback.
         */
        void onPlayerClick();

        /**
         * Receives true when an unlocked show() brings the bars in and false when an unlocked
         * hide() starts hiding them; toggles while locked do not fire it.
         */
        void onControllerVisibilityChanged(boolean visible);

        /**
         * 弹幕开关事件
         */
        void onBarrageToggled(boolean isOpen);

        void onPlayerEvent();

        /**
         * 进度更新
         */
        void onProgressUpdate(long positionMs);
    }

    /**
     * Sent by sendFadeOutMsg FADE_OUT_DELAY_MS later, and handled by calling hide().
     */
    public static final int MSG_HIDE = 1;
    private static final int FADE_OUT_DELAY_MS = 4000;
    /**
     * This message reschedules itself on every tick, and through handleControllerMessage it also
     * pushes the position to barrageListener.
     */
    private static final int MSG_REFRESH_PROGRESS = 2;
    /**
     * Repeats every 1500 ms from the buffer-start callback until onBufferEnd removes it.
     */
    public static final int MSG_NET_SPEED = 7;
    /**
     * Sent when a seek-bar drag starts; MessageHandler has no case for it, so it only reaches
     * handleControllerMessage.
     */
    public static final int MSG_SEEK_START = 8;
    public static final int MSG_SHOW_LOADING = 6;
    /**
     * Scheduled 1000 ms after each volume or brightness change to close seekBarWindow.
     */
    private static final int MSG_DISMISS_WINDOW = 0;

    protected TranslateAnimation topInAnimation;
    protected TranslateAnimation topOutAnimation;
    protected TranslateAnimation bottomInAnimation;
    protected TranslateAnimation bottomOutAnimation;
    protected View contentLayout;
    protected View lockedRightLayout;
    protected View bottomLayout;
    protected View topLayout;
    private AudioManager audioManager;
    protected IBaseVideoView videoView;
    protected ImageView previewImage;
    private ControllerTipsView tipsView;
    private SeekBarWindow seekBarWindow;
    protected MessageHandler handler;
    protected long totalDuration;
    protected SeekBar seekBar;
    /**
     * True between the start and the end of a seek-bar drag, so periodic refreshes do not move the
     * thumb under the finger.
     */
    private boolean seeking;
    // 为true时拖动进度条过程中即seek
    private boolean seekOnDrag;
    /**
     * Used for every slide animation, and doubled for topOutAnimation when the status bar height
     * is positive.
     */
    protected final long animationDuration = 500;
    protected final long hideDelay = 1000;
    private Context context;
    /**
     * Starts true, so the first tap calls hide() rather than show().
     */
    protected boolean controllerVisible = true;
    /**
     * Only the top bar animations set this; the bottom bar runs the matching animation at the same
     * time and is not tracked.
     */
    private boolean animating;
    protected SendClickListener barrageListener;
    /**
     * Updated only when a video view exists, so getCurrentRate keeps the last rate that was
     * applied.
     */
    private float playbackRate = 1.0F;

    /**
     * Attached only to topInAnimation and topOutAnimation; translate animations don't change
     * visibility, so both bars are set GONE here once the slide-out ends.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation.equals(topInAnimation) || animation.equals(topOutAnimation)) {
                animating = true;
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(topInAnimation) || animation.equals(topOutAnimation)) {
                animating = false;

                if (animation.equals(topOutAnimation)) {
                    bottomLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    private IVideoPlayer.OnBufferingUpdateListener bufferingListener = new IVideoPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IVideoPlayer player, int i) {
            //show loading when buffering
            if (tipsView == null) {
                return;
            }
            // The buffer percentage i is ignored; every update re-shows loading and the player's
            // current net speed.
            setTipsLoading();
            tipsView.setNetSpeedLoading(MoneyUtil.formatNetSpeed(player.getNetSpeed()));
            //显示网速
        }


        @Override
        public void onBufferStart() {
            // Shows loading, then starts the MSG_NET_SPEED loop that keeps the speed text fresh
            // while the buffer fills.
            setTipsLoading();
            //loading
            startNetSpeedRefresh();
        }

        @Override
        public void onBufferEnd() {
            // setTipsLoading runs first so the adjust, download and no-net tips are also cleared
            // before loading is hidden.
            setTipsLoading();
            tipsView.hideLoadingView();
            // Removing the pending message ends the net-speed loop, because each tick only
            // reschedules from inside the handler.
            if (handler.hasMessages(MSG_NET_SPEED)) {
                handler.removeMessages(MSG_NET_SPEED);
            }
        }
    };

    /**
     * Finds the child views, builds the four slide animations, creates the handler and registers
     * buffering and play-event listeners on the video view. The handler is created before the
     * listeners are registered because the buffering callbacks use it.
     */
    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this controller and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(getControllerLayoutId(), this, true);
        previewImage = findViewById(R.id.video_preview);
        videoView = (IBaseVideoView) findViewById(R.id.common_surface_videoView);
        topLayout = findViewById(R.id.common_controller_top_layout);
        contentLayout = findViewById(R.id.common_controller_content_layout);
        lockedRightLayout = findViewById(R.id.common_controller_locked_right_layout);
        bottomLayout = findViewById(R.id.common_controller_bottom_layout);
        tipsView = findViewById(R.id.common_controller_tips_view);

        // 动画引用
        topInAnimation = AnimationUtils.getTopInAnimation(animationDuration);
        float statusHeight = context.getResources().getDimension(R.dimen.status_bar_height);//状态栏高度
        // With a positive status bar height the slide-out lasts 1000 ms instead of 500 ms.
        topOutAnimation = AnimationUtils.getTopOutAnimation(statusHeight, statusHeight > 0 ? animationDuration * 2 : animationDuration);
        bottomInAnimation = AnimationUtils.getBottomInAnimation(animationDuration);
        bottomOutAnimation = AnimationUtils.getBottomOutAnimation(animationDuration);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        topInAnimation.setAnimationListener(animationListener);
        topOutAnimation.setAnimationListener(animationListener);
        this.context = context;

        // 音量或亮度显示控件
        seekBarWindow = new SeekBarWindow(context);
        // 消息自动隐藏控制器Handler
        handler = new MessageHandler(this);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.addOnPlayEventListener(playEventListener);
        // Gives a CommonVideoView a back reference to this controller.
        if (videoView instanceof CommonVideoView) {
            ((CommonVideoView) videoView).setCommonVideoController(this);
        }
    }

    /**
     * Run on each MSG_NET_SPEED tick; when there is no media player the old text stays.
     */
    private void updateNetSpeed() {
        if (videoView.getMediaPlayer() != null) {
            tipsView.setNetSpeedLoading(MoneyUtil.formatNetSpeed(videoView.getMediaPlayer().getNetSpeed()));
        }
    }

    public ControllerTipsView getControllerTipsView() {
        return tipsView;
    }

    /**
     * The seek bar counts whole seconds to match setMax in setTotalTime; for example 90,500 ms
     * becomes 90.
     */
    private void setSeekBarProgress(long position) {
        seekBar.setProgress((int) position / 1000);
    }

    /**
     * Each volume or brightness change shows the popup again and schedules its dismiss 1000 ms
     * later.
     */
    private void showSeekBarWindow() {
        seekBarWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        handler.sendSignalMessageDelayed(handler.obtainMessage(MSG_DISMISS_WINDOW), 1000);
    }


    public CommonVideoController(Context context) {
        this(context, null);
    }

    public CommonVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Dismisses only while the controller is attached to a window, i.e. getWindowToken is
     * non-null.
     */
    private void dismissSeekBarWindow() {
        if (getWindowToken() != null) {
            seekBarWindow.dismiss();
        }
    }

    /**
     * MessageHandler calls this after its own switch for every message, with msg possibly being
     * the newly rescheduled copy that has the same what. Subclasses can override it to react to
     * MSG_SEEK_START and the other codes.
     */
    protected void handleControllerMessage(CommonVideoController controller, Message msg) {
        switch (msg.what) {
            case MSG_DISMISS_WINDOW:
                dismissSeekBarWindow();
                //隐藏处理
                break;
        }
        if (msg.what == MSG_REFRESH_PROGRESS
                && barrageListener != null
        ) {
            // Stays 0 when there is no video view.
            long barrageCurrentPosition = 0;
            if (videoView != null) {
                barrageCurrentPosition = videoView.getCurrentPosition();
            }
            barrageListener.onProgressUpdate(barrageCurrentPosition);
        }
    }

    /**
     * 控制器的可配置layout id
     */
    protected int getControllerLayoutId() {
        // Subclasses override this to supply their own layout with the same view ids.
        return R.layout.pc_base_common_video_controller_layout;
    }

    @Override
    protected long getCurrentProgress() {
        if (videoView == null) {
            return 0;
        }
        return videoView.getCurrentPosition();
    }

    @Override
    protected void onProgressChanged(long progress, boolean fromUser) {
        if (videoView == null) {
            return;
        }
        if (progress > videoView.getDuration()) {
            progress = videoView.getDuration();
        }
        if (progress < 0) {
            progress = 0;
        }

        if (tipsView == null) {
            return;
        }
        if (mIsLocked) {
            tipsView.hideAdjustView();
        } else {
            tipsView.showAdjustView();
        }
        tipsView.adjustProgress(progress, videoView.getDuration());

        if (fromUser) {
            seekTo(progress);
            onSeekApplied(progress);
            onChangeCompleted();
        }
    }

    @Override
    protected void seekTo(long progress) {
        if (videoView != null) {
            videoView.seekTo(progress);
        }
    }

    @Override
    protected void onVolumeChanged(float percent) {
        if (tipsView == null) {
            return;
        }
        // percent is divided by the maximum volume, so it is a volume level; level 7 of max 15
        // gives round(46.67) = 47. A result of 0 selects the silence icon.
        int currentVolume = Math.round(percent / VolumeManager.getInstance(context).getMaxVolume() * 100);
        if (currentVolume == 0) {
            seekBarWindow.setIcon(R.drawable.icon_silence);
        } else {
            seekBarWindow.setIcon(R.drawable.icon_voice);
        }
        seekBarWindow.setTitle("音量");
        seekBarWindow.setProgress(currentVolume);
        showSeekBarWindow();
    }

    @Override
    protected void onBrightnessChanged(float percent) {
        if (tipsView == null) {
            return;
        }
        // Scales the brightness value against BrightnessManager.MAX_BRIGHTNESS into 0 to 100 for
        // the popup.
        int currentBright = Math.round(Math.round(percent / BrightnessManager.MAX_BRIGHTNESS * 100));
        seekBarWindow.setIcon(R.drawable.icon_bright);
        seekBarWindow.setTitle("亮度");
        seekBarWindow.setProgress(currentBright);
        showSeekBarWindow();
    }

    @Override
    public void onDestroy() {
        // Set first so that queued handler messages and the delayed preview-clearing runnable
        // return without touching released views.
        destroyed = true;
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView.removeOnPlayEventListener(playEventListener);
        }
    }

    protected long getPlayerPosition() {
        return videoView.getCurrentPosition();
    }


    /**
     * Starts the self-rescheduling refresh loop; show() and the end of a drag both call it.
     */
    private void startRefreshSeekBar() {
        handler.sendSignalMessage(handler.obtainMessage(MSG_REFRESH_PROGRESS));
    }

    public void startNetSpeedRefresh() {
        handler.sendSignalMessage(handler.obtainMessage(MSG_NET_SPEED));
    }

    /**
     * 设置播放的速率
     */
    public void setPlaybackRate(float rate) {
        if (videoView != null) {
            videoView.setRate(rate);
            playbackRate = rate;
        }
    }

    public IBaseVideoView getCommonVideoView() {
        return videoView;
    }


    /**
     * While locked, only the side panel shows and the auto-hide timer restarts, whatever animating
     * is. While unlocked, nothing happens if the bars are already visible or the top bar is
     * mid-animation. The side panel appears only in landscape.
     */
    public void show() {
        if (mIsLocked) {
            controllerVisible = true;
            lockedRightLayout.setVisibility(VISIBLE);
            sendFadeOutMsg();
            return;
        }

        if (!controllerVisible && !animating) {
            controllerVisible = true;
            showControls();
            onControllerShow();
            startRefreshSeekBar();
            sendFadeOutMsg();
            // 全屏才显示
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lockedRightLayout.setVisibility(VISIBLE);
            } else {
                lockedRightLayout.setVisibility(View.INVISIBLE);
            }
            if (barrageListener != null) {
                barrageListener.onControllerVisibilityChanged(true);
            }
        }
    }

    /**
     * While locked, only the side panel hides. Otherwise the call is ignored while the top bar is
     * animating, and the bars slide out and are set GONE by animationListener. The refresh loop
     * keeps running, but the handler skips seek-bar updates while hidden.
     */
    public void hide() {
        if (mIsLocked) {
            controllerVisible = false;
            lockedRightLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (controllerVisible && !animating) {
            controllerVisible = false;
            hideControlsAnimated();
            onControllerHide();
            lockedRightLayout.setVisibility(View.INVISIBLE);
            if (barrageListener != null) {
                barrageListener.onControllerVisibilityChanged(false);
            }
        }
    }

    /**
     * A single tap toggles the bars; the listener hears about the click before the toggle.
     */
    @Override
    public boolean performClick() {
        if (barrageListener != null) {
            barrageListener.onPlayerClick();
        }
        if (controllerVisible) {
            hide();
        } else {
            show();
        }
        return super.performClick();
    }

    /**
     * Unlocked, a double tap toggles playback: pausing shows the bars without an auto-hide, and
     * playing hides them if shown. Locked, it only toggles visibility and returns before
     * super.performDoubleClick.
     */
    @Override
    protected void performDoubleClick() {
        if (barrageListener != null) {
            barrageListener.onPlayerClick();
        }
        if (mIsLocked) {
            if (controllerVisible) {
                hide();
            } else {
                show();
            }
            return;
        }
        if (videoView.isPlaying()) {
            onStatEventByTime("暂停", getCurrentProgress(), getCurrentProgress());
            Logger.log(this, "双击屏幕暂停");
            videoView.pause();
            showControllerAfterPause();
        } else {
            onStatEventByTime("播放", getCurrentProgress(), getCurrentProgress());
            Logger.log(this, "双击屏幕播放");
            videoView.start();
            if (controllerVisible) {
                hide();
            }
        }
        super.performDoubleClick();
    }

    /**
     * Skips the slide-out and sets both bars GONE at once; it does not touch lockedRightLayout,
     * animating or barrageListener.
     */
    public void hideControllerImmediately() {
        controllerVisible = false;
        topLayout.clearAnimation();
        bottomLayout.clearAnimation();
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    /** Hook: the bars have started to show. */
    protected void onControllerShow() {
    }

    /** Hook: the bars have started to hide. */
    protected void onControllerHide() {
    }

    /**
     * Visibility is set before the slide-in starts so that the animation is drawn.
     */
    protected void showControls() {
        topLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        topLayout.startAnimation(topInAnimation);
        bottomLayout.startAnimation(bottomInAnimation);
    }

    /**
     * Leaves visibility as it is; animationListener sets both bars GONE when topOutAnimation ends.
     */
    protected void hideControlsAnimated() {
        topLayout.startAnimation(topOutAnimation);
        bottomLayout.startAnimation(bottomOutAnimation);
    }

    /**
     * 开启播放器
     */
    public void startPlayback() {
        Logger.log(this, "commonVideoController start play video");
        videoView.start();
    }

    /**
     * 暂停播放器
     */
    public void pausePlayer() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * 切换播放/暂停，不显示控制器动画
     */
    public void togglePlayPause() {
        // Same as the double-tap path, except that no controls are shown after pausing and a
        // visible controller is always hidden after the toggle.
        if (mIsLocked) {
            if (controllerVisible) {
                hide();
            } else {
                show();
            }
            return;
        }
        if (videoView.isPlaying()) {
            onStatEventByTime("暂停", getCurrentProgress(), getCurrentProgress());
            Logger.log(this, "暂停 没有动画");
            videoView.pause();
        } else {
            onStatEventByTime("播放", getCurrentProgress(), getCurrentProgress());
            Logger.log(this, "播放 没有动画");
            videoView.start();
        }
        if (controllerVisible) {
            hide();
        }
    }

    /**
     * Read by MessageHandler and by the runnable in clearPreviewImage to stop work after
     * onDestroy.
     */
    private boolean destroyed = false;

    protected void onSeekApplied(long progress) {
    }

    /**
     * 子类hook 更新位置
     *
     * @param mCurrentPosition
     */
    public void onTimeUpdated(long mCurrentPosition) {
    }

    /**
     * 子类hook 刷新进度时回调
     *
     * @param mProgressTickPosition
     */
    public void onProgressTick(long mProgressTickPosition) {
    }

    /**
     * 子类hook
     *
     * @param currentPosition
     */
    protected void onPositionUpdated(long currentPosition) {

    }

    /**
     * 子类hook
     */
    protected void onSeekBarTouchEnd() {

    }

    /**
     * Returns the position it applied, or 0 when there is no video view or a drag is in progress;
     * MessageHandler uses the result to time the next tick.
     */
    public long updateSeekBarProgress() {
        if (videoView == null || seeking) {
            return 0;
        }
        long currentPosition = videoView.getCurrentPosition();
        if (seekBar != null) {
            setSeekBarProgress(currentPosition);
        }
        onPositionUpdated(currentPosition);
        setTotalTime();
        return currentPosition;
    }

    protected void setTotalTime() {
        if (videoView != null) {
            totalDuration = videoView.getDuration();
            setTotalDuration(totalDuration);
            if (seekBar != null) {
                // The maximum is in whole seconds, e.g. 125,400 ms gives 125.
                seekBar.setMax((int) (totalDuration / 1000f));
            }
        }
        // Runs even without a video view, passing the last stored totalDuration to the base class.
        super.setTotalTime(totalDuration);
    }

    protected void setTotalDuration(long totalDuration) {
    }

    protected SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // Remains -1 when no video view existed at touch start, which suppresses the drag
        // statistics event on release.
        private long dragStartPosition = -1;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            if (seekOnDrag && videoView != null) {
                // Maps thumb position to milliseconds as duration × progress / max; with a 600,000
                // ms duration, progress 150 and max 600 this gives 150,000.
                long testPosition = (long) (videoView.getDuration() * (progress * 1.0 / bar.getMax()));
                videoView.seekTo(testPosition);
                onSeekApplied(testPosition);
            }
            // Clamped to the range from 0 to the duration for the adjust tip, which shows for both
            // seek modes.
            long tempPosition = Math.min((long) (videoView.getDuration() * (bar.getProgress() * 1.0 / bar.getMax())), videoView.getDuration());
            if (tempPosition < 0) {
                tempPosition = 0;
            }
            if (tipsView == null) {
                return;
            }
            if (mIsLocked) {
                tipsView.hideAdjustView();
            } else {
                tipsView.showAdjustView();
            }
            tipsView.adjustProgress(tempPosition, videoView.getDuration());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mIsLocked) {
                return;
            }
            dragStartPosition = videoView != null ? (long) (videoView.getDuration() * (seekBar.getProgress() * 1.0 / seekBar.getMax())) : -1;
            seeking = true;
            if (seekOnDrag) {
                // When seeking during the drag, the music stream is muted for the drag.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            // Cancels any pending auto-hide so the bars stay while the finger is down;
            // onStopTrackingTouch reschedules it.
            if (handler.hasMessages(MSG_HIDE)) {
                handler.removeMessages(MSG_HIDE);
            }
            handler.sendSignalMessage(handler.obtainMessage(MSG_SEEK_START));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mIsLocked) {
                return;
            }
            // When seekOnDrag is false, the only seek happens here at release, followed by the
            // statistics event and a resume if playback was paused.
            if (!seekOnDrag && videoView != null) {
                long progressEndPosition = (long) (videoView.getDuration() * (seekBar.getProgress() * 1.0 / seekBar.getMax()));
                videoView.seekTo(progressEndPosition);
                onSeekApplied(progressEndPosition);
                if (dragStartPosition != -1) {
                    onStatEventByTime("进度条拖拉", dragStartPosition, progressEndPosition);
                }

                if (videoView != null && !videoView.isPlaying()) {
                    Logger.log(this, "进度条拖拉后 播放");
                    videoView.start();
                    sendFadeOutMsg();
                }
            }
            // Cleared before restarting the refresh so that updateSeekBarProgress is allowed to
            // move the thumb again.
            seeking = false;
            if (contentLayout.getVisibility() == View.VISIBLE) {
                onSeekBarTouchEnd();
            }
            startRefreshSeekBar();
            sendFadeOutMsg();
        }
    };

    /**
     * Any pending hide is removed before scheduling a new one 4000 ms out, so each interaction
     * restarts the countdown.
     */
    protected void sendFadeOutMsg() {
        if (handler.hasMessages(MSG_HIDE)) {
            handler.removeMessages(MSG_HIDE);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), FADE_OUT_DELAY_MS);
    }

    protected void hideController() {
        hide();
    }


    /**
     * Unlike show(), it ignores animating, schedules no auto-hide and does not notify
     * barrageListener.
     */
    public void showControllerWhenLocked() {
        controllerVisible = true;
        showControls();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lockedRightLayout.setVisibility(VISIBLE);
        } else {
            lockedRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes the pending auto-hide so the bars stay on screen while paused.
     */
    public void showControllerAfterPause() {
        if (handler.hasMessages(MSG_HIDE)) {
            handler.removeMessages(MSG_HIDE);
        }
        controllerVisible = true;
        showControls();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lockedRightLayout.setVisibility(VISIBLE);
        } else {
            lockedRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void hideLoadingView() {
        if (tipsView == null) {
            return;
        }
        tipsView.hideLoadingView();
    }

    public void showLoadingView() {
        if (tipsView == null) {
            return;
        }
        tipsView.showFirstLoadingView();
    }

    /**
     * Clears the adjust, download and no-net tips so that only the loading view shows.
     */
    public void setTipsLoading() {
        if (tipsView == null) {
            return;
        }
        tipsView.hideAdjustView();
        tipsView.hideDownloadTips();
        tipsView.hideNoNetView();
        tipsView.showLoadingView();
    }

    public void hideFirstLoading() {
        if (tipsView == null) {
            return;
        }
        tipsView.hideFirstLoadingView();
    }

    public float getCurrentRate() {
        return playbackRate;
    }

    public IVideoPlayer getVideoPlayer() {
        if (videoView != null) {
            return videoView.getMediaPlayer();
        }
        return null;
    }

    @Override
    protected void setForwardOrBackwardProgress(float progress, boolean isCommonProgress, boolean isLockScreenProgress) {
        super.setForwardOrBackwardProgress(progress, isCommonProgress, isLockScreenProgress);
        // A forward or backward swipe resumes playback if it was paused.
        if (videoView != null && !videoView.isPlaying()) {
            Logger.log(this, "滑动快进快退后播放");
            videoView.start();
        }
    }

    public void pauseAndHide() {
        pausePlayer();
        if (controllerVisible) {
            hide();
        }
    }

    /**
     * 弹幕按钮状态配置
     */
    protected void setBarrageStatus(ImageView imgBarrage) {
        if (PlayerPrefs.isBarrageOpen(context)) {
            imgBarrage.setImageResource(R.mipmap.pc_ic_barrage_open);
        } else {
            imgBarrage.setImageResource(R.mipmap.pc_ic_barrage_close);
        }
    }

    /**
     * Flips the stored barrage flag, updates the icon, saves the new value and then notifies the
     * listener with it.
     */
    protected void toggleBarrage(ImageView imgBarrage) {
        boolean isOpen = !PlayerPrefs.isBarrageOpen(context);
        if (isOpen) {
            imgBarrage.setImageResource(R.mipmap.pc_ic_barrage_open);
        } else {
            imgBarrage.setImageResource(R.mipmap.pc_ic_barrage_close);
        }

        PlayerPrefs.setBarrageOpen(context, isOpen);
        if (barrageListener != null) {
            barrageListener.onBarrageToggled(isOpen);
        }
    }

    protected void updateBarrageLayout(View barrageEditLayout, View switchAreaLayout, View imgBarrage) {
        boolean isOpening = PlayerPrefs.isBarrageOpen(context);
        // The cast requires switchAreaLayout to sit in a ConstraintLayout; the width is then
        // changed on the existing params object.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) switchAreaLayout.getLayoutParams();
        if (isOpening) {
            // 弹幕开
            layoutParams.width = DensityUtils.dp2px(context, 126);
            barrageEditLayout.setVisibility(VISIBLE);
            imgBarrage.setBackgroundResource(R.drawable.pc_bg_barrage_text);
        } else {
            // 弹幕关
            layoutParams.width = DensityUtils.dp2px(context, 34);
            barrageEditLayout.setVisibility(GONE);
            imgBarrage.setBackgroundResource(R.drawable.pc_bg_barrage_text_close);
        }
    }

    protected void setBarrageVisibility(View barrageEditLayout, View cbEdit) {
        if (PlayerPrefs.isBarrageOpen(context)) {
            barrageEditLayout.setVisibility(VISIBLE);
            cbEdit.setVisibility(VISIBLE);
        } else {
            barrageEditLayout.setVisibility(GONE);
            cbEdit.setVisibility(GONE);
        }
    }

    public void setBarrageListener(SendClickListener listener) {
        this.barrageListener = listener;
    }

    public void capturePreviewFrame() {
        // Only a TextureView can return its current frame as a Bitmap; other views leave the
        // preview unchanged.
        if (getCommonVideoView() instanceof TextureView) {
            TextureView textureView = (TextureView) getCommonVideoView();
            Bitmap bitmap = textureView.getBitmap();
            if (bitmap != null) {
                previewImage.setImageBitmap(bitmap);
                previewImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clearPreviewImage() {
        if (previewImage.getVisibility() == View.VISIBLE) {
            // Runs 200 ms later; it detaches the bitmap from the ImageView before recycling it,
            // and then hides the preview.
            previewImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    Drawable drawable = previewImage.getDrawable();
                    if (drawable != null && drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            previewImage.setImageBitmap(null);
                            bitmap.recycle();
                        }
                    }
                    previewImage.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    public void onResumeHook() {
    }

    /**
     * 结束事件
     */
    @Override
    protected void onChangeCompleted() {
    }

    public void onLockStateChanged() {

    }

    public void onSeekStarted(long position) {

    }

    /**
     * Pausing freezes the last frame into previewImage, and starting playback removes it.
     */
    private IBaseVideoView.OnPlayEventListener playEventListener = new IBaseVideoView.OnPlayEventListener() {
        @Override
        public void onMediaPause() {
            capturePreviewFrame();
        }

        @Override
        public void onMediaStart() {
            clearPreviewImage();
        }
    };

    /**
     * Receives the controller in handleMessage, runs the timed loops and forwards each message to
     * handleControllerMessage.
     */
    public static class MessageHandler extends WeakHandler<CommonVideoController> {
        public MessageHandler(CommonVideoController view) {
            super(view);
        }

        @Override
        protected void handleMessage(CommonVideoController view, Message msg) {
            if (view != null && view.destroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_PROGRESS:
                    // tm defaults to 100 ms when no update runs. The next delay is min(max(800,
                    // 1000 − tm % 1000), 1000): at 12,350 ms it is max(800, 650) = 800, at 12,050
                    // ms it is 950, and a returned 0 gives 1000. This keeps each tick between 800
                    // and 1000 ms.
                    long tm = 100;
                    if (((view.controllerVisible && !view.seeking) || view.mIsLocked)) {
                        tm = view.updateSeekBarProgress();
                    }
                    // Subclasses get a tick on each cycle, even while the bars are hidden.
                    view.onProgressTick(view.getPlayerPosition());
                    msg = obtainMessage(MSG_REFRESH_PROGRESS);
                    sendSignalMessageDelayed(msg, Math.min(Math.max(800, 1000 - tm % 1000), 1000));
                    break;
                case MSG_HIDE:
                    view.hide();
                    break;
                case MSG_NET_SPEED:
                    //show loading时显示网速
                    if (view != null) {
                        view.updateNetSpeed();
                        msg = obtainMessage(MSG_NET_SPEED);
                        // Reschedules every 1500 ms until onBufferEnd removes the pending message.
                        sendSignalMessageDelayed(msg, 1500);
                    }
                    break;
            }
            if (view != null) {
                view.handleControllerMessage(view, msg);
            }
        }
    }


}
