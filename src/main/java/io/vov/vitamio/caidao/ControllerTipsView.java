/*
 * A relative layout that overlays a video player with short-lived tips: an adjustment box for seek
 * position, brightness and volume, a buffering indicator, a first-load cover, a download speed
 * line and a no-network panel. initContentView inflates the tips layout into this view and caches
 * each part, and every constructor calls it, so all other methods can rely on those references
 * being set. Paired show and hide methods control each area on its own. The text setters only
 * change content and leave visibility to the show methods. Two flags record state: showing is set
 * by the adjustment, loading and no-network show methods, and a separate flag tracks the
 * no-network panel. A click on that panel is forwarded to the registered retry listener.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.lorlanex.android.player.R;

import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.IVideoTipsBehavior;

/**
 * 播放器提示 View
 */
public class ControllerTipsView extends RelativeLayout implements View.OnClickListener, IVideoTipsBehavior {
    private static final String TAG = "ControllerTipsView";
    private final int MSG_DISMISS = 0;
    /**
     * 初始状态
     */
    public static final int MODE_INIT = 0;

    /**
     * 进度调整
     */
    public static final int MODE_ADJUST_PROGRESS = 1;
    /**
     * 亮度调整
     */
    public static final int MODE_ADJUST_BRIGHTNESS = 2;
    /**
     * 音量调整
     */
    public static final int MODE_ADJUST_VOLUME = 3;
    /**
     * 下载进度提示
     */
    public static final int MODE_DOWNLOAD = 4;
    /**
     * 加载动画
     */
    public static final int MODE_LOADING = 5;
    /**
     * 暂停UI
     */
    public static final int MODE_PAUSE = 6;
    /**
     * 断网提示
     */
    public static final int MODE_NET_DISCONNECT = 7;
    /**
     * 断网无网点击
     */
    private OnNoNetClickListener mOnNoNetClickListener;
    /**
     * 调整图标 ImageView
     */
    private android.widget.ImageView mIvAdjust;
    /**
     * 调整提示文字 TextView
     */
    private TextView mTvAdjust;
    /**
     * 加载区
     */
    private LinearLayout mLlytLoading;
    /**
     * 加载进度文字 TextView
     */
    private TextView mTvLoading;
    /**
     * 调整提示
     */
    private View mRlytAdjust;
    /**
     * 下载提示 区域
     */
    private TextView mDownloadTips;
    /**
     * 断网提示区域
     */
    private View mNoNetView;
    /**
     * Wall-clock time in milliseconds of the last buffering text change; setLoading compares
     * against it to throttle updates.
     */
    private long lastUpdateTime = 0;
    private boolean showing;
    /**
     * Follows the no-network panel's visibility; only showTipsNetDisconnect and hideNoNetView
     * change it.
     */
    private boolean isNoNetViewViewShowing;
    /**
     * 第一次加载视频 loading 布局
     */
    private View firstLoadingView;

    protected void initContentView(Context context) {
        // With attachToRoot true the inflater returns this view itself, so view.findViewById and
        // the plain findViewById calls below search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_media_controller_tips, this, true);
        mLlytLoading = (LinearLayout) view.findViewById(R.id.llyt_loading);
        mTvLoading = (TextView) view.findViewById(R.id.tv_progress);


        mDownloadTips = (TextView) view.findViewById(R.id.iv_download_tips);
        mRlytAdjust = view.findViewById(R.id.rlyt_adjust);
        mIvAdjust = (ImageView) view.findViewById(R.id.iv_video_adjust);
        mTvAdjust = (TextView) view.findViewById(R.id.tv_video_adjust);

        mNoNetView = findViewById(R.id.net_disconnect_view);

        firstLoadingView = findViewById(R.id.first_loading_layout_view);

        // Only the no-network panel gets a click listener here; its clicks reach onClick, which
        // forwards them to the retry listener.
        mNoNetView.setOnClickListener(this);
    }


    public void setInitializing() {
        mTvLoading.setText("初始化播放器");
    }

    /**
     * 调整亮度
     */
    public void adjustBrightness(int brightness) {
        // Resource id 0 clears any icon, so only the text shows; for example, brightness 45
        // displays "45%".
        mIvAdjust.setImageResource(0);
        mTvAdjust.setText(String.valueOf(brightness) + "%");
    }

    /**
     * 进度调整
     */
    public void adjustProgress(long currentPos, long durationMs) {
        mIvAdjust.setImageResource(0);
        // Both values are formatted by StringUtils.generateTime and joined with " / ", so the box
        // reads position over total length.
        mTvAdjust.setText(StringUtils.generateTime(currentPos)
                + " / "
                + StringUtils.generateTime(durationMs));
    }

    /**
     * 声音调整
     */
    public void adjustVolume(int volume) {
        mIvAdjust.setImageResource(0);
        mTvAdjust.setText(String.valueOf(volume) + "%");
    }

    /**
     * 隐藏调整界面 UI
     */
    public void hideAdjustView() {
        mRlytAdjust.setVisibility(View.GONE);
        // The icon and text are cleared on hide, so the next showAdjustView starts empty until an
        // adjust method fills it.
        mIvAdjust.setImageDrawable(null);
        mTvAdjust.setText("");
    }

    /**
     * 隐藏下载提示
     */
    public void hideDownloadTips() {
        mDownloadTips.setVisibility(View.GONE);
    }

    public void hideFirstLoadingView() {
        firstLoadingView.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载进度
     */
    @Override
    public void hideLoadingView() {
        mLlytLoading.setVisibility(View.GONE);
        mTvLoading.setText("");
    }

    @Override
    public void hideNoNetView() {
        mNoNetView.setVisibility(View.GONE);
        isNoNetViewViewShowing = false;

    }

    /**
     * 是否正在显示断网 UI
     */
    @Override
    public boolean isNoNetViewShowing() {
        return isNoNetViewViewShowing;
    }


    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.net_disconnect_view) {
            if (mOnNoNetClickListener != null) {
                // Nothing happens if no listener was registered through
                // setOnNetDisconnectListener.
                mOnNoNetClickListener.onRetryClick(v);
            }
        }
    }


    public void setDownloadTips(String secondTime, String speed) {
        mDownloadTips.setVisibility(View.VISIBLE);
        // The two strings are joined without a separator, so any spacing has to come from the
        // caller.
        mDownloadTips.setText(secondTime + speed);
        // The tip shows at once, and a runnable posted on the same view hides it 2000 ms later;
        // each call posts its own runnable.
        mDownloadTips.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDownloadTips();
            }
        }, 2000);
    }

    public void setFirstLoadingViewBackground(@DrawableRes int resourceId) {
        firstLoadingView.setBackgroundResource(resourceId);
    }

    @Override
    public void setLoading(int progress) {
        long nowTime = System.currentTimeMillis();
        // Updates less than 20 ms after the previous one are dropped. For example, if the last
        // update was at t=1000, a call at t=1015 is skipped and a call at t=1020 is shown.
        if (nowTime - lastUpdateTime >= 20) {
            lastUpdateTime = nowTime;
            mTvLoading.setText("正在缓冲... " + progress + "%");
        }
    }

    public void setLoadingStatusViewDrawableTop(@DrawableRes int resId) {
        // The view is looked up on every call instead of being cached in initContentView; resId
        // fills the top drawable slot and the zeros leave the other sides empty.
        TextView tvNetworkInfo = (TextView) findViewById(R.id.tv_loading_net_status_view);
        tvNetworkInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0);
    }

    @Override
    public void setNetSpeedLoading(String info) {
        // This writes the same text view as setLoading but without its throttle, so whichever call
        // comes last is displayed.
        mTvLoading.setText(info);
    }

    @Override
    public void setOnNetDisconnectListener(OnNoNetClickListener l) {
        mOnNoNetClickListener = l;

    }

    public void showAdjustView() {
        mRlytAdjust.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void showFirstLoadingView() {
        firstLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoadingView() {
        mLlytLoading.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void showNoNetView() {
        // Unlike showTipsNetDisconnect, this also sets the general showing flag.
        showTipsNetDisconnect();
        showing = true;
    }

    /**
     * 断网提示 UI
     */
    public void showTipsNetDisconnect() {
        mNoNetView.setVisibility(View.VISIBLE);
        isNoNetViewViewShowing = true;
    }

    public ControllerTipsView(Context context) {
        super(context);
        initContentView(context);
    }

    public ControllerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public ControllerTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContentView(context);
    }
}
