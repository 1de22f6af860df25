/*
 * Holds one day whose plan was not completed: its date as a string, the plan check state as a
 * CSProCutTaskMsg, a type and a needUpdate int, all read-only.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProUnCompleteDay implements Serializable {
    private String date;
    private CSProCutTaskMsg planCheckState;
    private int type;
    private int needUpdate;

    public String getDate() {
        return date;
    }

    public CSProCutTaskMsg getPlanCheckState() {
        return planCheckState;
    }

    public int getType() {
        return type;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }
}
