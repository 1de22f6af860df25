/*
 * Pages through material groups for one page index and an optional group id, filling a ListView2
 * of MaterialGroupBean. Each call to notifyListView, overridden from BasePagedPresenter, sends one
 * request on io. On the main thread it then shows and hides the loading view and passes the
 * results to handleCallBackWithDataList.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MaterialGroupBeanListPresenter<V extends ListView2<MaterialGroupBean>>
        extends BasePagedPresenter<MaterialGroupBean, V>
        implements PagedPresenterContract<V> {

    /**
     * pageIndex is fixed at construction and sent with every request, separately from the paging
     * offset loadedCount.
     */
    private int pageIndex;
    /**
     * The -1 default is overwritten by the constructor, so the value passed there decides the
     * filter.
     */
    private int groupId = -1;

    public MaterialGroupBeanListPresenter(int pageIndex, int groupId) {
        this.pageIndex = pageIndex;
        this.groupId = groupId;
    }

    @Override
    protected void notifyListView(final boolean isRefresh, final boolean isLoadMore) {
        // loadedCount and nextPageSize come from BasePagedPresenter, so a load-more continues from
        // what is already loaded and a refresh starts at the first page.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi()
                    .getMaterialGroupList(ServiceLocator.getAccountService().getToken(),
                            pageIndex, groupId > 0 ? groupId : null, loadedCount, nextPageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isActive()) {

                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialGroupBeanListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // The loading view is hidden first, then isLoadMore is passed on so
                            // the view can tell a failed load-more from a failed refresh.
                            getMvpView().hideLoadingView();
                            getMvpView().onError(isLoadMore, e);
                        }
                    }

                    @Override
                    public void onNext(MaterialGroupBeanListRes res) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // res.data is handed over with the same isLoadMore flag, so the base
                            // class can decide whether to append to the list or replace it.
                            handleCallBackWithDataList(res.data, isLoadMore);
                        }
                    }
                }));
    }
}
