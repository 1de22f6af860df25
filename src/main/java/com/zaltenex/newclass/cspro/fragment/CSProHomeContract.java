/*
 * Defines the two halves of an MVP pair for the CSPro home screen. The presenter's load, open and
 * update methods take tokens, ids and names, and the view gets the results back through its show
 * methods. The view has separate failure callbacks for exam services, study plans and category
 * tips. Presenter is bound to View2 through PresenterLifecycle, so the type of view it attaches to
 * is fixed at compile time.
 */
package com.zaltenex.newclass.cspro.fragment;

import com.velrono.data.server.cspro.entity.CSProHistoryBean;
import com.velrono.data.server.cspro.response.CSProCategoryTips;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.zaltenex.newclass.cspro.model.StudyOverviewModel;
import com.zaltenex.newclass.studycenter2.data.entity.SCStudyItem;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface CSProHomeContract {

    interface View2 extends BaseView {

        void showExamServices(List<ExamServiceBean> serviceList);

        void onExamServiceFailure(Throwable e);

        void onStudyPlanFailure(Throwable e);

        void showHistoryList(List<CSProHistoryBean> historyList);

        void showStudyPlans(List<CSProStudyPlanRes.StudyPlan> data);

        /**
         * Takes a boxed Boolean, so null can reach the view as well as true or false;
         * showRefreshResult has the same shape.
         */
        void showHistoryState(Boolean hasHistory);

        void showRefreshResult(Boolean refreshResult);

        void showStudyStatistics(SCStudyItem scStudyItem);

        void showCategoryData(StudyOverviewModel categoryDataBean);

        /**
         * Receives a parsed bean and a separate JSON string together, so an implementation has
         * both forms of the same log available.
         */
        void showStudyLog(CSProStudyLogRes.StudyLogDataBean res, String studyInfoJson);

        void showCategoryTips(CSProCategoryTips res);

        void onTipsFailure(Throwable e);
    }

    interface Presenter extends PresenterLifecycle<View2> {

        /**
         * Ids here are long, while updateGoodsName, loadChapterTree and loadStudyProgress take int
         * ids, so callers holding long ids must narrow them for those methods; loadRecordList
         * instead takes goodsType and productId as strings.
         */
        void loadExamServices(String token, long sourceId, String date, long goodsId);

        /**
         * 获取学习计划列表
         */
        void loadStudyPlans(String token, long goodsId, long categoryId,
                            int secondCategoryId);


        /**
         * Carries the id and name of the goods, category and second category, plus a type, a
         * product id and a free-form source string.
         */
        void openTopicSet(String token, long id, String
                goodsName, String categoryName, String secondCategoryName,
                          int secondCategoryId, long categoryId, int type, long productId, String source);

        /**
         * 加载收藏的问题列表
         */
        void loadCollectQuestions(String token, long goodsId, String goodsName,
                                  String categoryName, long categoryId);

        /**
         * 更新课程名称
         */
        void updateGoodsName(String newGoodsName, int goodsId);

        /**
         * 按日期加载学习记录
         */
        void loadStudyLog(int year, int month, int day);

        /**
         * 加载章节树的信息
         */
        void loadChapterTree(int secondCategoryId, int categoryId);

        /**
         * 云私塾学习进度接口
         */
        void loadStudyProgress(int categoryId, int goodsId);

        /**
         * @param goodsId    商品ID
         * @param goodsType  商品类型
         * @param categoryId 分类ID
         */
        void loadRecordList(String token, long goodsId, String goodsType, String productId, long categoryId);
    }
}
