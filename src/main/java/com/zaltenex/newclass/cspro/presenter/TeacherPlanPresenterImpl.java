/*
 * Fetches, for the signed-in account, the first-planning flag and the detail of a teacher plan,
 * and passes each to the view. Both methods run the request on an IO thread and deliver results on
 * the main thread. They skip the view when the presenter is inactive and add the subscription to
 * the presenter's composite subscription. They differ on failure: a first-planning error is only
 * logged, while a detail error reaches the view.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.response.CSProTeacherPlanDetailRes;
import com.velrono.data.server.response.CommonRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TeacherPlanPresenterImpl<T extends TeacherPlanContract.TeacherPlanView> extends BasePresenter<T>
        implements TeacherPlanContract.TeacherPlanPresenter<T> {

    @Override
    public void loadFirstPlanning(long uid) {
        // The token comes from AccountHelper, so the caller passes only uid. The empty
        // doOnSubscribe means no loading indicator is shown for this request.
        Subscription subscribe = DataApiFactory.getInstance().getProductApi()
                .getFirstPlanning(AccountHelper.getToken(), uid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Nothing is sent to the view on failure; the error message only goes to
                        // the log.
                        Logger.error((Object) "", "isFirstPlanning error :" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(CommonRes commonRes) {
                        // An unsuccessful response or one without data is dropped silently, so the
                        // view is called only with a firstPlanning value that came from the
                        // server.
                        if (isActive() && commonRes.isSuccessful() && commonRes.data != null) {
                            getMvpView().showFirstPlanning(commonRes.data.firstPlanning);
                        }
                    }
                });
        getCompositeSubscription().add(subscribe);
    }

    @Override
    public void loadTeacherPlanDetail(long uid, long planId) {
        // This uses the same pipeline as loadFirstPlanning, again with no loading indicator, and
        // uid and planId select the plan.
        Subscription subscribe = DataApiFactory.getInstance().getProductApi()
                .getTeacherPlanDetail(AccountHelper.getToken(), uid, planId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProTeacherPlanDetailRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport failures go straight to the view, unlike in loadFirstPlanning,
                        // which only logs them.
                        if (isActive()) {
                            getMvpView().showTeacherPlanError(throwable);
                        }
                    }

                    @Override
                    public void onNext(CSProTeacherPlanDetailRes teacherPlanDetailRes) {
                        if (isActive()) {
                            // Only a successful result is passed on; anything else is reported as an error.
                            if (teacherPlanDetailRes.isSuccessful()) {
                                getMvpView().showTeacherPlanDetail(teacherPlanDetailRes.getData());
                            } else {
                                getMvpView().showTeacherPlanError(new ApiException(teacherPlanDetailRes.getMessage()));
                            }
                        }
                    }
                });

        // Both methods keep their subscriptions in the same composite subscription, so clearing it
        // stops whichever request is still running.
        getCompositeSubscription().add(subscribe);
    }
}
