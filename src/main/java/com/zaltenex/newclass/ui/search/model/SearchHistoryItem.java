/*
 * Mutable holder with no logic beyond getters and setters; every field defaults to zero or null
 * until set. It carries two independent groups of fields: the history keyword with its id,
 * category name, update time and type, and the article fields id, title, author, publish time and
 * content type.
 */
package com.zaltenex.newclass.ui.search.model;

/**
 * 搜索的历史记录实体
 */
public class SearchHistoryItem {
    private long keywordId;
    private String keyword;
    private String categoryName;
    private long updateTime;
    /**
     * Stored as given; no values are checked or defined here.
     */
    private int type;

    public void setKeywordId(long keywordId) {
        this.keywordId = keywordId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Independent of getId; the two ids are separate fields and setting one leaves the other
     * unchanged.
     */
    public long getKeywordId() {

        return keywordId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getKeyword() {

        return keyword;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** An article hit of the discover search: its id, title, author, publish time and content type. */
    private long id;
    private String title;
    private String authorName;
    private long publishTime;
    private int contentType;

    /**
     * Unrelated to keywordId; each id is stored separately.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
