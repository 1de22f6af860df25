/*
 * Server reply that carries one TypeUserCouponBeanList in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.TypeUserCouponBeanList;

public class UserCouponBeanListRes extends BaseRes {
    public TypeUserCouponBeanList data;
}
