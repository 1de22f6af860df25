/*
 * Declares the MVP pair for related goods. The fragment calls the presenter API with a token and
 * ids, and the presenter reports results and failures back through the view callbacks.
 */
package com.zaltenex.newclass.studycenter.goods;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.sc.entity.MoreFineCourseModel;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface GoodsCardRelatedContract {
    interface GoodsCardRelatedPresenterApi {
        /**
         * 请求升级课程
         * @param token token
         * @param goodsId  商品ID
         */
        void requestUpgradeGoods(String token, long goodsId, boolean notUseLoadingDialog);

        /**
         * 请求推荐课程和升级课程
         * @param token
         * @param orderId 订单ID
         * @param goodsId 商品ID
         */
        void requestUpgradeAndRecommendGoods(String token, long orderId, long goodsId, boolean isUpgrade);
    }

    interface GoodsCardRelatedView extends BaseView {
        /**
         * Receives the flat goods list from the request by goods id; the list may be null or
         * empty.
         */
        void onUpgradeListLoaded(List<GoodsGroupListBean> RES);
        /**
         * Reported when the combined upgrade and recommend request fails as a whole.
         */
        void onUpgradeListFailed(Throwable e);
        /**
         * Reported when the single request by goods id errors or returns an unsuccessful response.
         */
        void onRecommendListFailed(Throwable e);
        /**
         * Receives the combined model whose upgrade and recommend lists may each be missing.
         */
        void onMoreFineCourseLoaded(MoreFineCourseModel RES);
    }
}
