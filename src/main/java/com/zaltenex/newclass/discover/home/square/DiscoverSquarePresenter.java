/*
 * Loads square articles from a DiscoverApi for a SquareListView with three kinds of request.
 * refreshSquare fetches the first page in MODE_LATEST from startTime and replaces the list,
 * showLoading fetches in MODE_DEFAULT from refreshSystime for insertion at the top, and loadMore
 * pages forward in MODE_LATEST from startTime and appends. The two server times are shared state:
 * refreshSquare sets both from one response, and showLoading advances only refreshSystime.
 * openTopic loads the topic header on its own; every request runs on the io scheduler, delivers on
 * the main thread and is added to the view's composite subscription.
 */
package com.zaltenex.newclass.discover.home.square;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.DiscoverApi;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.zaltenex.newclass.discover.presenter.ArticleOperatePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 内容广场列表Presenter
 */
public class DiscoverSquarePresenter extends ArticleOperatePresenter implements DiscoverSquareContract {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_LATEST = 1;
    /**
     * Sent as the page size and used as the threshold below which a load-more page is the last
     * one.
     */
    private static final int PAGE_SIZE = 10;
    private final DiscoverSquareContract.SquareListView listView;
    private final DiscoverApi discoverService;
    /**
     * Starts as the device clock at construction and is replaced by the server systime after a
     * successful refreshSquare; loadMore sends it so every page is anchored to the same time.
     */
    private long startTime;
    private int pageOffset = 0;
    private int pageIndex = 1;
    /**
     * Zero until a refreshSquare or showLoading response carries data; showLoading sends it as its
     * start time.
     */
    private long refreshSystime;

    public DiscoverSquarePresenter(DiscoverSquareContract.SquareListView view, DiscoverApi discoverService) {
        super(view);
        this.listView = view;
        this.discoverService = discoverService;
        startTime = System.currentTimeMillis();
    }


    /**
     * 加载第一页广场文章
     */
    @Override
    public void refreshSquare() {
        // The list is replaced and startTime takes the new server time, so paging starts again.
        pageIndex = 1;
        Observable<HomeDiscoverArticleResponse> refreshObservable = discoverService.getSquareArticles(0, PAGE_SIZE,
                startTime, MODE_LATEST,
                ServiceLocator.getAccountService().getAccountId());
        listView.getCompositeSubscription().add(refreshObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        listView.showError(e);
                    }

                    @Override
                    public void onNext(HomeDiscoverArticleResponse homeDiscoverArticleResponse) {
                        if (homeDiscoverArticleResponse.isSuccessful()) {
                            HomeDiscoverArticleResponse.HomeDiscoverArticleList data = homeDiscoverArticleResponse.data;
                            if (data != null) {
                                // Both times come from the same response only when data is
                                // present; otherwise they keep their previous values.
                                refreshSystime = data.systime;
                                startTime = homeDiscoverArticleResponse.data.systime;
                            }
                            if (data != null && data.list != null && data.list.size() > 0) {
                                listView.showArticles(homeDiscoverArticleResponse.data.list);
                            } else {
                                // An empty list and an unsuccessful response both show the empty
                                // state, while a network error goes to showError instead.
                                listView.onNoData();
                            }
                        } else {
                            listView.onNoData();
                        }
                    }
                }));
    }

    @Override
    public void openTopic(String hitKey) {
        //拉topic
        Observable<DiscoverTopicListRes> topicsObservable = DataApiFactory.getInstance()
                .getCourseServiceApi().getRecommendTopics(1, hitKey,
                        0, 5);
        // Failures are dropped: onError does nothing, and an unsuccessful or empty result leaves
        // the topic header as it was.
        listView.getCompositeSubscription().add(topicsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoverTopicListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DiscoverTopicListRes discoverTopicListRes) {
                        if (discoverTopicListRes != null && discoverTopicListRes.isSuccessful()
                                && discoverTopicListRes.getData().size() > 0) {
                            listView.showTopics(discoverTopicListRes.getData());
                        }
                    }
                }));
    }

    /**
     * 刷新广场文章列表
     */
    @Override
    public void showLoading() {
        // Pull-to-refresh. It requests from offset 0 with refreshSystime and keeps the load-more page.
        // Results are inserted at the top by showMoreArticles.
        pageOffset = 0;
        // pageOffset is 0 here.
        Observable<HomeDiscoverArticleResponse> refreshObservable = discoverService.getSquareArticles(pageOffset, PAGE_SIZE,
                refreshSystime,
                MODE_DEFAULT,
                ServiceLocator.getAccountService().getAccountId());
        listView.getCompositeSubscription().add(refreshObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        listView.setRefreshing(true);
                    }

                    @Override
                    public void onNext(HomeDiscoverArticleResponse homeDiscoverArticleResponse) {
                        if (homeDiscoverArticleResponse.isSuccessful()) {
                            HomeDiscoverArticleResponse.HomeDiscoverArticleList data = homeDiscoverArticleResponse.data;
                            if (data != null) {
                                // Advanced so the next pull-to-refresh uses this response's time.
                                refreshSystime = data.systime;
                            }
                            if (data != null && data.list != null && data.list.size() > 0) {
                                listView.showMoreArticles(homeDiscoverArticleResponse.data.list);
                            } else {
                                // No new articles: the view shows its no-new-content notice.
                                listView.finishLoading();
                            }
                        } else {
                            // true tells the view to close the pull-to-refresh indicator rather
                            // than the load-more one.
                            listView.setRefreshing(true);
                        }
                    }
                }));
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        //计算起始位置
        pageOffset = PAGE_SIZE * pageIndex;
        // Example: after refreshSquare pageIndex is 1, so the offset is 10 and pageIndex becomes
        // 2; the next call uses offset 20 and pageIndex 3.
        pageIndex += 1;
        Observable<HomeDiscoverArticleResponse> loadMoreObservable = discoverService.getSquareArticles(pageOffset, PAGE_SIZE,
                startTime, MODE_LATEST,
                ServiceLocator.getAccountService().getAccountId());
        listView.getCompositeSubscription().add(loadMoreObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        // Rolling back makes the next loadMore recompute the same offset.
                        pageIndex -= 1;
                        listView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(HomeDiscoverArticleResponse homeDiscoverArticleResponse) {
                        if (homeDiscoverArticleResponse.isSuccessful()) {
                            HomeDiscoverArticleResponse.HomeDiscoverArticleList data = homeDiscoverArticleResponse.data;
                            if (data != null && data.list != null && data.list.size() > 0) {
                                listView.appendArticles(homeDiscoverArticleResponse.data.list);
                                // Fewer than 10 articles marks the last page.
                                if (homeDiscoverArticleResponse.data.list.size() < PAGE_SIZE) {
                                    listView.setPullEnabled(false);
                                }
                            } else {
                                listView.setPullEnabled(false);
                            }
                        } else {
                            // An unsuccessful response is treated like a network failure: page
                            // rolled back and the load-more indicator closed.
                            pageIndex -= 1;
                            listView.setRefreshing(false);
                        }
                    }
                }));
    }
}
