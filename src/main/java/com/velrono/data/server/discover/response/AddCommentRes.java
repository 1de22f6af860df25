/*
 * Wraps the server's reply to posting a comment; data, when present, carries the id assigned to
 * the new comment.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class AddCommentRes extends BaseRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long commentId;

        public long getCommentId() {
            return commentId;
        }
    }
}
