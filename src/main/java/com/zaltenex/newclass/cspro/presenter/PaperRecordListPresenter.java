/*
 * Pages through the paper-record list from StudyApiService and pushes each new page to a
 * PaperRecordView. All loaded records are kept in one list. The next page number and the page-full
 * test are both derived from that list's size, so refresh clears it before requesting. Each
 * request brackets itself with the view's subscribe and unsubscribe calls and decides between more
 * data, no more data and the empty view.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProPaperRecordListBean;
import com.velrono.data.server.cspro.response.CSProPaperRecordListRes;
import com.velrono.data.server.api.StudyApiService;
import com.lorlanex.android.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PaperRecordListPresenter implements PaperRecordContract.PaperRecordPresenter {

    private final StudyApiService service;
    private final PaperRecordContract.PaperRecordView view;
    /**
     * The single source of paging state: the next page index and isPageFull both derive from this
     * list's size.
     */
    private List<CSProPaperRecordListBean> records = new ArrayList<>();
    protected int pageIndex = 0;
    protected int pageSize = 10;

    public PaperRecordListPresenter(PaperRecordContract.PaperRecordView view, StudyApiService service) {
        this.view = view;
        this.service = service;
        // The presenter registers itself with the view at construction, so the view can call back
        // into it.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Pages are numbered from 1. For example, with pageSize 10: 0 records gives page 1, 20 records
     * gives page 3, and 15 records gives page 2.
     */
    public int getNextPageIndex() {
        return (records.size() / pageSize) + 1;
    }

    public void resetPaging() {
        pageIndex = 0;
        records.clear();
    }

    /**
     * 判断当前页面是否已满 可以用于加载更多判断处理
     */
    @Override
    public boolean isPageFull() {
        // True when the loaded count is a whole number of pages. For example, 0 and 20 are full,
        // while 17 is not.
        return records.size() % pageSize == 0;
    }

    @Override
    public void loadMore(long eduClassId, long category, long stageId) {
        // The three ids are forwarded in order to fetchPaperRecordList.
        requestPage(getNextPageIndex(), pageSize, eduClassId, category, stageId);
    }

    @Override
    public void refresh(long eduClassId, long category, long stageId) {
        // Clearing first makes getNextPageIndex return 1.
        resetPaging();
        requestPage(getNextPageIndex(), pageSize, eduClassId, category, stageId);
    }

    private void requestPage(int startPage, int pageSize, long eduClassId, long category, long stageId) {
        view.getCompositeSubscription().add(service.fetchPaperRecordList(
                ServiceLocator.getAccountService().getToken(), startPage, pageSize,
                eduClassId, category, stageId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view != null && view.isActive()) {
                            // subscribe and unsubscribe on the view bracket the request;
                            // unsubscribe is called on both the success and error paths.
                            view.subscribe();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProPaperRecordListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only end the view's request bracket; nothing else is shown.
                        if (view != null && view.isActive()) {
                            view.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(CSProPaperRecordListRes res) {
                        if (view != null && view.isActive()) {
                            view.unsubscribe();
                            CSProPaperRecordListRes.CSProPaperRecordListData data = res.getData();
                            // A non-empty page is appended and only that page is passed to the
                            // view. For example, pages of 10 then 7 leave 17 records, which is not
                            // a full page, so showNoMoreData follows.
                            if (data.getList() != null && data.getList().size() > 0) {
                                records.addAll(data.getList());
                                view.showRecords(data.getList());
                                if (!isPageFull()) {
                                    view.showNoMoreData();
                                }
                            } else {
                                // An empty page after at least one full page means the end was
                                // reached. With fewer records than pageSize, for example 0 on
                                // refresh, the empty view is shown instead.
                                if (null != PaperRecordListPresenter.this.view) {
                                    if (PaperRecordListPresenter.this.records.size() >= pageSize) {
                                        PaperRecordListPresenter.this.view.showNoMoreData();
                                    } else {
                                        PaperRecordListPresenter.this.view.showEmptyView();
                                    }
                                }
                            }
                        }
                    }
                }));
    }
}
