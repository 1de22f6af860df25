/*
 * Declares a second presenter-view pair close to StudyGoodsContract. The presenter drops loadData,
 * selectTab, refreshCategory and reportPlayRecord, and adds onTabSelected and reportPlaybackEvent.
 * The view drops the error, toast, remaining-days, unread and category-loading callbacks. In their
 * place it adds callbacks for the last video log, the study report, the tab count and the loading
 * state. Its category and question bank callbacks take no reset flag.
 */
package com.zaltenex.newclass.studycenter.categorylist;

import com.velrono.data.server.msgcenter.HQMessage;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.velrono.data.server.sc.entity.SCStudyReportBean;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface StudyGoodsListContract {

    interface StudyGoodsListPresenter {

        void reportStudyStatus(int productId, int type, int status, boolean isActive);

        void reportWatchDuration(int productId, int videoId, long duration);

        void reportPlayPosition(int courseId, long toTime);

        /**
         * progress and timestamp are boxed types, so callers may pass null for either, and
         * unboxing them in an implementation would then throw NullPointerException.
         */
        void reportPlaybackEvent(String action, Integer progress, Long timestamp);

        void loadProductCategory(int productId);

        void updateCategoryProgress(int productId, int examAreaType);

        void setCategoryFlag(int productId, int examAreaType);

        void removeCategory(int productId);

        void searchCategory(String categoryName, int categoryId);

        void collapseCategory(int position);

        void expandCategory(int position);

        void onCategoryClick(int position);

        void onTabSelected(int position);

    }

    /**
     * Every method here except showCategorySortResult is abstract, so implementations must supply
     * all the rest along with BaseView's.
     */
    interface StudyGoodsListView extends BaseView {
        void showExamArea(UserExamAreaRes.UserExamArea examArea);

        void showCourseUpdate(SCCourseUpdateRes courseUpdate, boolean isResetData);

        void showQuestionBank(SCQuestionBankRes questionBank);

        void showLastVideoLog(SCLastUserVideoLogBean lastVideoLog);

        void showLiveCourse(SCCourseLiveBean liveCourses);

        void showStudyReport(SCStudyReportBean studyReport);

        void showMessage(HQMessage message);

        /**
         * setRefreshing and setLoadingState are separate flags, and the interface does not tie one
         * to the other.
         */
        void setRefreshing(boolean loading);

        void showExamAreas(List<UserExamAreaListRes.ExamAreaData> examAreas);

        void showTabCount(int count);

        void setEmptyState(boolean isDataEmpty);

        void setLoadingState(boolean loading);

        /** The server's answer to a saved category order; views that don't show it ignore it. */
        default void showCategorySortResult(Object result) {
        }

        /**
         * Receives the full category list with no reset flag, unlike StudyGoodsContract's version.
         */
        void showProductCategories(List<SCGoodsProductCategory> categories);
    }

}
