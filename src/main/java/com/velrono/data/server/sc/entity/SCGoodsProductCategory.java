/*
 * A goods subject as the server sends it, extending SCGoodsProductCategorySort and adding names,
 * elective flags and a type. It can pass between Android components as a Parcelable. writeToParcel
 * writes seven values, and the Parcel constructor reads them back in that same order. Fields
 * outside those seven return at their defaults after a round trip.
 */
package com.velrono.data.server.sc.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SCGoodsProductCategory extends SCGoodsProductCategorySort implements Serializable, Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances;
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<SCGoodsProductCategory> CREATOR = new Parcelable.Creator<SCGoodsProductCategory>() {
        @Override
        public SCGoodsProductCategory createFromParcel(Parcel in) {
            return new SCGoodsProductCategory(in);
        }

        @Override
        public SCGoodsProductCategory[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable array
            // contract expects.
            return new SCGoodsProductCategory[size];
        }
    };
    public boolean hideElective;
    public String categoryName;
    public String firstCategory;
    public String secondCategory;
    public boolean hasElective;
    protected int type;
    private String adapter;

    public SCGoodsProductCategory(Parcel in) {
        // Reads must follow writeToParcel exactly: a long, three strings, then three ints. Reading
        // sort before the flag, for example, would put the stored flag into sort and shift every
        // later value.
        category = in.readLong();
        categoryName = in.readString();
        firstCategory = in.readString();
        secondCategory = in.readString();
        // The flag travels as an int: 1 becomes true and any other value false, matching the 1 or
        // 0 written below.
        isInStudyPlan = in.readInt() == 1;
        sort = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only category, the three names, the study plan flag, sort and type; hideElective,
        // hasElective, adapter and the parent's isDragEnable and name are not written.
        dest.writeLong(category);
        dest.writeString(categoryName);
        dest.writeString(firstCategory);
        dest.writeString(secondCategory);
        dest.writeInt(isInStudyPlan ? 1 : 0);
        dest.writeInt(sort);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /** The subject's name as the server sends it. */
    @Override
    public String getName() {
        // Because this overrides the parent's getName, setName on this type changes the parent's
        // name field but not what getName returns.
        return categoryName;
    }

    public SCGoodsProductCategory() {
    }

    /**
     * Reads the same inherited field as isInStudyPlan(); setIsInStudyPlan and setInStudyPlan
     * likewise write that one field.
     */
    public boolean isIsInStudyPlan() {
        return isInStudyPlan;
    }

    public void setIsInStudyPlan(boolean isInStudyPlan) {
        this.isInStudyPlan = isInStudyPlan;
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
}
