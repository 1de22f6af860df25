package com.zaltenex.edu.module.notice.view;

import com.zaltenex.edu.components.notice.NoticeComponent;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the portrait notice list.
 */
public class NoticePresenter extends BasePresenter {
    private final NoticeComponent noticeComponent;
    private final ViewStateComponent viewStateComponent;
    private NoticeView view;

    public NoticePresenter(NoticeComponent noticeComponent, ViewStateComponent viewStateComponent) {
        this.noticeComponent = noticeComponent;
        this.viewStateComponent = viewStateComponent;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(NoticeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
