package com.zaltenex.edu.feature.interactive.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.interactive.InteractiveService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the answer submission of an interactive question.
 */
public class SubmitPresenter extends BasePresenter {
    private final InteractiveService interactiveService;
    private final CourseService courseService;
    private final EduLauncher eduLauncher;
    private SubmitView view;

    public SubmitPresenter(InteractiveService interactiveService, CourseService courseService, EduLauncher eduLauncher) {
        this.interactiveService = interactiveService;
        this.courseService = courseService;
        this.eduLauncher = eduLauncher;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(SubmitView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
