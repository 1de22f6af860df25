/*
 * Loads the current user's recent users together with the full list of followed users, and pages
 * through the followed list. refresh zips the recent list with the first page of followed users
 * and shows them as one model. loadMore asks for the next page through requestAttentionUsers. The
 * users list gathers every followed user received, and startIndex and endIndex are the two paging
 * values sent with each request. Requests run on the io scheduler, are added to the composite
 * subscription given at construction, and report on the main thread to the view set through
 * setView.
 */
package com.zaltenex.newclass.discover.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.velrono.data.server.discover.response.DiscoverAttentionUserListRes;
import com.velrono.data.server.discover.response.DiscoverRecentAttentionUserModel;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecentAttentionUserPresenter {

    /**
     * Size of a full page; a shorter page means the end of the list.
     */
    public static final int PAGE_SIZE = 12;

    protected AttentionUserView view;

    /**
     * Every followed user received since the last refresh or reset, in the order they arrived.
     */
    protected List<DiscoverAttentionUserBean> users = new ArrayList<>();
    protected int startIndex = 0;
    protected int endIndex = PAGE_SIZE;

    private CompositeSubscription subscriptions;

    public RecentAttentionUserPresenter(Context context, CompositeSubscription compositeSubscription) {
        this.subscriptions = compositeSubscription;
    }

    public void setView(AttentionUserView view) {
        this.view = view;
    }

    /**
     * The next page starts after the users already held, so with 12 users held this sends 12 and
     * 12.
     */
    public void loadMore() {
        startIndex = users.size();
        endIndex = PAGE_SIZE;
        requestAttentionUsers();
    }

    public int getPageCount() {
        // Full pages held plus one, e.g. 25 users give 3 and an empty list gives 1.
        return users.size() / PAGE_SIZE + 1;
    }

    public void refresh() {
        // endIndex is worked out from the old startIndex before the list is cleared. After one
        // load-more, startIndex 12 gives endIndex 24, and then startIndex becomes 0.
        endIndex = (startIndex + PAGE_SIZE);
        users.clear();
        startIndex = users.size();

        // Recent users and the first page of followed users are loaded together
        subscriptions.add(Observable.zip(DataApiFactory.getInstance().getCourseServiceApi()
                .getRecentAttentionUserList(UserInfoUtil.getSessionId()),
                DataApiFactory.getInstance().getCourseServiceApi()
                        .getAttentionUserList(UserInfoUtil.getSessionId(), UserInfoUtil.getUserId(), startIndex, endIndex),
                new Func2<DiscoverAttentionUserListRes, DiscoverAttentionUserListRes, DiscoverRecentAttentionUserModel>() {
                    // Both responses are combined only after both requests return, and a failure
                    // of either ends the chain in onError. Null checks leave a list unset when its
                    // response is missing.
                    @Override
                    public DiscoverRecentAttentionUserModel call(DiscoverAttentionUserListRes recentUserListRes, DiscoverAttentionUserListRes attentionUserListRes) {
                        DiscoverRecentAttentionUserModel model = new DiscoverRecentAttentionUserModel();
                        if (recentUserListRes != null) {
                            model.setRecentUserList(recentUserListRes.getData());
                        }
                        if (attentionUserListRes != null) {
                            model.setAttentionUserList(attentionUserListRes.getData());
                        }
                        return model;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The mainThread subscribeOn below makes this run on the main thread, so
                    // showLoading touches the view there while the requests still go to io.
                    @Override
                    public void call() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverRecentAttentionUserModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(DiscoverRecentAttentionUserModel model) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        // Since && binds tighter than ||, the empty state is shown only when the
                        // model is null or both lists are null or empty.
                        if (model == null
                                || (model.getRecentUserList() == null || model.getRecentUserList().isEmpty())
                                && (model.getAttentionUserList() == null || model.getAttentionUserList().isEmpty())) {
                            if (view != null) {
                                view.showEmpty();
                            }
                        } else {
                            if (model.getAttentionUserList() != null) {
                                // Only followed users are kept for paging. Recent users reach the
                                // view in the model but are not stored.
                                users.addAll(model.getAttentionUserList());
                            }
                            if (view != null) {
                                view.showModel(model);
                            }
                            // An empty followed list ends paging even when recent users were
                            // shown.
                            if (model.getAttentionUserList() == null || model.getAttentionUserList().isEmpty()) {
                                if (view != null) {
                                    view.showNoMoreData();
                                }
                            }
                        }
                    }
                }));
    }

    public void reset() {
        startIndex = 0;
        users.clear();
        endIndex = PAGE_SIZE;
    }

    /**
     * Fetches one page of followed users with the current startIndex and endIndex and appends it
     * to users.
     */
    protected void requestAttentionUsers() {
        subscriptions.add(DataApiFactory.getInstance().getCourseServiceApi()
                .getAttentionUserList(UserInfoUtil.getSessionId(), UserInfoUtil.getUserId(), startIndex, endIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverAttentionUserListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("", "attention user error", e);
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(DiscoverAttentionUserListRes discoverAttentionUserListRes) {
                        if ((discoverAttentionUserListRes != null)
                                && (discoverAttentionUserListRes.getData() != null) && (discoverAttentionUserListRes.getData().size() > 0)) {
                            users.addAll(discoverAttentionUserListRes.getData());
                            if (view != null) {
                                view.showAttentionUsers(discoverAttentionUserListRes.getData());
                                // A page shorter than PAGE_SIZE, say 5 of 12, is the last one.
                                if (discoverAttentionUserListRes.getData().size() < PAGE_SIZE) {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // An empty page ends paging only when at least a full page is already
                            // held. With fewer users the view is told nothing.
                            if ((view != null) && (users.size() >= PAGE_SIZE)) {
                                view.showNoMoreData();
                            }
                        }
                    }
                }));
    }

    /**
     * View callbacks with empty default bodies, so a subclass overrides only the ones it needs.
     */
    public static abstract class AttentionUserView {

        public void showLoading() {
        }

        public void showError(Throwable e) {
        }

        public void showModel(DiscoverRecentAttentionUserModel model) {
        }

        public void hideLoading() {
        }

        public void showEmpty() {
        }

        public void showAttentionUsers(List<DiscoverAttentionUserBean> discoverAttentionUserBean) {
        }

        public void showNoMoreData() {
        }

    }
}
