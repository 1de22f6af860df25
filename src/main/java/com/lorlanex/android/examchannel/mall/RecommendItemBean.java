/*
 * Mutable implementation of RecommendItem with a setter for each field. One constructor sets type,
 * quantity, enabled flag and texts but leaves url null. The other sets type, url and texts but
 * leaves quantity at 0 and enabled false. position starts at 0 and is set only through
 * setPosition.
 */
package com.lorlanex.android.examchannel.mall;

public class RecommendItemBean implements RecommendItem {
    /**
     * Named type values; neither constructor nor setType checks against them, so type may hold any
     * int.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private int type;
    /**
     * The initializer matters only for the url constructor; the other constructor overwrites it.
     */
    private int quantity = 0;
    private boolean enabled;

    private String url;
    private String title;
    private String subtitle;
    private String tag;

    private int position;

    public RecommendItemBean(int type, int quantity, boolean enabled, String title,
                             String subtitle, String tag) {
        this.type = type;
        this.quantity = quantity;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves quantity at 0, enabled false and position 0 until the setters change them.
     */
    public RecommendItemBean(int type, String url, String title, String subtitle, String tag) {
        this.type = type;
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }
}
