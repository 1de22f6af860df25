/*
 * Bundles the ids, names and flags a page needs into one Parcelable, so it can travel in an Intent
 * or Bundle from page to page. The seven-argument constructor fills only the goods, category and
 * product fields. The other eight fields keep their defaults (0, false or null) until a setter
 * changes them. A Parcel stores no field names, so writeToParcel and the Parcel constructor must
 * handle all fifteen fields in the same order and with the same types. CREATOR is the object
 * Android calls to rebuild an instance from a Parcel.
 */
package com.zaltenex.newclass.cspro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The goods, category and task a CSPro page works on, handed from page to page.
 */
public class CSProParams implements Parcelable {
    private int goodsId;
    private String goodsName;
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private long productId;
    private long orderId;
    private long taskId;
    private int pathSource;
    private String planDate;
    private boolean studyRecord;
    private int sourceType;
    private int pageType;
    private boolean editMode;

    /**
     * Leaves every field at its default; the caller fills it through setters.
     */
    public CSProParams() {
    }

    /**
     * orderId, taskId, pathSource, planDate, studyRecord, sourceType, pageType and editMode are
     * not set here.
     */
    public CSProParams(int goodsId, String goodsName, int categoryId, String categoryName,
                       int secondCategoryId, String secondCategoryName, long productId) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.secondCategoryId = secondCategoryId;
        this.secondCategoryName = secondCategoryName;
        this.productId = productId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added or moved in one method but
     * not the other shifts every later read onto the wrong value.
     */
    protected CSProParams(Parcel in) {
        goodsId = in.readInt();
        goodsName = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        secondCategoryId = in.readInt();
        secondCategoryName = in.readString();
        productId = in.readLong();
        orderId = in.readLong();
        taskId = in.readLong();
        pathSource = in.readInt();
        planDate = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        studyRecord = in.readByte() != 0;
        sourceType = in.readInt();
        pageType = in.readInt();
        editMode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        // writeString accepts null, and readString then returns null, so names that were never set
        // stay null after the round trip.
        dest.writeString(goodsName);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(secondCategoryId);
        dest.writeString(secondCategoryName);
        dest.writeLong(productId);
        dest.writeLong(orderId);
        dest.writeLong(taskId);
        dest.writeInt(pathSource);
        dest.writeString(planDate);
        dest.writeByte((byte) (studyRecord ? 1 : 0));
        dest.writeInt(sourceType);
        dest.writeInt(pageType);
        dest.writeByte((byte) (editMode ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs a public static CREATOR to unparcel this class. newArray backs typed arrays of
     * instances.
     */
    public static final Creator<CSProParams> CREATOR = new Creator<CSProParams>() {
        @Override
        public CSProParams createFromParcel(Parcel in) {
            return new CSProParams(in);
        }

        @Override
        public CSProParams[] newArray(int size) {
            return new CSProParams[size];
        }
    };

    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public int getSecondCategoryId() { return secondCategoryId; }
    public void setSecondCategoryId(int secondCategoryId) { this.secondCategoryId = secondCategoryId; }
    public String getSecondCategoryName() { return secondCategoryName; }
    public void setSecondCategoryName(String secondCategoryName) { this.secondCategoryName = secondCategoryName; }
    public long getProductId() { return productId; }
    public void setProductId(long productId) { this.productId = productId; }
    /** The buying order: the home page sets it as buyOrderId, the task pages read it as orderId. */
    public long getOrderId() { return orderId; }
    public void setOrderId(long orderId) { this.orderId = orderId; }
    /**
     * Writes the same field as setOrderId, so the last call wins: setOrderId(5) followed by
     * setBuyOrderId(9) leaves getOrderId() at 9.
     */
    public void setBuyOrderId(long buyOrderId) { this.orderId = buyOrderId; }
    public long getTaskId() { return taskId; }
    public void setTaskId(long taskId) { this.taskId = taskId; }
    public int getPathSource() { return pathSource; }
    public void setPathSource(int pathSource) { this.pathSource = pathSource; }
    public String getPlanDate() { return planDate; }
    public void setPlanDate(String planDate) { this.planDate = planDate; }
    public boolean isStudyRecord() { return studyRecord; }
    public void setStudyRecord(boolean studyRecord) { this.studyRecord = studyRecord; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public int getPageType() { return pageType; }
    public void setPageType(int pageType) { this.pageType = pageType; }
    public boolean isEditMode() { return editMode; }
    public void setEditMode(boolean editMode) { this.editMode = editMode; }
}
