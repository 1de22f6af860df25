package com.zaltenex.edu.module.team.view;

import com.zaltenex.interactive.InteractiveService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the class's team panel.
 */
public class TeamPresenter extends BasePresenter {
    private final InteractiveService interactiveService;
    private TeamView view;

    public TeamPresenter(InteractiveService interactiveService) {
        this.interactiveService = interactiveService;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(TeamView view) {
        this.view = view;
    }

    /** Closes the team panel, as when the class goes to picture-in-picture. */
    public void close() {
        if (view != null) {
            view.close();
        }
    }

    public void detachView() {
        view = null;
    }
}
