package com.zaltenex.edu.module.team.view;

import android.content.Context;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the class's team panel; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class TeamView implements DestroyableView {
    private final Context context;
    private TeamPresenter presenter;

    public TeamView(Context context) {
        this.context = context;
    }

    public void setPresenter(TeamPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /** The panel has no window of its own to close yet. */
    public void close() {
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
