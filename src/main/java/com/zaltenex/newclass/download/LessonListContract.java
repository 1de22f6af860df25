package com.zaltenex.newclass.download;

import com.velrono.data.models.LessonListModel;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import java.util.List;

/**
 * 下载成功的课时列表
 */
public interface LessonListContract {

    interface LessonListPresenter extends Startable, DownloadedDataPresenter {

        /**
         * The lesson ids filter the query. The goods, schedule and category ids are attached to
         * each returned lesson.
         */
        void loadLessons(List<Integer> lessonIds, int goodsId, int scheduleId, int categoryId);
    }

    interface LessonListView extends PresenterView<LessonListPresenter> {

        void showLessons(List<LessonListModel> models);

        void showError(Throwable e);
    }
}
