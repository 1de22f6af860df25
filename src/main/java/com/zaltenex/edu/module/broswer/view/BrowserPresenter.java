package com.zaltenex.edu.module.broswer.view;

import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the in-class browser.
 */
public class BrowserPresenter extends BasePresenter {
    private BrowserView view;

    public BrowserPresenter() {
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(BrowserView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
