/*
 * Both actions call the course service's updateLikeState with the content id, the article id and a
 * 0L or 1L flag. Each shows a loading dialog while the call is pending and reports success or
 * failure through its own TopicDetailView callbacks. Both return without a request when the view
 * or its composite subscription is missing. TopicDetailPresenter extends this class, so its topic
 * screen reuses both actions.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.discover.presenter.view.TopicDetailView;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.server.BaseRes;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Follows and unfollows a topic through updateLikeState, passing 1 to follow and 0 to unfollow, and
 * reports to TopicDetailView.
 */
public class ArticleVotePresenter implements ArticleVoteContract {

    /**
     * Set once in the constructor and read by every callback.
     */
    private TopicDetailView view;

    public ArticleVotePresenter(TopicDetailView view) {
        this.view = view;
    }

    @Override
    public void unfollowTopic(String contentId, final long articleId) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }

        // 0L marks the unfollow; followTopic sends 1L through the same call.
        view.getCompositeSubscription().add(
                DataApiFactory.getInstance().getCourseServiceApi()
                        .updateLikeState(contentId, articleId, 0L)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                new Action0() {
                                    @Override
                                    public void call() {
                                        // doOnSubscribe sits before the mainThread subscribeOn, so
                                        // the dialog is shown on the main thread, while the
                                        // network call runs on io because the subscribeOn nearest
                                        // the source takes effect.
                                        if (view != null) {
                                            view.showLoadingDialog();
                                        }
                                    }
                                }
                        )
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is dismissed in onError and onNext, while onCompleted
                                // is left empty.
                                if (view != null) {
                                    view.dismissLoadingDialog();
                                    view.onUnfollowTopicFailure(e);
                                }
                                Logger.logThrowable("", e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (view != null) {
                                    view.dismissLoadingDialog();
                                    // Only a non-null successful response reports success, handing
                                    // back the articleId passed in rather than a value from the
                                    // response. Otherwise, an ApiException with the response
                                    // message goes to the failure callback.
                                    if (res != null && res.isSuccessful()) {
                                        view.onUnfollowTopicSuccess(articleId);
                                    } else {
                                        view.onUnfollowTopicFailure(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void followTopic(String contentId, final long articleId) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }

        // Same flow as unfollowTopic, with flag 1L and the follow callbacks.
        view.getCompositeSubscription().add(
                DataApiFactory.getInstance().getCourseServiceApi()
                        .updateLikeState(contentId, articleId, 1L)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(
                                new Action0() {
                                    @Override
                                    public void call() {
                                        if (view != null) {
                                            view.showLoadingDialog();
                                        }
                                    }
                                }
                        )
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (view != null) {
                                    view.dismissLoadingDialog();
                                    // Transport errors go to the view as they are, while
                                    // server-side failures arrive wrapped in ApiException, so the
                                    // view sees both through one callback.
                                    view.onFollowTopicFailure(e);
                                }
                                Logger.logThrowable("", e);
                            }

                            @Override
                            public void onNext(BaseRes res) {
                                if (view != null) {
                                    view.dismissLoadingDialog();
                                    if (res != null && res.isSuccessful()) {
                                        // articleId is the value captured from the call arguments.
                                        view.onFollowTopicSuccess(articleId);
                                    } else {
                                        view.onFollowTopicFailure(new ApiException(res.getMessage()));
                                    }
                                }
                            }
                        })
        );
    }
}
