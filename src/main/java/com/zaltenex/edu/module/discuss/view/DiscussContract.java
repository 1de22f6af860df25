/*
 * Declares the pair of interfaces that link the discussion panel's screen and its logic. The view
 * side takes pushes of messages, counts, connection state and visibility. The presenter side adds
 * only a filter toggle to the base presenter contract.
 */
package com.zaltenex.edu.module.discuss.view;

import lib.live.base.mvp.contract.IPresenter;

import com.zaltenex.im.ConnectState;
import com.zaltenex.im.message.ChatMessage;

import java.util.List;

import lib.live.base.mvp.contract.IView;

/**
 * 讨论面板Mvp类
 */
public class DiscussContract {
    /**
     * Package-private, so only the presenter and fragment in this package implement it or call it.
     */
    interface DiscussContractView extends IView<DiscussContractPresenter> {
        void setInputMessage(String inputMessage);

        /**
         * The presenter passes whether any mic, camera or screen link is active, along with the
         * sum of the three user counts.
         */
        void setGoodsCount(boolean linked, int count);

        void setMessageList(List<ChatMessage> list, boolean stayBottom);

        void updateMessage(ChatMessage message);

        void show();

        void setShareVisible(boolean fullscreen, boolean shareEnable);

        void insertMessage(long uid, String faceUrl, String username);

        void setTopMessage(String nickname, String content);

        /**
         * The two flags are combined with AND when the view reports its input state.
         */
        void setInputEnabled(boolean discussState, boolean discussEnable);

        void setChatEnabled(boolean discussEnable);

        void postChatState(boolean discussEnable);

        void setImStatus(ConnectState status, boolean logoSupported);

        void addMessage(ChatMessage msg);

        void scrollMessagesToBottom();

        void hide();

        void hideNewMessage();
    }

    public interface DiscussContractPresenter extends IPresenter<DiscussContractView> {
        /**
         * The presenter redraws the list only when the filter reports that this value changed the
         * filtering.
         */
        void onFilterChanged(boolean filter);

    }
}
