/*
 * Displays the course panel and keeps it current with a main-thread Handler. MSG_COUNTDOWN ticks
 * each second with the time left before the lesson starts, and MSG_REFRESH asks the presenter to
 * reload after 10 seconds. openPanel shows the display and starts a load. showCourse renders the
 * result and then starts the countdown for status 0 or a delayed refresh for other statuses, so
 * each non-null result leads to another load while the display stays visible. closePanel and
 * destroy cancel both kinds of pending message.
 */
package com.zaltenex.edu.app.course;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;
import com.zaltenex.ghost.utils.TimeUtils;

public class CourseView extends AppView implements CourseContract.CourseViewApi {

    private static final String TAG = "LC:CourseView";

    private static final int MSG_COUNTDOWN = 100;

    private static final int MSG_REFRESH = 201;

    private View displayView;

    private ImageView statusIcon;
    private TextView descText;
    private TextView timeText;
    private ImageView bgIcon;

    private CourseContract.CoursePresenterApi presenter;

    /**
     * Bound to the main looper, so the countdown and refresh run on the UI thread, which is where
     * they touch views and call the presenter.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    updateCountdown();
                    break;

                case MSG_REFRESH:
                    if (presenter != null) {
                        presenter.loadCourse();
                    }
                    break;
            }
        }
    };

    private CourseData courseData;

    public CourseView(Context context) {
        super(context);
    }

    private boolean isDisplayShowing() {
        return displayView.getVisibility() == View.VISIBLE ? true : false;
    }

    private void hideDisplay() {
        displayView.setVisibility(View.GONE);
    }

    private void showDisplay() {
        displayView.setVisibility(View.VISIBLE);
    }

    private void cancelRefresh() {
        handler.removeMessages(MSG_REFRESH);
    }

    private void cancelCountdown() {
        handler.removeMessages(MSG_COUNTDOWN);
    }

    /**
     * Any queued refresh is removed first, so at most one is pending. Nothing is queued while the
     * display is hidden, which ends the polling loop after closePanel.
     */
    private void scheduleRefresh() {
        if (handler != null) {
            handler.removeMessages(MSG_REFRESH);
            if (isDisplayShowing()) {
                handler.sendEmptyMessageDelayed(MSG_REFRESH, 10 * 1000);
            }
        }
    }

    /**
     * Ticks every 1000 ms while the start time is in the future. For example, 90000 ms left shows
     * that duration and queues the next tick. Once the start time has passed, the countdown stops
     * and a reload is scheduled.
     */
    private void updateCountdown() {
        long nowMs = System.currentTimeMillis();
        if (courseData != null && courseData.startTime > nowMs) {
            long millisUntilStart = courseData.startTime - nowMs;
            timeText.setText("距离上课还有 " + TimeUtils.formatDuration(millisUntilStart));
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        } else {
            cancelCountdown();
            // With no course data, the countdown simply stops and no reload is scheduled.
            if (courseData != null) {
                scheduleRefresh();
            }
        }
    }

    @Override
    public void closePanel() {
        hideDisplay();
        setButtonsVisible(false, false, false);
        setShowing(false);
        // Both message kinds are removed, so no tick or reload fires after the panel closes.
        cancelCountdown();
        cancelRefresh();
    }

    @Override
    public void destroy() {
        // Detaching the presenter stops later results from reaching this view. The pending
        // messages are cancelled as well.
        if (presenter != null) {
            presenter.detachView();
        }
        cancelCountdown();
        cancelRefresh();
    }

    @Override
    public void openPanel() {
        // The display is made visible before loading, so scheduleRefresh's visibility check passes
        // when the result arrives.
        showDisplay();
        setButtonsVisible(false, false, false);
        setShowing(true);
        if (presenter != null) {
            presenter.loadCourse();
        }
    }

    @Override
    public void onCreateView(Context context) {
        setAppType(AppType.Course);
        Logger.info(TAG, "onCreateView");
        View layout = LayoutInflater.from(context).inflate(R.layout.lc_app_course,
                this, true);

        displayView = layout.findViewById(R.id.lc_app_course_display);
        displayView.setClickable(false);     // 传递点击事件
        statusIcon = (ImageView) layout.findViewById(R.id.lc_status_iv);
        descText = (TextView) layout.findViewById(R.id.lc_desc_tv);
        timeText = (TextView) layout.findViewById(R.id.lc_time_tv);
        bgIcon = (ImageView) layout.findViewById(R.id.lc_course_bg_iv);
    }

    @Override
    public void setPresenter(CourseContract.CoursePresenterApi presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    @Override
    public void showCourse(CourseData courseData) {
        this.courseData = courseData;
        // A null result stores null and leaves the widgets as they were. Any running countdown
        // then stops on its next tick without a reload.
        if (courseData != null) {
            // timeText and bgIcon are hidden first, and each case re-shows what it needs. Status 0
            // shows both and starts the countdown, 2 and 3 show the background, and 1 shows
            // neither.
            timeText.setVisibility(View.GONE);
            bgIcon.setVisibility(View.GONE);
            descText.setText(courseData.remark);
            switch (courseData.status) {
                case 0:
                    statusIcon.setImageResource(R.drawable.lc_course_no_icon);
                    timeText.setVisibility(View.VISIBLE);
                    bgIcon.setVisibility(View.VISIBLE);
                    updateCountdown();
                    break;
                case 1:
                    statusIcon.setImageResource(R.drawable.lc_course_beging_icon);
                    break;
                case 2:
                    statusIcon.setImageResource(R.drawable.lc_course_beging_icon);
                    bgIcon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    statusIcon.setImageResource(R.drawable.lc_course_end_icon);
                    bgIcon.setVisibility(View.VISIBLE);
                    break;
                // An unknown status keeps the previous status icon, and a refresh is still
                // scheduled below.
                default:
                    Log.i(TAG, "未知状态");
            }

            // Status 0 schedules its reload through the countdown once the start time has passed.
            if (courseData.status != 0) {
                scheduleRefresh();
            }
        }
    }

}
