/*
 * Implements the home presenter with two one-shot server requests, each run off the main thread
 * and observed on it. Every subscription is added to the view's CompositeSubscription, so the view
 * owns its lifetime. The new-course count goes to the view's switchTab and the sign status is
 * written to PrefStore; failures in either request are only logged.
 */
package com.zaltenex.newclass.ui.home;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.response.UserSignStatusRes;
import com.velrono.data.server.sc.reponse.SCNewCourseCountRes;
import com.zaltenex.newclass.storage.PrefStore;
import com.lorlanex.android.account.api.AccountRepository;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenterImpl implements HomePresenter {
    private final HomeView view;
    private final IServerApi serverApi;
    private final AccountRepository accountManager;
    private final ApiService2 courseApi;

    public HomePresenterImpl(HomeView view, IServerApi serverApi, AccountRepository accountManager,
                             ApiService2 courseApi) {
        this.view = view;
        this.serverApi = serverApi;
        this.accountManager = accountManager;
        this.courseApi = courseApi;
    }

    @Override
    public void loadNewCourseCount(String token) {
        // getCompositeSubscription is read at call time, so the view must return a live container
        // whenever this runs.
        view.getCompositeSubscription().add(
                courseApi.getNewCourseCount(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SCNewCourseCountRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e("", e);
                            }

                            @Override
                            public void onNext(SCNewCourseCountRes scNewCourseCountRes) {
                                // A null response is dropped; otherwise its data count goes to the
                                // view unchanged.
                                if (scNewCourseCountRes != null) {
                                    view.switchTab(scNewCourseCountRes.getData());
                                }
                            }
                        })
        );
    }

    @Override
    public void loadSignStatus(String token) {
        view.getCompositeSubscription().add(
                serverApi.getUserSignStatus(token)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserSignStatusRes>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.e(this, e);
                            }

                            @Override
                            public void onNext(UserSignStatusRes userSignStatusRes) {
                                // A missing response or missing data leaves the stored sign status
                                // untouched.
                                if (userSignStatusRes == null || userSignStatusRes.data == null) {
                                    return;
                                }
                                PrefStore.getInstance().setSignStatus(userSignStatusRes.data.is_sign);
                            }
                        })
        );
    }

}
