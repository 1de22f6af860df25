/*
 * Fills the inherited paged list with the FAQ questions asked about one question-bank question.
 * loadData requests the inherited pageNum and pageSize for the question fixed at construction. It
 * merges the returned rows into the inherited dataList and reports to the inherited view on the
 * main thread. The two flags passed to loadData decide whether earlier rows are kept and which
 * view method receives the page.
 */
package com.zaltenex.newclass.faq.presenter;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.response.FAQListRes;
import com.zaltenex.newclass.utils.AccountHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The FAQ questions that users asked about one question of a question bank.
 */
public class FaqQuestionListPresenter extends FAQBaseListDataPresenter {
    /**
     * The question, its source and its second category are fixed for the presenter's life, so
     * every page comes from the same list.
     */
    private final CompositeSubscription subscription;
    private final String source;
    private final int secondCategory;
    private final long questionId;

    public FaqQuestionListPresenter(Context context, CompositeSubscription subscription, String source,
                                    int secondCategory, long questionId) {
        super(context);
        this.subscription = subscription;
        this.source = source;
        this.secondCategory = secondCategory;
        this.questionId = questionId;
    }

    /**
     * isClearData drops the rows held so far; isRefresh sends the page to onRefreshListData
     * instead of onGetMoreListData. The two flags act independently.
     */
    @Override
    protected void loadData(final boolean isClearData, final boolean isRefresh) {
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getQuestionFAQList(AccountHelper.getToken(), source, secondCategory, questionId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves dataList as it was, so the rows already shown stay.
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FAQListRes res) {
                        if (view == null) {
                            return;
                        }
                        if (res != null && res.data != null && res.data.list != null && !res.data.list.isEmpty()) {
                            if (isClearData) {
                                dataList.clear();
                            }
                            dataList.addAll(res.data.list);
                            if (isRefresh) {
                                view.onRefreshListData(res.data.list, res.data.total);
                            } else {
                                view.onGetMoreListData(res.data.list);
                            }
                            // A short page ends the list. With pageSize 10, a page of 4 rows sends
                            // onNoMoreData. A full page leaves loading open, and an empty page
                            // after it reaches the else branch.
                            if (res.data.list.size() < pageSize) {
                                view.onNoMoreData();
                            }
                        } else {
                            // Clearing first means an empty reload ends in onNoData rather than
                            // keeping the old rows. An empty next page with rows already held
                            // sends onNoMoreData instead.
                            if (isClearData) {
                                dataList.clear();
                            }
                            if (dataList.isEmpty()) {
                                view.onNoData();
                            } else {
                                view.onNoMoreData();
                            }
                        }
                    }
                }));
    }
}
