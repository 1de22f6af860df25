/*
 * Loads the live lessons of the second categories in one request for a paged list view, using
 * BasePagedPresenter to hand results to the view. Unlike the per-category presenter, it sends no
 * loadedCount or page size, so every call asks for the same full list with only the token and the
 * target id. Data and errors reach the view only while isActive is true.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.TotalAuditoriumTypeLiveList;
import com.velrono.data.server.liveinfo.response.TotalAuditoriumLiveListRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The live lessons of every second category in one load, grouped by category. */
public class LiveTotalPresenter<V extends ListView2<TotalAuditoriumTypeLiveList>> extends BasePagedPresenter<TotalAuditoriumTypeLiveList, V> {
    /**
     * Sent unchanged with every request; here it is a string, unlike the int id of
     * LiveCommCategoryPresenter.
     */
    private final String targetSecondCategoryId;

    public LiveTotalPresenter(String targetSecondCategoryId) {
        this.targetSecondCategoryId = targetSecondCategoryId;
    }

    @Override
    protected void notifyListView(final boolean forceLoading, final boolean isRefresh) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getTotalAuditoriumLiveList(ServiceLocator.getAccountService().getHqToken(), targetSecondCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TotalAuditoriumLiveListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().onError(isRefresh, e);
                        }
                    }

                    @Override
                    public void onNext(TotalAuditoriumLiveListRes res) {
                        if (isActive()) {
                            // res.data is passed as is, null included.
                            handleCallBackWithDataList(res.data, isRefresh);
                        }
                    }
                }));
    }
}
