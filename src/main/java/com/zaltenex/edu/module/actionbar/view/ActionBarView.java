package com.zaltenex.edu.module.actionbar.view;

import android.app.Fragment;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the landscape action bar; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class ActionBarView extends Fragment implements DestroyableView {
    private ActionBarPresenter presenter;

    public void setPresenter(ActionBarPresenter presenter) {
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
