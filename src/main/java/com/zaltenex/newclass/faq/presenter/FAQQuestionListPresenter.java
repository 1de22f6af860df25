/*
 * Loads one course's questions of the given list type page by page into dataList and reports them
 * to the ListDataCallback view. The course and category can be changed through setters between
 * loads. setPageSize changes both the page size requested and the short-page test, and only a
 * refresh shows the loading dialog.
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
 * The hot, mine or collected questions of one course (FAQListFragment's list types), filtered by
 * a category id (questionId); the list type is sent as it is (the mine and collected lists are both the user's own).
 */
public class FAQQuestionListPresenter extends FAQBaseListDataPresenter {
    private static final int LIST_TYPE_MINE = 2;
    private final CompositeSubscription subscription;
    private final int listType;
    private long courseId;
    private long questionId;
    private boolean onlyMine;
    private String remark;

    public FAQQuestionListPresenter(Context context, CompositeSubscription subscription, long courseId, int listType) {
        super(context);
        this.subscription = subscription;
        this.courseId = courseId;
        this.listType = listType;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setOnlyMine(boolean onlyMine) {
        this.onlyMine = onlyMine;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    @Override
    protected void loadData(final boolean isClearData, final boolean isRefresh) {
        // Loading more shows no dialog, though dismissLoadingDialog is still called on every
        // result.
        if (view != null && isRefresh) {
            view.showLoadingDialog();
        }
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getFAQList(AccountHelper.getToken(), courseId, (int) questionId, pageNum, pageSize,
                        listType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.dismissLoadingDialog();
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FAQListRes res) {
                        // With no view set, the page is not added to dataList.
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingDialog();
                        if (res != null && res.data != null && res.data.list != null && !res.data.list.isEmpty()) {
                            // refreshListData passes true here after it has already emptied
                            // dataList, so this clear repeats that once the response is back.
                            if (isClearData) {
                                dataList.clear();
                            }
                            dataList.addAll(res.data.list);
                            if (isRefresh) {
                                view.onRefreshListData(res.data.list, res.data.total);
                            } else {
                                view.onGetMoreListData(res.data.list);
                            }
                            // With the default pageSize of 12, a page of 5 questions is shown and
                            // then onNoMoreData follows. After setPageSize(20), a page of 12 also
                            // counts as the last one.
                            if (res.data.list.size() < pageSize) {
                                view.onNoMoreData();
                            }
                        } else if (isRefresh) {
                            view.onNoData();
                        } else {
                            view.onNoMoreData();
                        }
                    }
                }));
    }
}
