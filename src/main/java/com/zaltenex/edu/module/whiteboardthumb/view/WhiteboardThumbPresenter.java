package com.zaltenex.edu.module.whiteboardthumb.view;

import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.whiteboard.WhiteboardService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the landscape whiteboard thumbnail.
 */
public class WhiteboardThumbPresenter extends BasePresenter {
    private final SuiteService suiteService;
    private final WhiteboardService whiteboardService;
    private WhiteboardThumbView view;

    public WhiteboardThumbPresenter(SuiteService suiteService, WhiteboardService whiteboardService) {
        this.suiteService = suiteService;
        this.whiteboardService = whiteboardService;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(WhiteboardThumbView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
