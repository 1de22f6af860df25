/*
 * Public fields with no accessors; the before rate is an int while the after rate is a float.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProMasteryChangeInfo implements Serializable {
    public int masteryRateChangeBefore;
    public float masteryRateChangeAfter;
    public String kName;
}
