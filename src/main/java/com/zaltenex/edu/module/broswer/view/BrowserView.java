package com.zaltenex.edu.module.broswer.view;

import android.content.Context;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the in-class browser; it is bound to its presenter by setPresenter and let go by destroy.
 */
public class BrowserView implements DestroyableView {
    private final Context context;
    private BrowserPresenter presenter;

    public BrowserView(Context context) {
        this.context = context;
    }

    public void setPresenter(BrowserPresenter presenter) {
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
