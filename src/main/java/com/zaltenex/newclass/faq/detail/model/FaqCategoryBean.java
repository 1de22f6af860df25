/*
 * Carries a category name and integer id, and implements Parcelable so instances can travel
 * through Bundles and Intents, with CREATOR rebuilding them.
 */
package com.zaltenex.newclass.faq.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FaqCategoryBean implements Parcelable {

    private String name;
    private int id;

    public FaqCategoryBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name is written before id, and the Parcel constructor reads them back in exactly this
        // order, so changing one side requires changing the other.
        dest.writeString(this.name);
        dest.writeInt(this.id);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    protected FaqCategoryBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<FaqCategoryBean> CREATOR = new Creator<FaqCategoryBean>() {
        @Override
        public FaqCategoryBean createFromParcel(Parcel source) {
            return new FaqCategoryBean(source);
        }

        @Override
        public FaqCategoryBean[] newArray(int size) {
            return new FaqCategoryBean[size];
        }
    };

}
