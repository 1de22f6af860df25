/*
 * Supplies the request and the subscriber that the base load-more presenter uses to page through
 * the review list. Each request is scoped by the course, stage and category given at construction.
 * The page number is derived from how many items are already loaded. Successful pages go to
 * handleCallBackWithDataList, and failures go to the view's onError with the refresh flag.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProReviewListItemBean;
import com.velrono.data.server.cspro.response.CSProReviewListRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BaseLoadMorePresenter;
import com.lorlanex.android.platform.mvp.ListView2;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ReviewListPresenter extends BaseLoadMorePresenter<ListView2<CSProReviewListItemBean>, CSProReviewListRes, CSProReviewListItemBean> {
    private int courseId;

    private int stageId;

    private long categoryId;

    public ReviewListPresenter(int courseId, int stageId, long categoryId) {
        this.courseId = courseId;
        this.stageId = stageId;
        this.categoryId = categoryId;
    }

    @Override
    public Observable<CSProReviewListRes> getObservable(boolean isRefresh, int loadedCount, int pageSize) {
        // Pages start at 1. For example, with pageSize 10, 0 loaded gives page 1, 10 gives page 2
        // and 25 gives page 3.
        int pageIndex = 1;
        if (loadedCount >= pageSize) {
            pageIndex = 1 + loadedCount / pageSize;
        }
        return DataApiFactory.getInstance().getProductApi().getReviewList(AccountHelper.getToken(),
                courseId, stageId, categoryId, pageIndex, pageSize);
    }

    @Override
    public Subscriber getObserver(final boolean isRefresh, int loadedCount) {
        return new Subscriber<CSProReviewListRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    getMvpView().onError(isRefresh, e);
                }
            }

            @Override
            public void onNext(CSProReviewListRes res) {
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    if (res.isSuccessful()) {
                        // The list is handed to the base class together with isRefresh, which
                        // decides what to do with it.
                        List<CSProReviewListItemBean> list = res.getData().getList();
                        handleCallBackWithDataList(list, isRefresh);
                    } else {
                        // A server-side failure is reported like a transport error, with the
                        // status code and message wrapped in an ApiException.
                        getMvpView().onError(isRefresh, new ApiException(res.getStatusCode(), res.getMessage()));
                    }
                }
            }
        };
    }
}
