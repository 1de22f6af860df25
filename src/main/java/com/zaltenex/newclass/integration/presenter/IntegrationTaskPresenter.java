/*
 * Loads one task list or claims one task's credit; each request runs on io, answers on the main
 * thread, and is kept in the base presenter's composite subscription. Every view call is guarded
 * by isActive. Network errors and unsuccessful answers end in the same view callbacks, the latter
 * carrying getHqException.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.IntegrationTask;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's credit tasks and claims the credit a finished task gives.
 */
public class IntegrationTaskPresenter<V extends IntegrationTaskContract.View2> extends BasePresenter<V> {

    /** type: 1 newbie tasks, 2 daily tasks. */
    public void getTaskList(String token, final int type) {
        // Loading is shown only to an active view, and both outcomes hide it again.
        if (isActive()) {
            getMvpView().showLoadingView();
        }
        getCompositeSubscription().add(DataApiFactory.getInstance().getCreditApi().getCreditTasks(token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegrationTaskListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().showLoadError(e);
                        }
                    }

                    @Override
                    public void onNext(IntegrationTaskListRes res) {
                        if (!isActive()) {
                            return;
                        }
                        getMvpView().hideLoadingView();
                        if (res.isSuccessful()) {
                            // type is echoed back so the view knows which list arrived; a
                            // successful answer without data becomes an empty list, so the view
                            // never gets null.
                            getMvpView().onTaskListLoaded(type, res.data != null ? res.data : new ArrayList<IntegrationTask>());
                        } else {
                            getMvpView().showLoadError(res.getHqException());
                        }
                    }
                }));
    }

    /** Claims the credit of a task whose credit is ready (status 1). */
    public void submitTask(final IntegrationTask task) {
        // The token comes from SessionHelper instead of from the caller, unlike getTaskList. task
        // must be non-null because its creditCategoryId is read before subscribing, and no loading
        // view is shown.
        getCompositeSubscription().add(DataApiFactory.getInstance().getCreditApi()
                .finishCreditTask(SessionHelper.getToken(), task.creditCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and server refusals both end in onSubmitTaskFailed.
                        if (isActive()) {
                            getMvpView().onSubmitTaskFailed(e);
                        }
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        if (!isActive()) {
                            return;
                        }
                        if (res.isSuccessful()) {
                            // The claimed task object itself is handed back, not a value from the
                            // response.
                            getMvpView().onClaimTaskSuccess(task);
                        } else {
                            getMvpView().onSubmitTaskFailed(res.getHqException());
                        }
                    }
                }));
    }
}
