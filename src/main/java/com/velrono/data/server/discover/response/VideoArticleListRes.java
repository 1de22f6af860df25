/*
 * Wraps a page of video articles; data holds the records and a total, both read-only. total is a
 * separate count, and nothing here makes it equal the size of records.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.ArticleInfo;
import java.io.Serializable;
import java.util.List;

public class VideoArticleListRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<ArticleInfo> records;
        private int total;

        public int getTotal() {
            return total;
        }

        public List<ArticleInfo> getRecords() {
            return records;
        }
    }
}
