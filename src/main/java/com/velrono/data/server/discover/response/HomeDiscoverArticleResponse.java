package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import java.io.Serializable;
import java.util.List;

public class HomeDiscoverArticleResponse implements Serializable {
    private boolean successful;
    public HomeDiscoverArticleList data;
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }

    public static class HomeDiscoverArticleList implements Serializable {
        public List<HomeDiscoverArticleItemBean> list;
        public long systime;
        public int count;
    }
}
