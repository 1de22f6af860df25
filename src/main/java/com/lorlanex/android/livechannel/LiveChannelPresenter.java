/*
 * Loads the live channel list page by page and pushes the results to a LiveListView. Each request
 * needs a recommendation strategy of type 6: a cached one from StrategyManager is used directly.
 * Otherwise the strategy list is fetched, the first type-6 entry is cached, and the recommend list
 * is requested with it. Responses are mapped to LiveCardDataModel lists on an IO thread and
 * delivered on the main thread, where the first page either shows the empty state or replaces the
 * list, and later pages are appended. pageNum and offset hold the paging state, which
 * refreshFirstPage resets, loadNextPage advances and a failed later page rolls back.
 */
package com.lorlanex.android.livechannel;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.livechannel.model.LiveCardDataModel;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveChannelPresenter<V extends LiveChannelContract.LiveListView> extends BasePresenter<V> implements LiveChannelContract.LiveListPresenter<V> {

    protected List<GoodsLiveDetailBean> liveList = new ArrayList<>();

    private static final int PAGE_SIZE = 20;

    /**
     * offset always equals (pageNum - 1) * PAGE_SIZE, so page 1 is offset 0 and page 3 is offset
     * 40; requests send only pageNum.
     */
    private int offset = 0;
    private int pageNum = 1;

    @Override
    public void onProgressUpdate(long position, int videoStatus) {
    }

    @Override
    public void refreshFirstPage(boolean showLoadingView, boolean showEmptyView, String tagSubString) {
        pageNum = 1;
        offset = 0;
        fetchLiveList(showLoadingView, true, tagSubString);
    }

    /**
     * isFirstPage decides whether results replace or extend the list and whether a failure rolls
     * back paging.
     */
    public void fetchLiveList(boolean showLoadingView, boolean isFirstPage, String tagSubString) {
        Observable<RecommendListRes> observable;
        long uid = ServiceLocator.getAccountService().getUid();
        StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(0, 6);// 获取策略
        // Also lets the error path tell whether a newer loadNextPage has moved pageNum since this
        // request began.
        final int requestPageNum = pageNum;
        if (strategyBean == null) {
            observable = DataApiFactory.getInstance().getServiceApi().getStrategyList(String.valueOf(uid),0)
                    .flatMap(new Func1<StrategyRes, Observable<RecommendListRes>>() {
                        @Override
                        public Observable<RecommendListRes> call(StrategyRes strategyRes) {
                            // Only the first strategy of type 6 is used and cached; a failed
                            // response, or a list without one, becomes an ApiException that
                            // reaches onError.
                            if (strategyRes.isSuccessful()) {
                                for (StrategyBean bean : strategyRes.getData()) {
                                    if (bean.getStrategyType() == 6) {
                                        // 缓存策略
                                        Map<Integer, StrategyBean> strategyMap = new HashMap<>();
                                        strategyMap.put(6, bean);
                                        StrategyManager.getInstance().putStrategies(0, strategyMap);
                                        // The page requested is the one captured when
                                        // fetchLiveList was called.
                                        return DataApiFactory.getInstance().getServiceApi().getRecommendList(
                                                ServiceLocator.getAccountService().getUid(), requestPageNum, PAGE_SIZE, bean.getId(),
                                                bean.getStrategyTop());
                                    }
                                }
                            }
                            return Observable.error(new ApiException("live channel strategy not found"));
                        }
                    });
        } else {
            observable = DataApiFactory.getInstance().getServiceApi().getRecommendList(uid, pageNum, PAGE_SIZE,
                    strategyBean.getId(), strategyBean.getStrategyTop());
        }
        // In RxJava 1 the subscribeOn nearest the source decides where the source runs, so the
        // requests run on the IO scheduler. doOnSubscribe sits above the main-thread subscribeOn,
        // so the loading view is shown on the main thread. The subscription is added to the base
        // composite subscription.
        getCompositeSubscription().add(
                observable.flatMap(new Func1<RecommendListRes, Observable<List<LiveCardDataModel>>>() {
            @Override
            public Observable<List<LiveCardDataModel>> call(RecommendListRes res) {
                List<LiveCardDataModel> liveCardDataModels = new ArrayList<>(0);
                // A successful response with no data maps to an empty list, which the view turns
                // into the empty state or a finished load-more; a failed response becomes an
                // ApiException carrying the server message.
                if (res.isSuccessful()) {
                    if (!res.getData().isEmpty()) {
                        for (RecommendListRes.DataBean dataBean : res.getData()) {
                            LiveCardDataModel liveBean = new LiveCardDataModel();
                            liveBean.setId(dataBean.getId());
                            liveBean.setName(dataBean.getName());
                            liveBean.setType(dataBean.getType());
                            liveBean.setLiveProductId(dataBean.getLiveProductId());
                            liveCardDataModels.add(liveBean);
                        }
                    }
                    return Observable.just(liveCardDataModels);
                } else {
                    return Observable.error(new ApiException(res.getMessage()));
                }
            }
        }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (showLoadingView) {
                                    getMvpView().showLoadingView();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<LiveCardDataModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.error(this, e);
                                // Rolls back a failed later page only when no newer page was
                                // requested in the meantime: if page 3 fails, pageNum goes from 3
                                // to 2 and offset to 20; the first page is never rolled back.
                                if (!isFirstPage && pageNum == requestPageNum) {
                                    pageNum -= 1;
                                    offset = (pageNum - 1) * PAGE_SIZE;
                                }
                                // Every view call is guarded by isActive, so results that arrive
                                // after the view detaches are dropped.
                                if (isActive()) {
                                    getMvpView().hideLoadingView();
                                    getMvpView().onError(e);
                                }
                            }

                            @Override
                            public void onNext(List<LiveCardDataModel> liveCardDataModels) {
                                if (isActive()) {
                                    getMvpView().hideLoadingView();
                                    if (isFirstPage) {
                                        if (liveCardDataModels.isEmpty()) {
                                            getMvpView().showEmptyState();
                                        } else {
                                            // hasMore is true when the first page is short: 12
                                            // models give true, and exactly 20 give false.
                                            boolean hasMore = liveCardDataModels.size() < PAGE_SIZE;
                                            getMvpView().onRefreshItems(liveCardDataModels, hasMore);
                                        }
                                    } else {
                                        if (liveCardDataModels.isEmpty()) {
                                            getMvpView().onLoadMoreComplete(false);
                                        } else {
                                            getMvpView().appendItems(liveCardDataModels);
                                            // A later page shorter than PAGE_SIZE also calls
                                            // onLoadMoreComplete(false); a full 20-model page only
                                            // appends.
                                            if (liveCardDataModels.size() < PAGE_SIZE) {
                                                getMvpView().onLoadMoreComplete(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void loadNextPage(boolean showLoadingView, boolean showToastIfNoMore, String tagSubString) {
        // Advances paging before the request, so from page 1 this sets offset to 20 and pageNum to
        // 2. Later pages are always fetched with no loading view and isFirstPage set to false,
        // whatever flags are passed in.
        offset = pageNum * PAGE_SIZE;
        pageNum += 1;
        fetchLiveList(false, false, tagSubString);
    }
}
