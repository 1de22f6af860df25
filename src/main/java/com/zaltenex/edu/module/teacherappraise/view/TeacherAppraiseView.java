package com.zaltenex.edu.module.teacherappraise.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the dialog that rates the teacher; it is bound to its presenter by setPresenter and let
 * go by destroy.
 */
public class TeacherAppraiseView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private TeacherAppraisePresenter presenter;

    public TeacherAppraiseView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(TeacherAppraisePresenter presenter) {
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
