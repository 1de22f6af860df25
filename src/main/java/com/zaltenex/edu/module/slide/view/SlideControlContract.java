package com.zaltenex.edu.module.slide.view;

public class SlideControlContract {

    interface SlideControlView extends o.f.a.d.a.c<SlideControlPresenter> {
        // 显示/隐藏折叠按钮
        void show();

        void hide();

        // 改变折叠状态
        void updateState(boolean isExpand);
    }

    public interface SlideControlPresenter extends o.f.a.d.a.b<SlideControlView> {
        // 聊天区展开/折叠
        void setSideOpened(boolean isOpened);
    }
}
