package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class ArticleAuthor implements Serializable {
    public long fansNum;
    public long following;
    public long id;
    public String name;
    public int isAttend;
    private boolean attendAuthor;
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

    public boolean isAttendAuthor() {
        return attendAuthor;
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

    public boolean isCurrentUserHomePage(long arg0) {
        return false;
    }
}
