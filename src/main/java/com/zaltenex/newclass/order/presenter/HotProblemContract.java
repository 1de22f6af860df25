/*
 * Contract between a view and a presenter for a screen that lists hot problems, submits feedback
 * for a problem and loads an order detail. The presenter takes a token and ids for each request.
 * The view has a separate error callback for each kind of request and two loading styles: an
 * ordinary one, and a blocking one for changes the user asked for.
 */
package com.zaltenex.newclass.order.presenter;

import com.velrono.data.server.entity.OrderDetail;
import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.lorlanex.android.platform.BasePresenter;
import com.lorlanex.android.platform.BaseView;

import java.util.List;

public interface HotProblemContract {

    interface HotProblemView extends BaseView<HotProblemPresenter> {

        void showHotProblems(List<HotProblemListRes.DataBean.HotProblemVo> problems);

        void showProblemError(Throwable throwable);

        void showSubmitError(Throwable throwable);

        void showFeedbackError(Throwable throwable);

        void showDetailError(Throwable throwable);

        void showNoData();

        void showLoading();

        void hideLoading();

        void showEmpty();

        /** The blocking loading of a change the user asked for (cancel, new address). */
        void showBlockingLoading();

        /**
         * Ends the state begun by showBlockingLoading, separately from hideLoading.
         */
        void hideBlockingLoading();

        void showOrderDetail(OrderDetail orderDetail);
    }

    interface HotProblemPresenter extends BasePresenter {

        /**
         * 加载热门问题
         * @param id
         */
        void loadHotProblems(String token, long id);

        void submitFeedback(String token, long id);

        /**
         * 加载订单详情
         * @param token
         * @param problemId
         * @param orderId
         */
        void loadOrderDetail(String token, long problemId, long orderId);

        void selectTab(int id);
    }

}
