package com.zaltenex.edu.module.toolbar.view;

import android.app.Fragment;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the portrait toolbar over the video; it is bound to its presenter by setPresenter and let
 * go by destroy.
 */
public class ToolbarView extends Fragment implements DestroyableView {
    private ToolbarPresenter presenter;

    public void setPresenter(ToolbarPresenter presenter) {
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
