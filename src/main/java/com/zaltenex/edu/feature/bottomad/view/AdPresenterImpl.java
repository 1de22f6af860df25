package com.zaltenex.edu.feature.bottomad.view;

import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the ad under the portrait video.
 */
public class AdPresenterImpl extends BasePresenter {
    private AdViewImpl view;

    public AdPresenterImpl() {
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(AdViewImpl view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
