/*
 * Keeps the toolbar's title in step with the course name. It registers a listener on CourseService
 * when it is built, and it shows the name when a view attaches and again on each course change.
 * destroy unregisters the listener. While no view is attached, showTitle does nothing.
 */
package com.zaltenex.edu.module.toolbar.view;

import com.zaltenex.edu.course.manager.CourseListener;
import com.zaltenex.edu.course.manager.CourseListenerAdapter;
import com.zaltenex.edu.feature.signal.SignalComponent;
import com.zaltenex.edu.service.course.CourseService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the portrait toolbar over the video: it names the lesson, again whenever the course
 * changes.
 */
public class ToolbarPresenter extends BasePresenter {
    private final SignalComponent signalComponent;
    private final CourseService courseService;
    /**
     * Ignores the result and the code, and shows the current name again.
     */
    private final CourseListener courseListener = new CourseListenerAdapter() {
        @Override
        public void onCourseChanged(boolean result, int code) {
            showTitle();
        }
    };
    private ToolbarView view;

    public ToolbarPresenter(SignalComponent signalComponent, CourseService courseService) {
        this.signalComponent = signalComponent;
        this.courseService = courseService;
        // Registered at construction, so destroy must run, or the service's listener set keeps a
        // reference to this presenter.
        courseService.addListener(courseListener);
    }

    /** Called by the view once its views exist. */
    public void attachView(ToolbarView view) {
        this.view = view;
        showTitle();
    }

    public void detachView() {
        view = null;
    }

    private void showTitle() {
        // Null before attachView and after detachView; a course change in that time is dropped,
        // and attachView shows the current name later.
        if (view != null) {
            view.setTitle(courseService.getCourseName());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        courseService.removeListener(courseListener);
    }
}
