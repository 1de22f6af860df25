/*
 * Splits list delivery into a first page and later pages, each flagged with hasMore, with separate
 * empty states for no lessons at all and for no further lessons.
 */
package com.zaltenex.newclass.interactivelesson.presenter;

import com.velrono.data.server.interactivelesson.entity.InteractiveCourseListInfo;
import com.velrono.data.server.interactivelesson.entity.InteractiveLessonInfo;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * A product's interactive lessons, page by page, after its header.
 */
public interface CourseListContract {

    interface View2 extends BaseView {
        void showCourseInfo(InteractiveCourseListInfo info);

        void onGetListData(List<InteractiveLessonInfo> infoList, boolean hasMore);

        void onGetMoreListData(List<InteractiveLessonInfo> list, boolean hasMore);

        void onNoData();

        void onNoMoreData();

        /**
         * isRefresh tells a failed first load, header included, apart from a failed next page.
         */
        void onLoadError(boolean isRefresh, Throwable e);
    }

    interface Presenter extends PresenterLifecycle<View2> {
        void getFirstPageData();

        void getNextPageData();
    }
}
