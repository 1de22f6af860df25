/*
 * Declares the view and presenter contract for a course's lesson list on top of the shared
 * course-detail contract. The view receives lesson groups, download and refresh state, counts and
 * positions. The presenter persists lessons, lesson flags and per-lesson progress. It holds no
 * behavior of its own.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.models.RecordDetailListModel;

import java.util.List;

public interface LessonListContract {
    interface View2 extends CourseDetailContract.CourseDetailView {
        void showLessonListData(LessonListResult aData);
        void showLessons(List<DBLesson> lessons, List<LessonListModel> lessonListModels);
        void showDownloadState(boolean hasHomework);
        void showRefreshing(boolean isRefreshing);
        void refreshRecordList();
        void showLessonListEmpty();
        void showLessonCount(int index);
        void showPosition(int position);
        void showRecords(List<RecordDetailListModel> typeList, List<CourseLesson> childList);
        com.halzhang.android.download.c getDownloadManager();
    }

    /**
     * Bounding V by View2 lets implementations reach every view method above through the inherited
     * presenter type.
     */
    interface Presenter<V extends View2> extends CourseDetailContract.CourseDetailPresenter<V> {
        void saveLessons(List<DBLesson> lessons);
        void updateLessonFlag(int collectId, boolean showLoading);
        void saveLessonProgress(int collectId, int lessonId, int progress);
    }
}
