/*
 * Wraps a reply that lists an author's articles; data holds a list of feed article items, read as
 * they are.
 */
package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import java.io.Serializable;
import java.util.List;

public class AriticleAuthorArticleListResponse extends com.lorlanex.android.platform.server.BaseRes implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<HomeDiscoverArticleItemBean> list;
    }
}
