/*
 * Parcelable carrier for the parameters of the course or live detail screen: eleven numeric
 * fields, a key string and a list of selected ids. Two families of setters fill the same fields:
 * setters named by role and setters named by field, so a value can be set under either name.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 * Inserting or reordering a field on one side only shifts every later value.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CourseLiveDetailParams implements Parcelable {
    private int courseId;
    private int classId;
    private int pageIndex;
    private int type;
    private int chapterId;
    private int status;
    private int progress;
    private int seekPosition;
    private long timestamp;
    private int subType;
    private int mode;
    private String key;
    /**
     * Holds the caller's list itself, not a copy, when set through either setUpdateLessonIds or
     * setSelectedIds.
     */
    private ArrayList<Integer> selectedIds;


    /**
     * Leaves every number at 0 and key and selectedIds at null.
     */
    public CourseLiveDetailParams() {
    }


    public int getClassId() {
        return classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getStatus() {
        return status;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getMode() {
        return mode;
    }

    public int getSubType() {
        return subType;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The course center names each value by what it holds; CourseLiveDetailActivity.start reads it
     * back through the getter written beside the same extra key.
     */
    public void setProductId(int productId) {
        this.courseId = productId;
    }

    public void setCategoryId(int categoryId) {
        this.classId = categoryId;
    }

    public void setGoodsId(int goodsId) {
        this.pageIndex = goodsId;
    }

    public void setProductName(String productName) {
        this.key = productName;
    }

    public void setSecondCategory(int secondCategory) {
        // Writes the same field as setType, so whichever of the two is called last decides
        // getType.
        this.type = secondCategory;
    }

    public void setBuyOrderId(long buyOrderId) {
        // Shares the timestamp field with setTimestamp; the long is stored as is.
        this.timestamp = buyOrderId;
    }

    public void setHqLessonId(int hqLessonId) {
        this.status = hqLessonId;
    }

    public void setLastPlayLessonId(int lastPlayLessonId) {
        this.progress = lastPlayLessonId;
    }

    public void setLessonCount(int lessonCount) {
        this.subType = lessonCount;
    }

    public void setFinishLessonCount(int finishLessonCount) {
        this.mode = finishLessonCount;
    }

    public void setUpdateLessonIds(ArrayList<Integer> updateLessonIds) {
        this.selectedIds = updateLessonIds;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseId);
        dest.writeInt(this.classId);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.type);
        dest.writeInt(this.chapterId);
        dest.writeInt(this.status);
        dest.writeInt(this.progress);
        dest.writeInt(this.seekPosition);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.subType);
        dest.writeInt(this.mode);
        dest.writeString(this.key);
        // writeList records a null list in a form readArrayList turns back into null.
        dest.writeList(this.selectedIds);
    }

    /**
     * Mirrors writeToParcel: eight ints, the long timestamp, two more ints, then key and selectedIds,
     * which may be null.
     */
    protected CourseLiveDetailParams(Parcel in) {
        this.courseId = in.readInt();
        this.classId = in.readInt();
        this.pageIndex = in.readInt();
        this.type = in.readInt();
        this.chapterId = in.readInt();
        this.status = in.readInt();
        this.progress = in.readInt();
        this.seekPosition = in.readInt();
        this.timestamp = in.readLong();
        this.subType = in.readInt();
        this.mode = in.readInt();
        this.key = in.readString();
        // Integer's class loader is the boot loader, which is enough to rebuild the boxed ints.
        this.selectedIds = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Required by Parcelable so the platform can rebuild instances from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<CourseLiveDetailParams> CREATOR = new Creator<CourseLiveDetailParams>() {
        @Override
        public CourseLiveDetailParams createFromParcel(Parcel source) {
            return new CourseLiveDetailParams(source);
        }

        @Override
        public CourseLiveDetailParams[] newArray(int size) {
            return new CourseLiveDetailParams[size];
        }
    };

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelectedIds(ArrayList<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
