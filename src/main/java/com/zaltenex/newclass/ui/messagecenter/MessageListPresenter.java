/*
 * Loads pages of messages and marks messages read through MsgCenterApi, forwarding each outcome to
 * a MessageView. Both requests subscribe on the IO scheduler and observe on the Android main
 * thread. Each callback first checks view.isActive(), so a result that arrives after the view is
 * gone is discarded. Paging is keyed by lastId: 0 asks for the first page, which the view is told
 * is a refresh.
 */
package com.zaltenex.newclass.ui.messagecenter;

import com.velrono.data.server.msgcenter.BaseResponse;
import com.velrono.data.server.msgcenter.MessageListRes;
import com.velrono.data.server.msgcenter.MsgCenterApi;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListPresenter implements MessageContract.MessagePresenter {

    private final MessageContract.MessageView view;
    private final MsgCenterApi service;

    public MessageListPresenter(MessageContract.MessageView view, MsgCenterApi service) {
        this.view = view;
        this.service = service;
        // Registers itself before any load can run, so the view can call loadMessages and markRead
        // as soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Every branch passes lastId == 0 as isRefresh. For example, lastId 0 is reported as a refresh
     * that replaces the list, while a nonzero lastId such as 57 is reported as a further page.
     */
    @Override
    public void loadMessages(long userId, String token, int pageSize, final long lastId,
                             int type) {
        service.getMessageList(userId, token, pageSize,lastId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showListError(e, lastId == 0);
                        }
                    }

                    @Override
                    public void onNext(MessageListRes messageListRes) {
                        if (view.isActive()) {
                            // A non-success response is wrapped in an Exception carrying the
                            // server message. Transport failures and server-side failures
                            // therefore reach the view through the same showListError callback.
                            if (messageListRes.isSuccessful()) {
                                view.showMessageList(messageListRes.data, lastId == 0);
                            } else {
                                view.showListError(new Exception(messageListRes.getMessage()), lastId == 0);
                            }
                        }
                    }
                });
    }

    @Override
    public void markRead(long userId, String token, String ids) {
        // ids is forwarded to the service exactly as the caller built it; this presenter neither
        // splits nor checks it.
        service.markMessagesRead(userId, token, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.showMarkReadError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view.isActive()) {
                            // As with loading, a response that is not successful becomes an
                            // Exception with the server message, so the view has a single error
                            // path.
                            if (response.isSuccessful()) {
                                view.showMarkReadSuccess();
                            } else {
                                view.showMarkReadError(new Exception(response.getMessage()));
                            }
                        }
                    }
                });
    }
}
