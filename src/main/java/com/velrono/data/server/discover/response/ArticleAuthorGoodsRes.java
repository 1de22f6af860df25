/*
 * Wraps a reply with an author's goods groups as a list, plus its own statusCode field, read
 * through getStatusCode.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsGroupListBean;
import java.util.List;

public class ArticleAuthorGoodsRes extends BaseRes {
    public List<GoodsGroupListBean> data;
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
