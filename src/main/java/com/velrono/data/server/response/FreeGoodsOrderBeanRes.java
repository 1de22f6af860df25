/*
 * Response carrying one FreeGoodsOrderBean in its public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.FreeGoodsOrderBean;

public class FreeGoodsOrderBeanRes extends BaseRes {
    public FreeGoodsOrderBean data;
}
