/*
 * Holds one bullet-comment entry: its id and content, like count and like state, and whether it is
 * the user's own. Setters for the like count, like state, content and ownership let the object be
 * updated in place.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCBulletDetailsRes extends BaseRes {
    private String server;
    private String id;
    private int praiseNum;
    private boolean praiseStatus;
    private String content;
    private boolean own;

    public String getServer() {
        return server;
    }

    public String getId() {
        return id;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * setPraiseNum and setPraiseStatus are not linked, so toggling a like must change both, e.g.
     * status false to true with count 4 to 5.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraiseStatus() {
        return praiseStatus;
    }

    /** Whether this user likes it: the praise status under its other name. */
    public boolean isLike() {
        return praiseStatus;
    }

    public void setPraiseStatus(boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }
}
