/*
 * Feeds the discover home recommendation list and its header to a HomeRecommendListView through
 * RxJava requests to the course service API. loadInitial zips the pinned-article request with the
 * first page, refresh zips pinned articles with an incremental request that starts from
 * lastSystime, loadMore fetches the page after pageIndex, and loadBanners zips banners with topics
 * for the header. fetchFirstPage resets the paging counters that loadMore then advances, and both
 * the first-page and refresh responses move lastSystime forward. Every request runs on the io
 * scheduler, delivers on the main thread and is added to the view's composite subscription.
 */
package com.zaltenex.newclass.discover.home.recommend;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.RecommendListModel;
import com.velrono.data.server.discover.response.DiscoverTopicListRes;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.velrono.data.server.response.NewBannerListRes;
import com.zaltenex.newclass.discover.presenter.ArticleOperatePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 发现首页推荐列表 Presenter
 */
public class HomeRecommendPresenter extends ArticleOperatePresenter implements HomeRecommendView {
    /**
     * Page size sent with each page request, and also the threshold below which a returned page is
     * treated as the last one.
     */
    public static final int PAGE_SIZE = 20;
    protected final int listType;
    /**
     * Server time from the last first-page or refresh response; refresh sends it as the start
     * point of its incremental request and replaces it with each successful response's systime.
     */
    protected long lastSystime;
    protected long recommendSystime;
    protected int pageOffset = 0;
    /**
     * 1-based number of the last page requested; fetchFirstPage sets it to 1, and loadMore
     * increments it before each request and rolls it back on failure.
     */
    protected int pageIndex = 1;
    protected int refreshFlag = 0;

    /**
     * Same view object passed to the superclass, kept with its list-specific type for the
     * callbacks below.
     */
    protected HomeRecommendView.HomeRecommendListView listView;

    public HomeRecommendPresenter(HomeRecommendView.HomeRecommendListView v) {
        super(v);
        listType = 2;
        listView = v;
    }

    /**
     * 拉取第一页文章
     */
    private Observable<HomeDiscoverArticleResponse> fetchFirstPage(String hitKey, String accountId) {
        // The counters are reset when the observable is built, not when it is subscribed, so
        // paging is already back at page 1 before loadInitial's request runs.
        pageOffset = 0;
        pageIndex = 1;
        // onErrorResumeNext turns any error into an empty response, so a failed first page does
        // not fail the zip in loadInitial and the pinned list can still be shown.
        return DataApiFactory.getInstance().getCourseServiceApi().getRecommendArticles(
                hitKey,
                1,
                0,
                0L,
                pageIndex,
                PAGE_SIZE,
                ServiceLocator.getAccountService().getAccountId(),
                null
        ).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeDiscoverArticleResponse>>() {
            @Override
            public Observable<? extends HomeDiscoverArticleResponse> call(Throwable throwable) {
                Logger.e(this, "get getFirstPageArticleList error ", throwable);
                // 错误策略
                return Observable.just(new HomeDiscoverArticleResponse());
            }
        });
    }

    /**
     * 拉取置顶文章列表
     */
    private Observable<HomeDiscoverArticleResponse> fetchStickArticles(String hitKey, String accountId) {
        // Requests the pinned articles with no page arguments; like fetchFirstPage it replaces a
        // failure with an empty response, so the zips in loadInitial and refresh still get a value
        // from this side.
        return DataApiFactory.getInstance().getCourseServiceApi().getRecommendArticles(
                hitKey,
                1,
                1,
                null,
                null,
                null,
                accountId,
                null
        ).onErrorResumeNext(new Func1<Throwable, Observable<? extends HomeDiscoverArticleResponse>>() {
            @Override
            public Observable<? extends HomeDiscoverArticleResponse> call(Throwable throwable) {
                Logger.e(this, "get StickArticleList error ", throwable);
                // 错误策略
                return Observable.just(new HomeDiscoverArticleResponse());
            }
        });
    }

    /**
     * 加载更多文章
     */
    @Override
    public void loadMore(String hitKey) {
        // Example: after the first page pageIndex is 1, so pageOffset becomes 20 and page 2 is
        // requested; the next call gives offset 40 and page 3.
        pageOffset = pageIndex * PAGE_SIZE;
        pageIndex += 1;
        Observable<HomeDiscoverArticleResponse> observable = DataApiFactory.getInstance().getCourseServiceApi().getRecommendArticles(
                hitKey,
                1,
                0,
                null,
                pageIndex,
                PAGE_SIZE,
                ServiceLocator.getAccountService().getAccountId(),
                null
        );
        // Unlike the first-page fetch, this request has no error fallback, so a network failure
        // reaches onError.
        listView.getCompositeSubscription().add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        // Rolls the page back so the next loadMore asks for the same page again.
                        pageIndex -= 1;
                        listView.showLoadError(false);
                    }

                    @Override
                    public void onNext(HomeDiscoverArticleResponse homeDiscoverArticleResponse) {
                        if (homeDiscoverArticleResponse.isSuccessful()) {
                            HomeDiscoverArticleResponse.HomeDiscoverArticleList data = homeDiscoverArticleResponse.data;
                            //如果返回列表不为空
                            if (data != null && data.list != null && data.list.size() > 0) {
                                listView.appendArticles(homeDiscoverArticleResponse.data.list);
                                //如果返回数据小于请求数量，则认为列表已无更多
                                if (homeDiscoverArticleResponse.data.list.size() < PAGE_SIZE) {
                                    listView.setPullEnabled(false);
                                }
                            } else {//无返回数据则认为列表已无更多
                                listView.setPullEnabled(false);
                            }
                        } else {
                            // A response that is not successful is handled like a network failure:
                            // the page is rolled back and a load-more error is shown.
                            pageIndex -= 1;
                            listView.showLoadError(false);
                        }
                    }
                }));
    }

    /**
     * 加载首页时，拉取置顶文章列表和第一页文章
     */
    @Override
    public void loadInitial(String hitKey) {
        String accountId = ServiceLocator.getAccountService().getAccountId();
        // zip waits for one response from each request and combines them; because both sides fall
        // back to an empty response on error, a failed request yields an unset list in the model
        // rather than an error.
        Observable<RecommendListModel> initialObservable = Observable.zip(fetchStickArticles(hitKey, accountId),
                fetchFirstPage(hitKey, accountId),
                (stickArticle, firstPageArticle) -> {
                    RecommendListModel model = new RecommendListModel();
                    if (stickArticle.isSuccessful()) {
                        HomeDiscoverArticleResponse.HomeDiscoverArticleList data = stickArticle.data;
                        if (data != null && data.list != null && data.list.size() > 0) {
                            // The pinned list is copied only when the response is successful and
                            // the list is non-empty; otherwise the model field keeps its default.
                            model.mStickArticleList = stickArticle.data.list;
                        }
                    }
                    if (firstPageArticle.isSuccessful()) {
                        HomeDiscoverArticleResponse.HomeDiscoverArticleList data = firstPageArticle.data;
                        if (data != null) {
                            // Both times are taken from the first page's systime even when its
                            // list is empty, so a later refresh has a start point.
                            recommendSystime = data.systime;
                            lastSystime = data.systime;
                            if (data.list != null && data.list.size() > 0) {
                                model.mRecommendArticleList = firstPageArticle.data.list;
                                // The total count is taken only together with a non-empty list.
                                model.totalArticleCount = firstPageArticle.data.count;
                            }
                        }
                    }
                    return model;
                });

        listView.getCompositeSubscription().add(initialObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendListModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        listView.showError(e);
                    }

                    @Override
                    public void onNext(RecommendListModel model) {
                        if (model != null) {
                            // Either list may be unset here when its request failed or returned
                            // nothing; the view receives them as they are.
                            listView.showInitialArticles(model.mStickArticleList, model.mRecommendArticleList);
                        } else {
                            listView.onNoData();
                        }
                    }
                }));
    }

    /**
     * 刷新推荐文章列表和置顶文章列表
     */
    @Override
    public void refresh(String hitKey) {
        //拉取置顶文章列表
        Observable<HomeDiscoverArticleResponse> stickObservable = fetchStickArticles(hitKey,
                ServiceLocator.getAccountService().getAccountId());
        //拉取增量数据
        Observable<HomeDiscoverArticleResponse> incrementObservable = DataApiFactory.getInstance().getCourseServiceApi().getRecommendArticles(
                hitKey,
                0,
                0,
                lastSystime,
                null,
                null,
                ServiceLocator.getAccountService().getAccountId(),
                null
        );
        // Only the pinned request has an error fallback; if the incremental request fails, zip
        // fails and onError shows the error instead of any refreshed lists.
        Observable<RecommendListModel> refreshObservable = Observable.zip(stickObservable, incrementObservable, new Func2<HomeDiscoverArticleResponse, HomeDiscoverArticleResponse, RecommendListModel>() {
            @Override
            public RecommendListModel call(HomeDiscoverArticleResponse stickArticleRes, HomeDiscoverArticleResponse incrementArticleRes) {
                RecommendListModel model = new RecommendListModel();
                if (stickArticleRes != null && stickArticleRes.isSuccessful()) {
                    HomeDiscoverArticleResponse.HomeDiscoverArticleList data = stickArticleRes.data;
                    if (data != null && data.list != null && data.list.size() > 0) {
                        model.mStickArticleList = stickArticleRes.data.list;
                    }
                }
                if (incrementArticleRes != null && incrementArticleRes.isSuccessful()) {
                    HomeDiscoverArticleResponse.HomeDiscoverArticleList data = incrementArticleRes.data;
                    if (data != null) {
                        // Moves the cursor forward so the next refresh starts from this response's
                        // time, even when no new articles came back.
                        lastSystime = data.systime;
                        if (data.list != null && data.list.size() > 0) {
                            model.mRecommendArticleList = incrementArticleRes.data.list;
                        }
                    }
                }
                return model;
            }
        });

        listView.getCompositeSubscription().add(refreshObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendListModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                        listView.showError(e);
                    }

                    @Override
                    public void onNext(RecommendListModel model) {
                        refreshFlag = 0;
                        // The third argument is true, marking the result as a pull-to-refresh
                        // rather than a load-more; the recommended list here holds only the
                        // incremental articles.
                        listView.showArticles(model.mStickArticleList, model.mRecommendArticleList, true);
                    }
                }));
    }

    /**
     * 拉取banners和topics
     */
    @Override
    public void loadBanners(String hitKey) {
        Observable<NewBannerListRes> bannerObservable = DataApiFactory.getInstance().getCourseServiceApi()
                .getBannerList(hitKey,
                        ServiceLocator.getAccountService().getAccountId(),
                        "12", 0, 3)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewBannerListRes>>() {
                    @Override
                    public Observable<? extends NewBannerListRes> call(Throwable throwable) {
                        Logger.e(this, "getRecommendActivityList error ", throwable);
                        // 错误策略
                        return Observable.just(new NewBannerListRes());
                    }
                });
        //拉topics
        Observable<DiscoverTopicListRes> topicsObservable = DataApiFactory.getInstance()
                .getCourseServiceApi().getRecommendTopics(1, hitKey,
                        0, 4)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends DiscoverTopicListRes>>() {
                    @Override
                    public Observable<? extends DiscoverTopicListRes> call(Throwable throwable) {
                        Logger.e(this, "getRecommendTopicResult error ", throwable);
                        // 错误策略
                        return Observable.just(new DiscoverTopicListRes());
                    }
                });

        // Each request swallows its own errors into an empty response, so the header still shows
        // whichever of banners or topics arrived; a missing or empty part leaves that field of
        // RecommendHeaderData unset, and isSuccessful is not checked for either.
        Observable<RecommendHeaderData> observable = Observable.zip(bannerObservable, topicsObservable,
                (newBannerListRes, discoverTopicListRes) -> {
                    RecommendHeaderData headerData = new RecommendHeaderData();
                    if (newBannerListRes != null) {
                        if (newBannerListRes.getData() != null && newBannerListRes.getData().size() > 0) {
                            headerData.banners = newBannerListRes.getData();
                        }
                    }
                    if (discoverTopicListRes != null) {
                        if (discoverTopicListRes.getData() != null && discoverTopicListRes.getData().size() > 0) {
                            headerData.topics = discoverTopicListRes.getData();
                        }
                    }
                    return headerData;
                });
        listView.getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendHeaderData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only logged; the header keeps whatever it showed
                        // before.
                        Logger.e(this, e);
                    }

                    @Override
                    public void onNext(RecommendHeaderData headerData) {
                        if (headerData != null) {
                            listView.showBannersAndTopics(headerData);
                        }
                    }
                }));
    }

}
