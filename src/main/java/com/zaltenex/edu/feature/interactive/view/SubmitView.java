package com.zaltenex.edu.feature.interactive.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the answer submission of an interactive question; it is bound to its presenter by
 * setPresenter and let go by destroy.
 */
public class SubmitView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private SubmitPresenter presenter;

    public SubmitView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(SubmitPresenter presenter) {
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
