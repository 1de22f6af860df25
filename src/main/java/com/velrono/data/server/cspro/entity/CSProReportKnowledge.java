/*
 * Knowledge item of a report: a resource type that can be read and set, and a name that can only
 * be read.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProReportKnowledge implements Serializable {
    private int resourceType;
    private String name;

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getName() {
        return name;
    }
}
