/*
 * Defines the sale-code contract. Presenter.requestSaleCode takes a token, type, product id and
 * order id, and its outcome reaches View2.showSaleCode as a flag plus an optional ISaleBean.
 */
package com.zaltenex.newclass.studycenter.courseschedule.presenter;

import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

public interface CourseScheduleSaleCodeContract {

    interface View2 extends BaseView {

        void showSaleCode(boolean showByCRM, ISaleBean saleBean);

    }

    interface Presenter extends PresenterLifecycle<View2> {

        /**
         * 读取销售码
         */
        void requestSaleCode(String token, int type, int productId, long orderId);
    }
}
