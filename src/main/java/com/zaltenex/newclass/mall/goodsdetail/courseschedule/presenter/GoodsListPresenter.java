/*
 * Loads the goods list for a category through CourseScheduleApi and hands the result to the
 * attached GoodsContract.View. The request runs on the IO scheduler, its callbacks arrive on the
 * main thread, and the subscription is added to the presenter's composite subscription. Each view
 * call is guarded by isActive(), so results that arrive after the view is gone are dropped.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter;

import com.velrono.data.api.ApiClient;
import com.velrono.data.api.CourseScheduleApi;
import com.velrono.data.courseschedule.response.CourseGoodsListRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class GoodsListPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {

    @Override
    public void loadCourseGoods(int categoryId) {
        CourseScheduleApi service = ApiClient.getInstance().getApiService();
        getCompositeSubscription().add(service.getGoodsSkuList(categoryId, ServiceLocator.getAccountService().getWechatSaleService())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {
                            getMvpView().showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseGoodsListRes>() {
                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logging happens before the isActive() check, so failures are recorded
                        // even when no view is attached.
                        Logger.error("", e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CourseGoodsListRes courseGoodsRes) {
                        if (isActive()) {
                            if (courseGoodsRes != null && courseGoodsRes.getData() != null) {
                                getMvpView().showGoods(courseGoodsRes.getData());
                            } else {
                                // A missing response or missing data is reported as an
                                // ApiException rather than an empty list. The loading indicator is
                                // hidden by onCompleted once the stream completes.
                                getMvpView().showError(new ApiException("加载课程表失败"));
                            }
                        }
                    }
                })
        );
    }
}
