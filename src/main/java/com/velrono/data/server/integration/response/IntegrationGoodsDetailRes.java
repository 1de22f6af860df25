/*
 * Server answer carrying a single IntegrationGoods item in its public data field.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationGoodsDetailRes extends BaseRes {
    public com.velrono.data.server.integration.entity.IntegrationGoods data;
}
