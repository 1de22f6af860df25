/*
 * Carries one goods evaluation list bean in a public data field.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsEvaluateListRes extends BaseRes {
    public com.velrono.data.server.entity.GoodsEvaluateListBean data;
}
