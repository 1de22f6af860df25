package com.zaltenex.edu.module.toolbar.view;

import com.zaltenex.edu.feature.signal.SignalComponent;
import com.zaltenex.edu.service.course.CourseService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the portrait toolbar over the video.
 */
public class ToolbarPresenter extends BasePresenter {
    private final SignalComponent signalComponent;
    private final CourseService courseService;
    private ToolbarView view;

    public ToolbarPresenter(SignalComponent signalComponent, CourseService courseService) {
        this.signalComponent = signalComponent;
        this.courseService = courseService;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(ToolbarView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
