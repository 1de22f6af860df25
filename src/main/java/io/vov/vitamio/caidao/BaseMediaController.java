/*
 * Abstract player overlay that turns touch gestures into playback control. Single taps become
 * clicks and double taps call a hook. Horizontal drags preview a seek, and vertical drags on the
 * left or right half change screen brightness or volume. Each gesture starts in onDown, which
 * takes a snapshot of brightness, volume and position; scroll and fling then compute new values
 * from the total finger travel since the down event, scaled by the view size from onSizeChanged.
 * The first adjustment fixes mTouchMode, so the rest of that gesture keeps adjusting the same
 * setting.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public abstract class BaseMediaController extends RelativeLayout {
    private BrightnessManager mBrightnessManager;
    private VolumeManager mVolumeManager;

    protected boolean mIsLocked = false;
    private GestureDetector mGestureDetector;
    private int mTouchMode;
    private long mInitProgress;//快进快退触摸开始时的进度
    private int mInitBrightness;//调节亮度前的初始亮度
    private float mCurrentBrightness;//当前亮度（播放设置的亮度）
    private float mCurrentVolume;//当前音量
    private int mInitVolume;//调节音量前的初始音量
    private long mForwardOrBackwardProgress;//滑动快进与快退时的进度
    /**
     * Set by onSizeChanged; all drag distances are divided by these, so gestures depend on the
     * view having been laid out.
     */
    private int mWidth, mHeight;
    private long mProgressForwardFactor;//滑动快进快退系数，乘以滑动距离占宽度的比例后为进度变化(秒)
    private int mMaxVolume;//设备允许的最大音量
    private MotionEvent mDownEvent;//ACTION_DOWN时触发的事件
    private boolean mIsScrollProgress;//是否在滑动快进或快退

    /**
     * TAP means no adjustment has been chosen yet in the current gesture. Each setter switches to
     * its own mode, so later events in the same gesture keep to it.
     */
    private final int TOUCH_MODE_TAP = 0;
    private final int TOUCH_MODE_ADJUST_BRIGHTNESS = 2;
    private final int TOUCH_MODE_ADJUST_VOLUME = 3;
    private final int TOUCH_MODE_ADJUST_PROGRESS = 4;
    private final float VALVE = 3f;

    public boolean isNeedChangeVolumeOrBright = true;
    /**
     * When false, scroll, fling and double-tap handling do nothing; subclasses may override
     * isEnableChangesSettings instead.
     */
    public boolean isEnableChangesSettings = true ;
    public BaseMediaController(Context context) {
        super(context);
        init(context);
    }

    public BaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTouchMode = TOUCH_MODE_TAP;
        mBrightnessManager = new BrightnessManager(context);

        // The maximum volume is read once here and scales every volume drag.
        mVolumeManager = VolumeManager.getInstance(context);
        mMaxVolume = mVolumeManager.getMaxVolume();
        mGestureDetector = new GestureDetector(context, simpleOnGestureListener);
    }

    /**
     * Runs on each ACTION_DOWN through onDown, so every gesture measures from fresh start values
     * and begins again in tap mode. mCurrentVolume becomes a percentage, e.g. 7 of 15 gives about
     * 46.7.
     */
    private void getInitSettingsValue() {
        mInitBrightness = mBrightnessManager.getUserBrightness();
        mInitVolume = mVolumeManager.getCurrentVolume();

        mInitProgress = getCurrentProgress();
        mForwardOrBackwardProgress = 0;
        mTouchMode = TOUCH_MODE_TAP;
        mCurrentVolume = mVolumeManager.getCurrentVolume() * 100f / mVolumeManager.getMaxVolume();
    }

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap is confirmed only after the double-tap timeout, so a double tap does
            // not also click.
            performClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isEnableChangesSettings()) {
                performDoubleClick();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // onTouchEvent returns the detector's result, so returning true here keeps the rest of
            // the gesture coming to this view.
            getInitSettingsValue();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // When locked or disabled, the event is consumed without any adjustment.
            if (mIsLocked || !isEnableChangesSettings()) return true;

            Log.d("BMC", "onScroll: " + mTouchMode + " " + distanceX + " " + distanceY);
            // The direction is chosen only while no mode is set. Mostly horizontal movement in
            // this event means a seek; otherwise the side where the finger went down decides: left
            // half for brightness, right half for volume.
            if (mTouchMode == TOUCH_MODE_TAP) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mIsScrollProgress = true;
                    // Passes total travel (e2 minus e1), not the per-event distance, because the
                    // setters offset from the values taken at down.
                    setForwardOrBackwardProgress(e2.getX() - e1.getX(), false, false);
                } else {
                    if (e1.getX() < mWidth / 2d) {
                        setBrightness(e2.getY() - e1.getY());
                    } else {
                        setVolume(e2.getY() - e1.getY());
                    }
                }
            } else if (mTouchMode == TOUCH_MODE_ADJUST_BRIGHTNESS) {
                setBrightness(e2.getY() - e1.getY());
            } else if (mTouchMode == TOUCH_MODE_ADJUST_PROGRESS) {
                mIsScrollProgress = true;
                setForwardOrBackwardProgress(e2.getX() - e1.getX(), false, false);
            } else if (mTouchMode == TOUCH_MODE_ADJUST_VOLUME) {
                setVolume(e2.getY() - e1.getY());
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mIsLocked || !isEnableChangesSettings()) return true;

            if (mTouchMode == TOUCH_MODE_TAP) {
                if (velocityX > velocityY) {
                    // Fling passes touchFinish as true, so the subclass can treat the seek as
                    // final.
                    setForwardOrBackwardProgress(e2.getX() - e1.getX(), true, false);
                } else {
                    if (e1.getX() < mWidth / 2d) {
                        setBrightness(e2.getY() - e1.getY());
                    } else {
                        setVolume(e2.getY() - e1.getY());
                    }
                }
            } else if (mTouchMode == TOUCH_MODE_ADJUST_BRIGHTNESS) {
                setBrightness(e2.getY() - e1.getY());
            } else if (mTouchMode == TOUCH_MODE_ADJUST_PROGRESS) {
                setForwardOrBackwardProgress(e2.getX() - e1.getX(), true, false);
            } else if (mTouchMode == TOUCH_MODE_ADJUST_VOLUME) {
                setVolume(e2.getY() - e1.getY());
            }
            return true;
        }
    };

    /**
     * 获取当前播放时间
     */
    protected abstract long getCurrentProgress();

    /**
     * 设置进度条进度
     */
    protected abstract void onProgressChanged(long progress, boolean isStop);

    /**
     * Maps vertical travel to brightness so that a drag over the full view height spans
     * MAX_BRIGHTNESS. A downward drag (positive touchY) dims from the start value and an upward
     * one brightens.
     */
    private void setBrightness(float touchY) {
        // Clamp the reported brightness between 1 and the maximum brightness
        float touchRangeY = BrightnessManager.MAX_BRIGHTNESS * touchY / (float) mHeight;
        float distanceY = mInitBrightness - touchRangeY;
        if (distanceY > BrightnessManager.MAX_BRIGHTNESS) {
            distanceY = BrightnessManager.MAX_BRIGHTNESS;
        }
        if (distanceY < 1f) {
            distanceY = 1f;
        }
        mCurrentBrightness = distanceY;

        mBrightnessManager.setScreenBrightness(distanceY);
        onBrightnessChanged(distanceY);
        // Fixing the mode keeps the rest of this gesture on brightness, even if the finger moves
        // sideways.
        mTouchMode = TOUCH_MODE_ADJUST_BRIGHTNESS;
    }

    protected abstract void onBrightnessChanged(float brightness);

    private void setVolume(float touchY) {
        // Travel is converted to device volume steps and truncated. With max 15 and height 1000, a
        // 200px downward drag gives 3, so a start volume of 10 becomes 7.
        int touchRangeY = (int) (mMaxVolume * touchY / (float) mHeight);
        float targetVolume = mInitVolume - touchRangeY;
        if (targetVolume > mMaxVolume)
            targetVolume = mMaxVolume;
        if (targetVolume < 0)
            targetVolume = 0;
        mVolumeManager.setVolume(mInitVolume - touchRangeY);
        onVolumeChanged(targetVolume);
        // Stored as a rounded percentage of the maximum, e.g. 7 of 15 becomes 47.
        mCurrentVolume = Math.round(targetVolume / mMaxVolume * 100);
        mTouchMode = TOUCH_MODE_ADJUST_VOLUME;
    }

    protected abstract void onVolumeChanged(float volume);

    /**
     * The last brightness set by a drag or by setPlaySettingBrightness.
     */
    public float getCurrentBrightness(){
        return this.mCurrentBrightness;
    }

    /**
     * A percentage of the maximum volume, set by onDown, a drag or setPlaySettingVolume.
     */
    public float getCurrentVolume(){
        return this.mCurrentVolume ;
    }


    protected boolean isEnableChangesSettings() {
        return isEnableChangesSettings;
    }

    protected boolean isEnableDoubleClick() {
        return true;
    }

    /**
     * Call when the player is torn down so the brightness manager can restore the system
     * brightness that drags changed.
     */
    public void onDestroy() {
        mBrightnessManager.restoreSystemBrightness();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * Forwards to the stat listener when one is set; otherwise nothing is recorded.
     */
    protected void onStatEventByStatus(String event, String status, String value) {
        if (mOnStatEventListener != null) {
            mOnStatEventListener.onStatEventByStatus(event, status, value);
        }
    }

    protected void onStatEventByTime(String event, long startTime, long endTime) {
        if (mOnStatEventListener != null) {
            mOnStatEventListener.onStatEventByTime(event, startTime, endTime);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down event is copied because the framework reuses MotionEvent objects. The earlier
        // copy is recycled first, so only one is held.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mDownEvent != null) {
                mDownEvent.recycle();
            }
            mDownEvent = MotionEvent.obtain(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP && mIsScrollProgress) {
            // A seek drag ends here on ACTION_UP. The final position comes from the stored down
            // event, with touchFinish and recordStat both true.
            mIsScrollProgress = false;
            setForwardOrBackwardProgress(event.getX() - mDownEvent.getX(), true, true);
        }
        // Every event still goes to the detector, and its return value decides whether this view
        // keeps receiving the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    protected void performDoubleClick() {
    }

    /**
     * 进度条滑动停止时
     */
    protected abstract void onChangeCompleted();

    /**
     * 设置快进快退的位置
     * @param delta
     */
    protected abstract void seekTo(long delta);

    /**
     * 是否允许改变设置
     */
    public void setEnableChangesSettings(boolean isEnable) {
        this.isEnableChangesSettings = isEnable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Converts horizontal travel to milliseconds, where the factor is seconds per full width. With
     * factor 60 and width 1080, a 540px drag adds 60*540/1080*1000 = 30000 ms to the start
     * position; a leftward drag subtracts.
     */
    protected void setForwardOrBackwardProgress(float touchXPosition, boolean touchFinish, boolean recordStat) {
        long forwardProgress = (long) (mProgressForwardFactor * touchXPosition / (float) mWidth * 1000);
        mForwardOrBackwardProgress = mInitProgress + forwardProgress;
        onProgressChanged(mForwardOrBackwardProgress, touchFinish);
        mTouchMode = TOUCH_MODE_ADJUST_PROGRESS;
        if (recordStat) {
            // A stat is recorded only on the ACTION_UP path, giving the start and end positions of
            // the seek.
            onStatEventByTime("滑动快进快退", mInitProgress, mForwardOrBackwardProgress);
        }
    }
    OnStatEventListener mOnStatEventListener;

    public void setOnStatEventListener(OnStatEventListener onStatEventListener) {
        mOnStatEventListener = onStatEventListener;
    }

    /**
     * Applies a brightness chosen in player settings and records it as current, without touching
     * gesture state.
     */
    public void setPlaySettingBrightness(float brightness) {
        this.mCurrentBrightness = brightness ;
        mBrightnessManager.setScreenBrightness(brightness);
    }
    /**
     * Only records the value as the current volume percentage; the device volume is not changed
     * here.
     */
    public void setPlaySettingVolume(int volume){
        this.mCurrentVolume = volume ;
    }

    /**
     * Sets the seek scale from the media length in ms. Under one minute, a full-width drag spans
     * the whole length in seconds (45000 ms gives 45). Otherwise it is 60 times the square root of
     * the minutes, so 4 min gives 120 and 25 min gives 300. Until this is called the factor is
     * zero, and horizontal drags do not move the position.
     */
    protected void setTotalTime(long totalTime) {
        float times = (float) (totalTime / 60000.0);
        if (times < 1) {
            mProgressForwardFactor = (int) (totalTime / 1000f);
        } else {
            mProgressForwardFactor = (int) (60 * Math.sqrt(times));
        }
    }

    /**
     * Receives the stat events raised by onStatEventByStatus and onStatEventByTime.
     */
    public interface OnStatEventListener {
        void onStatEventByStatus(String event, String operType, String status);

        void onStatEventByTime(String event, long startTime, long endTime);
    }

}
