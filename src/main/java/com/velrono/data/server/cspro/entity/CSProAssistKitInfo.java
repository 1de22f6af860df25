package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.Collection;

public class CSProAssistKitInfo implements Serializable {
    private Collection<? extends CSProResource> resourceList;

    public Collection<? extends CSProResource> getResourceList() {
        return resourceList;
    }
}
