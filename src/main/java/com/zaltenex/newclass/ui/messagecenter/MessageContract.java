/*
 * Declares the presenter and view pair for the message list. The presenter starts page loads and
 * mark-read requests. The view receives each outcome through a success or error callback, and
 * isRefresh tells a first-page load apart from a later page.
 */
package com.zaltenex.newclass.ui.messagecenter;

import com.velrono.data.server.msgcenter.HQMessage;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import java.util.List;

public interface MessageContract {

    interface MessagePresenter extends Startable {

        void loadMessages(long userId, String token, int pageSize, long lastId, int type);

        void markRead(long userId, String token, String ids);
    }

    interface MessageView extends PresenterView<MessagePresenter> {

        void showMessageList(List<HQMessage> messages, boolean isRefresh);

        void showListError(Throwable throwable, boolean isRefresh);

        void showMarkReadSuccess();

        void showMarkReadError(Throwable error);
    }
}
