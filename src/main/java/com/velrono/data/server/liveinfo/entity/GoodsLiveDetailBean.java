/*
 * Details of one live lesson as sent by the server: timing, teacher, category, lesson and goods
 * ids, subscription and free flags, and display pictures. Most fields are public and read
 * directly, while a few are private with getters only. Two flags come in two forms each, an int
 * field beside a boolean method of the same name.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

public class GoodsLiveDetailBean implements Serializable {
    public int id;
    public long startTime;
    public long endTime;
    private boolean free;
    private boolean summit;
    public String liveTheme;
    public long topId;
    public String sid;
    public int teacherId;
    public String teacherName;
    public String cname;
    public long lessonId;
    public int secondCategoryId;
    public String secondCategoryName;
    public int categoryId;
    public String categoryName;
    public long liveLessonId;
    public String liveLessonName;
    public int classId;
    public long liveProductId;
    private String belongSeatNum;
    public int hasDetail;
    /**
     * Only 1 counts as subscribed in isSubscribe(); 0 or any other value reads as not subscribed.
     */
    public int isSubscribe;
    private String title;
    public long goodsId;
    /**
     * Distinct from the boolean free: isFree() returns free and ignores this int.
     */
    public int isFree;
    public int total;
    public String introduce;
    public String teacherPic;
    public String teacherIntro;
    public String goodsName;
    public int positionOfAdapter;
    private String categoryAliasName;
    public int liveOnlineNum;
    private String teacherLivePic;
    private String transparentBackgroundPic;
    private String liveUrl;

    /** The server's isSubscribe flag (1 subscribed), which a subscription also sets. */
    public boolean isSubscribe() {
        return isSubscribe == 1;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isSummit() {
        return summit;
    }

    public String getBelongSeatNum() {
        return belongSeatNum;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryAliasName() {
        return categoryAliasName;
    }

    public String getTeacherLivePic() {
        return teacherLivePic;
    }

    public String getTransparentBackgroundPic() {
        return transparentBackgroundPic;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
