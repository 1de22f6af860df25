/*
 * A user's point balance, daily task credit and daily upper limit, with the unclaimed flag read
 * through isShowPointsUnClaimed.
 */
package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class UserIntegration implements Serializable {
    public int credit;
    private boolean showPointsUnClaimed;
    public int dailyTaskCredit;
    public int dailyUpper;
    public String uid;

    public boolean isShowPointsUnClaimed() {
        return showPointsUnClaimed;
    }
}
