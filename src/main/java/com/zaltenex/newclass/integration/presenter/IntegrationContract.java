package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.integration.entity.IntegrationHeaderModel;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * My points: the header (balance and banners) and the recommended exchange goods.
 */
public interface IntegrationContract {

    interface View extends BaseView {
        void onGetRecommendGoods(List<IntegrationGoods> goodsList);

        void onGetHeaderData(IntegrationHeaderModel integrationHeaderModel);

        void onGetGoodsError(Throwable throwable);

        void onError(Throwable e);
    }

    interface Presenter<V extends View> extends PresenterLifecycle<V> {
        void getHeaderData(String token, boolean showLoading);

        /** type: the kind of exchange goods, 0 for all. */
        void getRecommendGoods(String token, int type);
    }
}
