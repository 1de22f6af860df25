/*
 * Carries a comment thread for reading: a total count, a list of comments and a separate first
 * comment, all with getters only.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;
import java.util.List;

public class CommentDetailBean implements Serializable {
    private int total;
    private List<CommentBean> list;
    private CommentBean firstComment;

    public int getTotal() {
        return total;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public CommentBean getFirstComment() {
        return firstComment;
    }
}
