package com.zaltenex.edu.module.gesture.view;

import android.content.Context;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the landscape screen's touch gestures; it is bound to its presenter by setPresenter and
 * let go by destroy.
 */
public class GestureView implements DestroyableView {
    private final Context context;
    private GesturePresenter presenter;

    public GestureView(Context context) {
        this.context = context;
    }

    public void setPresenter(GesturePresenter presenter) {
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
