/*
 * Embeds the same Lottie progress animation as CSProScheduleLoadingDialog in an inline
 * ConstraintLayout. It inflates the dialog's layout into itself and restyles it with dark progress
 * text and transparent backgrounds. show resets progress, arms a 60-second failure timeout and
 * plays; the update listener holds at 90 percent until setLoadComplete lets it finish, and the end
 * callback then reports onComplete. Dismissing here only cancels the animation and clears
 * timeouts, never hides the view, and setLoadTriggerDeleteTask adds a third outcome.
 */
package com.zaltenex.newclass.cspro.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

/**
 * 带lottie动画的进度视图
 */
public class CSProScheduleLoadingView extends ConstraintLayout {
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
     * Gate shared by both animator listeners: while false, playback pauses at 90 and the end
     * callback does nothing. reset clears it on each show.
     */
    private boolean isLoadComplete;
    /**
     * 60 * 1000 milliseconds, so the timeout fires 60 seconds after show.
     */
    public final int MAX_DELAY_TIME = 60 * 1000;
    /**
     * Read only in show, so it must be set before show to keep the timeout from being posted.
     */
    private boolean enableDismissDialogByDelayTime = true;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, where every timeout then
     * runs.
     */
    private final Handler mHandler;


    /**
     * Typed with the dialog's listener interfaces, which include onTriggerDeleteTask, rather than
     * the nested ones declared at the end of this class.
     */
    CSProScheduleLoadingDialog.OnLoadCompletionListener mOnLoadCompletionListener;
    CSProScheduleLoadingDialog.OnLoadFailedListener mOnLoadFailedListener;

    /**
     * Called during construction through init and setAnimationJson, so a subclass override runs
     * before that subclass's own fields are initialized.
     */
    protected String getAnimationJsonName() {
        return "cspro_schedule_loading.json";
    }

    public CSProScheduleLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public CSProScheduleLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProScheduleLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        // mHandler is assigned before init because the failure path in setAnimationJson calls
        // dismiss, which uses it.
        init();
    }

    private void init() {
        // Reuses the dialog's layout and attaches it directly under this view, so the ids below
        // resolve inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.cspro_dialog_schdule_loading, this, true);

        mLottieAnimationView = findViewById(R.id.animation_view);
        mProgressLayout = findViewById(R.id.constraint_layout_progress);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvRateProgress = findViewById(R.id.tv_rate_progress);
        mTvTitle = findViewById(R.id.tv_title);
        mRootView = findViewById(R.id.root_view);
        mContentView = findViewById(R.id.content_view);
        mTvTitle.setText(getTitle());

        mTvProgress.setTextColor(Color.parseColor("#0A2144"));
        mTvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mTvRateProgress.setTextColor(Color.parseColor("#0A2144"));
        mTvRateProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Transparent root and content panels let the host screen show through, whereas the dialog
        // leaves their backgrounds unchanged.
        mRootView.setBackgroundResource(R.color.transparent);
        mContentView.setBackgroundResource(R.color.transparent);

        setAnimationJson();
    }

    /**
     * Stops the animation and clears the timeouts, but the view stays attached and visible; hiding
     * it is left to the listeners or the caller.
     */
    public void handleDismissDialog() {
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();  // 取消动画
        }

        dismiss();
    }

    private void dismiss() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismiss();
    }

    /**
     * 重新加载
     */
    public void show() {

        // 在显示时开始倒计时
        reset();

        // Each call posts a new 60 s timeout without removing an earlier one. Only dismiss clears
        // them, reached through handleDismissDialog or on detach.
        if (mHandler != null && enableDismissDialogByDelayTime) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 超时视为加载失败
                    setLoadFailed();
                }
            }, MAX_DELAY_TIME);
        }
        mLottieAnimationView.playAnimation();
    }

    /**
     * Called once from init. Each call adds another listener pair, so repeating it would double
     * the callbacks. An exception is logged and the timeouts are cleared.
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
                        // Floors the animated fraction to a whole percent: 0.4567 becomes 45 and
                        // 0.905 becomes 90, the point where an unfinished load pauses.
                        int progressPercentage = (int) Math.floor((float) animation.getAnimatedValue() * 100);
                        if (progressPercentage >= 90 && !isLoadComplete) {
                            // 暂停
                            mLottieAnimationView.pauseAnimation();
                        }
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
     * 文案
     */
    public String getTitle() {
        return "正在为你生成学习计划..";
    }

    /**
     * 加载完成，继续动画
     */
    public void setLoadComplete() {
        // The flag is set first, so an animation still below 90 plays through without pausing. One
        // paused at 90 is resumed below and finishes in onAnimationEnd.
        isLoadComplete = true;
        if (mLottieAnimationView != null && mProgress <= 99 && !mLottieAnimationView.isAnimating()) {
            // Reapplies the current position before resumeAnimation, so playback continues from
            // where it paused.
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
     * Third outcome beside completion and failure: it stops the animation and timeouts, then
     * passes the task message to onTriggerDeleteTask; onComplete is not called.
     */
    public void setLoadTriggerDeleteTask(CSProCutTaskMsg triggerDeleteTask) {
        handleDismissDialog();
        if (mOnLoadCompletionListener != null) {
            mOnLoadCompletionListener.onTriggerDeleteTask(triggerDeleteTask);
        }
    }

    private void reset() {
        mTvProgress.setVisibility(View.VISIBLE);
        mProgress = 0;
        mTvProgress.setText(mProgress + "");
        isLoadComplete = false;
    }

    public void setOnLoadCompletionListener(CSProScheduleLoadingDialog.OnLoadCompletionListener onLoadCompletionListener) {
        this.mOnLoadCompletionListener = onLoadCompletionListener;
    }

    public void setOnLoadFailedListener(CSProScheduleLoadingDialog.OnLoadFailedListener onLoadFailedListener) {
        this.mOnLoadFailedListener = onLoadFailedListener;
    }

    public CSProScheduleLoadingDialog.OnLoadCompletionListener getOnLoadCompletionListener() {
        return mOnLoadCompletionListener;
    }

    public CSProScheduleLoadingDialog.OnLoadFailedListener getOnLoadFailedListener() {
        return mOnLoadFailedListener;
    }

    /**
     * Separate from CSProScheduleLoadingDialog.OnLoadFailedListener, which is the type the setter
     * and getter above use.
     */
    public interface OnLoadFailedListener {
        void onFailed(String message);
    }

    /**
     * Has no onTriggerDeleteTask; setOnLoadCompletionListener takes the dialog's interface
     * instead, which does.
     */
    public interface OnLoadCompletionListener {
        void onComplete();
    }
}
