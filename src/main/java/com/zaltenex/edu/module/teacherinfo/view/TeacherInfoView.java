package com.zaltenex.edu.module.teacherinfo.view;

import android.app.Fragment;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the teacher's profile tab; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class TeacherInfoView extends Fragment implements DestroyableView {
    private TeacherInfoPresenter presenter;

    public void setPresenter(TeacherInfoPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
