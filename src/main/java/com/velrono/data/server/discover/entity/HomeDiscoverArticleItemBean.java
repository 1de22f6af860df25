package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class HomeDiscoverArticleItemBean implements Serializable {
    public long id;
    public long authorId;
    public Author author;
    private int rootId;
    private ArticleInfo rootParentArticle;
    private boolean shortArticle;
    private boolean messageArticle;
    private boolean longArticle;
    private boolean videoArticle;
    private boolean FAQArticle;
    private boolean commentArticle;

    public int getRootId() {
        return rootId;
    }

    public ArticleInfo getRootParentArticle() {
        return rootParentArticle;
    }

    public boolean isShortArticle() {
        return shortArticle;
    }

    public boolean isMessageArticle() {
        return messageArticle;
    }

    public boolean isLongArticle() {
        return longArticle;
    }

    public boolean isVideoArticle() {
        return videoArticle;
    }

    public boolean isFAQArticle() {
        return FAQArticle;
    }

    public boolean isCommentArticle() {
        return commentArticle;
    }

    public static class Author implements Serializable {
        private boolean isAttend;

        public void setIsAttend(boolean isAttend) {
            this.isAttend = isAttend;
        }
    }
}
