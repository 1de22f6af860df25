package com.zaltenex.edu.module.teacherappraise.view;

import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the dialog that rates the teacher.
 */
public class TeacherAppraisePresenter extends BasePresenter {
    private TeacherAppraiseView view;

    public TeacherAppraisePresenter() {
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(TeacherAppraiseView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
