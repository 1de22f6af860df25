/*
 * Pages a keyword-filtered attention user list from the course service into the users list and
 * reports each result to an AttentionUserListView set through setView. refresh and loadNextPage
 * set offset and limit, then call loadPage. Every request joins the CompositeSubscription given to
 * the constructor, so unsubscribing it cancels pending loads. Every view call is skipped while no
 * view is set.
 */
package com.zaltenex.newclass.discover.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.velrono.data.server.discover.response.DiscoverAttentionUserListRes;
import com.zaltenex.newclass.discover.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 关注达人列表
 */
public class AttentionUserListPresenter {

    public static final int PAGE_SIZE = 12;

    private String keyword;

    protected List<DiscoverAttentionUserBean> users = new ArrayList<>();

    protected int offset = 0;
    protected int limit = PAGE_SIZE;

    protected AttentionUserListView view;
    private CompositeSubscription subscriptions;

    public AttentionUserListPresenter(Context context, CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Counts the held users in whole pages, plus one: 0 users gives 1, 12 gives 2, and 17 gives 2.
     */
    public int getPageCount() {
        return users.size() / PAGE_SIZE + 1;
    }

    public void loadNextPage() {
        // limit is computed from the old offset before the list is cleared, and then offset
        // becomes 0. For example, offset 12 leads to a request with offset 0 and limit 24, and the
        // results go to showNewUsers.
        limit = offset + PAGE_SIZE;
        users.clear();
        offset = users.size();
        loadPage(false, true);
    }

    /**
     * Only clears state; nothing is requested until refresh or loadNextPage is called.
     */
    public void reset() {
        offset = 0;
        limit = PAGE_SIZE;
        users.clear();
    }

    public void setView(AttentionUserListView view) {
        this.view = view;
    }

    public void refresh() {
        // Continues after what is already held: with 12 users this gives offset 12 and limit 12.
        // The loading dialog shows only when the list is empty, and the results go to appendUsers.
        offset = users.size();
        limit = PAGE_SIZE;
        boolean showLoading = users.size() == 0;
        loadPage(showLoading, false);
    }

    protected void loadPage(final boolean showLoading, final boolean isRefresh) {
        // The keyword is captured so the view gets the keyword this request used, even if
        // setKeyword changes it before the reply arrives.
        final String tmpKeyword = keyword;
        subscriptions.add(DataApiFactory.getInstance().getCourseServiceApi()
                .getAttentionUserList(UserInfoUtil.getSessionId(), tmpKeyword, offset, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the main thread because of the later subscribeOn, while the
                        // earlier subscribeOn(io) still decides where the request itself runs.
                        if (view != null && showLoading) {
                            view.showLoadingDialog();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverAttentionUserListRes>() {
                    @Override
                    public void onCompleted() {
                        // On success the dialog closes here, after onNext has delivered the data.
                        if (view != null && showLoading) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && showLoading) {
                            view.dismissLoadingDialog();
                        }

                        if (view != null) {
                            view.onError(e);
                        }

                    }

                    @Override
                    public void onNext(DiscoverAttentionUserListRes res) {
                        // Non-empty data is added to users, and a page shorter than 12 also
                        // signals no more data. Empty or null data signals onNoMoreData when at
                        // least 12 users are held, otherwise onNoData; for example, 5 held users
                        // and an empty reply give onNoData.
                        if (res != null && res.getData() != null && res.getData().size() > 0) {
                            users.addAll(res.getData());
                            if (view != null) {
                                if (isRefresh) {
                                    view.showNewUsers(res.getData(), tmpKeyword);
                                } else {
                                    view.appendUsers(res.getData(), tmpKeyword);
                                }

                                if (res.getData().size() < PAGE_SIZE) {
                                    view.onNoMoreData();
                                }
                            }
                        } else {
                            if (view != null) {
                                if (users.size() >= PAGE_SIZE) {
                                    view.onNoMoreData();
                                } else {
                                    view.onNoData();
                                }
                            }
                        }
                    }
                })
        );
    }

    public interface AttentionUserListView {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void showNewUsers(List<DiscoverAttentionUserBean> users, String keyword);

        void appendUsers(List<DiscoverAttentionUserBean> users, String keyword);

        void onError(Throwable throwable);

        void onNoMoreData();

        void onNoData();
    }
}
