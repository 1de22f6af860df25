package com.zaltenex.edu.feature.bottomad.view;

import android.view.View;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the ad under the portrait video; it is bound to its presenter by setPresenter and let go
 * by destroy.
 */
public class AdViewImpl implements DestroyableView {
    private final View view;
    private AdPresenterImpl presenter;

    public AdViewImpl(View view) {
        this.view = view;
    }

    public void setPresenter(AdPresenterImpl presenter) {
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
