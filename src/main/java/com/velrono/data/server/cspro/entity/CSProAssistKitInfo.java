/*
 * Holds a list of CSProResource items; getResourceList returns the stored list itself.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.Collection;

public class CSProAssistKitInfo implements Serializable {
    private java.util.List<CSProResource> resourceList;

    public java.util.List<CSProResource> getResourceList() {
        return resourceList;
    }
}
