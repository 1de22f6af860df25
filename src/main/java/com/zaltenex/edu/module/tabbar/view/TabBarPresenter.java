/*
 * Keeps the tab bar's marked tab matching the chat mode. attachView marks the mode that
 * ViewStateComponent holds, and each ChatModeEvent marks the new one. The course, discussion,
 * teacher and notice sources are stored at construction; of these the shown code reads only
 * ViewStateComponent.
 */
package com.zaltenex.edu.module.tabbar.view;

import com.zaltenex.edu.components.discuss.DiscussManager;
import com.zaltenex.edu.components.notice.NoticeComponent;
import com.zaltenex.edu.components.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.message.event.ChatModeEvent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the portrait tab bar over discussion, notices and the teacher's profile.
 */
public class TabBarPresenter extends BasePresenter {
    private final CourseService courseService;
    private final ViewStateComponent viewStateComponent;
    private final DiscussManager discussManager;
    private final TeacherInfoComponent teacherInfoComponent;
    private final NoticeComponent noticeComponent;
    /**
     * Null before attachView and after detachView. Events that arrive meanwhile are dropped, and
     * on attach the mark comes from ViewStateComponent instead.
     */
    private TabBarView view;

    public TabBarPresenter(CourseService courseService, ViewStateComponent viewStateComponent, DiscussManager discussManager, TeacherInfoComponent teacherInfoComponent, NoticeComponent noticeComponent) {
        this.courseService = courseService;
        this.viewStateComponent = viewStateComponent;
        this.discussManager = discussManager;
        this.teacherInfoComponent = teacherInfoComponent;
        this.noticeComponent = noticeComponent;
    }

    /** Called by the view once its views exist; it marks the panel showing. */
    public void attachView(TabBarView view) {
        this.view = view;
        view.setSelected(viewStateComponent.getChatMode());
    }

    /**
     * Under greenrobot EventBus's naming this runs on the main thread. It also gets the events
     * that TabBarView's own taps post, which is how a tap gets its tab marked.
     */
    public void onEventMainThread(ChatModeEvent event) {
        if (view != null) {
            view.setSelected(event.getMode());
        }
    }

    public void detachView() {
        view = null;
    }
}
