package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;

public class ClassRecordRes extends BaseRes {
    private String userStudyResult;
    private boolean goodsIsEffect;
    private String notEmpty;
    private String server;
    private long studyDate;
    private String studySource;
    private String alStudyPathInfoVO;

    public String getUserStudyResult() {
        return userStudyResult;
    }

    public boolean isGoodsIsEffect() {
        return goodsIsEffect;
    }

    public String isNotEmpty() {
        return notEmpty;
    }

    public String getServer() {
        return server;
    }

    public long getStudyDate() {
        return studyDate;
    }

    public String getStudySource() {
        return studySource;
    }

    public String getAlStudyPathInfoVO() {
        return alStudyPathInfoVO;
    }
}
