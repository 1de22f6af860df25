/*
 * Declares the view and presenter contract for a stage's live-lesson list on top of the
 * course-detail contract; LiveDetailPresenter below implements it.
 */
package com.zaltenex.newclass.studycenter.coursedetail.contract;

import android.content.Context;

import com.velrono.data.models.CourseLesson;
import com.velrono.data.server.entity.CourseLiveDetail;

import java.util.List;
import java.util.TreeMap;

public interface LiveDetailContract {
    interface View2 extends CourseDetailContract.CourseDetailView {
        void showLiveDetails(List<CourseLiveDetail> liveDetails);

        void showChildLessonMap(TreeMap<Integer, List<CourseLesson>> map);

        /**
         * In LiveDetailPresenter, groupPosition counts homework rows as well as live rows, and
         * childPosition is the index in the live's lesson id array.
         */
        void selectLesson(int childLessonId, int groupPosition, int childPosition);

        void showTitle(String name);
        Context getContext();

        void showVideoId(int videoId);

        void showItems(List<com.chad.library.adapter.base.entity.node.BaseNode> items);
    }

    interface Presenter<V extends View2> extends CourseDetailContract.CourseDetailPresenter<V> {
        void loadLiveDetail();
        void refreshLessonState(int spId, int lessonId, int state);
    }
}
