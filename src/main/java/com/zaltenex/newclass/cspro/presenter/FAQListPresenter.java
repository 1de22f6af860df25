/*
 * Loads FAQ entries for one course and category page by page and feeds them into the list state
 * inherited from FAQBaseListDataPresenter. Each loadData call requests the page given by the
 * inherited pageNum and pageSize with the current account token. A loading dialog is shown while
 * the request runs and dismissed on error or response. Non-empty pages are appended to dataList
 * and sent to the view as a refresh or as a further page; short or empty pages end paging with
 * onNoMoreData or onNoData.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.response.FAQListRes;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.utils.AccountHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FAQListPresenter extends FAQBaseListDataPresenter {
    private int categoryId;
    private long courseId;
    /**
     * Supplied by the caller, so these requests are cancelled together with the caller's other
     * subscriptions when it clears that set.
     */
    private CompositeSubscription subscription;

    public FAQListPresenter(Context context, CompositeSubscription subscription, long courseId, int categoryId) {
        super(context);
        this.subscription = subscription;
        this.courseId = courseId;
        this.categoryId = categoryId;
    }

    /**
     * isRefresh chooses between onRefreshListData, which also receives the server total, and
     * onGetMoreListData; dataList is appended in both cases.
     */
    @Override
    protected void loadData(final boolean isClearData, final boolean isRefresh) {
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getFAQList(AccountHelper.getToken(), courseId, categoryId, pageNum, pageSize, 1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading dialog is shown on the main thread because of the
                        // subscribeOn(mainThread) that follows, while the request itself stays on
                        // io.
                        if (null != view) view.showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) view.dismissLoadingDialog();
                        if (null != view) view.onError(e);
                    }

                    @Override
                    public void onNext(FAQListRes res) {
                        if (null != view) view.dismissLoadingDialog();
                        // A null res, data or list, or a list of size zero, counts as an empty
                        // page and goes to the else branch.
                        if (null != res && null != res.data && null != res.data.list && res.data.list.size() > 0) {
                            // The page is appended even when no view is attached, so the inherited
                            // list still grows with each page received.
                            dataList.addAll(res.data.list);
                            if (null != view) {
                                if (isRefresh) {
                                    view.onRefreshListData(res.data.list, res.data.total);
                                } else {
                                    view.onGetMoreListData(res.data.list);
                                }

                                // fewer than a full page (12) means there is nothing more to load
                                if (res.data.list.size() < 12) {
                                    view.onNoMoreData();
                                }
                            }

                        } else {
                            if (null != view) {
                                // An empty page after at least 12 loaded items means the end was
                                // reached: with 24 items held, onNoMoreData is called; with 0 or 5
                                // items, onNoData is called.
                                if (dataList.size() >= 12) {
                                    view.onNoMoreData();
                                } else {
                                    view.onNoData();
                                }
                            }
                        }
                    }
                }));
    }
}
