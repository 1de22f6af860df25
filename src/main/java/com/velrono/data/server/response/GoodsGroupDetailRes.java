/*
 * Reply for a goods group detail, carrying a GoodsGroupDetailBean as its public data.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsActivity;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import java.io.Serializable;
import java.util.List;

public class GoodsGroupDetailRes extends BaseRes {
    public GoodsGroupDetailBean data;

    /**
     * Serializable holder of a group's content beans, an activity, and text in plain and HTML
     * forms; goodsActivity is private and can only be read through its getter.
     */
    public static class Data implements Serializable {
        public List<GoodsGroupDetailBean.GoodsGroupContentBean> goodsGroupContentBeanList;
        private GoodsActivity goodsActivity;
        public String content;
        public String contentHtml;

        public GoodsActivity getGoodsActivity() {
            return goodsActivity;
        }
    }
}
