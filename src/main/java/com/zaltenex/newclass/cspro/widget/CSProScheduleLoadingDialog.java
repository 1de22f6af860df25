/*
 * Shows a full-screen dialog that plays a Lottie progress animation and mirrors its frame progress
 * as a 0–100 figure. show resets state, arms a 60-second timeout that reports failure, and starts
 * playing. The update listener pauses at 90 until setLoadComplete sets isLoadComplete and resumes;
 * the animation's end then shows 100, closes the dialog and calls onComplete. The timeout,
 * setLoadFailed and a back-press cancel all close through handleDismissDialog, but only the first
 * two notify mOnLoadFailedListener.
 */
package com.zaltenex.newclass.cspro.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

/**
 * 带lottie动画的进度弹窗
 */
public class CSProScheduleLoadingDialog extends Dialog {
    public LottieAnimationView mLottieAnimationView;
    protected ConstraintLayout mRootView;
    protected ConstraintLayout mContentView;
    protected TextView mTvTitle;

    protected TextView mTvProgress;
    protected TextView mTvRateProgress;
    private View mProgressLayout;
    //当前进度
    int mProgress = 0;

    /**
     * Gate shared by both animator listeners: while false, the update listener pauses at 90 and
     * the end listener ignores completion. reset clears it on every show.
     */
    private boolean isLoadComplete;
    /**
     * 60 * 1000 milliseconds, so the failure timeout fires 60 seconds after show.
     */
    public final int MAX_DELAY_TIME = 60 * 1000;
    /**
     * Read only in show, so it must be set before show; turning it off later does not remove a
     * timeout that is already posted.
     */
    private boolean enableDismissDialogByDelayTime = true;
    /**
     * Created with the no-argument Handler, so it uses the constructing thread's Looper, and every
     * delayed timeout runs on that thread.
     */
    private final Handler mHandler;


    OnLoadCompletionListener mOnLoadCompletionListener;
    OnLoadFailedListener mOnLoadFailedListener;

    /**
     * Used both as the heading in onCreate and as the prefix of the toast shown when the user
     * cancels with the back key.
     */
    protected String getTitle() {
        return "正在为你生成学习计划..";
    }

    protected String getAnimationJsonName() {
        return "cspro_schedule_loading.json";
    }

    public CSProScheduleLoadingDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        mHandler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_dialog_schdule_loading);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true); // 可以通过返回键取消
        setCanceledOnTouchOutside(false);
        // A back press clears the animation and the timeout through handleDismissDialog and shows
        // a wait toast; mOnLoadFailedListener is not called on this path.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handleDismissDialog();
                ToastUtil.showSimpleMessage(getContext(), getTitle() + "请稍候~");
            }
        });

        mLottieAnimationView = findViewById(R.id.animation_view);
        mProgressLayout = findViewById(R.id.constraint_layout_progress);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvRateProgress = findViewById(R.id.tv_rate_progress);
        mTvTitle = findViewById(R.id.tv_title);
        mRootView = findViewById(R.id.root_view);
        mContentView = findViewById(R.id.content_view);
        mTvTitle.setText(getTitle());
        // Must follow the findViewById calls, because the listeners it registers use
        // mLottieAnimationView and mTvProgress.
        setAnimationJson();
    }

    public void handleDismissDialog() {
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();  // 取消动画
        }

        dismiss();
    }

    @Override
    public void dismiss() {
        if (mHandler != null) {
            // The pending timeout is cleared on every path, even when the window itself is not
            // dismissed below.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Finds the hosting Activity either directly or through a ContextThemeWrapper base; any
        // other kind of context leaves activity null.
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) getContext()).getBaseContext() instanceof Activity) {
            activity = (Activity) ((ContextThemeWrapper) getContext()).getBaseContext();
        }

        // super.dismiss runs only while the dialog is showing and the Activity is neither
        // finishing nor destroyed; when no Activity was found, the window is left as it is.
        if (isShowing() && activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();

        // 在显示时开始倒计时
        reset();

        // Armed after reset, so each show gets a full MAX_DELAY_TIME. The runnable reports failure
        // unless dismiss has cleared the handler first.
        if (mHandler != null && enableDismissDialogByDelayTime) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 超时视为加载失败
                    setLoadFailed();
                }
            }, MAX_DELAY_TIME);
        }
        // Dialog.show runs onCreate on first display, so mLottieAnimationView has been found by
        // the time play starts here.
        mLottieAnimationView.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.cancelAnimation();  // 取消动画
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnableDismissDialogByDelayTime(boolean enable) {
        enableDismissDialogByDelayTime = enable;
    }

    /**
     * Called once from onCreate. Each call adds another listener pair, so calling it again would
     * double every progress and end callback. Any exception is logged and closes the dialog.
     */
    public void setAnimationJson() {
        try {
            mLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // 只有确认已经加载完成后才结束
                    if (isLoadComplete) {
                        // Forces 100 on completion, whatever value the update listener last
                        // printed.
                        mTvProgress.setText("100");
                        onAnimationComplete();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // 设置动画更新监听
            mLottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Float) {
                        // Floors the 0–1 animated fraction to a whole percent: 0.905 becomes 90,
                        // which triggers the pause below unless loading has already finished.
                        int progressPercentage = (int) Math.floor((float) animation.getAnimatedValue() * 100);
                        if (progressPercentage >= 90 && !isLoadComplete) {
                            // 暂停
                            mLottieAnimationView.pauseAnimation();
                        }
                        // Kept so setLoadComplete can tell whether frames are still left to play.
                        mProgress = progressPercentage;
                        mTvProgress.setText(progressPercentage + "");
                    }
                }
            });
            //设置lottie动画json文件
            mLottieAnimationView.setAnimation(getAnimationJsonName());
        } catch (Exception e) {
            // 捕获任何异常并打印错误信息
            e.printStackTrace();
            Logger.error(this, "CSproLoadingDialog setAnimationJson failed", e);
            dismiss();
        }
    }

    /**
     * 加载失败
     */
    public void setLoadFailed() {
        setLoadFailed(null);
    }

    /**
     * 加载失败
     */
    public void setLoadFailed(String message) {
        handleDismissDialog();
        if (mOnLoadFailedListener != null) {
            mOnLoadFailedListener.onFailed(message);
        }
    }

    /**
     * 加载完成，继续动画
     */
    public void setLoadComplete() {
        // The flag is set first. An animation still below 90 now plays through without pausing,
        // and one already paused at 90 is resumed by the block below; either way it finishes in
        // onAnimationEnd.
        isLoadComplete = true;
        if (mLottieAnimationView != null && mProgress <= 99 && !mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.setProgress(mLottieAnimationView.getProgress());
            mLottieAnimationView.resumeAnimation();
        }
    }

    /**
     * 动画完成
     */
    private void onAnimationComplete() {
        handleDismissDialog();
        if (mOnLoadCompletionListener != null) {
            mOnLoadCompletionListener.onComplete();
        }
    }

    /**
     * Runs on every show, so a reused dialog starts again from 0 and needs a new setLoadComplete
     * before it can finish.
     */
    private void reset() {
        mTvProgress.setVisibility(View.VISIBLE);
        mProgress = 0;
        mTvProgress.setText(mProgress + "");
        isLoadComplete = false;
    }

    public void setOnLoadCompletionListener(OnLoadCompletionListener onLoadCompletionListener) {
        this.mOnLoadCompletionListener = onLoadCompletionListener;
    }

    public void setOnLoadFailedListener(OnLoadFailedListener onLoadFailedListener) {
        this.mOnLoadFailedListener = onLoadFailedListener;
    }

    public OnLoadCompletionListener getOnLoadCompletionListener() {
        return mOnLoadCompletionListener;
    }

    public OnLoadFailedListener getOnLoadFailedListener() {
        return mOnLoadFailedListener;
    }

    public interface OnLoadFailedListener {
        void onFailed(String message);
    }

    public interface OnLoadCompletionListener {
        void onComplete();
        /**
         * Among the shown code, only CSProScheduleLoadingView.setLoadTriggerDeleteTask calls this;
         * the dialog itself never does.
         */
        void onTriggerDeleteTask(CSProCutTaskMsg triggerDeleteTask);
    }
}
