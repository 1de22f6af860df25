/*
 * Presenter of the teacher's profile tab, built with the launcher, the teacher's information and
 * the view state. It holds its view from attachView, which TeacherInfoView.setPresenter calls,
 * until detachView, which destroy calls.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.components.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the teacher's profile tab.
 */
public class TeacherInfoPresenter extends BasePresenter {
    private final EduLauncher eduLauncher;
    private final TeacherInfoComponent teacherInfoComponent;
    private final ViewStateComponent viewStateComponent;
    /**
     * Null before attachView and after detachView.
     */
    private TeacherInfoView view;

    /**
     * The three sources are stored as given, with no null check.
     */
    public TeacherInfoPresenter(EduLauncher eduLauncher, TeacherInfoComponent teacherInfoComponent, ViewStateComponent viewStateComponent) {
        this.eduLauncher = eduLauncher;
        this.teacherInfoComponent = teacherInfoComponent;
        this.viewStateComponent = viewStateComponent;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(TeacherInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
