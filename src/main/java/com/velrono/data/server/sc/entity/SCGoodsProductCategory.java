package com.velrono.data.server.sc.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SCGoodsProductCategory implements Serializable, Parcelable {
    public static final Parcelable.Creator<SCGoodsProductCategory> CREATOR = new Parcelable.Creator<SCGoodsProductCategory>() {
        @Override
        public SCGoodsProductCategory createFromParcel(Parcel source) {
            return new SCGoodsProductCategory(source);
        }

        @Override
        public SCGoodsProductCategory[] newArray(int size) {
            return new SCGoodsProductCategory[size];
        }
    };
    public long category;
    public boolean hideElective;
    public String categoryName;
    public boolean isInStudyPlan;
    private boolean inStudyPlan;
    public String firstCategory;
    public String secondCategory;
    public boolean hasElective;
    public int sort;
    public boolean isDragEnable;
    protected int type;
    private String adapter;
    private String cache;
    private String listener;
    private String model;
    private String name;

    public SCGoodsProductCategory(Parcel in) {
        category = in.readLong();
        hideElective = in.readByte() != 0;
        categoryName = in.readString();
        isInStudyPlan = in.readByte() != 0;
        firstCategory = in.readString();
        secondCategory = in.readString();
        hasElective = in.readByte() != 0;
        sort = in.readInt();
        isDragEnable = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(category);
        dest.writeByte((byte) (hideElective ? 1 : 0));
        dest.writeString(categoryName);
        dest.writeByte((byte) (isInStudyPlan ? 1 : 0));
        dest.writeString(firstCategory);
        dest.writeString(secondCategory);
        dest.writeByte((byte) (hasElective ? 1 : 0));
        dest.writeInt(sort);
        dest.writeByte((byte) (isDragEnable ? 1 : 0));
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SCGoodsProductCategory() {
    }

    public boolean isIsInStudyPlan() {
        return isInStudyPlan;
    }

    public boolean isInStudyPlan() {
        return inStudyPlan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdapter() {
        return adapter;
    }

    public String getCache() {
        return cache;
    }

    public String getListener() {
        return listener;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }
}
