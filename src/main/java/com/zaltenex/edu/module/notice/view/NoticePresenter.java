/*
 * Keeps the portrait notice panel in step with two events: a NoticeEvent updates the text, and a
 * ChatModeEvent shows or hides the panel. The latest notice is cached, so a view that attaches
 * later shows it. While no view is attached, events only update the cache.
 */
package com.zaltenex.edu.module.notice.view;

import com.zaltenex.edu.components.notice.NoticeComponent;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import com.zaltenex.edu.feature.notice.event.NoticeEvent;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.edu.service.message.event.ChatModeEvent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the portrait notice panel: it shows the room's last notice while the notice tab is
 * chosen.
 */
public class NoticePresenter extends BasePresenter {
    private final NoticeComponent noticeComponent;
    private final ViewStateComponent viewStateComponent;
    private NoticeView view;
    /**
     * Last notice taken from a NoticeEvent; it is null before the first event, and null again if
     * an event carries none.
     */
    private String notice;

    public NoticePresenter(NoticeComponent noticeComponent, ViewStateComponent viewStateComponent) {
        this.noticeComponent = noticeComponent;
        this.viewStateComponent = viewStateComponent;
    }

    /** Called by the view once its views exist. */
    public void attachView(NoticeView view) {
        this.view = view;
        // A cached notice wins over the component's, so a NoticeEvent that arrives before the view
        // exists still shows once the view attaches.
        view.setNotice(notice != null ? notice : noticeComponent.getNotice());
        // Applies the current tab at once, so the panel does not wait for the next ChatModeEvent.
        onTabChanged(viewStateComponent.getChatMode());
    }

    public void onEventMainThread(NoticeEvent event) {
        notice = event.getNotice();
        if (view != null) {
            view.setNotice(notice);
        }
    }

    public void onEventMainThread(ChatModeEvent event) {
        onTabChanged(event.getMode());
    }

    private void onTabChanged(ChatMode mode) {
        if (view != null) {
            // Only ChatMode.Notice shows the panel; every other mode hides it.
            if (mode == ChatMode.Notice) {
                view.show();
            } else {
                view.hide();
            }
        }
    }

    public void detachView() {
        view = null;
    }
}
