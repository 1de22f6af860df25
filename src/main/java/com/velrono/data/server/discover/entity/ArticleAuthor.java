/*
 * Describes an article's author as a Serializable mix of public fields and getters. The follow
 * state lives in the int isAttend, which the boolean setter writes as 1 or 0 and isAttendAuthor
 * turns back into a boolean.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class ArticleAuthor implements Serializable {
    public long fansNum;
    public long following;
    public long id;
    public String name;
    public int isAttend;
    public String pic;
    public String description;
    private String userIdentity;
    private int contentNum;
    private boolean v;
    private boolean teacherAccount;
    public long teacherId;

    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend ? 1 : 0;
    }

    /**
     * Only exactly 1 counts as true, so a stored 2 or -1 reads as false.
     */
    public boolean isAttendAuthor() {
        return isAttend == 1;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public int getContentNum() {
        return contentNum;
    }

    public boolean isV() {
        return v;
    }

    public boolean isTeacherAccount() {
        return teacherAccount;
    }

    /** Whether this is the page of the signed-in user with the given id. */
    public boolean isCurrentUserHomePage(long userId) {
        return id == userId;
    }
}
