/*
 * Holds StudyGoodsCategoryBean, a Parcelable category entry with two names, a learning time and
 * product ids. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order; otherwise every later read gets a shifted value. CREATOR is the factory Android calls to
 * rebuild the bean and its arrays from a Parcel.
 */
package com.velrono.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyGoodsCategoryDataBean implements Serializable {
    public static class StudyGoodsCategoryBean implements Parcelable {
        public int categoryId;
        public String firstCategory;
        public String secondCategory;
        public long learningTime;
        public List<Integer> productIds;

        public StudyGoodsCategoryBean() {
        }

        protected StudyGoodsCategoryBean(Parcel in) {
            categoryId = in.readInt();
            firstCategory = in.readString();
            secondCategory = in.readString();
            learningTime = in.readLong();
            // The presence flag written before the list lets a null productIds come back as null
            // rather than as an empty list. Any value other than 1 leaves the field null.
            if (in.readInt() == 1) {
                productIds = new ArrayList<>();
                // Reads the elements as Integer using the Integer class loader, so they match the
                // List<Integer> type.
                in.readList(productIds, Integer.class.getClassLoader());
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(categoryId);
            dest.writeString(firstCategory);
            dest.writeString(secondCategory);
            dest.writeLong(learningTime);
            // Writes 1 or 0 as the fifth value, which the Parcel constructor reads before it
            // decides whether to read a list.
            dest.writeInt(productIds != null ? 1 : 0);
            if (productIds != null) {
                dest.writeList(productIds);
            }
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        public static final Creator<StudyGoodsCategoryBean> CREATOR = new Creator<StudyGoodsCategoryBean>() {
            @Override
            public StudyGoodsCategoryBean createFromParcel(Parcel in) {
                return new StudyGoodsCategoryBean(in);
            }

            @Override
            public StudyGoodsCategoryBean[] newArray(int size) {
                return new StudyGoodsCategoryBean[size];
            }
        };
    }
}
