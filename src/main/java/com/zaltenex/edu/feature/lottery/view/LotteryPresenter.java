package com.zaltenex.edu.feature.lottery.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.interactive.InteractiveService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the room's lottery.
 */
public class LotteryPresenter extends BasePresenter {
    private final InteractiveService interactiveService;
    private final EduLauncher eduLauncher;
    private LotteryView view;

    public LotteryPresenter(InteractiveService interactiveService, EduLauncher eduLauncher) {
        this.interactiveService = interactiveService;
        this.eduLauncher = eduLauncher;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(LotteryView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
