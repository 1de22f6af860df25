/*
 * Extends the server's goods category with local download fields and makes the whole object
 * Parcelable. writeToParcel first lets the superclass write its part, then appends the local
 * fields. The Parcel constructor reads them back after super(in) in the same order, so the two
 * must change together. The copy constructor takes only the category fields and leaves the local
 * ones at their defaults.
 */
package com.zaltenex.newclass.download.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrono.data.server.sc.entity.SCGoodsProductCategory;

public class DownloadCategoryBean extends SCGoodsProductCategory {

    public int priority;
    public String code;
    public long updateTime;
    /**
     * level and depth start at 1 for both the no-argument and the copy constructor; the Parcel
     * constructor overwrites them with the written values.
     */
    public int level = 1;
    public int depth = 1;

    public String remark;

    private String customName;

    public DownloadCategoryBean() {
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return (int) category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getPriority() {
        return priority;
    }

    public String getCode() {
        return code;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order here is priority, code, updateTime, customName, level, depth, remark. The Parcel
        // constructor must read exactly this sequence, or every later field is read from the wrong
        // slot.
        dest.writeInt(this.priority);
        dest.writeString(this.code);
        dest.writeLong(this.updateTime);
        dest.writeString(this.customName);
        dest.writeInt(this.level);
        dest.writeInt(this.depth);
        dest.writeString(this.remark);
    }

    /** set by the schedule page's batch download with the category it builds; nothing reads them yet */
    public int scheduleId;
    /**
     * scheduleId and state are not written to the parcel, so an instance rebuilt from one has both
     * at 0.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Picks the first non-empty name: customName, then categoryName, then the fixed fallback text.
     * TextUtils.isEmpty treats null and an empty string alike. Example: customName null and
     * categoryName set gives categoryName.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(this.customName)) {
            return this.customName;
        }
        if (!TextUtils.isEmpty(this.categoryName)) {
            return this.categoryName;
        }
        return "未分类";
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public static final Parcelable.Creator<DownloadCategoryBean> CREATOR = new Parcelable.Creator<DownloadCategoryBean>() {
        @Override
        public DownloadCategoryBean createFromParcel(Parcel source) {
            return new DownloadCategoryBean(source);
        }

        @Override
        public DownloadCategoryBean[] newArray(int size) {
            return new DownloadCategoryBean[size];
        }
    };

    /**
     * Copies the category fields one by one from the given object; priority, code, updateTime,
     * customName, remark and scheduleId keep their field defaults.
     */
    public DownloadCategoryBean(SCGoodsProductCategory category) {
        this.category = category.category;
        this.firstCategory = category.firstCategory;
        this.secondCategory = category.secondCategory;
        this.categoryName = category.categoryName;
        this.hideElective = category.hideElective;
        this.hasElective = category.hasElective;
        this.sort = category.sort;
        this.isDragEnable = category.isDragEnable;
        this.isInStudyPlan = category.isIsInStudyPlan();
        this.type = category.getType();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    protected DownloadCategoryBean(Parcel in) {
        super(in);
        this.priority = in.readInt();
        this.code = in.readString();
        this.updateTime = in.readLong();
        this.customName = in.readString();
        this.level = in.readInt();
        this.depth = in.readInt();
        this.remark = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
