/*
 * Holds a reply's article comments under data.dataList, with public fields and no BaseRes parent.
 */
package com.velrono.data.server.discover.response;

import com.velrono.data.server.discover.entity.ArticleComment;
import java.io.Serializable;
import java.util.List;

public class ArticleCommentListResponse implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<ArticleComment> dataList;
    }
}
