/*
 * Presenter for the consultation window with the course adviser, built with the launcher, the
 * assistant chat, the conversation component and the view-state component. It holds its view only
 * between attachView and detachView, which ConsultView calls from setPresenter and destroy.
 */
package com.zaltenex.edu.feature.consult.view;

import android.content.Context;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.components.assistant.ChatManager;
import com.zaltenex.edu.components.conversation.ConversationComponent;
import com.zaltenex.edu.components.viewstate.ViewStateComponent;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the consultation window with the course adviser.
 */
public class ConsultPresenter extends BasePresenter {
    private final Context context;
    private final EduLauncher eduLauncher;
    private final ChatManager chatManager;
    private final ConversationComponent conversationComponent;
    private final ViewStateComponent viewStateComponent;
    /**
     * Null until ConsultView.setPresenter attaches it, and null again after destroy, so any use of
     * it must check for null first.
     */
    private ConsultView view;

    /**
     * Only stores the context and the four collaborators; none of them is checked for null here.
     */
    public ConsultPresenter(Context context, EduLauncher eduLauncher, ChatManager chatManager, ConversationComponent conversationComponent, ViewStateComponent viewStateComponent) {
        this.context = context;
        this.eduLauncher = eduLauncher;
        this.chatManager = chatManager;
        this.conversationComponent = conversationComponent;
        this.viewStateComponent = viewStateComponent;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(ConsultView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
