/*
 * Resource passed between components as a Parcelable and sortable by resource type. The object id,
 * type and name can be set but not read, so this class only carries them through the parcel.
 * writeToParcel and CREATOR must keep the same seven-field order: resourceId, objId, objType,
 * resourceType, objName, pathId, resourceName.
 */
package com.velrono.data.server.cspro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Handed to the answer pages as the intent extra "parent_resource", which they read as a Parcelable. */
public class CSProResource implements Parcelable, Comparable<CSProResource> {
    /**
     * Reads back in exactly the write order. pathId uses readLong to match writeLong. Swapping two
     * reads of the same type would mis-assign values with no error.
     */
    public static final Creator<CSProResource> CREATOR = new Creator<CSProResource>() {
        @Override
        public CSProResource createFromParcel(Parcel in) {
            CSProResource resource = new CSProResource();
            resource.resourceId = in.readInt();
            resource.objId = in.readInt();
            resource.objType = in.readInt();
            resource.resourceType = in.readInt();
            resource.objName = in.readString();
            resource.pathId = in.readLong();
            resource.resourceName = in.readString();
            return resource;
        }

        @Override
        public CSProResource[] newArray(int size) {
            return new CSProResource[size];
        }
    };


    private int resourceId;
    private int objId;
    private int objType;
    private int resourceType;
    private String objName;
    private long pathId;
    private String resourceName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeInt(objId);
        dest.writeInt(objType);
        dest.writeInt(resourceType);
        dest.writeString(objName);
        dest.writeLong(pathId);
        dest.writeString(resourceName);
    }

    /** Resources order by their type, so the resources of one type stand together. */
    @Override
    public int compareTo(CSProResource other) {
        // Integer.compare avoids the overflow a subtraction would hit, for example
        // Integer.MIN_VALUE minus 1. Two resources of equal type compare as 0 whatever their other
        // fields, so a sorted set or sorted map keeps only one of them. The stable
        // Collections.sort keeps their input order within a type.
        return Integer.compare(getResourceType(), other.getResourceType());
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
