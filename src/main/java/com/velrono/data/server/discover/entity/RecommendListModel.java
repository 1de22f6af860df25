/*
 * Groups the pinned and recommended articles of a feed page with a total article count.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendListModel implements Serializable {
    public List<HomeDiscoverArticleItemBean> mStickArticleList;
    public List<HomeDiscoverArticleItemBean> mRecommendArticleList;
    public int totalArticleCount;
}
