/*
 * Response holding two flags and four numbered message strings, all private and exposed only by
 * getters, with no setters. isNeedMasterPopup and isSuccess return false when nothing sets them.
 * The four messages are separate fields read first to fourth and may each be null.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProKnowledgeMasterRes extends BaseRes {
    private boolean needMasterPopup;
    private boolean success;
    private String appPopupJudgeMsgFirst;
    private String appPopupJudgeMsgSecond;
    private String appPopupJudgeMsgThird;
    private String appPopupJudgeMsgFourth;

    public boolean isNeedMasterPopup() {
        return needMasterPopup;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAppPopupJudgeMsgFirst() {
        return appPopupJudgeMsgFirst;
    }

    public String getAppPopupJudgeMsgSecond() {
        return appPopupJudgeMsgSecond;
    }

    public String getAppPopupJudgeMsgThird() {
        return appPopupJudgeMsgThird;
    }

    public String getAppPopupJudgeMsgFourth() {
        return appPopupJudgeMsgFourth;
    }
}
