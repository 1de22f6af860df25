/*
 * Mutable record of a title, summary, detail, enabled flag, rank, count and type. Its constructor
 * is private, so instances come from ItemInfoBuilder.build, which copies all seven builder fields
 * through the public setters; after that the setters can still change any field. Summary and
 * detail start as "" in both classes, while title starts null, the ints 0 and enabled false.
 */
package com.lorlanex.android.repository.model;

public class ItemInfo {
    private String title;
    /**
     * 摘要信息
     */
    private String summary = "";
    /**
     * 详情
     */
    private String detail = "";
    private boolean enabled;

    private int rank;
    private int count;

    private int type;


    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getSummary() {
        return summary;
    }

    public int getRank() {
        return rank;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Private, so the nested ItemInfoBuilder is the only code here that creates an ItemInfo.
     */
    private ItemInfo() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ItemInfoBuilder {
        private String title;

        private String summary = "";
        private String detail = "";
        private boolean enabled;
        private int type;
        private int rank;
        private int count;
        public ItemInfoBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ItemInfoBuilder withType(int type) {
            this.type = type;
            return this;
        }

        public ItemInfoBuilder withRank(int rank) {
            this.rank = rank;
            return this;
        }

        public ItemInfoBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ItemInfoBuilder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public ItemInfoBuilder withDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public ItemInfoBuilder withCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Creates a fresh ItemInfo on every call, so one builder can produce several independent
         * objects, and a with-call made between builds affects only later ones. Passing null to
         * withSummary or withDetail replaces the "" default with null.
         */
        public ItemInfo build() {
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setTitle(title);
            itemInfo.setType(type);
            itemInfo.setCount(count);
            itemInfo.setDetail(detail);
            itemInfo.setRank(rank);
            itemInfo.setSummary(summary);
            itemInfo.setEnabled(enabled);

            return itemInfo;
        }
    }
}
