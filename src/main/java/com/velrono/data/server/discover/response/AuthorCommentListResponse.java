/*
 * Wraps a reply with comments about an author under data.list. It also keeps a separate statusCode
 * field, read through getStatusCode.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.AuthorComment;
import java.io.Serializable;
import java.util.List;

public class AuthorCommentListResponse extends BaseRes {
    public Data data;
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public static class Data implements Serializable {
        public List<AuthorComment> list;
    }
}
