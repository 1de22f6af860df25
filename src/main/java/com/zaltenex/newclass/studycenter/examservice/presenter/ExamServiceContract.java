/*
 * Declares the view and presenter roles for the exam-service screen: the presenter starts loads,
 * and the view gets each outcome through a matching show call. Replies about a single service
 * carry back the ExamServiceBean the request was for, and service-list replies carry the isClear
 * flag given to the request, so the view knows which request a reply answers.
 */
package com.zaltenex.newclass.studycenter.examservice.presenter;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.velrono.data.server.sc.entity.MyExamServiceItemBean;
import com.lorlanex.android.platform.mvp.ListView2;

import java.util.List;

public interface ExamServiceContract {
    interface View2 extends ListView2<MyExamServiceItemBean> {

        void showError(Throwable e);

        /**
         * Read by the presenter to drop a service-list reply that is not clearing while nothing is
         * on screen.
         */
        boolean hasData();

        void showGoodsGroupError(Throwable e, ExamServiceBean item);

        void showGoodsGroups(List<GoodsGroupListBean> goodsGroupList, ExamServiceBean item);

        void showServiceList(List<ExamServiceBean> list, ExamServiceBean item, boolean isClear);

        void showServiceError(Throwable e, boolean isClear);

        void showMyServices(List<ExamServiceBean> data);

        void showCategories(List<CSProCategoryRes.CSProCategory> data);
    }


    interface Presenter {
        void loadServiceList(int type, long agreementId, int pageNo, int pageSize, String token, ExamServiceBean item, boolean isClear);

        void loadExamServices(String token, long id, long categoryId, int page, boolean isClear);

        void loadGoodsGroups(String token, ExamServiceBean item);

        void loadCategories();
    }
}
