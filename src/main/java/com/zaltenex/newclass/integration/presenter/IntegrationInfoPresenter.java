/*
 * Fetches the credit with a token and CompositeSubscription supplied by the caller, so the caller
 * owns cancellation, and delivers the one answer to two optional receivers, the listener and the
 * view, each set by its setter. The listener gets the loading show and hide around the request,
 * plus separate callbacks for a server failure and a network error. The view gets the data, a
 * toast with the server message, or the error. An answer counts as a success only when it is
 * successful and carries data.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the signed-in user's credit (points) and hands it to whichever listener the screen set.
 */
public class IntegrationInfoPresenter {

    /** The points mall's header. */
    public interface IntegrationInfoView {
        void showToast(String msg);

        void onError(Throwable error);

        void showLoadingView();

        void hideLoadingView();

        void onUserIntegrationLoaded(UserIntegration userIntegration);
    }

    /** An exchange detail's balance: a failure tells its message apart from an error. */
    public interface UserIntegrationListener {
        /**
         * info is never null; failed answers go to onGetUserIntegrationFailure instead.
         */
        void onGetUserIntegrationSuccess(UserIntegration info);

        void showLoadingView();

        void hideLoadingView();

        void onGetUserIntegrationFailure(String failTips);

        void onError(Throwable e);
    }

    public interface Callback {
        void onGetCreditRules(String creditRules);

        void onGetUserIntegration(UserIntegration userIntegration);

        void showLoadingView();

        void hideLoadingView();

        void onError(Throwable throwable);
    }

    /**
     * Both receivers are read when the answer arrives, not when the request starts, so replacing
     * or nulling one mid-request changes who hears the answer.
     */
    private IntegrationInfoView view;
    private UserIntegrationListener userIntegrationListener;

    public void setView(IntegrationInfoView view) {
        this.view = view;
    }

    public void setUserIntegrationListener(UserIntegrationListener listener) {
        this.userIntegrationListener = listener;
    }

    /** refresh asks the server to recount the credit (isUpdate). */
    public void getUserIntegration(CompositeSubscription subscriptions, String token, boolean refresh) {
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().getUserCredit(token, refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationUserCreditRes>() {
                    @Override
                    public void onStart() {
                        if (userIntegrationListener != null) {
                            userIntegrationListener.showLoadingView();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (userIntegrationListener != null) {
                            // Hiding comes before onError so the loading view ends even when the
                            // request fails.
                            userIntegrationListener.hideLoadingView();
                            userIntegrationListener.onError(e);
                        }
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onNext(IntegrationUserCreditRes res) {
                        if (userIntegrationListener != null) {
                            userIntegrationListener.hideLoadingView();
                            // The listener is told first, then the view; null data on a successful
                            // answer counts as a failure, and both receivers then get getMessage.
                            if (res.isSuccessful() && res.data != null) {
                                userIntegrationListener.onGetUserIntegrationSuccess(res.data);
                            } else {
                                userIntegrationListener.onGetUserIntegrationFailure(res.getMessage());
                            }
                        }
                        if (view != null) {
                            if (res.isSuccessful() && res.data != null) {
                                view.onUserIntegrationLoaded(res.data);
                            } else {
                                view.showToast(res.getMessage());
                            }
                        }
                    }
                }));
    }
}
