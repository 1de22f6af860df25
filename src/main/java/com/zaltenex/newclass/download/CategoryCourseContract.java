package com.zaltenex.newclass.download;

import android.util.Pair;

import com.zaltenex.newclass.download.bean.DownloadProgressInfo;
import com.lorlanex.android.platform.PresenterView;

import java.util.List;

/**
 * The downloaded courses of a good, one section per subject, with deletion.
 */
public interface CategoryCourseContract {

    interface CoursePresenter {
        void loadCourses(int goodsId);

        /** Drops a lesson's download from a course; true when its file may be deleted. */
        boolean deleteDownload(int goodsId, int categoryId, int courseId, int lessonId, long downloadId);
    }

    interface CourseView2 extends PresenterView<CoursePresenter> {
        /** Pairs of a subject's name and its courses. */
        void showCourses(List<Pair<String, List<DownloadProgressInfo>>> courses);

        void showLoadError(Throwable e);
    }
}
