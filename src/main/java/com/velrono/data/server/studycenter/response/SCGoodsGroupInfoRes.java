/*
 * Wraps one goods group record in data; data stays null unless assigned reflectively.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupListBean;

public class SCGoodsGroupInfoRes extends BaseRes {
    private GoodsGroupListBean data;

    public GoodsGroupListBean getData() {
        return data;
    }
}
