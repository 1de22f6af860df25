package com.zaltenex.newclass.ui.search.model;

/**
 * 搜索的历史记录实体
 */
public class SearchHistoryItem {
    /**
     * This is a plain holder with no validation. Unset fields read back as 0 or null, so a
     * keywordId or updateTime of 0 is indistinguishable from one never set.
     */
    private long keywordId;
    private String keyword;
    private String categoryName;
    private long updateTime;
    private int type;

    public void setKeywordId(long keywordId) {
        this.keywordId = keywordId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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
}
