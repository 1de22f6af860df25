/*
 * Carries a course schedule's ids, names and flags between Android components as a Parcelable. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them. CREATOR
 * rebuilds instances through that constructor, and the remaining methods are plain getters and
 * setters.
 */
package com.velrono.data.courseschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentCourseSchedule implements Parcelable {
    private String categoryName;
    private int scheduleId;
    private int categoryId;
    private int lastPlayLessonId;
    private long productId;
    private int goodsId;
    private String name;
    private String alias;
    private int displayState;
    private int freeStudyFlag;

    public IntentCourseSchedule() {
    }

    /**
     * Reads must match writeToParcel field for field and type for type, with productId the only
     * long. A mismatch shifts every later value.
     */
    protected IntentCourseSchedule(Parcel in) {
        categoryName = in.readString();
        scheduleId = in.readInt();
        categoryId = in.readInt();
        lastPlayLessonId = in.readInt();
        productId = in.readLong();
        goodsId = in.readInt();
        name = in.readString();
        alias = in.readString();
        displayState = in.readInt();
        freeStudyFlag = in.readInt();
    }

    /**
     * Android unparcels this type through a public static field that must be named CREATOR.
     */
    public static final Creator<IntentCourseSchedule> CREATOR = new Creator<IntentCourseSchedule>() {
        @Override
        public IntentCourseSchedule createFromParcel(Parcel in) {
            return new IntentCourseSchedule(in);
        }

        @Override
        public IntentCourseSchedule[] newArray(int size) {
            return new IntentCourseSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(categoryName);
        dest.writeInt(scheduleId);
        dest.writeInt(categoryId);
        dest.writeInt(lastPlayLessonId);
        dest.writeLong(productId);
        dest.writeInt(goodsId);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeInt(displayState);
        dest.writeInt(freeStudyFlag);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLastPlayLessonId() {
        return lastPlayLessonId;
    }

    public void setLastPlayLessonId(int lastPlayLessonId) {
        this.lastPlayLessonId = lastPlayLessonId;
    }

    /**
     * productId has a getter but no setter; within this class only the parcel constructor assigns
     * it.
     */
    public long getProductId() {
        return productId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * displayState and freeStudyFlag have setters but no getters here, yet both still travel
     * through the parcel.
     */
    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public void setFreeStudyFlag(int freeStudyFlag) {
        this.freeStudyFlag = freeStudyFlag;
    }
}
