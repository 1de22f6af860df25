/*
 * Carries a lesson reference of type, id and name across Android components as a Parcelable.
 * writeToParcel and CREATOR must agree on field order: type first, then id, then name.
 */
package com.velrono.data.server.discover.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** The lesson a message is about; the message page reads it from its intent as a Parcelable. */
public class MessageLessonIntentInfo implements Parcelable {
    private int objId;
    private int obJType;
    private String objName;

    /**
     * Takes type before id, the reverse of the field declarations, and the parcel reader depends
     * on this order.
     */
    public MessageLessonIntentInfo(int objType, int objId, String objName) {
        this.obJType = objType;
        this.objId = objId;
        this.objName = objName;
    }

    public int getObjId() {
        return objId;
    }

    public int getObJType() {
        return obJType;
    }

    public String getObjName() {
        return objName;
    }

    public MessageLessonIntentInfo() {
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public void setObJType(int obJType) {
        this.obJType = obJType;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, id and name in that order. If this order changes while createFromParcel
        // stays the same, type and id swap when read.
        dest.writeInt(obJType);
        dest.writeInt(objId);
        dest.writeString(objName);
    }

    public static final Creator<MessageLessonIntentInfo> CREATOR = new Creator<MessageLessonIntentInfo>() {
        @Override
        public MessageLessonIntentInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readInt becomes the type and
            // the second becomes the id, which matches the constructor.
            return new MessageLessonIntentInfo(in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public MessageLessonIntentInfo[] newArray(int size) {
            return new MessageLessonIntentInfo[size];
        }
    };
}
