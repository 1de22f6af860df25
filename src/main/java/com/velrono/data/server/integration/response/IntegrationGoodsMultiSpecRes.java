/*
 * Server answer whose data field holds a list of IntegrationGoodsMultiSpecBean entries alongside
 * the BaseRes status.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationGoodsMultiSpecRes extends BaseRes {
    public java.util.List<com.velrono.data.server.integration.entity.IntegrationGoodsMultiSpecBean> data;
}
