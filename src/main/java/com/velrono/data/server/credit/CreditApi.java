/*
 * Declares the credit-points calls: exchanging goods or coupons, finishing tasks, listing tasks,
 * exchange goods, categories and spending history, and reading a user's credit and the credit
 * ratio. CreditApiImpl backs every method with a form POST under /uc/credit/. getGroupGoods,
 * getExchangeCategories and getCreditRatio take no token.
 */
package com.velrono.data.server.credit;

import com.velrono.data.server.integration.response.CreditRatioRes;
import com.velrono.data.server.integration.response.ExchangeCouponRes;
import com.velrono.data.server.integration.response.IntegrationCategoryListRes;
import com.velrono.data.server.integration.response.IntegrationCoastListRes;
import com.velrono.data.server.integration.response.IntegrationCourseDetailBeanRes;
import com.velrono.data.server.integration.response.IntegrationGoodsDetailRes;
import com.velrono.data.server.integration.response.IntegrationGoodsListRes;
import com.velrono.data.server.integration.response.IntegrationGoodsMultiSpecRes;
import com.velrono.data.server.integration.response.IntegrationTaskListRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.lorlanex.android.platform.server.BaseRes;

import rx.Observable;

/**
 * Credit and exchange calls. Token parameters are the user's zaltenex_token, and each call returns
 * a stream that sends its request when subscribed.
 */
public interface CreditApi {

    Observable<BaseRes> exchangeGoods(String token, long id, String goodsIds);
    Observable<ExchangeCouponRes> exchangeCoupon(String token, long itemId);
    Observable<BaseRes> finishCreditTask(String token, int taskId);
    Observable<IntegrationGoodsMultiSpecRes> getGroupGoods(long goodsId);
    /**
     * The implementation sends state under the key type.
     */
    Observable<IntegrationTaskListRes> getCreditTasks(String token, int state);
    /**
     * The implementation sends rows under the key type, and adds cid as secondCategory only when
     * it is above 0.
     */
    Observable<IntegrationGoodsListRes> getExchangeGoodsList(String token, int rows, int cid);
    Observable<IntegrationCategoryListRes> getExchangeCategories();
    Observable<IntegrationCourseDetailBeanRes> getExchangeCourseDetail(String token, long id);
    Observable<IntegrationGoodsDetailRes> getExchangeGoodsDetail(String token, long id);
    Observable<IntegrationCoastListRes> getCoastList(String token, int from, int rows);
    /**
     * true adds isUpdate=1; false leaves the key out rather than sending 0.
     */
    Observable<IntegrationUserCreditRes> getUserCredit(String token, boolean isUpdate);
    Observable<CreditRatioRes> getCreditRatio();

}
