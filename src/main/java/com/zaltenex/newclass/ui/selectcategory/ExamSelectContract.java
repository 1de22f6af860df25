/*
 * Pairs the exam-selection screen with its presenter: the presenter loads grouped categories and
 * saves a user intention, and reports back through the view's show and success callbacks.
 */
package com.zaltenex.newclass.ui.selectcategory;

import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface ExamSelectContract {

    /**
     * Also inherits the loading-view and isActive calls that the presenter makes around these
     * callbacks.
     */
    interface ExamSelectView extends BaseView {

        /**
         * 显示考试列表
         * @param examCategories
         */
        void showCategories(List<ExamCategory2> examCategories);

        /**
         * 显示加载考试列表失败
         * @param error
         */
        void showLoadError(Throwable error);

        /**
         * 显示保存失败
         * @param e
         */
        void showSaveError(Throwable e);

        /**
         * 保存成功
         */
        void onSaveSuccess();
    }

    interface ExamSelectPresenter {

        /**
         * 获取考试品类
         */
        void loadCategories();

        /**
         * 保存用户意向
         * @param type
         */
        void saveIntention(int type);
    }
}
