/*
 * Shows a banner ad in a small, undimmed, non-modal window over the video player and closes it by
 * itself once a countdown passes adDuration. Callers construct it and then call showBanner.
 * showBanner calls show() first, which runs onCreate to bind the views and build the timer, then
 * loads the picture with Glide and starts the timer once that load succeeds or fails. Timer ticks
 * drive the round progress bar. The close button, the picture and the feedback label are handled
 * in onClick, and the feedback choice goes out through FeedbackListener.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrono.data.server.faq.entity.HomeWorkListDialogItemBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.zaltenex.newclass.studycenter.practice.ElapsedTimer;
import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.CommonListDialog;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;

/**
 * 视频播放页的广告弹窗，倒计时结束后自动关闭
 */
public class PlayAdDialog extends Dialog implements View.OnClickListener {

    private ImageView adImageView;
    private ImageView closeImageView;

    private RoundProgressBar progressBar;
    /**
     * Ad length in milliseconds (5000); it is also the progress bar's maximum and the tick
     * threshold above which the dialog closes.
     */
    private int adDuration = 5 * 1000;
    /**
     * Built in onCreate by startCountdown but started only from the Glide callbacks in showBanner,
     * so dismiss and showBanner depend on onCreate having run.
     */
    private ElapsedTimer countdown;
    private TextView feedbackView;

    /**
     * Set by showBanner; onClick and the feedback dialog read its URL, title and id.
     */
    private NewBannerBean banner;
    /**
     * Either callback can close the dialog; onTick also copies the reported elapsed time onto the
     * progress bar, whose maximum is adDuration.
     */
    private ElapsedTimer.TimerListener countdownListener = new ElapsedTimer.TimerListener() {
        @Override
        public void onTick(long elapsedTime) {
            progressBar.setProgress((int) elapsedTime);
            // Strictly greater: a tick reporting exactly 5000 keeps the dialog open, and one
            // reporting 5200 closes it.
            if (elapsedTime > adDuration) {
                dismiss();
            }
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    public PlayAdDialog(Context context) {
        super(context, R.style.PlayAdDialog);
    }

    /**
     * Reached from the close button, the category redirect and both timer callbacks. It
     * unregisters from EventBus and stops the timer, then closes the window only while it is
     * showing and the owning Activity is neither finishing nor destroyed; once the Activity is
     * gone, super.dismiss is skipped.
     */
    @Override
    public void dismiss() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        countdown.stop();
        Activity activity = null;
        // The context may be the Activity itself or a ContextThemeWrapper around it; any other
        // kind of context leaves activity null, which skips super.dismiss.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof ContextThemeWrapper) {
            activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
        }
        if(isShowing() && activity != null && !activity.isFinishing()  &&
                !activity.isDestroyed()) {
            super.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        // The ad picture reacts only when the banner has a non-empty URL.
        if (v.getId() == R.id.close_fl) {
            dismiss();
        } else if (v.getId() == R.id.feedback_tv) {
            showFeedbackDialog();
        } else if(v.getId() == R.id.ad_iv && !TextUtils.isEmpty(banner.getUrl())) {
            // Category redirects close the ad before navigating; for other URLs the dialog stays
            // up while the link opens.
            if(banner.getUrl().startsWith("app://redirect/category")) {
                dismiss();
            }
            // The click is recorded for statistics before the URL is opened, with the same page
            // label passed to both calls.
            StatAgent2.trackBannerClick(getContext(), "视频播放页", "", banner.getTitle(), banner.getUrl(), "");
            ServiceLocator.getAppService().openUrl(getContext(),
                    banner.getUrl(), "视频播放页", "广告位", null);
        }
    }

    /**
     * Runs on the first show(), which showBanner triggers; everything here must be done before
     * showBanner touches countdown or progressBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_play_ad);

        // 取消背景dim
        setDimBehindFlag(false);
        // 是否响应窗口外部触摸事件
        setTouchModalFlag(false);
        // Only the layout's own views stay visible, with no window frame colour behind them.
        setTransparentBackground();

        // Outside touches do not close the dialog and, with the non-touch-modal flag set above,
        // pass through to the window beneath.
        setCanceledOnTouchOutside(false);
        adImageView = (ImageView) findViewById(R.id.ad_iv);
        closeImageView = (ImageView) findViewById(R.id.close_iv);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progress_bar);
        feedbackView = findViewById(R.id.feedback_tv);
        findViewById(R.id.close_fl).setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        adImageView.setOnClickListener(this);

        // The bar starts full: max and progress are both adDuration (5000) until ticks report
        // elapsed time.
        progressBar.setMax(adDuration);
        progressBar.setProgress(adDuration);
        // Wrap-content sizing lets the dp sizes from adjustLayoutForOrientation decide the window
        // size.
        setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Uses the orientation at creation time; a later rotation needs another call to
        // adjustLayoutForOrientation.
        adjustLayoutForOrientation(getContext().getResources().getConfiguration().orientation);
        // Only builds and configures the timer; it is started later in the Glide callbacks of
        // showBanner.
        startCountdown();
        try {
            de.greenrobot.event.EventBus.getDefault().register(this);
        } catch (de.greenrobot.event.EventBusException e) {
            // This class declares no event handler methods, so the bus refuses the registration.
        }
    }


    @Override
    public void show() {
        super.show();
    }

    private void setFocusableFlag(boolean focus) {
        if (focus) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void showFeedbackDialog() {
        final CommonListDialog<HomeWorkListDialogItemBean> dialog = new CommonListDialog<>(getContext());
        dialog.setTitle("反馈");
        dialog.setData(new HomeWorkListDialogItemBean[]{
                new HomeWorkListDialogItemBean(0, "看过了"),
                new HomeWorkListDialogItemBean(1, "不感兴趣"),
                new HomeWorkListDialogItemBean(2, "取消")
        });
        // Every item, including the third, is forwarded by its list position (0, 1 or 2) along
        // with the banner id, then the list closes; the ad dialog itself stays open.
        dialog.setOnItemClickListener((view, position) -> {
            if(feedbackListener != null) {
                feedbackListener.onFeedbackChosen(banner.getId(), position);
            }
            dialog.dismiss();
        });
        dialog.showAtBottom();
        // After showAtBottom the list is stretched to full width, both on the window layout and
        // through setWidth(-1), where -1 is the value of MATCH_PARENT.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setWidth(-1);
    }

    private FeedbackListener feedbackListener;
    public void setFeedbackListener(FeedbackListener listener) {
        this.feedbackListener = listener;
    }

    /**
     * Position 2, the third list item, is delivered to this callback as well.
     */
    public interface FeedbackListener {

        // Banner反馈意愿,0:看过，1；不感兴趣
        void onFeedbackChosen(long bannerId, int chooseOption);
    }

    /**
     * Builds a fresh ElapsedTimer that reports to countdownListener every 200 ms, passing mode 2
     * as is, without starting it; onCreate is its only caller.
     */
    private void startCountdown() {
        countdown = new ElapsedTimer();
        countdown.setMode(2);
        countdown.setIntervalMillis(200L);
        countdown.setListener(countdownListener);
    }

    private void setTransparentBackground() {
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
    }

    /**
     * 非模态时，窗口外的触摸事件交给下层窗口处理
     */
    private void setTouchModalFlag(boolean isModal) {
        if (isModal) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /**
     * show() comes first because its first call runs onCreate, which creates countdown and the
     * views used below. The timer's elapsed value and the bar are reset to adDuration, then the
     * picture is loaded: a pic URL ending in .gif goes through Glide's GIF path, and anything else
     * goes through the default drawable path.
     */
    public void showBanner(NewBannerBean banner) {
        show();
        this.banner = banner;
        countdown.setElapsedMillis(adDuration);
        progressBar.setProgress(adDuration);
        if (this.banner.getPic().endsWith(".gif")) {
            Glide.with(getContext()).asGif().load(this.banner.getPic()).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning true marks the failure as handled, so Glide leaves the target
                    // alone. The default banner image is shown instead, and the countdown still
                    // starts, so a failed picture does not keep the dialog open.
                    adImageView.setImageResource(R.mipmap.banner_default);
                    countdown.start();
                    return true;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded GIF into adImageView itself;
                    // starting the countdown only now means the full duration runs while the ad is
                    // visible.
                    countdown.start();
                    return false;
                }
            }).into(adImageView);

        } else {
            Glide.with(getContext()).load(this.banner.getPic())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Same handling as the GIF branch: default image, countdown started,
                            // failure consumed.
                            adImageView.setImageResource(R.mipmap.banner_default);
                            countdown.start();
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            countdown.start();
                            return false;
                        }
                    }).into(adImageView);
        }
    }

    /**
     * Public so the ad can be resized after a configuration change; it needs the views bound in
     * onCreate. Landscape centres the window with no padding, a 25 dp ring and a 424x240 dp
     * picture. Any other orientation pins it top-centre with 10 dp top padding, a 15 dp ring and a
     * 212x120 dp picture, exactly half the landscape size.
     */
    public void adjustLayoutForOrientation(int orientation) {
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            closeImageView.setImageResource(R.mipmap.play_ad_full_close);
            progressBar.getLayoutParams().width = progressBar.getLayoutParams().height = DensityUtils.dp2px(getContext(),25);
            adImageView.getLayoutParams().width = DensityUtils.dp2px(getContext(), 424);
            adImageView.getLayoutParams().height = DensityUtils.dp2px(getContext(), 240);
        } else {
            getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            getWindow().getDecorView().setPadding(0, DensityUtils.dp2px(getContext(), 10), 0, 0);
            closeImageView.setImageResource(R.mipmap.play_ad_close);
            progressBar.getLayoutParams().width = progressBar.getLayoutParams().height = DensityUtils.dp2px(getContext(),15);
            adImageView.getLayoutParams().width = DensityUtils.dp2px(getContext(), 212);
            adImageView.getLayoutParams().height = DensityUtils.dp2px(getContext(), 120);
        }
    }

    private void setDimBehindFlag(boolean dimBehindFlag) {
        if (dimBehindFlag) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void setWindowSize(int width, int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;

        // The changed attributes must be written back for the window to take the new size.
        getWindow().setAttributes(params);
    }
}
