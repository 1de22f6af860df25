/*
 * Defines the MVP pair for the landscape button that expands or collapses the chat panel: the view
 * receives show, hide and state calls, and the presenter receives the user's toggle.
 */
package com.zaltenex.edu.module.slide.view;

import lib.live.base.mvp.contract.IView;

import lib.live.base.mvp.contract.IPresenter;

public class SlideControlContract {

    interface SlideControlView extends IView<SlideControlPresenter> {
        // 显示/隐藏折叠按钮
        void show();

        void hide();

        // 改变折叠状态
        void updateState(boolean isExpand);
    }

    public interface SlideControlPresenter extends IPresenter<SlideControlView> {
        // 聊天区展开/折叠
        void setSideOpened(boolean isOpened);
    }
}
