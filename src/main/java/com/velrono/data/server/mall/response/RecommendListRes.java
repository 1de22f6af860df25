/*
 * Holds a list of recommendation entries, each with an id, a type, a name and a live product id.
 * Unlike most beans here, DataBean has a setter for every field, so callers can change an entry
 * after it is built.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class RecommendListRes extends BaseRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long id;
        private int type;
        private String name;
        /**
         * A long, so it reads 0 rather than null when never set, and 0 then cannot be told from a
         * real id of 0.
         */
        private long liveProductId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLiveProductId(long liveProductId) {
            this.liveProductId = liveProductId;
        }

        public long getLiveProductId() {
            return liveProductId;
        }
    }
}
