/*
 * Presenter of the failed-connection notices, built with the interactive, suite, whiteboard and
 * classroom services. It keeps a reference to its view between attachView and detachView, which
 * FailHandleView calls from setPresenter and destroy.
 */
package com.zaltenex.edu.module.failhandle.view;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.whiteboard.WhiteboardService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the notices of a failed connection.
 */
public class FailHandlePresenter extends BasePresenter {
    private final InteractiveService interactiveService;
    private final SuiteService suiteService;
    private final WhiteboardService whiteboardService;
    private final ClassRoomService classRoomService;
    /**
     * Null until attachView, and null again after detachView.
     */
    private FailHandleView view;

    /**
     * The services are stored as given, with no null check.
     */
    public FailHandlePresenter(InteractiveService interactiveService, SuiteService suiteService, WhiteboardService whiteboardService, ClassRoomService classRoomService) {
        this.interactiveService = interactiveService;
        this.suiteService = suiteService;
        this.whiteboardService = whiteboardService;
        this.classRoomService = classRoomService;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(FailHandleView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
