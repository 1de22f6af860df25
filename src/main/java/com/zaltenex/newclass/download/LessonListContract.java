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
         * The lesson ids filter the query. Each returned lesson carries its relation to the
         * goods, category and course given.
         */
        void loadLessons(List<Integer> lessonIds, int goodsId, int categoryId, int courseId);
    }

    interface LessonListView extends PresenterView<LessonListPresenter> {

        void showLessons(List<LessonListModel> models);

        void showError(Throwable e);
    }
}
