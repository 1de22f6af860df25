/*
 * Fetches the app list through the server API and passes the outcome to the view. The constructor
 * registers itself with the view, and loadApps runs the request on an IO thread and delivers the
 * result on the Android main thread.
 */
package com.zaltenex.newclass.ui.tiku;

import com.velrono.data.server.IServerApi;
import com.velrono.data.server.response.AppListRes;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppListPresenterImpl implements TikuAppListContract.AppListPresenter {

    private final IServerApi api;
    private final TikuAppListContract.AppListView view;

    public AppListPresenterImpl(IServerApi api, TikuAppListContract.AppListView view) {
        this.api = api;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void loadApps() {
        // The same fixed arguments are sent on every call, and each call starts a new
        // subscription. The isActive checks in the callbacks keep results from reaching a view
        // that is finishing.
        api.getAppList("app", 1, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view.isActive()) {
                            view.showError(throwable);
                        }
                    }

                    @Override
                    public void onNext(AppListRes appListRes) {
                        if (view.isActive()) {
                            // A response that arrives but reports failure becomes an Exception
                            // carrying the server message, so the view handles network errors and
                            // server errors through the same showError path.
                            if (appListRes.isSuccessful()) {
                                view.showAppList(appListRes.data);
                            } else {
                                view.showError(new Exception(appListRes.getMessage()));
                            }
                        }
                    }
                });
    }
}
