/*
 * Loads the course header, then page one, then later pages starting from loadedCount, the only
 * state kept between calls; before any page loads it is 0. Every request passes through checked,
 * so unsuccessful answers take the error path.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.interactivelesson.InteractiveLessonApi;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonInfo;
import com.velrono.data.server.interactivelesson.response.InteractiveCourseListRes;
import com.velrono.data.server.interactivelesson.response.InteractiveLessonListRes;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.mvp.RxHelper;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import rx.Observable;

/**
 * Loads the product header with the first page of lessons, then further pages from the count
 * already shown.
 */
public class CourseListPresenter extends BasePresenter<CourseListContract.View2> implements CourseListContract.Presenter {

    static final int PAGE_SIZE = 15;

    private final int productId;
    /**
     * Counts the lessons received so far: a full first page sets it to 15, a next page of 7 makes
     * it 22 with hasMore false, and an empty page leaves it unchanged.
     */
    private int loadedCount;

    public CourseListPresenter(int productId) {
        this.productId = productId;
    }

    @Override
    public void getFirstPageData() {
        InteractiveLessonApi api = DataApiFactory.getInstance().getInteractiveLessonApi();
        RxHelper.subscribeQuietly(api.getCourseInfo(productId).flatMap(CourseListPresenter::checked), getCompositeSubscription(), getMvpView(),
                courseRes -> {
                    getMvpView().showCourseInfo(courseRes.getData());
                    // Page one is requested only after the header succeeds, so a header error
                    // gives onLoadError(true) and no list.
                    loadPage(true, 0);
                },
                e -> getMvpView().onLoadError(true, e));
    }

    @Override
    public void getNextPageData() {
        loadPage(false, loadedCount);
    }

    private void loadPage(boolean isRefresh, int from) {
        Observable<InteractiveLessonListRes> page = DataApiFactory.getInstance().getInteractiveLessonApi()
                .getLessonList(productId, from, PAGE_SIZE).flatMap(CourseListPresenter::checked);
        RxHelper.subscribeQuietly(page, getCompositeSubscription(), getMvpView(), res -> {
            List<InteractiveLessonInfo> list = res.getData();
            boolean empty = list == null || list.isEmpty();
            loadedCount = from + (empty ? 0 : list.size());
            // A page is taken to have a successor only when it comes back full, with 15 or more
            // lessons.
            boolean hasMore = !empty && list.size() >= PAGE_SIZE;
            // A refresh with no lessons reports onNoData, while a later empty page reports
            // onNoMoreData instead.
            if (isRefresh) {
                if (empty) {
                    getMvpView().onNoData();
                } else {
                    getMvpView().onGetListData(list, hasMore);
                }
            } else if (empty) {
                getMvpView().onNoMoreData();
            } else {
                getMvpView().onGetMoreListData(list, hasMore);
            }
        }, e -> getMvpView().onLoadError(isRefresh, e));
    }

    /** The answer, or its error when the server did not succeed. */
    static <T extends BaseRes> Observable<T> checked(T res) {
        // The other interactive-lesson presenters use this through flatMap too, so an unsuccessful
        // answer reaches their error callbacks as getHqException.
        return res.isSuccessful() ? Observable.just(res) : Observable.<T>error(res.getHqException());
    }
}
