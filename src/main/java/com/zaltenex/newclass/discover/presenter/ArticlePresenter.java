/*
 * Loads the discover home article feed and pages through it, sending results to an ArticleHomeView
 * and inheriting the other operations from ArticleOperatePresenter. loadArticles fetches the first
 * feed through getLatestHomeArticleList. refreshArticles and loadMoreArticles both go through
 * requestArticles, which calls getHomeArticleList. Two fields carry state between calls:
 * loadedCount is the offset the next load-more asks for, and lastSystime is the server time from
 * the latest initial or refreshed page, which the next initial load sends back. Each request runs
 * on the io scheduler, delivers on the Android main thread and is added to the view's composite
 * subscription.
 */
package com.zaltenex.newclass.discover.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ArticleApi;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticlePresenter extends ArticleOperatePresenter implements ArticleHomeContract {

    /**
     * Sent as the limit of every refresh and load-more request, and the size below which a
     * returned page counts as the last one.
     */
    public static final int PAGE_SIZE = 20;

    private ArticleHomeView view;
    /**
     * Number of articles the feed holds; loadMoreArticles passes it as the offset.
     */
    protected int loadedCount = 0;
    /**
     * Server time from the last successful initial or refreshed response, and zero until one
     * arrives.
     */
    private long lastSystime;

    public ArticlePresenter(ArticleHomeView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadArticles(final String decideId, final boolean hasRecommend, long systime) {
        // Without a view or its composite subscription there is nowhere to deliver or register the
        // request, so nothing is sent.
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }
        String userId = ServiceLocator.getAccountService().getAuthToken();
        // The fourth argument is 2 when hasRecommend is set and 0 otherwise, and lastSystime from
        // an earlier response goes last.
        Subscription subscription = DataApiFactory.getInstance()
                .getCourseServiceApi()
                .getLatestHomeArticleList(userId, systime, decideId, hasRecommend
                        ? 2 : 0, 0, lastSystime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showInitialLoadError(hasRecommend, e);
                        }
                    }

                    @Override
                    public void onNext(HomeDiscoverArticleResponse response) {
                        if (view != null) {
                            if (response.isSuccessful()) {
                                if (response.data != null) {
                                    // The systime is kept whenever data is present, even if its
                                    // list is empty.
                                    lastSystime = response.data.systime;
                                }
                                if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                                    // The first page is shown, so load-more asks for what follows it.
                                    loadedCount = response.data.list.size();
                                    view.showInitialList(hasRecommend, response.data.list);
                                } else {
                                    view.onNoData();
                                }
                            } else {
                                // A response that is not successful becomes an ApiException with
                                // the server message, so the view handles it like a failed
                                // request.
                                view.showInitialLoadError(hasRecommend, new ApiException(response.getMessage()));
                            }
                        }
                    }
                });
        view.getCompositeSubscription().add(subscription);
    }

    @Override
    public void refreshArticles(String articleType, boolean forceUpdateOffline, long lastId) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }
        // Refresh starts the count again, and requestArticles adds the size of the returned page,
        // so a full refresh leaves loadedCount at 20.
        loadedCount = 0;
        Subscription subscription = requestArticles(true,
                articleType, forceUpdateOffline, lastId, 0,
                PAGE_SIZE);
        // requestArticles returns null when the factory has no API, and then nothing is
        // registered.
        if (subscription != null) {
            view.getCompositeSubscription().add(subscription);
        }
    }

    @Override
    public void loadMoreArticles(String articleType, boolean forceUpdateOffline, long lastId) {
        if (view == null || view.getCompositeSubscription() == null) {
            return;
        }
        // The offset is the number already loaded. After a refresh and one full load-more it is
        // 40, so this asks for articles 40 to 59.
        Subscription subscription = requestArticles(false,
                articleType, forceUpdateOffline, lastId, loadedCount,
                PAGE_SIZE);
        if (subscription != null) {
            view.getCompositeSubscription().add(subscription);
        }
    }

    /**
     * Builds and starts one page request. firstPage chooses both the request arguments and which
     * view callbacks get the result.
     */
    private Subscription requestArticles(final boolean firstPage, String articleType, final boolean forceRefresh, long lastId, int offset, int limit) {
        ArticleApi api = DataApiFactory.getInstance().getCourseServiceApi();
        if (api == null) {
            return null;
        }
        String userId = ServiceLocator.getAccountService().getAuthToken();
        // The two calls differ only in the fifth argument, 0 for a first page and 1 otherwise, and
        // in the last, 0L versus null. forceRefresh maps to 2 or 0 in both.
        Observable<HomeDiscoverArticleResponse> call = firstPage ? api
                .getHomeArticleList(userId, lastId, articleType,
                        forceRefresh ? 2 : 0, 0,
                        offset, limit, 0L)
                : api
                .getHomeArticleList(userId, lastId, articleType,
                        forceRefresh ? 2 : 0, 1,
                        offset, limit, null);
        return call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            if (firstPage) {
                                view.showRefreshError(forceRefresh, e);
                            } else {
                                view.showLoadMoreError(forceRefresh, e);
                            }
                        }
                    }

                    @Override
                    public void onNext(HomeDiscoverArticleResponse response) {
                        if (view != null) {
                            if (response.isSuccessful()) {
                                HomeDiscoverArticleResponse.HomeDiscoverArticleList data = response.data;
                                List<HomeDiscoverArticleItemBean> list = data != null ? data.list : null;
                                if (firstPage) {
                                    if (data != null) {
                                        // Only a first page updates lastSystime, and load-more
                                        // pages leave it as it was.
                                        lastSystime = data.systime;
                                    }
                                    if (list != null && list.size() != 0) {
                                        view.showRefreshedList(forceRefresh, list);
                                    } else {
                                        view.onNoData();
                                    }
                                } else {
                                    // A load-more result is passed on as is, even when its list is
                                    // empty or null.
                                    view.showMoreList(forceRefresh, list);
                                }
                                if (list != null) {
                                    // A page shorter than PAGE_SIZE, such as 7 of 20, tells the
                                    // view no further articles are expected. A null list reports
                                    // nothing.
                                    if (list.size() < PAGE_SIZE) {
                                        view.onNoMoreArticles(firstPage);
                                    }
                                }
                                if (list != null) {
                                    // The count grows by what actually arrived, so the next offset
                                    // follows the last item received even after a short page.
                                    loadedCount += list.size();
                                }
                            } else {
                                if (firstPage) {
                                    view.showRefreshError(forceRefresh, new ApiException(response.getMessage()));
                                } else {
                                    view.showLoadMoreError(forceRefresh, new ApiException(response.getMessage()));
                                }
                            }
                        }
                    }
                });
    }
}
