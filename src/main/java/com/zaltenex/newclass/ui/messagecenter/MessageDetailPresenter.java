/*
 * Fetches one message's detail through MsgCenterApi and shows the first entry of the result on a
 * View2. The constructor registers this presenter with that view. The request runs on the IO
 * scheduler and its callbacks run on the Android main thread. Any result that arrives after the
 * view reports itself inactive is dropped.
 */
package com.zaltenex.newclass.ui.messagecenter;

import com.velrono.data.server.msgcenter.MessageListRes;
import com.velrono.data.server.msgcenter.MsgCenterApi;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDetailPresenter implements MessageListContract.Presenter {

    private final MsgCenterApi service;
    private final MessageListContract.View2 view;

    public MessageDetailPresenter(MsgCenterApi service, MessageListContract.View2 view) {
        this.service = service;
        this.view = view;
        // The view holds this presenter from construction onward, so it can call requestMessages
        // without further wiring.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void requestMessages(long userId,long id, String token) {
        service.getMessageDetail(userId, id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(MessageListRes messageListRes) {
                        if (view.isActive()) {
                            // A successful response whose data list is empty is still reported as
                            // an error carrying the response message. Only data.get(0) is shown,
                            // and any later entries are ignored.
                            if (messageListRes.isSuccessful() && !messageListRes.data.isEmpty()) {
                                view.showMessage(messageListRes.data.get(0));
                            } else {
                                view.showError(new Exception(messageListRes.getMessage()));
                            }
                        }
                    }
                });
    }
}
