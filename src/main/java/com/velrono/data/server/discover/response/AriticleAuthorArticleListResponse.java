package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class AriticleAuthorArticleListResponse implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<String> list;
    }
}
