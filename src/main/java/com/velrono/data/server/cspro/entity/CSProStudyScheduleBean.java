/*
 * Holds a study schedule: every available category, a daily study length per category, the notice
 * settings, the goods id and whether the schedule may be changed. Only noticeSettingBean has a
 * setter, so the notice settings can be swapped while everything else stays as received.
 */
package com.velrono.data.server.cspro.entity;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import java.io.Serializable;
import java.util.List;

public class CSProStudyScheduleBean implements Serializable {
    private List<CSProCategoryRes.CSProCategory> allCategoryIds;
    /**
     * Each entry pairs one categoryId with a daily study length.
     */
    private List<DailyStudySettingUploadBean> dailyStudySettingBeanList;
    private NoticeSettingBean noticeSettingBean;
    private int goodsId;
    private boolean canModify;

    public List<CSProCategoryRes.CSProCategory> getAllCategoryIds() {
        return allCategoryIds;
    }

    public List<DailyStudySettingUploadBean> getDailyStudySettingBeanList() {
        return dailyStudySettingBeanList;
    }

    public NoticeSettingBean getNoticeSettingBean() {
        return noticeSettingBean;
    }

    public void setNoticeSettingBean(NoticeSettingBean noticeSettingBean) {
        this.noticeSettingBean = noticeSettingBean;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public boolean isHasSchedule(int categoryId) {
        return false;
    }
}
