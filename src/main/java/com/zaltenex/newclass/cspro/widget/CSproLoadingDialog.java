/*
 * Shows a blocking full-screen loading dialog with a looping Lottie animation and a simulated
 * percentage. A main-looper handler raises the percentage by one every 50 ms up to 70 and then
 * waits. setLoadComplete lets it continue to 100, after which setProgressBarComplete dismisses the
 * dialog and calls onLoadingComplete. setLoadFailed stops the ticks, dismisses the dialog and
 * calls onLoadingFailed. Each onStart resets the counter and flags and arms a 35-second timeout
 * that dismisses the dialog without calling the listener.
 */
package com.zaltenex.newclass.cspro.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.lang.ref.WeakReference;

//加载进度弹窗
public class CSproLoadingDialog extends Dialog {

    OnLoadingListener mOnLoadingListener;
    public LottieAnimationView mLottieAnimationView;// lottie js 动画
    private View mProgressLayout;
    private TextView mTvProgress;
    private TextView mTvTitle;
    /**
     * Simulated percentage from 0 to 100 shown in mTvProgress; initView resets it on every start.
     */
    int mProgress = 0;

    private boolean isLoadComplete;//数据是否加载完成
    private boolean isLoadFailed;//数据是否加载失败

    /**
     * 20 * 2 + 10 = 50 ms per tick, so reaching 70 takes about 3.5 s and the last 30 steps take
     * about 1.5 s.
     */
    public final int DELAY_TIME = 20 * 2 + 10; //进度每次更新的间隔
    /**
     * 35,000 ms counted from onStart. The timeout only dismisses the dialog and calls neither
     * listener method.
     */
    public final int MAX_DELAY_TIME = 1000 * 35;//超时后强制关闭弹窗
    private Handler mHandler;

    /**
     * Chooses the title in initView: the answer-analysis text when true, the question-selection
     * text otherwise.
     */
    private boolean isSubmitLoading;

    public CSproLoadingDialog(Context context) {
        super(context, R.style.common_dialog);
        // The handler holds the dialog weakly, so queued ticks do not keep a dismissed dialog
        // reachable.
        mHandler = new ScheduleHandler(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_dialog_loading);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back does not cancel this dialog. In this class it closes on completion, on failure, on
        // the timeout or when the animation fails to load.
        setCancelable(false);
        mLottieAnimationView = findViewById(R.id.animation_view);
        mProgressLayout = findViewById(R.id.constraint_layout_progress);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvTitle = findViewById(R.id.tv_title);
        // Must run after mLottieAnimationView is found, because it configures that view.
        setAnimationJson();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try{
            // Stops the infinitely repeating animation when the window goes away.
            if(mLottieAnimationView!=null && mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.cancelAnimation();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mHandler != null) {
            // Clearing pending messages first keeps a reopened dialog from running two tick chains
            // or an old timeout.
            mHandler.removeCallbacksAndMessages(null);
        }
        initView();
        startUpdateProgress();
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, MAX_DELAY_TIME);
        }
        mLottieAnimationView.playAnimation();
    }

    private void initView() {
        mTvProgress.setVisibility(View.VISIBLE);
        mProgress = 0;
        mTvProgress.setText("" + mProgress);
        if (isSubmitLoading) {
            mTvTitle.setText("小过正在分析答题结果…");
        } else {
            mTvTitle.setText("小过正在全力选题…");
        }

        isLoadComplete = false;
        isLoadFailed = false;
    }

    public void setAnimationJson() {
        try {
            mLottieAnimationView.setAnimation("cspro_loading.json");
            mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error(this, "CSproLoadingDialog setAnimationJson failed", exception);
            dismiss();
        }
    }

    public void setLoadComplete() {
        isLoadComplete = true;
        // At 70 or above the tick chain has already stopped, so it is restarted. Below 70 the
        // chain is still running and now carries on past 70, because isLoadComplete is set. For
        // example, if the counter stopped at 70, ticks resume and reach 100 about 1.5 s later.
        if(mProgress>=70){
            startUpdateProgress();
        }
    }

    public void setLoadFailed() {
        isLoadFailed = true;
        // Removes both the tick chain and the timeout before dismissing. A tick already running
        // would return early anyway, because isLoadFailed is set.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
        dismiss();
        if (mOnLoadingListener != null) {
            mOnLoadingListener.onLoadingFailed();
        }
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.mOnLoadingListener = onLoadingListener;
    }

    public void setProgressBarComplete() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
        }
        dismiss();
        if (mOnLoadingListener != null) {
            mOnLoadingListener.onLoadingComplete();
        }
    }

    public void setSubmitLoading(boolean submitLoading) {
        isSubmitLoading = submitLoading;
    }

    public void startUpdateProgress() {
        if (mHandler != null) {
            // The message carries no content; the handler treats any message as one tick.
            mHandler.sendMessageDelayed(Message.obtain(), DELAY_TIME);
        }
    }

    private void handleDialogProgress() {
        // A failed load freezes the counter and schedules nothing more.
        if (isLoadFailed) {
            return;
        }
        if (mProgress < 100) {
            mProgress = mProgress + 1;
            mTvProgress.setText("" + mProgress);
        }
        if (isLoadComplete) {
            startUpdateProgress();
        } else {
            // Before completion, the tick that reaches 70 schedules no successor, so the counter
            // waits there.
            if (mProgress < 70) {
                startUpdateProgress();
            }
        }
        // At 100, completion is posted 100 ms later. Ticks keep running at 100 and post further
        // completions, but the first completion to run removes all remaining messages.
        if (mProgress == 100) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgressBarComplete();
                }
            }, 100);
        }
    }

    /**
     * 加载结果回调
     */
    public interface OnLoadingListener {

        void onLoadingComplete();

        void onLoadingFailed();

    }


    static class ScheduleHandler extends Handler {

        /**
         * Weak, so a queued message cannot keep the dialog reachable; once the dialog is
         * collected, messages are ignored.
         */
        private final WeakReference<CSproLoadingDialog> mDialogWeakReference;

        public ScheduleHandler(CSproLoadingDialog loadingDialog) {
            // Bound to the main looper, so ticks update views on the UI thread whichever thread
            // created the dialog.
            super(Looper.getMainLooper());
            mDialogWeakReference = new WeakReference<>(loadingDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            //避免CSproLoadingDialog出现对象泄露
            if (mDialogWeakReference != null && mDialogWeakReference.get() != null) {
                mDialogWeakReference.get().handleDialogProgress();
            }
        }
    }
}
