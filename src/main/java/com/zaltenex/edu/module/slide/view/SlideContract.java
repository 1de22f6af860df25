/*
 * Defines the MVP pair for the landscape chat side panel. SlideView2 is the package-private view
 * interface that a presenter fills with messages, status and panel state. SlidePresenter is the
 * public interface the view calls for user actions such as hiding the video area or filtering to
 * the teacher.
 */
package com.zaltenex.edu.module.slide.view;

import lib.live.base.mvp.contract.IView;

import lib.live.base.mvp.contract.IPresenter;

import com.zaltenex.im.ConnectState;
import com.zaltenex.im.message.ChatMessage;

import java.util.List;

public class SlideContract {
    interface SlideView2 extends IView<SlidePresenter> {
        // 设置只看老师
        void setOnlyTeacher(boolean value);
        /**
         * In SlideView, true restores the normal input tips and false shows the discussion-closed
         * text, so the flag acts as "online".
         */
        void setTeacherOffline(boolean isOffline);
        /**
         * When forceScroll is true, the new-message banner stays hidden.
         */
        void setMessages(List<ChatMessage> message, boolean forceScroll);
        // 动态添加消息
        void addMessage(ChatMessage message);
        // 最顶部消息
        void setTopMessage(String title, String msg);
        // 连接状态
        void setConnectState(ConnectState state);
        void setVideoVisible(boolean visible);
        // 展开面板
        void showSidePanel(boolean hasAnim);
        // 是否正在显示中..
        boolean isShowing();
        // 隐藏面板
        void hideSidePanel(boolean hasAnim);
        // 更新消息
        void updateMessage(ChatMessage msg);
        void setVideoLayoutVisible(boolean visible);
        // 设置视频大小
        void setVideoHeight(boolean is3Lesson);
        // 清空消息
        void clearMessages();
        // 隐藏新的提示消息
        void hideNewMessage();
        // 设置缓存的消息
        void setInputMessage(String msg);

        /**
         * Passes the current user's uid, avatar and name to the message list.
         */
        void appendTopMessage(long uid, String avatar, String name);

        void setLogoVisible(boolean value);
    }

    public interface SlidePresenter extends IPresenter<SlideView2> {

        // true 显示，false 不显示
        void setSideVisible(boolean value);

        // 设置是否只看老师
        void setOnlyTeacher(boolean value);
    }
}
