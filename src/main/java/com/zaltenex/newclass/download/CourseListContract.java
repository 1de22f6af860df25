package com.zaltenex.newclass.download;

import android.util.SparseArray;

import com.zaltenex.newclass.download.bean.DownloadProgressInfo;
import com.lorlanex.android.platform.PresenterView;

/**
 * The downloaded courses of one subject of a good.
 */
public interface CourseListContract {

    interface CourseListPresenter {
        /** One entry per course with finished lessons, keyed by course id. */
        void loadCourses(int goodsId, int categoryId);
    }

    interface CourseListView extends PresenterView<CourseListPresenter> {
        void showCourses(SparseArray<DownloadProgressInfo> courses);

        void showError(Throwable e);
    }
}
