package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class ArticleCommentListResponse implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<String> dataList;
    }
}
