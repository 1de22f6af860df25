/*
 * Holds the suite, launcher and course services for polls and a view reference. PollView sets the
 * reference in setPresenter and clears it in destroy.
 */
package com.zaltenex.edu.feature.poll.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.liveclass.SuiteService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the teacher's polls.
 */
public class PollPresenter extends BasePresenter {
    private final SuiteService suiteService;
    private final EduLauncher eduLauncher;
    private final CourseService courseService;
    /**
     * Null until attachView runs and after detachView, so check it before use.
     */
    private PollView view;

    public PollPresenter(SuiteService suiteService, EduLauncher eduLauncher, CourseService courseService) {
        this.suiteService = suiteService;
        this.eduLauncher = eduLauncher;
        this.courseService = courseService;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(PollView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
