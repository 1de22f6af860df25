package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class RecommendDetailRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String article;
        private String topic;
        private List<String> lives;

        public String getArticle() {
            return article;
        }

        public String getTopic() {
            return topic;
        }

        public List<String> getLives() {
            return lives;
        }
    }
}
