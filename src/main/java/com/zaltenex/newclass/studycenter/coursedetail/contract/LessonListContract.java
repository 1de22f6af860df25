package com.zaltenex.newclass.studycenter.coursedetail.contract;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.LessonListResult;
import com.velrono.data.models.RecordDetailListModel;

import java.util.List;

/**
 * Contract for the lesson list screen. The view receives the lesson list, download candidates,
 * sign-up and countdown state, and the presenter loads lessons by category, course and goods.
 */
public interface LessonListContract {
    interface View2 extends CourseDetailContract.CourseDetailView {
        void showLessonList(LessonListResult aData);
        void showNeedDownloadList(List<DBLesson> bNeedDownloadList, List<LessonListModel> aList);
        void showTeacherPresent(boolean isTeacherPresent);
        void showSignActivity(boolean bSignActivity);
        void refreshLessonList();
        void showClassCountDown(int isClassCountDown);
        void showSignActivityState(int isSignActivity);
        void showRecordDetails(List<RecordDetailListModel> typeList, List<CourseLesson> childList);
    }

    interface Presenter<V extends View2> extends CourseDetailContract.CourseDetailPresenter<V> {
        void saveLessons(List<DBLesson> lessons);
        void updateLessonFlag(int collectId, boolean showLoading);
        void saveLessonProgress(int collectId, int lessonId, int progress);
    }
}
