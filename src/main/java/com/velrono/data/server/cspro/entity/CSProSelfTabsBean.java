/*
 * Pairs a self-task type with the name of its tab, both read-only.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProSelfTabsBean implements Serializable {
    private int selfTaskType;
    private String tabName;

    public int getSelfTaskType() {
        return selfTaskType;
    }

    public String getTabName() {
        return tabName;
    }
}
