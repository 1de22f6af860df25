/*
 * Fragment that shows the classroom title bar and turns its clicks into event-bus posts. The
 * presenter must be set through setPresenter before onCreateView, which finds the widgets,
 * attaches itself to the presenter and then asks it for start state and course name. A main-thread
 * handler drives a watch-time label that redraws once a second from the presenter's start time
 * until hide or destroy removes the pending message. The notice button opens a lazily built
 * InfoDialog filled with the latest class list.
 */
package com.zaltenex.edu.module.title.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.component.courseware.event.CoursewareEvent;
import com.zaltenex.edu.feature.consultation.event.ConsultationEvent;
import com.zaltenex.edu.feature.share.event.ShareClickEvent;
import com.zaltenex.edu.feature.signal.model.NetworkQuality;
import com.zaltenex.edu.toolbarmore.event.ToolbarMoreHideEvent;
import com.zaltenex.edu.module.signal.widget.SignalView;
import com.zaltenex.edu.module.title.widget.InfoDialog;
import com.zaltenex.edu.service.ui.event.NoticeClickEvent;
import com.zaltenex.edu.components.viewstate.message.ScreenOrientationChangedEvent;
import com.zaltenex.edu.components.viewstate.message.ShowControlEvent;
import com.zaltenex.ghost.utils.TimeUtils;
import com.zaltenex.liveclass.ClassItem;

import java.util.ArrayList;
import java.util.List;

import lib.live.base.model.Orientation;

public class TitleView extends Fragment
        implements TitleContract.View {
    private static final String TAG = "LC:TitleView";
    /**
     * Message code the handler reacts to; removing messages with this code stops the ticker.
     */
    private static final int WHAT_UPDATE_TIME = 1002;

    private GroupSession groupManager;

    /**
     * Latest list from the presenter, kept so a dialog built later can be filled with it.
     */
    private List<ClassItem> classList = new ArrayList<>();

    private TitleContract.Presenter presenter;
    private View noticeRedDot;
    private View consultationButton;
    private View consultationRedDot;
    private TextView liveTimingView;
    private TextView onlineCountView;

    private SignalView signalView;
    private TextView classNameView;
    private View liveTimingDivider;
    private View coursewareButton;
    private View noticeButton;
    private View shareButton;
    private View moreButton;

    private InfoDialog infoDialog;

    /**
     * Bound to the main looper, so updateTiming runs on the UI thread where it may touch the
     * views.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if (msg.what == WHAT_UPDATE_TIME) {
                updateTiming();
            }
        }
    };

    private void setLiveTimingVisible(boolean visible) {
        if (visible) {
            liveTimingView.setVisibility(View.VISIBLE);
        } else {
            liveTimingView.setVisibility(View.GONE);
        }
    }

    // show the notice dialog and hide the notice red dot
    private void showNotice() {
        if (infoDialog == null) {
            // Built on first use with whatever group session was set by then; later clicks reuse
            // it until dismissInfoDialog clears it.
            infoDialog = new InfoDialog(getActivity(), groupManager);
        }
        infoDialog.show();
        infoDialog.setClassList(classList);
        // Opening the notice counts as reading it, so the red dot goes off and a refresh of class
        // info is requested.
        setNoticeRedDotVisible(false);
        // 主动获取
        if (presenter != null) {
            presenter.refresh();
        }
        de.greenrobot.event.EventBus.getDefault().post(new NoticeClickEvent());
    }

    private void updateTiming() {
        if (liveTimingView != null && presenter != null) {
            // Example: a start reading of 10,000 ms and a current one of 75,000 ms give 65,000 ms
            // to format.
            long duration = SystemClock.elapsedRealtime() - presenter.getStartTime();
            String timing = "观看时长 " + TimeUtils.formatDuration(duration);
            liveTimingView.setText(timing);
            // Schedules the next tick; the chain continues as long as the label and presenter
            // exist and nobody removes the message.
            handler.sendEmptyMessageDelayed(WHAT_UPDATE_TIME, 1000L);
        }
    }

    /**
     * Shows the label when the presenter reports a started stream; does nothing before a presenter
     * is set.
     */
    private void updateLiveTimingVisibility() {
        if (presenter != null) {
            if (presenter.isStarted()) {
                setLiveTimingVisible(true);
            } else {
                setLiveTimingVisible(false);
            }
        }
    }

    @Override
    public void setClassList(List<ClassItem> classList) {
        // Forwarded to the dialog if one has been built.
        this.classList = classList;
        if (infoDialog != null) {
            infoDialog.setClassList(classList);
        }
    }

    @Override
    public void destroy() {
        // Stopping the ticker first keeps a queued tick from running after the view is torn down.
        handler.removeMessages(WHAT_UPDATE_TIME);
        dismissInfoDialog();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setNoticeRedDotVisible(boolean visible) {
        noticeRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLiveTiming() {
        setLiveTimingVisible(false);
    }

    @Override
    public void startTiming() {
        // Draws the label now and starts the once-a-second chain.
        updateTiming();
    }

    /**
     * Needs a presenter; a null course name leaves the current text as it is.
     */
    @Override
    public void showCourseName() {
        String classNameStr = presenter.getCourseName();
        if (classNameStr != null) {
            classNameView.setText(classNameStr);
        }
    }

    @Override
    public void setCoursewareVisible(boolean visible) {
        coursewareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.lc_fragment_title, container, false);

        // init views
        signalView = root.findViewById(R.id.lc_title_signal);
        classNameView = root.findViewById(R.id.lc_title_class_name);
        onlineCountView = root.findViewById(R.id.lc_l_title_online_count);
        liveTimingDivider = root.findViewById(R.id.lc_l_title_live_timing_divider);
        liveTimingView = root.findViewById(R.id.lc_l_title_live_timing);

        // Back only posts a ShowControlEvent for portrait orientation.
        root.findViewById(R.id.lc_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new ShowControlEvent(Orientation.Portrait));
            }
        });

        // courseware
        coursewareButton = root.findViewById(R.id.lc_title_courseware);
        coursewareButton.setClickable(true);
        coursewareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new CoursewareEvent());
            }
        });

        // notice
        noticeButton = root.findViewById(R.id.lc_title_notice);
        noticeRedDot = root.findViewById(R.id.lc_title_notice_red_dot);
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotice();
            }
        });

        // consultation
        consultationButton = root.findViewById(R.id.lc_title_consultation);
        consultationRedDot = root.findViewById(R.id.lc_title_consultation_red_dot);
        consultationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new ConsultationEvent(true));
            }
        });
        shareButton = root.findViewById(R.id.lc_title_share);
        shareButton.setClickable(true);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new ShareClickEvent());
            }
        });
        moreButton = root.findViewById(R.id.lc_title_more);
        moreButton.setClickable(true);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                de.greenrobot.event.EventBus.getDefault().post(new ToolbarMoreHideEvent());
            }
        });

        // show if started
        presenter.attachView(this);

        // Runs after attachView so the presenter's stored start state and course name reach the
        // freshly created widgets.
        updateLiveTimingVisibility();
        showCourseName();

        return root;
    }

    @Override
    public void show() {
        // Acts only when the visibility would change; commitAllowingStateLoss lets this run even
        // after the activity has saved its state.
        if (!isVisible()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.show(TitleView.this);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setConsultationVisible(boolean visible, boolean inClass) {
        if (consultationButton != null) {
            // The button shows only when both flags are true, so the presenter's FAIL case hides
            // it too.
            if (visible && inClass) {
                consultationButton.setVisibility(View.VISIBLE);
            } else {
                consultationButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hide() {
        if (isVisible()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.hide(TitleView.this);
            transaction.commitAllowingStateLoss();
        }
        // The ticker stops on each hide call, visible or not; show does not restart it, so the
        // presenter calls startTiming after show.
        handler.removeMessages(WHAT_UPDATE_TIME);
    }

    @Override
    public void setNetworkQuality(NetworkQuality quality) {
        signalView.setLevel(quality);
    }

    /**
     * Read only when the notice dialog is first built.
     */
    public void setGroupManager(GroupSession groupManager) {
        this.groupManager = groupManager;
    }

    @Override
    public void setConsultationRedDotVisible(boolean visible) {
        if (consultationRedDot != null) {
            consultationRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLiveTiming() {
        setLiveTimingVisible(true);
    }

    @Override
    public void setShareVisible(boolean visible) {
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Has to be called before the fragment creates its view, since onCreateView uses the presenter
     * without a null check.
     */
    @Override
    public void setPresenter(TitleContract.Presenter presenter) {
        Logger.d(TAG, "setPresenter");
        this.presenter = presenter;
    }

    private void dismissInfoDialog() {
        // Dismisses and destroys the dialog and drops the reference, so the next notice click
        // builds a new one.
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog.destroy();
            infoDialog = null;
        }
    }
}
