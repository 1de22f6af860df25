/*
 * Declares the contract between a lesson-schedule screen and its presenter. View2 receives
 * results: live-replay records with their lessons, on-demand lessons, a stage lesson group,
 * paragraph thumbnails keyed by lesson id, a set of learned ids, a scroll position, a count and
 * several UI toggles. Presenter exposes loading, updating, saving, playback and progress-reporting
 * operations. A presenter is bound to a View2 through PresenterLifecycle, so Presenter calls lead
 * back into the View2 callbacks. This interface fixes no order between the load methods.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.models.CourseLesson;
import com.velrono.data.models.LessonListModel;
import com.velrono.data.models.RecordDetailListModel;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.studycenter.courseschedule.entity.StageLessonGroup;
import com.zaltenex.newclass.studycenter.courseschedule.video.LessonVideoPlayItem;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.HashSet;
import java.util.List;

public interface CourseScheduleLessonContract {

    /**
     * Callbacks the presenter invokes with loaded data. Live replays arrive together with their
     * CourseLesson list, and on-demand replays together with their DBLesson list, so each pair
     * must be delivered in the same call.
     */
    interface View2 extends BaseView {
        /**
         * 显示直播回放加载结果
         *
         * @param data 返回结果
         */
        void showRecords(List<RecordDetailListModel> data, List<CourseLesson> lessons);

        /**
         * 显示点播回放加载结果
         */
        void showLessons(List<DBLesson> lessons, List<LessonListModel> data);

        /**
         * 显示阶段课加载结果
         *
         * @param data 返回结果
         */
        void showScheduleResult(StageLessonGroup data);

        /**
         * 显示缩略图结果
         */
        void showParagraphs(long lessonId, List<CSProParagraphInfo> data);

        /**
         * 显示已学课程
         */
        void showLearnedLessons(HashSet<Integer> data);

        /**
         * 显示定位的lesson位置
         */
        void showPosition(int position);

        void showLessonCount(int count);

        /**
         * The boolean callbacks here take a single on/off flag each, so the presenter must call
         * them again with the opposite value to reverse a state.
         */
        void showRefreshing(boolean refreshing);

        void showDownloadState(boolean canDownload);

        void showEmpty();

        /**
         * 显示到底了提示
         */
        void showFinished();

        /**
         * 显示开启编辑模式
         *
         * @param editable true 开启，false 关闭
         */
        void showEditable(boolean editable);
    }

    interface Presenter extends PresenterLifecycle<View2> {

        /**
         * goPos is a long here, while loadCourseSchedule takes its goPos as an int, so callers
         * passing one value to both must narrow it.
         */
        void loadLessonsByFilter(int request, int index, int stageGroupId, long goPos, boolean localOnly, long lessonId);

        /**
         * 加载课程列表数据
         *
         * @param be               数据
         * @param request          请求id
         * @param index            类型
         * @param count            数量
         * @param goPos            后面滚动到的位置
         * @param hasRecordChapter 是否有录播章子节点
         */
        void loadCourseSchedule(IntentCourseSchedule be, int request, long index, int count, int goPos, int hasRecordChapter);

        /**
         * 更新scheduleLesson
         */
        void updateScheduleLesson(DBScheduleLesson dbScheduleLesson);

        /**
         * 播放回放视频
         */
        void playLessonVideo(LessonVideoPlayItem player, int countVideoPlayer, int position);

        /**
         * 将后台日志回传
         */
        void recordLessonProgress(int rid, int index, long mExamTime);

        void saveLessons(List<DBScheduleLesson> lessons);
    }
}
