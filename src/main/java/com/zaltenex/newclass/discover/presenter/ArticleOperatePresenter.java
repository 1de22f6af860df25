/*
 * Sends two discover API calls with a content id and an article id, and maps each outcome onto a
 * pair of view callbacks. unfollowAuthor uses requestOperation and reports through showLikeSuccess
 * or onLikeError; followAuthor uses requestAlternateOperation and reports through showLikeCancel
 * or onCancelLikeError. Both need the view and its composite subscription to exist; otherwise they
 * return without a request or a callback. ArticleCommentPresenter extends this class and passes
 * its detail view in, so that screen receives these callbacks.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.server.provider.DiscoverApiProvider;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Runs the two article operations against the discover API and reports to ArticleCommentView. Each
 * shows a loading dialog while pending and dismisses it on completion or error.
 */
public class ArticleOperatePresenter implements DiscoverEventPresenter {
    
    /**
     * Set once in the constructor. If it is null, both operations return at once.
     */
    private ArticleCommentView view;
    
    public ArticleOperatePresenter(ArticleCommentView view) {
        this.view = view;
    }

    @Override
    public void unfollowAuthor(String contentId, long articleId) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }

        // The dialog is shown on the main thread because the mainThread subscribeOn after
        // doOnSubscribe governs that action. The io subscribeOn nearer the source still carries
        // the request.
        view.getCompositeSubscription().add(
                DiscoverApiProvider.getInstance().getDiscoverApi().requestOperation(
                        contentId, articleId
                ).subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                new Action0() {
                                    @Override
                                    public void call() {
                                        view.showLoadingDialog();
                                    }
                                }
                        )
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Subscriber<BaseRes>() {
                                    @Override
                                    public void onCompleted() {
                                        // onCompleted comes after onNext, so it dismisses the
                                        // dialog after both a successful and an unsuccessful
                                        // response.
                                        view.dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // onError replaces onCompleted, so it must dismiss the
                                        // dialog too.
                                        view.dismissLoadingDialog();
                                        view.onLikeError(e);
                                        Logger.logThrowable("", e);
                                    }

                                    @Override
                                    public void onNext(BaseRes res) {
                                        // An unsuccessful response becomes an ApiException
                                        // carrying the server message, or a null message when the
                                        // response itself is null. Either way, the view sees one
                                        // error type.
                                        if (res != null && res.isSuccessful()) {
                                            view.showLikeSuccess(articleId);
                                        } else {
                                            view.onLikeError(new ApiException(res != null ? res.getMessage() : null));
                                        }
                                    }
                                }
                        )
        );
    }

    @Override
    public void followAuthor(String contentId, long articleId) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }

        // Mirrors unfollowAuthor, using requestAlternateOperation and the cancel callbacks; the
        // dialog handling is identical.
        view.getCompositeSubscription().add(
                DiscoverApiProvider.getInstance().getDiscoverApi().requestAlternateOperation(
                        contentId, articleId
                ).subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                new Action0() {
                                    @Override
                                    public void call() {
                                        view.showLoadingDialog();
                                    }
                                }
                        )
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Subscriber<BaseRes>() {
                                    @Override
                                    public void onCompleted() {
                                        view.dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        view.dismissLoadingDialog();
                                        // Failures reach onCancelLikeError either as the thrown
                                        // error or as the ApiException built in onNext.
                                        view.onCancelLikeError(e);
                                        Logger.logThrowable("", e);
                                    }

                                    @Override
                                    public void onNext(BaseRes res) {
                                        // Success passes back the articleId given to the call, not
                                        // a value read from the response.
                                        if (res != null && res.isSuccessful()) {
                                            view.showLikeCancel(articleId);
                                        } else {
                                            view.onCancelLikeError(new ApiException(res != null ? res.getMessage() : null));
                                        }
                                    }
                                }
                        )
        );
    }
    
}
