/*
 * Fetches course evaluations through the book API with offset-based paging and routes each
 * response to the callback view. pageIndex and offset are shared state: reset returns them to page
 * 1 at offset 0, loadPage moves them forward one page before requesting, and a failed load-more
 * moves them back. Each request runs on the io scheduler, is delivered on the main thread, and is
 * added to the view's CompositeSubscription.
 */
package com.zaltenex.newclass.studycenter.evaluate;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.EvaluateListRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.yy.android.educommon.log.Logger;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class EvaluateListPresenter implements EvaluateListLoader {
    private static final int LOAD_TYPE_INIT = 1;
    private static final int LOAD_TYPE_MORE = 2;

    public EvaluateListCallback view;
    private int pageIndex = 1;
    private int offset = 0;
    /**
     * Also the requested page length; any response with fewer items than this is taken as the last
     * page.
     */
    private int pageSize = 12;

    public EvaluateListPresenter(EvaluateListCallback view) {
        this.view = view;
    }

    @Override
    public void reset() {
        pageIndex = 1;
        offset = 0;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void loadPage(final int handoutId, final int productType, final int isEvaluate) {
        // Offset counts items already shown: after a reset the first call requests offset 12 and
        // moves pageIndex to 2, and the next requests offset 24 with pageIndex 3.
        offset = pageSize * pageIndex;
        pageIndex++;

        // The trailing true marks a load-more, which is what allows the rollback in onError.
        requestEvaluates(handoutId, productType, isEvaluate, false, false, true);
    }

    @Override
    public void requestEvaluates(final int handoutId, final int productType, final int loadType, final boolean showLoading, final boolean isRefresh) {
        requestEvaluates(handoutId, productType, loadType, showLoading, isRefresh, false);
    }

    private void requestEvaluates(final int handoutId, final int productType, final int loadType, final boolean showLoading, final boolean isRefresh, final boolean isLoadMore) {
        // Snapshot of this request's offset, compared in onError so a rollback happens only if no
        // later reset or loadPage has moved the offset meanwhile.
        final int requestOffset = offset;
        // In RxJava 1 the first subscribeOn puts the API call on the io scheduler, while the later
        // subscribeOn to the main thread makes the doOnSubscribe action, and so the loading
        // dialog, run on the main thread; observeOn delivers results there too.
        view.getCompositeSubscription().add(DataApiFactory.getInstance().getBookApi().getEvaluateList(handoutId, productType, loadType, offset,
                pageSize, AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) {
                            LoadingDialogUtils.showLoadingDialog(view.getContext());
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListRes>() {
                    @Override
                    public void onCompleted() {
                        if (showLoading) {
                            LoadingDialogUtils.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (showLoading) {
                            LoadingDialogUtils.hideLoadingDialog();
                        }
                        // Undoes loadPage for a failed load-more: from pageIndex 3 and offset 24
                        // it returns to pageIndex 2 and offset 12, so the next loadPage asks for
                        // offset 24 again; pageIndex > 1 keeps it from dropping below the first
                        // page.
                        if (isLoadMore && offset == requestOffset && pageIndex > 1) {
                            pageIndex--;
                            offset = pageSize * (pageIndex - 1);
                        }
                        view.onLoadingChanged(isRefresh);
                    }

                    @Override
                    public void onNext(EvaluateListRes evaluateRes) {
                        // Type 1 yields the user's own evaluation, taken as the first element or
                        // null when the list is empty; a null response object produces no callback
                        // at all.
                        switch(loadType) {
                            case LOAD_TYPE_INIT:
                                if (null != evaluateRes) {
                                    if (null != evaluateRes.data && evaluateRes.data.size() > 0) {
                                        view.showEvaluateBean(evaluateRes.data.get(0));
                                    }else {
                                        view.showEvaluateBean(null);
                                    }
                                }
                                break;
                            case LOAD_TYPE_MORE:
                                if (null != evaluateRes) {
                                    // A refresh replaces the list or reports no data; a load-more
                                    // appends whatever came back, even null, and a short page also
                                    // signals the end through onLoadEnd.
                                    if (isRefresh) {
                                        if (null != evaluateRes.data && evaluateRes.data.size() > 0) {
                                            view.showEvaluates(evaluateRes.data);
                                            if (evaluateRes.data == null || evaluateRes.data.size() < pageSize) {
                                                view.onLoadEnd(true);
                                            }
                                        } else {
                                            view.onNoData();
                                        }
                                    } else {
                                        view.appendEvaluates(evaluateRes.data);
                                        if (evaluateRes.data == null || evaluateRes.data.size() < pageSize) {
                                            view.onLoadEnd(false);
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
        );
    }

    private void cleanup() {

    }
}
