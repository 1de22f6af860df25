/*
 * Holds a single conclusion string, readable only through getConclusion.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProEvaluateReportBean implements Serializable {
    private String conclusion;

    public String getConclusion() {
        return conclusion;
    }
}
