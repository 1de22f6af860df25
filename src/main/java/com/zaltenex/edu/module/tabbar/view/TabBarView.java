package com.zaltenex.edu.module.tabbar.view;

import android.app.Fragment;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the portrait tab bar over discussion, notices and the teacher's profile; it is bound to
 * its presenter by setPresenter and let go by destroy.
 */
public class TabBarView extends Fragment implements DestroyableView {
    private TabBarPresenter presenter;

    public void setPresenter(TabBarPresenter presenter) {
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
