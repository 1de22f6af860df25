package com.zaltenex.edu.feature.quality.view;

import com.zaltenex.interactive.InteractiveService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the video quality choice.
 */
public class QualityPresenter extends BasePresenter {
    private final InteractiveService interactiveService;
    private final String appUsername;
    private QualityView view;

    public QualityPresenter(InteractiveService interactiveService, String appUsername) {
        this.interactiveService = interactiveService;
        this.appUsername = appUsername;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(QualityView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
