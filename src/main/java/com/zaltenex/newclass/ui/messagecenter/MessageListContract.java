/*
 * Pairs a presenter that fetches one message by user id, message id and token with the view that
 * shows the message or the failure.
 */
package com.zaltenex.newclass.ui.messagecenter;

import com.velrono.data.server.msgcenter.HQMessage;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

public interface MessageListContract {

    interface Presenter extends Startable {

        void requestMessages(long userId, long id, String token);
    }

    interface View2 extends PresenterView<Presenter> {

        void showMessage(HQMessage message);

        void showError(Throwable throwable);
    }
}
