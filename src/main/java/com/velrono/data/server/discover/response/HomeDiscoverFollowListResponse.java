package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import java.io.Serializable;
import java.util.List;

public class HomeDiscoverFollowListResponse implements Serializable {
    private boolean successful;
    public List<HomeDiscoverArticleItemBean> data;

    public boolean isSuccessful() {
        return successful;
    }
}
