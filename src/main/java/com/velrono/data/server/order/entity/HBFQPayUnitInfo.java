/*
 * One instalment option with a result string, a stage count, a free-interest flag and two int
 * money values. Only freeInterest has a setter, so a caller can flip that flag after the object is
 * built, while every other field stays read-only.
 */
package com.velrono.data.server.order.entity;

import java.io.Serializable;

public class HBFQPayUnitInfo implements Serializable {
    private String result;
    private int stageCount;
    private boolean freeInterest;
    private int eachMoney;
    private int monthFee;

    public String getResult() {
        return result;
    }

    public int getStageCount() {
        return stageCount;
    }

    public boolean isFreeInterest() {
        return freeInterest;
    }

    public void setFreeInterest(boolean freeInterest) {
        this.freeInterest = freeInterest;
    }

    public int getEachMoney() {
        return eachMoney;
    }

    public int getMonthFee() {
        return monthFee;
    }
}
