/*
 * Read-only strategy record with an id, a name, its owning exam, a sort number and two nullable
 * integer fields, with no setters.
 */
package com.velrono.data.server.mall.bean;

import java.io.Serializable;

public class StrategyBean implements Serializable {
    private int id;
    private String name;
    private String strategyBelongExam;
    private int strategySortNum;
    /**
     * Integer, not int, so it stays null when no value was set; unboxing getStrategyType() or
     * getStrategyTop() into an int then throws NullPointerException.
     */
    private Integer strategyType;
    private Integer strategyTop;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStrategyBelongExam() {
        return strategyBelongExam;
    }

    public int getStrategySortNum() {
        return strategySortNum;
    }

    public Integer getStrategyType() {
        return strategyType;
    }

    public Integer getStrategyTop() {
        return strategyTop;
    }
}
