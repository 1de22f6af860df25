/*
 * Server answer carrying a list of IntegrationGoods in its public data field, which stays null
 * until filled.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationGoodsListRes extends BaseRes {
    public java.util.List<com.velrono.data.server.integration.entity.IntegrationGoods> data;
}
