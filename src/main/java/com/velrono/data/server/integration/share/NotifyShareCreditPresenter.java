/*
 * Sends one share report per notifyShareCredit call on an IO thread and routes its outcome to the
 * attached view on the Android main thread. onAttach must come before a call for the result to be
 * shown. onDetach clears the view and cancels the stored subscription, and both callbacks check
 * the view first, so a late answer is dropped.
 */
package com.velrono.data.server.integration.share;

import com.velrono.data.DataApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the share to the backend (uploadMemSubscribeShare) and hands the credit in its answer to
 * the attached view; nothing is delivered after onDetach.
 */
public class NotifyShareCreditPresenter implements NotifyShareCreditContract.INotifyShareCreditMvpPresenter {

    /**
     * Null before onAttach and after onDetach; each callback reads this field again at delivery
     * time, so a view detached mid-request is not called.
     */
    private NotifyShareCreditContract.INotifyShareCreditMvpView view;
    /**
     * Holds only the latest request: each notifyShareCredit call overwrites it, so onDetach
     * cancels that one alone.
     */
    private Subscription subscription;

    @Override
    public void onAttach(NotifyShareCreditContract.INotifyShareCreditMvpView view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void notifyShareCredit(String token, int type, int contentType, int taskId, final long contentId) {
        subscription = DataApiFactory.getInstance().getServiceApi()
                .uploadMemSubscribeShare(token, type, contentType, taskId, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (view == null) {
                        return;
                    }
                    if (res != null && res.isSuccessful()) {
                        view.onNotifyShareCreditSuccess(res.data, contentId);
                    } else {
                        view.onNotifyShareCreditFailed(res == null ? new NullPointerException("no answer")
                                : res.getHqException(), contentId);
                    }
                }, e -> {
                    if (view != null) {
                        view.onNotifyShareCreditFailed(e, contentId);
                    }
                });
    }
}
