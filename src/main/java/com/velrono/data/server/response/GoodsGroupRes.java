/*
 * Reply carrying a list of goods group beans, which callers can read either as the public field or
 * through getData.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import java.util.List;

public class GoodsGroupRes extends BaseRes {
    public List<GoodsGroupListBean> data;
    /**
     * Private int status code, 0 by Java default until filled, and read-only through
     * getStatusCode.
     */
    private int statusCode;

    public List<GoodsGroupListBean> getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
