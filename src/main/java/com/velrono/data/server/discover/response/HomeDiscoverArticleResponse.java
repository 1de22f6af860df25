/*
 * Wraps a page of feed articles with a server time value, systime, and a count; all of these are
 * public fields of the nested HomeDiscoverArticleList.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import java.io.Serializable;
import java.util.List;

public class HomeDiscoverArticleResponse extends BaseRes {
    public HomeDiscoverArticleList data;

    public static class HomeDiscoverArticleList implements Serializable {
        public List<HomeDiscoverArticleItemBean> list;
        public long systime;
        public int count;
    }
}
