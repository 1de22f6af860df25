package com.zaltenex.edu.module.whiteboardcontrol.view;

import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the whiteboard's drawing controls.
 */
public class WhiteboardControlPresenter extends BasePresenter {
    private WhiteboardControlView view;

    public WhiteboardControlPresenter() {
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(WhiteboardControlView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
