/*
 * Holds three independent lists in one data object: articles and topics from the discover entity
 * package, and live details. Any of the three may be null on its own, so each needs its own check.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import java.io.Serializable;
import java.util.List;

public class RecommendDetailRes extends BaseRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<com.velrono.data.server.discover.entity.ArticleInfo> article;
        private List<com.velrono.data.server.discover.entity.DiscoverTopic> topic;
        private List<GoodsLiveDetailBean> lives;

        public List<com.velrono.data.server.discover.entity.ArticleInfo> getArticle() {
            return article;
        }

        public List<com.velrono.data.server.discover.entity.DiscoverTopic> getTopic() {
            return topic;
        }

        public List<GoodsLiveDetailBean> getLives() {
            return lives;
        }
    }
}
