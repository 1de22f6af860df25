/*
 * Defines the stage-group contract. Presenter.loadStageGroups(scheduleId, categoryId) loads groups
 * that View2 receives through showStageGroups, with showLoadError for failures that reach the
 * subscriber. View2 also inherits the loading callbacks of BaseView.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.zaltenex.newclass.studycenter.courseschedule.entity.StageGroupList;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface StageGroupContract {

    interface View2 extends BaseView {

        /**
         * 展示章group列表
         */
        void showStageGroups(StageGroupList groupList);

        void showLoadError(Throwable e);
    }

    interface Presenter extends PresenterLifecycle<View2> {

        /**
         * 加载章列表
         *
         * @param scheduleId 阶段课Id
         * @param categoryId 考试类型
         */
        void loadStageGroups(int scheduleId, int categoryId);
    }
}
