/*
 * Connects a ContractView to HomeTabModel and the mall API. Each method starts one request whose
 * subscription is added to the presenter's composite subscription, and results go to the view
 * through getMvpView. loadSale and loadPage run on the io scheduler and handle results on the main
 * thread. Errors from the float window, strategy and refresh-time calls are ignored.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.mall.response.FloatWindowRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.examchannel.HomeCourseContract.ContractPresenter;
import com.lorlanex.android.examchannel.HomeCourseContract.ContractView;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.rx.RxHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeTabPresenter<V extends ContractView> extends BasePresenter<V> implements ContractPresenter<V> {

    private final HomeTabModel model;
    private final ApiService2 mallApi;

    public HomeTabPresenter(HomeTabModel model, ApiService2 mall) {
        this.model = model;
        mallApi = mall;
    }

    @Override
    public void loadCategory(int terminal) {
        // Only a successful response with data reaches onBannerLoaded; a failed response or an
        // error gives the view nothing.
        RxHelper.subscribe(mallApi.getFloatWindow(terminal, 1, 8), getCompositeSubscription(), getMvpView(), new Action1<FloatWindowRes>() {
            @Override
            public void call(FloatWindowRes floatWindowRes) {
                if (floatWindowRes.isSuccessful() && floatWindowRes.getData() != null) {
                    getMvpView().onBannerLoaded(floatWindowRes.getData());
                }
            }
        }, throwable -> {

        });
    }

    @Override
    public void loadPage(int id, int index, int size) {
        getCompositeSubscription().add(model.loadIntentionGoods(id, index, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsGroupRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                        }
                    }

                    @Override
                    public void onNext(GoodsGroupRes tabTempArrayList) {
                        if (isActive()) {
                        }
                    }
                }));
    }

    @Override
    public void reportEvent(String eventId, int position) {

        RxHelper.subscribe(mallApi.getStrategyList(eventId, position), getCompositeSubscription(), getMvpView(), new Action1<StrategyRes>() {
            @Override
            public void call(StrategyRes strategyRes) {
                if (strategyRes.isSuccessful() && strategyRes.getData() != null) {
                    // Keyed by strategy type, so when two strategies share a type, the later one
                    // in the list wins. An empty result does not call StrategyManager for this
                    // position.
                    Map<Integer, StrategyBean> strategyBeanMap = new HashMap<>();
                    for (StrategyBean strategy : strategyRes.getData()) {
                        strategyBeanMap.put(strategy.getStrategyType(), strategy);
                    }
                    if (!strategyBeanMap.isEmpty()) {
                        StrategyManager.getInstance().putStrategies(position, strategyBeanMap);
                    }
                }
            }
        }, throwable -> {

        });
    }

    @Override
    public void loadSale(String userId, int limit, boolean cacheOnly, int channelType, String terminalPage) {
        // When cacheOnly is false, the view can receive onDataLoaded twice: the cached model
        // first, then the fresh one. When neither is available, the model signals
        // NoSuchElementException, which arrives as onDataFailure. Both callbacks reach the view
        // only while isActive is true.
        getCompositeSubscription().add(model.loadHomeCourses(userId, limit, cacheOnly, channelType, terminalPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeCourseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isActive()) {
                            getMvpView().onDataFailure(throwable);
                        }
                    }

                    @Override
                    public void onNext(HomeCourseModel homeCourseModel) {
                        if (isActive()) {
                            getMvpView().onDataLoaded(homeCourseModel);
                        }
                    }
                }));
    }


    @Override
    public void refresh() {

    }

    @Override
    public void loadLive(long widgetId, int terminal) {
        // Wraps the model call in an Observable so it runs through RxHelper and the composite
        // subscription; the emitted value is ignored.
        RxHelper.subscribe(Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                model.recordRefreshTime(widgetId, 1);
                subscriber.onNext(1);
                subscriber.onCompleted();
            }
        }), getCompositeSubscription(), getMvpView(), integer -> {

        }, throwable -> {

        });
    }

}
