/*
 * Showing the panel sets the right button's label from hasNextTask, makes the panel visible and
 * asks the presenter to upload the given progress with the session token. The presenter answers
 * through the TaskView callbacks; of these, only success acts, and failure and the loading-view
 * hooks do nothing. A new presenter is created and attached on each window attach and detached on
 * detach, so show must run while the view is attached. Clicks on the three buttons reach
 * onViewClick through the Butter Knife binding and go on to the optional EventListener.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.presenter.TaskCompletedContract;
import com.zaltenex.newclass.interactivelesson.presenter.TaskCompletedPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;

import de.greenrobot.event.EventBus;

/**
 * Panel shown when a task ends. Showing it uploads progress, and a successful upload posts
 * ON_INTERACTIVE_LESSON_FINISH on the event bus.
 */
public class TaskCompletedView extends ConstraintLayout implements TaskCompletedContract.TaskView {

    @BindView(R.id.controller_back_btn)
    ImageView mBackIcon;
    @BindView(R.id.text_right)
    TextView mRightBtn;
    @BindView(R.id.text_left)
    TextView mLeftBtn;

    /**
     * Non-null exactly while the views are bound; init and onAttachedToWindow set it, and
     * onDetachedFromWindow clears it.
     */
    private Unbinder unbinder;

    /**
     * Chooses the right button's label in show and is passed to onRightButtonClick, so set it
     * before calling show.
     */
    private boolean hasNextTask;

    private EventListener mEventListener;

    /**
     * Null until the first attach; show and onDetachedFromWindow both dereference it.
     */
    private TaskCompletedContract.TaskPresenter mTaskPresenter;

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.show(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.hide();
    }

    @Override
    public boolean isActive() {
        // Only a BaseActivity context can report itself active; any other context, including one
        // wrapping an activity, counts as inactive.
        if (getContext() instanceof BaseActivity) {
            return ((BaseActivity) getContext()).isActive();
        }
        return false;
    }

    @Override
    public void onUploadProgressSuccess(int progress) {
        EventBus.getDefault().post(new EventData(EventType.ON_INTERACTIVE_LESSON_FINISH));
    }

    @Override
    public void onUploadProgressFailed(Throwable throwable) {

    }


    /**
     * Receivers of the panel's clicks; onRightButtonClick gets the hasNextTask value current at
     * click time.
     */
    public interface EventListener {
        void onBackClick();

        void onLeftButtonClick();

        void onRightButtonClick(boolean hasNextTask);
    }

    public TaskCompletedView(Context context) {
        this(context, null);
    }

    public TaskCompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // With attachToRoot true this returns this view, so the dark background covers the whole
        // panel and binding searches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.interactive_lesson_layout_task_completed, this, true);
        view.setBackgroundColor(Color.parseColor("#191919"));
        // Binding here makes the buttons usable before the first attach; onAttachedToWindow binds
        // again only after a detach has cleared it.
        unbinder = ButterKnife.bind(this, view);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show(int progress) {

        if (hasNextTask) {
            // show always overwrites any text set earlier through setRightText.
            mRightBtn.setText("继续学习");
        } else {
            mRightBtn.setText("完成学习");
        }

        this.setVisibility(VISIBLE);

        // The upload runs after the panel becomes visible; its result comes back later through
        // onUploadProgressSuccess or onUploadProgressFailed.
        mTaskPresenter.uploadTaskProgress(progress, SessionHelper.getToken());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            // Binding against this view finds the children already inflated by init, restoring the
            // fields and click listeners.
            unbinder = ButterKnife.bind(this, this);
        }
        // A fresh presenter is attached on each attach because the previous one was detached in
        // onDetachedFromWindow.
        mTaskPresenter = new TaskCompletedPresenter();
        mTaskPresenter.onAttach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTaskPresenter.onDetach();
        // Clears the bound views and their click listeners. Binding runs again on the next attach;
        // until then the buttons are null, which is why setLeftText and setRightText check for
        // null. The unbinder is cleared so each binding is unbound only once.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick({R.id.controller_back_btn, R.id.text_right, R.id.text_left})
    public void onViewClick(View view) {
        // A click with no listener set is ignored for all three buttons.
        switch (view.getId()) {
            case R.id.controller_back_btn:
                if (mEventListener != null) {
                    mEventListener.onBackClick();
                }
                break;

            case R.id.text_right:
                if (mEventListener != null) {
                    mEventListener.onRightButtonClick(hasNextTask);
                }
                break;

            case R.id.text_left:
                if (mEventListener != null) {
                    mEventListener.onLeftButtonClick();
                }
                break;
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void setHasNextTask(boolean hasNextTask) {
        this.hasNextTask = hasNextTask;
    }

    public void setLeftText(String str) {
        if (mLeftBtn != null) {
            mLeftBtn.setText(str);
        }
    }

    public void setRightText(String str) {
        if (mRightBtn != null) {
            mRightBtn.setText(str);
        }
    }
}
