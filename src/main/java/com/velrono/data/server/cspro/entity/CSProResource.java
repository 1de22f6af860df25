package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProResource implements Serializable, Comparable<CSProResource> {
    private int resourceId;
    private int objId;
    private int objType;
    private int resourceType;
    private String objName;
    private long pathId;
    private String resourceName;

    /** Resources order by their type, so the resources of one type stand together. */
    @Override
    public int compareTo(CSProResource other) {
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
