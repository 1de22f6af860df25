/*
 * A Retrofit service for order deliveries. Each method returns an RxJava Observable that performs
 * the call when subscribed, and the session token travels with every request.
 */
package com.lorlanex.android.order.data;

import com.lorlanex.android.order.data.delivery.DeliveryTraceRes;
import com.lorlanex.android.order.data.delivery.UserBuyDeliveryListRes;
import com.lorlanex.android.platform.server.BaseRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Order endpoints: the delivery notes of an order and the confirmation of their address.
 */
public interface OrderApi {
    /**
     * A null orderId is left out of the query, because Retrofit omits null query values.
     */
    @GET("/mobile/order/getUserBuyDeliveryList")
    Observable<UserBuyDeliveryListRes> getUserBuyDeliveryList(@Query("token") String token, @Query("orderId") Long orderId);

    @GET("/mobile/order/getDeliveryTrace")
    Observable<DeliveryTraceRes> getDeliveryTrace(@Query("token") String token, @Query("deliveryNo") String deliveryNo);

    /**
     * A form-encoded POST: the fields go in the body, and the main order id is sent under the
     * field name morderId.
     */
    @FormUrlEncoded
    @POST("/mobile/order/confirmDeliveryAddress")
    Observable<BaseRes> confirmDeliveryAddress(@Field("token") String token, @Field("address") String address,
                                               @Field("addressDetail") String addressDetail, @Field("morderId") long mainOrderId,
                                               @Field("mobile") String mobile, @Field("name") String name,
                                               @Field("orderId") long orderId);
}
