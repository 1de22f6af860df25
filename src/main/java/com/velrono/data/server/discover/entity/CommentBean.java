/*
 * Holds one comment with its author, like count and the viewer's like state. The like state lives
 * in two fields, likeComment and isPoint, which setIsPoint keeps in step. refreshLikeState moves
 * pointsNum by one only when the state really changes, so repeated calls with the same value leave
 * the count alone.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class CommentBean implements Serializable, IRefreshLikeState {
    private String content;
    private String avatar;
    private String userName;
    private long uid;
    private long id;
    private long createTime;
    private boolean v;
    private int pointsNum;
    private boolean likeComment;
    private long articleId;
    private String title;
    private int secondCommentCount;
    private int isPoint;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isV() {
        return v;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    /**
     * Returns true if either field says liked, so an object where only isPoint equals 1 still
     * reads as liked.
     */
    public boolean isLikeComment() {
        return likeComment || isPoint == 1;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public int getSecondCommentCount() {
        return secondCommentCount;
    }

    public void setIsPoint(boolean liked) {
        setIsPoint(liked ? 1 : 0);
    }

    @Override
    public void refreshLikeState(boolean liked) {
        // Compares with the old state first: liking an already liked comment leaves pointsNum
        // unchanged, while a change from unliked to liked adds 1 (5 becomes 6).
        if (isLikeComment() != liked) {
            pointsNum += liked ? 1 : -1;
        }
        setIsPoint(liked);
    }

    /**
     * Any value other than 1 counts as not liked.
     */
    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
        this.likeComment = isPoint == 1;
    }
}
