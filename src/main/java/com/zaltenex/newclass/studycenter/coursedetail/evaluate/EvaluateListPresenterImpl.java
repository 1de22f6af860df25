/*
 * Fetches a product's comments page by page and passes them to the view. Paging state is held in
 * offset and pageIndex: reset returns to the first page, loadPage advances one page, and
 * requestEvaluates sends whatever offset is current. Each request's subscription is added to the
 * view's container. Query type 1 yields a single summary comment; type 2 yields a list that either
 * replaces the shown items or is appended to them.
 */
package com.zaltenex.newclass.studycenter.coursedetail.evaluate;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.EvaluateListRes;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Description : 评论列表基Presenter
 */
public class EvaluateListPresenterImpl implements EvaluateListPresenter {
    /**
     * Query types are sent to the server and also route the response; with any other value the
     * request is still made, but a successful result reaches no view callback.
     */
    private static final int TYPE_SUMMARY = 1;
    private static final int TYPE_LIST    = 2;

    public EvaluateListPresenterImpl(EvaluateListView view) {
       this.view = view;
    }

    public EvaluateListView view;
    /**
     * offset and pageIndex move together; pageIndex counts pages since reset, starting at 1.
     */
    private int offset = 0;
    private int pageIndex = 1;
    private int pageSize = 12;

    @Override
    public void reset() {
        offset = 0;
        pageIndex = 1;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void loadPage(final int goodsId, final int goodsType, final int queryType){
        // The offset is computed before the increment, so after reset the first call gives 1 × 12
        // = 12 with pageIndex 2, and the next gives 24 with pageIndex 3.
        offset = pageIndex * pageSize;
        pageIndex++;
        requestEvaluates(goodsId, goodsType, queryType, false, false);
    }

    @Override
    public void requestEvaluates(final int goodsId, final int goodsType, final int queryType, final boolean showLoading, final boolean isRefresh) {
        // The account's user token is sent as the user argument of the request.
        String userId = ServiceLocator.getAccountService().getUserToken();
        view.getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi()
                .getGoodsCommentList(goodsId, goodsType, queryType, offset, pageSize, userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading dialog is shown and hidden only when showLoading is true, so
                        // page requests run without it.
                        if (showLoading) {
                            LoadingDialogUtils.showLoading(view.getActivityContext());
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListRes>() {

            @Override
            public void onCompleted() {
                if (showLoading) {
                    LoadingDialogUtils.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, e);
                if (showLoading) {
                    LoadingDialogUtils.hideLoading();
                }
                // Passes isRefresh so the view can tell a failed refresh from a failed page load.
                view.onLoadFailed(isRefresh);
            }

            @Override
            public void onNext(EvaluateListRes res) {
                // Summary mode shows the first comment, or null when the list is empty; a null
                // response is ignored.
                if (queryType == TYPE_SUMMARY) {
                    if (res != null) {
                        if (res.data != null && res.data.size() > 0) {
                            view.showEvaluate(res.data.get(0));
                        } else {
                            view.showEvaluate(null);
                        }
                    }
                } else if (queryType == TYPE_LIST){
                    if (res != null) {
                        // A refresh replaces the list, or reports no data when it is empty. A full
                        // page of 12 leaves paging open; fewer items mark loading as finished.
                        if (isRefresh) {
                            if (res.data != null && res.data.size() > 0) {
                                view.refreshEvaluates(res.data);
                                if (res.data == null || res.data.size() < pageSize) {
                                    view.setLoadFinished(true);
                                }
                            } else {
                                view.onNoData();
                            }
                        } else {
                            // An append passes the list on as received, even when null or empty,
                            // and calls setLoadFinished(false) when fewer than a page came back.
                            view.appendEvaluates(res.data);
                            if (res.data == null || res.data.size() < pageSize) {
                                view.setLoadFinished(false);
                            }
                        }
                    }
                }

            }
        }));

    }

    private void onDetach(){}

}
