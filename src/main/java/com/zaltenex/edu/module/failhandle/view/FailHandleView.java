package com.zaltenex.edu.module.failhandle.view;

import android.content.Context;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the notices of a failed connection; it is bound to its presenter by setPresenter and let
 * go by destroy.
 */
public class FailHandleView implements DestroyableView {
    private final Context context;
    private FailHandlePresenter presenter;

    public FailHandleView(Context context) {
        this.context = context;
    }

    public void setPresenter(FailHandlePresenter presenter) {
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
