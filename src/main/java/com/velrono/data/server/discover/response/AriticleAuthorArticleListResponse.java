package com.velrono.data.server.discover.response;

import java.io.Serializable;

public class AriticleAuthorArticleListResponse implements Serializable {
    public Data data;

    public static class Data implements Serializable {
    }
}
