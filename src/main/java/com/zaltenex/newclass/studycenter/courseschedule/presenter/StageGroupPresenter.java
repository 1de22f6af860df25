/*
 * Loads the stage groups of a schedule through a network-first chain and hands them to the view.
 * loadStageGroups turns any network failure into a response with code -1. It concatenates that
 * response stream with a fallback source that emits a single success-coded response without data.
 * The first response that isSuccessful() accepts is wrapped in a StageGroupList. Loading and
 * results reach the view on the main thread, each guarded by isActive(), and the subscription is
 * kept in the presenter's composite subscription.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.velrono.data.api.ApiClient;
import com.velrono.data.api.ResultCodes;
import com.velrono.data.courseschedule.response.CourseScheduleStageGroupListRes;
import com.zaltenex.newclass.studycenter.courseschedule.entity.StageGroupList;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StageGroupPresenter extends BasePresenter<StageGroupContract.View2>
        implements StageGroupContract.Presenter {

    /**
     * Emits one response whose only set field is the success code. So when the network fails, the
     * view still receives a StageGroupList rather than an error, with its groups being whatever
     * getData() returns on a fresh response.
     */
    private Observable<CourseScheduleStageGroupListRes> createStageGroupObservable(final int scheduleId) {
        return Observable.create(new Observable.OnSubscribe<CourseScheduleStageGroupListRes>() {
            @Override
            public void call(Subscriber<? super CourseScheduleStageGroupListRes> subscriber) {
                CourseScheduleStageGroupListRes res = new CourseScheduleStageGroupListRes();
                try {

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
    public void loadStageGroups(final int scheduleId, final int categoryId) {
        // 课程阶段列表
        Observable<CourseScheduleStageGroupListRes> apiObservable = ApiClient.getInstance().getApiService()
                .getCourseScheduleStageGroupList(scheduleId, categoryId, AccountHelper.getToken())
                .map(new Func1<CourseScheduleStageGroupListRes, CourseScheduleStageGroupListRes>() {
                    @Override
                    public CourseScheduleStageGroupListRes call(CourseScheduleStageGroupListRes courseScheduleStageGroupListRes) {
                        if (courseScheduleStageGroupListRes != null && courseScheduleStageGroupListRes.getData() != null) {
                            courseScheduleStageGroupListRes.getData().size();
                        }
                        return courseScheduleStageGroupListRes;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CourseScheduleStageGroupListRes>>() {
                    @Override
                    public Observable<? extends CourseScheduleStageGroupListRes> call(Throwable throwable) {
                        CourseScheduleStageGroupListRes res = new CourseScheduleStageGroupListRes();
                        res.setCode(-1);
                        return Observable.just(res);
                    }
                });

        // 网络获取失败时返回一个空的成功结果
        Observable<CourseScheduleStageGroupListRes> dbObservable = createStageGroupObservable(scheduleId);
        // Because first() completes on the first accepted item, concat never subscribes to the
        // fallback when the network reply is successful. A successful network reply with no groups
        // is still accepted and passed to the view unchanged.
        final Subscription subscription = Observable.concat(apiObservable, dbObservable)
                .first(new Func1<CourseScheduleStageGroupListRes, Boolean>() {
                    @Override
                    public Boolean call(CourseScheduleStageGroupListRes res) {
                        return res != null && res.isSuccessful();
                    }
                })
                .onErrorResumeNext(throwable -> Observable.just(new CourseScheduleStageGroupListRes()))
                .flatMap(res -> {
                    StageGroupList stageGroupList = new StageGroupList();
                    stageGroupList.setGroups(res.getData());
                    return Observable.just(stageGroupList);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (isActive()) {
                        getMvpView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StageGroupList>() {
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
                            getMvpView().showLoadError(e);
                        }
                    }

                    @Override
                    public void onNext(StageGroupList data) {
                        if (isActive()) {
                            getMvpView().showStageGroups(data);
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }
}
