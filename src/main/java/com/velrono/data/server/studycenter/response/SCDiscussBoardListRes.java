package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;

import java.util.List;

/** A page of a course's discussion board: its articles and how many there are in all. */
public class SCDiscussBoardListRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private long total;
        private List<HomeDiscoverArticleItemBean> dataList;

        public long getTotal() {
            return total;
        }

        public List<HomeDiscoverArticleItemBean> getDataList() {
            return dataList;
        }
    }
}
