package com.velrono.data.server.discover.response;

import com.velrono.data.server.entity.GoodsGroupListBean;
import java.io.Serializable;
import java.util.List;

public class ArticleDetailResponse implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public int contentType;
        public String contentHtml;
        public String content;
        public List<GoodsGroupListBean> goodsList;
        public List<GoodsGroupListBean> commentGoods;
    }
}
