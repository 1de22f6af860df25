/*
 * Posts comment replies and toggles a flag on an item through the discover API, reporting results
 * to CommentView. replyComment sends a content id, an article id and the text; on success it hands
 * the view the article id, the new comment id and the same text. likeComment picks applyFlag or
 * clearFlag by its boolean and reports success through updateLikeState. Both run the request on
 * io, deliver on the main thread and add the subscription to the view's composite subscription.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.discover.response.AddCommentRes;
import com.velrono.data.server.provider.DiscoverApiProvider;
import com.zaltenex.newclass.discover.presenter.view.CommentView;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CommentSubmitPresenter implements AuthorEventPresenter {

    /**
     * Set once in the constructor. replyComment and likeComment both skip the request when it is
     * null.
     */
    private CommentView view;

    public CommentSubmitPresenter(CommentView view) {
        this.view = view;
    }

    @Override
    public void replyComment(String contentId, final long articleId, final String content) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }

        // The doOnSubscribe action is empty, so no loading dialog is shown for a reply.
        view
                .getCompositeSubscription()
                .add(
                        DiscoverApiProvider.getInstance().getDiscoverApi().postComment(
                                contentId, articleId, content
                        )
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(
                                        new Action0() {
                                            @Override
                                            public void call() {
                                            }
                                        }
                                )
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Subscriber<AddCommentRes>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The failure is logged before the view is told.
                                                Logger.logThrowable("", e);
                                                view.onPostCommentFailure(e);
                                            }

                                            @Override
                                            public void onNext(AddCommentRes res) {
                                                // A response that arrives after the view has stopped
                                                // being active is dropped without any callback.
                                                if (view == null || !view.isActive()) {
                                                    return;
                                                }
                                                if (res.isSuccessful()) {
                                                    AddCommentRes.DataBean dataBean = res.getData();
                                                    // A successful response without data still counts as
                                                    // posted, with commentId 0.
                                                    long commentId = dataBean != null ? dataBean.getCommentId() : 0;
                                                    // content and articleId come from the call
                                                    // arguments, captured as finals for the callback.
                                                    view.onPostCommentSuccess(articleId, commentId, content);
                                                } else {
                                                    view.onPostCommentFailure(new ApiException(res.getMessage()));
                                                }
                                            }
                                        }
                                )
                );
    }

    @Override
    public void likeComment(final boolean isActive, long itemId, final int commentId) {
        // isActive chooses the call: true applies the flag and false clears it, both with the
        // account token and itemId.
        Observable<BaseRes> observable = isActive ? DiscoverApiProvider.getInstance().getDiscoverApi().applyFlag(
                ServiceLocator.getAccountService().getToken(), itemId) : DiscoverApiProvider.getInstance().getDiscoverApi().clearFlag(
                ServiceLocator.getAccountService().getToken(), itemId);

        // With no view, nothing subscribes to the observable built above.
        if (view != null) {
            view.getCompositeSubscription().add(
                    observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Subscriber<BaseRes>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Logger.logThrowable(this, e);
                                            // The isActive value and commentId passed in are
                                            // echoed to the view on both success and failure.
                                            view.onPraiseFailure(isActive, commentId, e);
                                        }

                                        @Override
                                        public void onNext(BaseRes res) {
                                            if (res.isSuccessful()) {
                                                view.updateLikeState(isActive, commentId);
                                            } else {
                                                // An unsuccessful response becomes an ApiException
                                                // with the server message and shares onPraiseFailure
                                                // with transport errors.
                                                view.onPraiseFailure(isActive, commentId, new ApiException(res.getMessage()));
                                            }
                                        }
                                    }
                            )
            );
        }
    }
}
