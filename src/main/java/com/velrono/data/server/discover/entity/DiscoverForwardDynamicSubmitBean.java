/*
 * Extends a post submission with the parent and root article ids of a forward; both are write-only
 * and default to 0.
 */
package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class DiscoverForwardDynamicSubmitBean extends DiscoverDynamicSubmitBean implements Serializable {
    private long parentId;
    private long rootId;

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }
}
