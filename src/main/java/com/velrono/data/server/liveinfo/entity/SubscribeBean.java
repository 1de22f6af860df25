/*
 * Everything about one live lesson subscription: times, ids of the live, teacher, lesson,
 * category, room and product, flags for subscribed, free and summit, and strategy and goods data.
 * Most fields are public. The strategy fields and goodsId are private with getter and setter
 * pairs, and the calendar info can only be read back.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

public class SubscribeBean implements Serializable {
    public long startTime;
    public long endTime;
    public int liveId;
    public boolean isSubscribe;
    public boolean isFree;
    public boolean isSummit;
    public String lessonName;
    public long topId;
    public String sid;
    public int teacherId;
    public String teacherName;
    public String cname;
    public long lastLessonId;
    public int secondCategoryId;
    public String secondCategoryName;
    public int categoryId;
    public String categoryName;
    public long liveLessonId;
    public String liveLessonName;
    public int roomId;
    public long liveProductId;
    public String belongPage;
    /**
     * Public and also returned by getSeatNum(), so the field and the getter read the same value.
     */
    public String seatNum;
    private int strategyId;
    private String strategyName;
    private String strategyBelongExam;
    private int strategySortNum;
    private long goodsId;
    /**
     * Has a getter and no setter, so it stays null unless the field is filled another way, such as
     * by deserialization.
     */
    private LiveSubscriceCalendarInfo liveSubscriCalendarInfo;

    public String getSeatNum() {
        return seatNum;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getStrategyBelongExam() {
        return strategyBelongExam;
    }

    public void setStrategyBelongExam(String strategyBelongExam) {
        this.strategyBelongExam = strategyBelongExam;
    }

    public int getStrategySortNum() {
        return strategySortNum;
    }

    public void setStrategySortNum(int strategySortNum) {
        this.strategySortNum = strategySortNum;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public LiveSubscriceCalendarInfo getLiveSubscriCalendarInfo() {
        return liveSubscriCalendarInfo;
    }
}
