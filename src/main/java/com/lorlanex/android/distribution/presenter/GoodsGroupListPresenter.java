/*
 * Loads one page of promoted goods groups, optionally narrowed by type, and hands it to the paged
 * base class. Each response first passes through GoodsGroupNameMapper, which fills in
 * second-category names. The request runs on an IO thread, while the loading view and the result
 * callbacks run on the main thread. The loading view is shown at subscription and hidden before
 * the list or the error is passed on with requestOrMore.
 */
package com.lorlanex.android.distribution.presenter;

import com.lorlanex.android.distribution.api.DistributionApiProvider;
import com.lorlanex.android.distribution.data.bean.DistributionGoodsGroupListBean;
import com.lorlanex.android.distribution.data.response.DistributionPromoteGoodsGroupRes;
import com.lorlanex.android.platform.mvp.BasePagedPresenter;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;
import com.lorlanex.android.service.ServiceLocator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class GoodsGroupListPresenter<V extends ListView2<DistributionGoodsGroupListBean>>
        extends BasePagedPresenter<DistributionGoodsGroupListBean, V>
        implements PagedPresenterContract<V> {
    /**
     * Zero or negative means no type filter, and it is then sent as null.
     */
    private int type;

    public GoodsGroupListPresenter(int type) {
        this.type = type;
    }

    @Override
    protected void notifyListView(final boolean showLoadingView, final boolean requestOrMore) {
        // The mapper runs after the fetch and before the switch to the main thread, so names are
        // filled off the UI thread. Example: type 0 is sent as null, while type 2 stays 2.
        getCompositeSubscription().add(DistributionApiProvider.getApi()
                .getPromoteGoodsGroupList(ServiceLocator.getAccountService().getToken(),
                        type > 0 ? type : null,
                        getCurrentPage(), getPageSize())
                .map(GoodsGroupNameMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Skipped when the presenter is not active, the same guard the result
                        // callbacks use.
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistributionPromoteGoodsGroupRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().onError(requestOrMore, e);
                        }
                    }

                    @Override
                    public void onNext(DistributionPromoteGoodsGroupRes goodsGroupRes) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // A missing data object or a missing list is handed on as null rather
                            // than as an empty list.
                            handleCallBackWithDataList((goodsGroupRes.getData() == null
                                            || goodsGroupRes.getData().getDataList() == null)
                                            ? null
                                            : goodsGroupRes.getData().getDataList(),
                                    requestOrMore);
                        }
                    }
                }));
    }
}
