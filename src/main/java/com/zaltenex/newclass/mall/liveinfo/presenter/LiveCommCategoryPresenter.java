/*
 * Loads the live lessons of one second category for a paged list view, leaving paging state and
 * list updates to BasePagedPresenter. Each notifyListView call sends the token, the category id,
 * loadedCount and nextPageSize. It hands the answer's list, or null when the answer has no data,
 * to handleCallBackWithDataList, and errors go to the view's onError with the same isRefresh flag.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The live lessons of one second category, page by page. */
public class LiveCommCategoryPresenter<V extends ListView2<GoodsLiveDetailBean>> extends BasePagedPresenter<GoodsLiveDetailBean, V> {
    private final int secondCategoryId;

    public LiveCommCategoryPresenter(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    @Override
    protected void notifyListView(final boolean forceLoading, final boolean isRefresh) {
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                .getCategoryLiveList(ServiceLocator.getAccountService().getHqToken(), secondCategoryId, loadedCount, nextPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CategoryLiveListItemRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view hears of the error only while isActive is true.
                        if (isActive()) {
                            getMvpView().onError(isRefresh, e);
                        }
                    }

                    @Override
                    public void onNext(CategoryLiveListItemRes res) {
                        if (isActive()) {
                            // A missing data object becomes a null list, which is passed on rather
                            // than dereferenced.
                            handleCallBackWithDataList(res.data != null ? res.data.list : null, isRefresh);
                        }
                    }
                }));
    }
}
