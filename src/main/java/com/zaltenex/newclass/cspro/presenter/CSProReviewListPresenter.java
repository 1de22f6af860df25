/*
 * Loads a review list page by page from the product API and hands each page to the attached view.
 * The count of items held in reviewItems drives the paging: it decides which page to request next,
 * whether more pages remain, and whether an empty reply means "no more" or "empty".
 * refreshReviewList clears that count before requesting, while loadReviewList continues from it,
 * so calling load repeatedly walks forward through the pages.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProReviewListBean;
import com.velrono.data.server.cspro.entity.CSProReviewListItemBean;
import com.velrono.data.server.cspro.response.CSProReviewListRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CSProReviewListPresenter extends BasePresenter<CSProReviewListContract.ReviewListView>
        implements CSProReviewListContract.ReviewListPresenter {
    /**
     * Every item received since the last reset; only its size is read, to derive the paging state.
     */
    private List<CSProReviewListItemBean> reviewItems = new ArrayList<>();
    protected int pageIndex = 0;
    protected int pageSize = 10;

    /**
     * The page number comes from the count held, e.g. 0 items gives 1, 20 items gives 3 and 23
     * items gives 3; callers subtract one to get a zero-based index.
     */
    private int nextPageIndex() {
        return reviewItems.size() / pageSize + 1;
    }

    public void reset() {
        pageIndex = 0;
        reviewItems.clear();
    }


    /**
     * The first subscribeOn puts the network call on the io scheduler, the later main-thread
     * subscribeOn only affects the empty doOnSubscribe action, and results are observed on the
     * main thread.
     */
    private void requestReviewList(int pageIndex, int pageSize, long gradeId, long planId, int subject) {
        StudyApiService service = DataApiFactory.getInstance().getProductApi();
        Subscription subscription = service.fetchKnowledgeMasteryList(AccountHelper.getToken(),
                gradeId, planId, subject, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CSProReviewListRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().hideLoadingView();
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProReviewListRes cspoReviewListRes) {
                        // The view can be detached by the time the reply arrives, so every view
                        // call below is guarded.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().hideLoadingView();
                        CSProReviewListBean data = cspoReviewListRes.getData();
                        if (data == null) {
                            getMvpView().showError(new ApiException(cspoReviewListRes.getMessage()));
                            return;
                        }
                        // Only the new page goes to the view, not the accumulated list; a page
                        // that leaves the count off a multiple of pageSize, e.g. 17 items in
                        // total, makes hasMore false and shows the no-more state at once.
                        if (data.getList() != null && data.getList().size() > 0) {
                            CSProReviewListPresenter.this.reviewItems.addAll(data.getList());
                            getMvpView().showReviewList(data.getList());
                            if (!hasMore()) {
                                getMvpView().showNoMore();
                            }
                        } else {
                            // An empty page after at least one full page, e.g. 10 items already
                            // held, means the end was reached; with fewer held, such as none on a
                            // first load, the empty state is shown.
                            if (getMvpView() != null) {
                                if (CSProReviewListPresenter.this.reviewItems.size() >= pageSize) {
                                    getMvpView().showNoMore();
                                } else {
                                    getMvpView().showEmpty();
                                }
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }


    @Override
    public void loadReviewList(long gradeId, long id, int type) {
        // The id is sent as the plan id and type as the subject.
        requestReviewList(nextPageIndex() - 1, pageSize, gradeId, id, type);
    }

    @Override
    public void refreshReviewList(long gradeId, long id, int type) {
        // Clearing first makes nextPageIndex() return 1, so the request starts at page 0.
        reset();
        requestReviewList(nextPageIndex() - 1, pageSize, gradeId, id, type);
    }

    @Override
    public boolean hasMore() {
        // True whenever the held count is a multiple of pageSize, including 0; with exactly 20
        // items it stays true until a following request comes back empty.
        return reviewItems.size() % pageSize == 0;
    }
}
