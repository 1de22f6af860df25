/*
 * Holds the suite service, the goods component and the chat manager for the landscape action bar,
 * plus its view. ActionBarView, a Fragment, calls attachView in setPresenter and detachView in
 * destroy, which bounds when the view is present.
 */
package com.zaltenex.edu.module.actionbar.view;

import com.zaltenex.edu.components.assistant.ChatManager;
import com.zaltenex.edu.components.goods.GoodsComponent;
import com.zaltenex.liveclass.SuiteService;
import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the landscape action bar.
 */
public class ActionBarPresenter extends BasePresenter {
    private final SuiteService suiteService;
    private final GoodsComponent goodsComponent;
    private final ChatManager chatManager;
    /**
     * Null outside the attach-to-detach window, so any access must check for null.
     */
    private ActionBarView view;

    public ActionBarPresenter(SuiteService suiteService, GoodsComponent goodsComponent, ChatManager chatManager) {
        this.suiteService = suiteService;
        this.goodsComponent = goodsComponent;
        this.chatManager = chatManager;
    }

    /** Called by the view when it is handed this presenter. */
    public void attachView(ActionBarView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
