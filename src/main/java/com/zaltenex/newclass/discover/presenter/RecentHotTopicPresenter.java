/*
 * Loads recent topics and hot topics in parallel and shows them as one model. loadRecentHotTopics
 * zips the two requests and shows loading when the chain is subscribed. It hides loading when a
 * result or error arrives, then chooses between an empty state and the combined topics. The
 * request is added to the composite subscription given at construction, and the view set through
 * setView gets every callback on the main thread.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.response.DiscoverRecentHotTopicModel;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.zaltenex.newclass.discover.util.UserInfoUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecentHotTopicPresenter {

    /**
     * Set through setView, and every callback checks it for null, so a request may run before a
     * view is attached.
     */
    protected RecentHotTopicView view;

    private CompositeSubscription subscriptions;

    public RecentHotTopicPresenter(CompositeSubscription compositeSubscription) {
        this.subscriptions = compositeSubscription;
    }

    public void setView(RecentHotTopicView view) {
        this.view = view;
    }

    public void loadRecentHotTopics() {
        // Recent and hot topics are loaded together and merged into one model
        subscriptions.add(Observable.zip(DataApiFactory.getInstance().getCourseServiceApi()
                .getRecentTopicList(UserInfoUtil.getSessionId()),
                DataApiFactory.getInstance().getCourseServiceApi()
                        .getHotTopicList(UserInfoUtil.getSessionId()),
                new Func2<DiscoverTopicListRes, DiscoverTopicListRes, DiscoverRecentHotTopicModel>() {
                    // Runs once both requests have returned, and a missing response leaves its
                    // list unset.
                    @Override
                    public DiscoverRecentHotTopicModel call(DiscoverTopicListRes recentTopicListRes, DiscoverTopicListRes hotTopicListRes) {
                        DiscoverRecentHotTopicModel model = new DiscoverRecentHotTopicModel();
                        if (recentTopicListRes != null) {
                            model.setRecentTopicList(recentTopicListRes.getData());
                        }
                        if (hotTopicListRes != null) {
                            model.setHotTopicList(hotTopicListRes.getData());
                        }
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The mainThread subscribeOn that follows makes this run on the main thread,
                    // so loading is shown there while the requests go to io.
                    @Override
                    public void call() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverRecentHotTopicModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the error is shown, in the same order as the
                        // success path.
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(DiscoverRecentHotTopicModel model) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        // Since && binds tighter than ||, the empty state needs a null model or
                        // both lists null or empty. One non-empty list is enough for showTopics.
                        if (model == null
                                || (model.getRecentTopicList() == null || model.getRecentTopicList().isEmpty())
                                && (model.getHotTopicList() == null || model.getHotTopicList().isEmpty())) {
                            if (view != null) {
                                view.showEmpty();
                            }
                        } else {
                            if (view != null) {
                                view.showTopics(model);
                            }
                        }
                    }
                }));
    }

    /**
     * Callbacks with empty default bodies, so a subclass overrides only what it uses.
     */
    public static abstract class RecentHotTopicView {

        public void showLoading() {
        }

        public void showError(Throwable e) {
        }

        public void showTopics(DiscoverRecentHotTopicModel model) {
        }

        public void hideLoading() {
        }

        public void showEmpty() {
        }
    }
}
