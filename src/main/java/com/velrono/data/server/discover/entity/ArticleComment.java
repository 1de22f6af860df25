/*
 * Holds a comment with its author fields, nested second-level comments and a like count;
 * refreshLikeState keeps the flag and the count in step.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;
import java.util.List;

public class ArticleComment implements Serializable, IRefreshLikeState {
    public long uid;
    public String userName;
    public String avatar;
    public String content;
    public long id;
    public long createDate;
    private boolean liked;
    public boolean isFAQFirstComment;
    public int secondCommentCount;
    public List<com.velrono.data.server.discover.entity.ArticleComment> secondCommentList;
    public int likeNumber;
    private boolean isLiked;
    private boolean v;

    public boolean isLiked() {
        return liked;
    }

    /**
     * Sets both flags but leaves likeNumber alone; isLiked() reads liked, and the isLiked field is
     * written only here.
     */
    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
        this.liked = isLiked;
    }

    @Override
    public void refreshLikeState(boolean liked) {
        // Changes the count only on a real change: with liked false and likeNumber 5,
        // refreshLikeState(true) gives 6, and a repeated true leaves it at 6.
        if (this.liked != liked) {
            likeNumber += liked ? 1 : -1;
        }
        this.liked = liked;
    }

    public boolean isV() {
        return v;
    }
}
