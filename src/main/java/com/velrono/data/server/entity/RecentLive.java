/*
 * Serializable live lesson entry: times, names, teacher, category and several ids, mostly in
 * public fields. Three private fields have getters only. getCategoryAliasName picks one of the two
 * category names and trims it to a length.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class RecentLive implements Serializable {
    public int positionOfAdapter;
    public long start_time;
    public long end_time;
    public String goodsName;
    private String liveLessonName;
    public String secondCategoryName;
    public long secondCategoryId;
    public String categoryName;
    public long teacherId;
    public String teacherName;
    public long id;
    public String cname;
    private int belongSeatNum;
    private long liveLessonId;
    public long topid;
    public long sid;
    public long lastLessonId;
    public long goodsId;
    public long productId;

    public String getLiveLessonName() {
        return liveLessonName;
    }

    public int getBelongSeatNum() {
        return belongSeatNum;
    }

    public long getLiveLessonId() {
        return liveLessonId;
    }

    /** The live's category name (else its exam's name), cut to at most maxLength characters; null with neither. */
    public String getCategoryAliasName(int maxLength) {
        String name = categoryName != null && !categoryName.isEmpty() ? categoryName : secondCategoryName;
        // Example: categoryName "" with secondCategoryName "Finance Exam" and maxLength 7 gives
        // "Finance". maxLength must not be negative, or substring throws for any non-null name.
        return name != null && name.length() > maxLength ? name.substring(0, maxLength) : name;
    }
}
