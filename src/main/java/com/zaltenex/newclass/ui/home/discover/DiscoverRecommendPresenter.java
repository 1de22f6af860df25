/*
 * Loads the discover article feed for one tab type in three ways: an initial load that zips pinned
 * ("stick") articles with page one, a pull-to-refresh that zips pinned articles with items fetched
 * relative to lastSystime, and paged loadMore calls. Every request runs on the io scheduler and
 * delivers on the main thread, and its subscription is added to the view's composite subscription
 * so it shares that lifetime. Paging and time state (pageIndex, pageOffset, recommendSystime,
 * lastSystime, refreshFlag) are inherited fields. fetchFirstPage resets paging to page one, so
 * loadMore counts on from whatever the last initial load set. setTabType only affects requests
 * made after it.
 */
package com.zaltenex.newclass.ui.home.discover;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.RecommendListModel;
import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.zaltenex.newclass.discover.home.recommend.HomeRecommendPresenter;
import com.zaltenex.newclass.discover.home.recommend.HomeRecommendView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DiscoverRecommendPresenter extends HomeRecommendPresenter
    implements DiscoverRecommendTabView {

  /**
   * Sent as the last request argument for page and refresh calls; changed at runtime through
   * setTabType.
   */
  private int tabType;
  /**
   * Kept as the list-view type so list-specific calls such as appendArticles and setPullEnabled
   * are available without casting.
   */
  private HomeRecommendView.HomeRecommendListView view;

  public DiscoverRecommendPresenter(HomeRecommendView.HomeRecommendListView recommendListView,
      int tabType) {
    super(recommendListView);
    this.view = recommendListView;
    this.tabType = tabType;
  }

  @Override
  public void loadMore(String token) {
    // The offset is computed before the increment, e.g. after an initial load pageIndex is 1, so
    // pageOffset becomes 20 and page 2 of size 20 is requested.
    pageOffset = pageIndex * 20;
    pageIndex += 1;
    view.getCompositeSubscription()
        .add(DataApiFactory.getInstance()
            .getCourseServiceApi()
            .getHomeDiscoverArticleList(token, 1, 0, null, pageIndex, 20,
                ServiceLocator.getAccountService().getToken(), tabType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<HomeDiscoverArticleResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                Logger.error(this, e);
                // Undoes the increment so the next loadMore asks for the same page again.
                pageIndex -= 1;
                view.showLoadError(false);
              }

              @Override
              public void onNext(HomeDiscoverArticleResponse response) {
                if (response.isSuccessful()) {
                  if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                    view.appendArticles(response.data.list);
                    // A page shorter than the page size of 20 is taken as the last one, so pulling
                    // for more is turned off; an empty or missing list does the same below.
                    if (response.data.list.size() < 20) {
                      view.setPullEnabled(false);
                    }
                  } else {
                    view.setPullEnabled(false);
                  }
                } else {
                  // An unsuccessful response also rolls the page back, as in onError.
                  pageIndex -= 1;
                  view.showLoadError(false);
                }
              }
            }));
  }

  @Override
  public void loadInitial(String token) {
    String accountToken = ServiceLocator.getAccountService().getToken();
    view.getCompositeSubscription()
        .add(Observable.zip(fetchStickArticles(token, accountToken),
                //首页第一页数据
                fetchFirstPage(token, accountToken),
                (stickArticleResponse, feedDataResponse) -> {
                  RecommendListModel model = new RecommendListModel();
                  // A failed or empty pinned response leaves mStickArticleList null instead of
                  // failing the whole load.
                  if (stickArticleResponse.isSuccessful()
                      && stickArticleResponse.data != null
                      && stickArticleResponse.data.list != null
                      && stickArticleResponse.data.list.size() > 0) {
                    model.mStickArticleList = stickArticleResponse.data.list;
                  }

                  if (feedDataResponse.isSuccessful() && feedDataResponse.data != null) {
                    // The first page's server time becomes the baseline that the next refresh
                    // sends as lastSystime.
                    recommendSystime = feedDataResponse.data.systime;
                    lastSystime = recommendSystime;
                    if (feedDataResponse.data.list != null
                        && feedDataResponse.data.list.size() > 0) {
                      model.mRecommendArticleList = feedDataResponse.data.list;
                      // The total count is only recorded when the first page actually has items.
                      model.totalArticleCount = feedDataResponse.data.count;
                    }
                  }

                  return model;
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<RecommendListModel>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                Logger.error(this, e);
                view.showError(e);
              }

              @Override
              public void onNext(RecommendListModel recommendListModel) {
                if (recommendListModel != null) {
                  view.showInitialArticles(recommendListModel.mStickArticleList,
                      recommendListModel.mRecommendArticleList);
                } else {
                  view.onNoData();
                }
              }
            }));
  }

  @Override
  public void refresh(String token) {
    view.getCompositeSubscription()
        .add(Observable.zip(fetchStickArticles(token, ServiceLocator.getAccountService().getToken()),
                //下拉刷新，只更新第一页数据
                DataApiFactory.getInstance()
                    .getCourseServiceApi()
                    .getHomeDiscoverArticleList(token, 0, 0, lastSystime, null, null,
                        ServiceLocator.getAccountService().getToken(), tabType), new Func2<
                    HomeDiscoverArticleResponse, HomeDiscoverArticleResponse, RecommendListModel>
                    () {
                  @Override
                  public RecommendListModel call(HomeDiscoverArticleResponse stickResponse,
                      HomeDiscoverArticleResponse response) {
                    RecommendListModel model = new RecommendListModel();
                    if (stickResponse != null
                        && stickResponse.isSuccessful()
                        && stickResponse.data != null
                        && stickResponse.data.list != null
                        && stickResponse.data.list.size() > 0) {
                      model.mStickArticleList = stickResponse.data.list;
                    }
                    if (response != null
                        && response.isSuccessful()
                        && response.data != null) {
                      // Each successful refresh moves lastSystime forward to the newest server
                      // time, so the following refresh is relative to this one; pageIndex is left
                      // untouched.
                      lastSystime = response.data.systime;
                      if (response.data.list != null && response.data.list.size() > 0) {
                        model.mRecommendArticleList = response.data.list;
                      }
                    }
                    return model;
                  }
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<RecommendListModel>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                Logger.error(this, e);
                view.showError(e);
              }

              @Override
              public void onNext(RecommendListModel recommendListModel) {
                // The true flag and the reset refreshFlag are passed to the view as they stand;
                // either list may be null when its request gave nothing.
                refreshFlag = 0;
                view.showArticles(recommendListModel.mStickArticleList,
                    recommendListModel.mRecommendArticleList, true);
              }
            }));
  }

  @Override
  public void setTabType(int tabType) {
    this.tabType = tabType;
  }

  /**
   * Requests pinned articles with a null tab type, so the pinned list is the same whichever tab is
   * active; any error is logged and replaced by an empty response.
   */
  private Observable<HomeDiscoverArticleResponse> fetchStickArticles(String token,
      String user_token) {
    return DataApiFactory.getInstance()
        .getCourseServiceApi()
        .getHomeDiscoverArticleList(token, 1, 1, null, null, null, user_token,
            null)
        .onErrorResumeNext(
            new Func1<Throwable, Observable<? extends HomeDiscoverArticleResponse>>() {
              @Override
              public Observable<? extends HomeDiscoverArticleResponse> call(Throwable throwable) {
                Logger.error(this, "get StickArticleList error ", throwable);
                return Observable.just(new HomeDiscoverArticleResponse());
              }
            });
  }

  /**
   * Resets paging as soon as it is called, when the observable is built and before anything
   * subscribes, then requests page 1 of size 20 with a time of 0.
   */
  private Observable<HomeDiscoverArticleResponse> fetchFirstPage(String token,
      String user_token) {
    pageOffset = 0;
    pageIndex = 1;
    return DataApiFactory.getInstance()
        .getCourseServiceApi()
        .getHomeDiscoverArticleList(token, 1, 0, 0L,
            pageIndex, 20,
            ServiceLocator.getAccountService().getToken(), tabType)
        .onErrorResumeNext(
            new Func1<Throwable, Observable<? extends HomeDiscoverArticleResponse>>() {
              @Override
              public Observable<? extends HomeDiscoverArticleResponse> call(Throwable throwable) {
                Logger.error(this, "get getFirstPageArticleList error ", throwable);
                return Observable.just(new HomeDiscoverArticleResponse());
              }
            });
  }
}
