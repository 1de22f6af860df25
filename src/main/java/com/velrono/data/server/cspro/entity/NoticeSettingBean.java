/*
 * Holds one study-notice setting: the days to notify as a list of strings, the time, whether to
 * notify, and the goods, order and second category it belongs to, plus a start date. Almost every
 * field has a setter, so the setting can be edited before use. settingId and secondCategoryId can
 * only be written.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class NoticeSettingBean implements Serializable {
    /**
     * The list is held by reference: setFrequency stores the list it is given, and
     * clearFreqencyList empties that same list, so the caller's copy empties too.
     */
    private List<String> frequency;
    private String time;
    private boolean needNotice;
    private long settingId;
    private int goodsId;
    private String goodsName;
    private long endTime;
    private long buyOrderId;
    private int buyType;
    private int goodsType;
    private int secondCategoryId;

    public List<String> getFrequency() {
        return frequency;
    }

    public void setFrequency(List<String> frequency) {
        this.frequency = frequency;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isNeedNotice() {
        return needNotice;
    }

    public void setNeedNotice(boolean needNotice) {
        this.needNotice = needNotice;
    }

    public void setSettingId(long settingId) {
        this.settingId = settingId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    /**
     * Empties the list in place rather than replacing it, and returns that same object. When
     * frequency is null, nothing happens and null is returned.
     */
    public List<String> clearFreqencyList() {
        if (frequency != null) {
            frequency.clear();
        }
        return frequency;
    }

    private String startDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
