/*
 * Loads a course's FAQ questions page by page into the inherited dataList and reports each page to
 * the ListDataCallback view. The base class's refreshListData and loadMore set pageNum and then
 * call loadData, and pageIndex stays 0 until setPageIndex is called. Each request is added to the
 * CompositeSubscription passed in, whose owner can unsubscribe it.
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
 * The FAQ questions of one course: the course type ("record" or "live") is sent as the source,
 * the course id as the second category and the lesson set through setPageIndex as the object id.
 */
public class FAQCourseListPresenter extends FAQBaseListDataPresenter {
    private final CompositeSubscription subscription;
    private final String courseType;
    private final int courseId;
    private int pageIndex;

    public FAQCourseListPresenter(Context context, CompositeSubscription subscription, String courseType, int courseId) {
        super(context);
        this.subscription = subscription;
        this.courseType = courseType;
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected void loadData(final boolean isClearData, final boolean isRefresh) {
        // The request runs on the io thread, while the second subscribeOn, placed after
        // doOnSubscribe, makes the loading dialog show on the main thread.
        subscription.add(DataApiFactory.getInstance().getResourceService()
                .getQuestionFAQList(AccountHelper.getToken(), courseType, courseId, pageIndex, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (null != view) view.showLoadingDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQListRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != view) {
                            view.dismissLoadingDialog();
                            view.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FAQListRes res) {
                        if (null != view) view.dismissLoadingDialog();
                        // A page counts as data only when the response, its data and a non-empty
                        // list are all present.
                        if (null != res && null != res.data && null != res.data.list && res.data.list.size() > 0) {
                            // Pages are appended. A refresh starts from an empty dataList because
                            // refreshListData clears it before calling loadData.
                            dataList.addAll(res.data.list);
                            if (null != view) {
                                if (isRefresh) {
                                    view.onRefreshListData(res.data.list, res.data.total);
                                } else {
                                    view.onGetMoreListData(res.data.list);
                                }
                                // A short page ends paging: with a pageSize of 12, a page of 7
                                // items is shown and then onNoMoreData follows.
                                if (res.data.list.size() < pageSize) {
                                    view.onNoMoreData();
                                }
                            }
                        } else if (null != view) {
                            // An empty page means there is no data at all when nothing was loaded
                            // before, or that the list has ended when earlier pages were loaded.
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
