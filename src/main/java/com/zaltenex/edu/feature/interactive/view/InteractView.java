package com.zaltenex.edu.feature.interactive.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the teacher's interactive questions; it is bound to its presenter by setPresenter and let
 * go by destroy.
 */
public class InteractView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private InteractPresenter presenter;

    public InteractView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(InteractPresenter presenter) {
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
