/*
 * Wraps a reply whose data is a plain list of feed articles.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import java.util.List;

public class HomeDiscoverFollowListResponse extends BaseRes {
    public List<HomeDiscoverArticleItemBean> data;
}
