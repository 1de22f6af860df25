/*
 * An answer listing hot problems grouped into tabs: each DataBean names a group and holds its
 * entries. The entries are Parcelable, so a single problem fits into an Android Parcel, while the
 * groups are Serializable.
 */
package com.velrono.data.server.helpcenter.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;
import java.util.List;

public class HotProblemListRes extends BaseRes {

    private List<DataBean> data;

    /**
     * Leaves data null; the other constructor stores the list it is given.
     */
    public HotProblemListRes() {
    }

    public HotProblemListRes(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One tab of hot problems. */
    public static class DataBean implements Serializable {
        private String groupName;
        private List<HotProblemVo> hotProblemVoList;

        public String getGroupName() {
            return groupName;
        }

        public List<HotProblemVo> getHotProblemVoList() {
            return hotProblemVoList;
        }

        public static class HotProblemVo implements Parcelable {
            public int id;
            public String title;

            /**
             * Declared because the Parcel constructor would otherwise take away the implicit
             * no-argument one.
             */
            public HotProblemVo() {
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Reads in the order that writeToParcel writes, id and then title; changing one side
             * alone would shift the fields.
             */
            protected HotProblemVo(Parcel in) {
                id = in.readInt();
                title = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
            }

            @Override
            public int describeContents() {
                // Holds no file descriptors, so there are no content flags.
                return 0;
            }

            /**
             * Android looks up this static field by name to rebuild entries from a Parcel.
             */
            public static final Creator<HotProblemVo> CREATOR = new Creator<HotProblemVo>() {
                @Override
                public HotProblemVo createFromParcel(Parcel in) {
                    return new HotProblemVo(in);
                }

                @Override
                public HotProblemVo[] newArray(int size) {
                    return new HotProblemVo[size];
                }
            };
        }
    }
}
