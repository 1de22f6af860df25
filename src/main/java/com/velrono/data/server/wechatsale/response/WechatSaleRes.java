/*
 * Reply that carries a WechatSaleBean plus page-level flags and two video strings.
 * realHadAddTeacher is the only field a caller can overwrite; the rest are read through getters,
 * and data stays null unless the reply fills it.
 */
package com.velrono.data.server.wechatsale.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;

public class WechatSaleRes extends BaseRes {
    private WechatSaleBean data;
    private boolean subScribeSuccessful;
    private boolean realHadAddTeacher;
    private boolean allHide;
    private String examGuidanceResourceVideo;
    private String studyMethodResourceVideo;

    public WechatSaleBean getData() {
        return data;
    }

    public boolean isSubScribeSuccessful() {
        return subScribeSuccessful;
    }

    public boolean isRealHadAddTeacher() {
        return realHadAddTeacher;
    }

    /**
     * Overwrites the value read from the reply; nothing else in this class changes it.
     */
    public void setRealHadAddTeacher(boolean realHadAddTeacher) {
        this.realHadAddTeacher = realHadAddTeacher;
    }

    public boolean isAllHide() {
        return allHide;
    }

    public String getExamGuidanceResourceVideo() {
        return examGuidanceResourceVideo;
    }

    public String getStudyMethodResourceVideo() {
        return studyMethodResourceVideo;
    }
}
