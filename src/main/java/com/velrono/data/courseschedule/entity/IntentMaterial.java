/*
 * Carries one course material between Android components as a Parcelable: its download URL, name,
 * ID, size, a user type and its file format. writeToParcel flattens the six fields in one fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. A Parcel stores no field names, so adding or moving a field means changing both
 * methods at the same position. Otherwise every later field is read from the wrong bytes. Setters
 * fill an instance on the sending side before it is parcelled.
 */
package com.velrono.data.courseschedule.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentMaterial implements Parcelable {
    private String materialDownloadUrl;
    private String materialName;
    private long materialID;
    private long materialSize;
    private int userType;
    private String materialFileFormat;

    public IntentMaterial() {
    }

    /**
     * The read order here must mirror writeToParcel exactly: string, string, long, long, int,
     * string.
     */
    protected IntentMaterial(Parcel in) {
        materialDownloadUrl = in.readString();
        materialName = in.readString();
        materialID = in.readLong();
        materialSize = in.readLong();
        userType = in.readInt();
        materialFileFormat = in.readString();
    }

    /**
     * Android unparcels by looking up this public static field named CREATOR, and newArray
     * supplies typed arrays of this class.
     */
    public static final Creator<IntentMaterial> CREATOR = new Creator<IntentMaterial>() {
        @Override
        public IntentMaterial createFromParcel(Parcel in) {
            return new IntentMaterial(in);
        }

        @Override
        public IntentMaterial[] newArray(int size) {
            return new IntentMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialDownloadUrl);
        dest.writeString(materialName);
        dest.writeLong(materialID);
        dest.writeLong(materialSize);
        dest.writeInt(userType);
        dest.writeString(materialFileFormat);
    }

    public String getMaterialDownloadUrl() {
        return materialDownloadUrl;
    }

    public void setMaterialDownloadUrl(String materialDownloadUrl) {
        this.materialDownloadUrl = materialDownloadUrl;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public long getMaterialID() {
        return materialID;
    }

    public void setMaterialID(long materialID) {
        this.materialID = materialID;
    }

    public long getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public int getUserType() {
        return userType;
    }

    public void setMaterialFileFormat(String materialFileFormat) {
        this.materialFileFormat = materialFileFormat;
    }
}
