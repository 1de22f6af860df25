/*
 * Shows a full-width, non-cancelable dialog that animates a simulated scheduling progress from 0
 * to 100 while the caller waits for the real result. ScheduleHandler delivers a tick on the main
 * looper every 150 ms. Each tick runs handleDialogProgress, which advances one step and queues the
 * next, but pauses at 80 until setScheduleSuccess sets the success flag. A 30-second timer posted
 * in onStart ends in setProgressBarScheduleFailed unless completion clears the handler first. The
 * learn button's text and selected state decide which listener callback a click fires.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.lang.ref.WeakReference;

/**
 * 展示智能排课弹框
 */
public class CSProCourseScheduleDialog extends Dialog {
    private ImageView mIvClose;
    private TextView mTvStatus; // tv_status 进行中
    private ProgressBar mProgressBar;
    private TextView mTvProgress; // tv_progress 百分比
    private TextView mTvCategoryAndStatus; // tv_category_and_status
    private TextView mTvLearn; // tv_learn
    private LinearLayout mLlContainer; // ll_container
    private Handler mHandler;
    /**
     * Counts failures whose failed view was shown. initView does not reset it, so after one
     * failure every later timeout goes to onFailedAgain instead.
     */
    private int mFailedCount;
    /**
     * Set by setScheduleSuccess and cleared by initView. While it is false, ticking stops at 80.
     */
    private boolean isCourseScheduleSuccess;

    onTryAgainClickListener mOnTryAgainClickListener;

    public CSProCourseScheduleDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Created once per dialog, so the same handler serves every show. Its queue is cleared on
        // completion and on failure.
        mHandler = new ScheduleHandler(this);
    }

    private void bindView() {
        mTvStatus = findViewById(R.id.tv_status);
        mProgressBar = findViewById(R.id.progress_bar);
        mTvProgress = findViewById(R.id.tv_progress);
        mTvCategoryAndStatus = findViewById(R.id.tv_category_and_status);
        mTvLearn = findViewById(R.id.tv_learn);
        mLlContainer = findViewById(R.id.ll_container);
        mIvClose = findViewById(R.id.iv_close);
        mTvLearn.setOnClickListener(view -> onViewClicked(view));
        mIvClose.setOnClickListener(view -> onViewClicked(view));
    }

    /**
     * One tick reads the progress, adds one, relabels the stage at 20, 40, 60 and 80, and then
     * queues the next tick. Example without success: at 79 the tick sets 80 and shows 题库数据加载.
     * Since 80 is not below 80, no tick is queued, and the bar waits there.
     */
    private void handleDialogProgress() {
        int currentProgress = mProgressBar.getProgress();
        if (currentProgress <= 100) {
            mProgressBar.setProgress(++currentProgress);
            mTvProgress.setText(String.format("%s%%", currentProgress));
            mTvStatus.setText("智能排课进行中");
        }
        if (currentProgress == 20) {
            mTvCategoryAndStatus.setText("学习时长录入");
        } else if (currentProgress == 40) {
            mTvCategoryAndStatus.setText("学习路径规划");
        } else if (currentProgress == 60) {
            mTvCategoryAndStatus.setText("学习资料规划");
        } else if (currentProgress == 80) {
            mTvCategoryAndStatus.setText("题库数据加载");
        }
        // The next tick is queued before the 100 check below. At 99 to 100, setProgressBarComplete
        // then removes that queued tick with removeCallbacksAndMessages, so nothing runs past 100.
        if (isCourseScheduleSuccess) {
            startUpdateProgress();
        } else {
            if (mProgressBar.getProgress() < 80) {
                startUpdateProgress();
            }
        }

        if (currentProgress == 100) {
            setProgressBarComplete();
        }
    }

    /**
     * Resets the views and the success flag on every show, so a dialog shown again after a retry
     * starts from 0.
     */
    private void initView() {
        isCourseScheduleSuccess = false;
        mIvClose.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);
        mTvCategoryAndStatus.setVisibility(View.VISIBLE);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        mTvCategoryAndStatus.setText("备考科目载入");
        mTvStatus.setText("智能排课进行中");
        mTvLearn.setText("立即学习");
        mTvLearn.setSelected(false);
    }

    private void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_learn) {
            // Clicks are ignored while progress runs, because only completion or failure selects
            // the button.
            if (!mTvLearn.isSelected()) {
                return;
            }
            String str = mTvLearn.getText().toString();
            // The label tells the two end states apart. Retry dismisses before notifying, while
            // go-study notifies before dismissing.
            if ("立即重试".equals(str)) {
                dismiss();
                if (mOnTryAgainClickListener != null) {
                    mOnTryAgainClickListener.onClickTryAgain();
                }
            } else {
                if (mOnTryAgainClickListener != null) {
                    mOnTryAgainClickListener.onGotoStudy();
                }
                dismiss();
            }


        } else if (i == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Because onCreate calls setCancelable(false), the base Dialog ignores the back press, so this
     * does not close the dialog.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_schedule);
        setCancelable(false);
        bindView();
        mTvLearn.setSelected(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the window to the screen width reported by DensityUtils.
        layoutParams.width = DensityUtils.getScreenWidth(getContext());
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
        startUpdateProgress();

        if (mHandler != null) {
            // Fires after 30 seconds. Completion or an earlier failure removes it through
            // removeCallbacksAndMessages.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgressBarScheduleFailed();
                }
            }, 30 * 1000);
        }
    }


    public void setOnTryAgainClickListener(onTryAgainClickListener onTryAgainClickListener) {
        this.mOnTryAgainClickListener = onTryAgainClickListener;
    }

    /**
     * Reached from the tick at 100 or from the caller. It notifies the listener, cancels pending
     * ticks and the timeout, forces the 100% view and arms the learn button as 立即学习.
     */
    public void setProgressBarComplete() {
        if (mOnTryAgainClickListener != null) {
            mOnTryAgainClickListener.onCourseScheduleSuccess();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mProgressBar.setProgress(100);
        mTvStatus.setText("智能排课完成");
        mTvCategoryAndStatus.setText("排课成功！");
        mTvProgress.setText("100%");
        mTvLearn.setText("立即学习");
        mTvLearn.setSelected(true);
    }

    public void setProgressBarScheduleFailed() {
        // Ignored once setScheduleSuccess has run, even while the bar is still moving.
        if (isCourseScheduleSuccess) {
            return;
        }

        isCourseScheduleSuccess = false;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mOnTryAgainClickListener != null) {
            // On a repeat failure with a listener set, only onFailedAgain is called. The view
            // keeps its state and the count is not raised.
            if (mFailedCount >= 1) {
                mOnTryAgainClickListener.onFailedAgain();
                return;
            }
            mOnTryAgainClickListener.onCourseScheduleFailed();
        }
        // Switches to the failed view: the progress parts are hidden, the close icon is shown and
        // the button is armed as 立即重试. This happens even without a listener.
        mIvClose.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvProgress.setVisibility(View.GONE);
        mTvCategoryAndStatus.setVisibility(View.GONE);
        mTvStatus.setText("排课失败");
        mTvLearn.setText("立即重试");
        mTvLearn.setSelected(true);
        mFailedCount++;
    }

    public void setScheduleSuccess() {
        isCourseScheduleSuccess = true;
        // If the bar already waits at 80 or more, ticking restarts here. Below 80 the running
        // chain simply continues past 80.
        if (mProgressBar.getProgress() < 80) {
            return;
        }
        startUpdateProgress();
    }

    /**
     * Queues a single tick; handleDialogProgress keeps the chain going from there.
     */
    public void startUpdateProgress() {
        if (mHandler != null) {
            mHandler.sendMessageDelayed(Message.obtain(), 150);
        }
    }

    /**
     * Holds the dialog weakly, so queued ticks neither keep a discarded dialog alive nor touch it
     * after it is collected.
     */
    static class ScheduleHandler extends Handler {

        private final WeakReference<CSProCourseScheduleDialog> mDialogWeakReference;

        public ScheduleHandler(CSProCourseScheduleDialog dialog) {
            super(Looper.getMainLooper());
            mDialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            if ((mDialogWeakReference != null) && (mDialogWeakReference.get() != null)) {
                mDialogWeakReference.get().handleDialogProgress();
            }
        }

    }

    /**
     * onCourseScheduleSuccess comes from setProgressBarComplete and onFailedAgain from failures
     * after the first. The other two callbacks come from learn-button clicks.
     */
    public interface onTryAgainClickListener {
        void onClickTryAgain();

        //首次排课失败回调
        void onCourseScheduleFailed();

        void onCourseScheduleSuccess();

        void onGotoStudy();

        void onFailedAgain();
    }


}
