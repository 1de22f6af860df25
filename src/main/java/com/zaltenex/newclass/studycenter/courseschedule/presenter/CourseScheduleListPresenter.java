/*
 * Loads the schedule list for a category using a network-first chain with a cache fallback, and
 * hands the list to the view. loadScheduleList builds an API observable that stores non-empty
 * results through CourseScheduleDbHelper and turns any failure into a response with code -1. It
 * concatenates that observable with a database observable that rebuilds CourseScheduleInfo objects
 * from cached rows. The first response that isSuccessful() accepts is zipped with a category-info
 * request and wrapped in a CourseScheduleInfoList. Loading, result and error callbacks reach the
 * view on the main thread, and only while isActive() holds.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.api.ApiClient;
import com.velrono.data.api.BaseResponse2;
import com.velrono.data.api.ResultCodes;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.response.CourseScheduleListRes;
import com.velrono.data.db.entity.DBCourseSchedule;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.CourseScheduleDbHelper;
import com.zaltenex.newclass.studycenter.courseschedule.entity.CourseScheduleInfoList;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.service.locator.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseScheduleListPresenter extends BasePresenter<CourseScheduleListContract.View2>
        implements CourseScheduleListContract.Presenter {

    /**
     * Emits one response built from the local cache, with the code set to ResultCodes.SUCCESS_CODE
     * whether or not any rows exist. If the database read throws, the exception is logged and
     * forwarded through onError instead.
     */
    private Observable<CourseScheduleListRes> createScheduleListObservable(final int categoryId) {
        return Observable.create(new Observable.OnSubscribe<CourseScheduleListRes>() {
            @Override
            public void call(Subscriber<? super CourseScheduleListRes> subscriber) {
                CourseScheduleListRes res = new CourseScheduleListRes();
                try {

                    List<DBCourseSchedule> dbList = CourseScheduleDbHelper.getCourseSchedules(categoryId);
                    // Data is set only when rows exist. For a null or empty list, the response
                    // keeps whatever data a new CourseScheduleListRes starts with.
                    if (dbList != null && dbList.size() > 0) {
                        List<CourseScheduleInfo> infoList = new ArrayList<>(dbList.size());
                        CourseScheduleInfo info;
                        // Only these seven fields are copied from each cached row into its
                        // CourseScheduleInfo, preserving the order of the cached list.
                        for (DBCourseSchedule db : dbList) {
                            info = new CourseScheduleInfo();
                            info.setScheduleId(db.getScheduleId());
                            info.setName(db.getScheduleName());
                            info.setAlias(db.getAlias());
                            info.setDisplayState(db.getDisplayState());
                            info.setCategoryId(db.getCategoryId());
                            info.setCategoryName(db.getCategoryName());
                            info.setSortNum(db.getSortNum());
                            infoList.add(info);
                        }
                        res.setData(infoList);
                    }
                    res.setCode(ResultCodes.SUCCESS_CODE);
                    subscriber.onNext(res);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    Logger.error("", e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void loadScheduleList(final int categoryId) {
        // 阶段课列表
        Observable<CourseScheduleListRes> apiObservable = ApiClient.getInstance().getApiService()
                .getCourseScheduleList(categoryId, AccountHelper.getToken())
                .map(new Func1<CourseScheduleListRes, CourseScheduleListRes>() {
                    @Override
                    public CourseScheduleListRes call(CourseScheduleListRes res) {
                        // saveCourseSchedules is never called for an empty or null reply, so in
                        // that case the fallback source reads whatever was cached earlier.
                        if (res != null && res.getData() != null && res.getData().size() > 0) {
                            CourseScheduleDbHelper.saveCourseSchedules(res.getData(), categoryId);
                        }
                        return res;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CourseScheduleListRes>>() {
                    @Override
                    public Observable<? extends CourseScheduleListRes> call(Throwable throwable) {
                        if (ServiceLocator.FeatureFlags.isDebugEnabled()) {
                            boolean isJsonSyntaxException = throwable instanceof JsonSyntaxException;
                            if (isJsonSyntaxException) {
                                // A JSON parse failure hides the server's reply. The request is
                                // therefore repeated synchronously as a call parsed into
                                // BaseResponse2, which exposes isTokenInvalid(). Any failure of
                                // this retry is only logged.
                                try {
                                    // 再请求一次，检查错误
                                    BaseResponse2 baseResponse2 = ApiClient.getInstance().getApiService()
                                            .getCourseScheduleListCall(categoryId, AccountHelper.getToken())
                                            .execute()
                                            .body();
                                    if (baseResponse2 != null
                                            && baseResponse2.isTokenInvalid()
                                            && isActive()) {
                                        // token失效
                                        Logger.info(this, "keepon call isTokenInvalid ");
                                        getMvpView().onTokenInvalid();
                                    }
                                } catch (Exception e) {
                                    Logger.error(this,
                                            "keepon StudyCenterCourseScheduleListPresenter call try Exception ", e);
                                }
                            } else if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;
                                Response response = httpException.response();
                                // For an HTTP 500 with an error body, the body is parsed with Gson
                                // into BaseResponse2 to check the same token flag. Other status
                                // codes skip this check.
                                if (response != null && response.code() == 500) {
                                    if (response.errorBody() != null) {
                                        Logger.info(this, "keepon call response=" + response);
                                        try {
                                            Gson gsonHelper = new Gson();
                                            BaseResponse2 baseResponse2 = gsonHelper.fromJson(response.errorBody().string(), BaseResponse2.class);
                                            if (baseResponse2 != null
                                                    && baseResponse2.isTokenInvalid()
                                                    && isActive()) {
                                                // token失效
                                                Logger.info(this, "keepon call isTokenInvalid " + baseResponse2);
                                                getMvpView().onTokenInvalid();
                                            }
                                        } catch (Exception e) {
                                            Logger.error(this,
                                                    "keepon StudyCenterCourseScheduleListPresenter HttpException call try Exception ", e);
                                        }
                                    }
                                }
                            }
                            // Logged for every error in debug mode, after whichever diagnostic
                            // branch applied.
                            Logger.error(this, "keepon StudyCenterCourseScheduleListPresenter call"
                                    + " isJsonSyntaxException " + isJsonSyntaxException, throwable);
                        }
                        // Reached for every error, debug or not. Example: a network timeout yields
                        // code -1, first() skips that response, and the cached list is shown
                        // instead.
                        CourseScheduleListRes res = new CourseScheduleListRes();
                        res.setCode(-1);
                        return Observable.just(res);
                    }
                });

        // 先取网络数据，失败时读取本地缓存
        Observable<CourseScheduleListRes> dbObservable = createScheduleListObservable(categoryId);
        // concat subscribes to the cache source only after the network source completes, and
        // first() stops at the first accepted response. So on a successful network reply the
        // database observable is never subscribed. If no response is accepted, first() signals an
        // error, which the next operator turns into an empty response.
        final Subscription subscription = Observable.concat(apiObservable, dbObservable)
                .first(new Func1<CourseScheduleListRes, Boolean>() {
                    @Override
                    public Boolean call(CourseScheduleListRes courseScheduleListRes) {
                        return courseScheduleListRes != null && courseScheduleListRes.isSuccessful();
                    }
                })
                .onErrorResumeNext(throwable ->
                        Observable.just(new CourseScheduleListRes())
                )
                .zipWith(DataApiFactory.getInstance()
                                .getProductApi()
                                .getCategoryInfo(AccountHelper.getToken(), categoryId, null)
                                .onErrorResumeNext(throwable ->
                                                Observable.just(new CSProCategoryRes())
                                ),
                        (res, res2) -> {
                            CourseScheduleInfoList infoList = new CourseScheduleInfoList();
                            infoList.setInfos(res.getData());
                            return infoList;
                        })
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
                .subscribe(new Subscriber<CourseScheduleInfoList>() {
                    @Override
                    public void onCompleted() {
                        if (isActive()) {
                            getMvpView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (isActive()) {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CourseScheduleInfoList data) {
                        if (isActive()) {
                            getMvpView().showScheduleList(data);
                        }
                    }
                });
        // Adding the subscription to the presenter's composite subscription ties its lifetime to
        // that container, so it is cancelled together with the others held there.
        getCompositeSubscription().add(subscription);
    }
}
