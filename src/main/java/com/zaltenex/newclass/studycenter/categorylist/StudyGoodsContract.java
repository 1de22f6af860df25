/*
 * Declares a presenter-view pair for the study goods screen. The presenter interface takes load,
 * tab-selection, category and reporting requests. The view interface, which also carries
 * BaseView's contract, receives the results to render. Category work is addressed either by
 * product id or by list position. Course updates, question banks and product categories reach the
 * view with a reset flag. Neither interface fixes an order in which its methods must be called.
 */
package com.zaltenex.newclass.studycenter.categorylist;

import com.velrono.data.server.msgcenter.HQMessage;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface StudyGoodsContract {

    interface StudyGoodsPresenter {

        void loadData();

        void selectTab(int index);

        void reportStudyStatus(int productId, int type, int status, boolean isActive);

        void reportWatchDuration(int productId, int videoId, long duration);

        void reportPlayPosition(int courseId, long toTime);

        void reportPlayRecord(int videoId, long msec, int type);

        void loadProductCategory(int productId);

        void updateCategoryProgress(int productId, int examAreaType);

        void setCategoryFlag(int productId, int examAreaType);

        void removeCategory(int productId);

        void searchCategory(String categoryName, int categoryId);

        void collapseCategory(int position);

        void expandCategory(int position);

        void refreshCategory(int position);

        void onCategoryClick(int position);
    }

    /**
     * Implementations must also satisfy BaseView. Failures arrive through two separate callbacks,
     * showNetworkError and showLoadError, and each carries the Throwable.
     */
    interface StudyGoodsView extends BaseView {
        void showExamArea(UserExamAreaRes.UserExamArea examArea);

        void showNetworkError(Throwable t);

        void showLoadError(Throwable t);

        /**
         * The reset flag comes after the payload here but first in showQuestionBank, so watch the
         * argument order when implementing both.
         */
        void showCourseUpdate(SCCourseUpdateRes courseUpdate, boolean isResetData);

        void showQuestionBank(boolean isResetData, SCQuestionBankRes questionBank);

        void showRemainingDays(int remainingDays);

        void showExamAreas(List<UserExamAreaListRes.ExamAreaData> examAreas);

        void showLiveCourse(SCCourseLiveBean liveCourses);

        void showMessage(HQMessage message);

        void showUnreadMessage(HQMessage message);

        void showSelectedTab(int index);

        void showToast(String content);

        void setRefreshing(boolean isRefreshing);

        void setEmptyState(boolean isDataEmpty);

        /**
         * Unlike the version in StudyGoodsListContract, this one takes a reset flag as its first
         * argument.
         */
        void showProductCategories(boolean reset, List<SCGoodsProductCategory> categories);

        /**
         * Category loading has its own progress and error callbacks, separate from setRefreshing
         * and the screen-level error methods.
         */
        void setCategoryLoading(boolean isRefreshing);

        void onCategoryError(Throwable cause);
    }

}
