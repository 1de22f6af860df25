/*
 * Loads a single schedule for a category through getScheduleById and shows it on the attached
 * ScheduleContract.View. As in the other schedule presenters, the request runs on IO, callbacks
 * arrive on the main thread, the subscription joins the composite subscription, and view calls are
 * guarded by isActive(). Unlike them, this presenter hides the loading indicator in onNext and
 * onError rather than in onCompleted.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter;

import com.velrono.data.api.ApiClient;
import com.velrono.data.api.CourseScheduleApi;
import com.velrono.data.courseschedule.response.CourseScheduleRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SchedulePresenter extends BasePresenter<ScheduleContract.View> implements ScheduleContract.Presenter {
    @Override
    public void loadScheduleInfo(int categoryId) {
        CourseScheduleApi service = ApiClient.getInstance().getApiService();
        getCompositeSubscription().add(service.getScheduleById(categoryId, null, 1, 1, ServiceLocator.getAccountService().getWechatSaleService())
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
                .subscribe(new Subscriber<CourseScheduleRes>() {
                    // Left empty because onNext or onError already hides the indicator.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("", e);
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CourseScheduleRes scheduleRes) {
                        if (isActive()) {
                            // Hidden before the data check, so the indicator is gone whether the
                            // schedule or an error is shown next.
                            getMvpView().hideLoading();
                            if (scheduleRes != null && scheduleRes.getData() != null) {
                                getMvpView().showSchedule(scheduleRes.getData());
                            } else {
                                getMvpView().showError(new ApiException("加载课程表失败"));
                            }
                        }
                    }
                })
        );
    }
}
