package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.ArticleInfo;
import java.io.Serializable;

public class ArticleDetailResponse implements Serializable {
    public ArticleInfo data;
}
