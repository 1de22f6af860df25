/*
 * Sends favorite, unfavorite and wrong-question delete requests and reports each result to the
 * view. Every request is added to the view's CompositeSubscription, runs on the io scheduler and
 * delivers on the main thread. A successful response triggers the matching success callback. A
 * failed response with a status triggers the failure callback or message, and a request error
 * gives a fixed retry prompt. A failed response without a status produces no callback.
 */
package com.zaltenex.newclass.studycenter.report;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.BooleanRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.server.BaseRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionPresenterImpl implements QuestionPresenter {

    /**
     * Set once in the constructor; when it is null, every action returns without sending a
     * request.
     */
    private QuestionFavoriteView view;

    public QuestionPresenterImpl(QuestionFavoriteView view) {
        this.view = view;
    }

    @Override
    public void addFavorite(final long questionId) {
        if (view == null) {
            return;
        }
        // Adding the subscription to the view's container lets the view cancel in-flight requests
        // by unsubscribing that container.
        view.getCompositeSubscription().add(
                DataApiFactory.getInstance().getAdminApi()
                        .updateFavoriteQuestion(AccountHelper.getToken(), 1, questionId, 0)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request reports a fixed retry prompt instead of a
                        // server message.
                        view.onAddFavoriteFailed(questionId, "收藏失败，请重试");
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        // On success the same questionId is passed back so the view can match the
                        // result; otherwise the server's status msg is forwarded.
                        if (res.isSuccessful()) {
                            if (view != null) {
                                view.onAddFavoriteSucceeded(questionId);
                            }
                        } else if (res.mStatus != null) {
                            if (view != null) {
                                view.onAddFavoriteFailed(questionId, res.mStatus.msg);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void removeFavorite(final long questionId) {
        if (view == null) {
            return;
        }
        // Same request as addFavorite except for the last argument, which is 1 here instead of 0.
        view.getCompositeSubscription().add(
                DataApiFactory.getInstance().getAdminApi()
                        .updateFavoriteQuestion(AccountHelper.getToken(), 1, questionId, 1)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request errors get a fixed retry prompt rather than a server
                                // message.
                                view.onRemoveFavoriteFailed(questionId, "取消收藏失败，请重试");
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (res.isSuccessful()) {
                                    if (view != null) {
                                        view.onRemoveFavoriteSucceeded(questionId);
                                    }
                                } else if (res.mStatus != null) {
                                    if (view != null) {
                                        view.onRemoveFavoriteFailed(questionId, res.mStatus.msg);
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void deleteWrongQuestion(final long questionId, long qid) {
        if (view == null) {
            return;
        }
        // Deletion goes through the product API and passes both ids in the order received.
        view.getCompositeSubscription().add(
                DataApiFactory.getInstance().getProductApi()
                        .deleteErrorQuestion(AccountHelper.getToken(), questionId, qid)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BooleanRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showMessage("删除错题失败，请重试");
                            }

                            @Override
                            public void onNext(BooleanRes res) {
                                // Deletion counts as done only when the response is successful and
                                // its data flag is true; otherwise the status tips text, not msg,
                                // is shown.
                                if (res.isSuccessful() && res.data) {
                                    if (view != null) {
                                        view.onDeleteSucceeded();
                                    }
                                } else if (res.mStatus != null) {
                                    if (view != null) {
                                        view.showMessage(res.mStatus.tips);
                                    }
                                }
                            }
                        })
        );
    }
}
