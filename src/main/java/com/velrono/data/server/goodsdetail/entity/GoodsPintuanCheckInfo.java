/*
 * The result of a check, in four read-only parts: whether to show an error tip, the message for
 * that tip, and the kaiXinTuan and canTuanAvailable flags.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

public class GoodsPintuanCheckInfo implements Serializable {
    private boolean sholdShowErrorTips;
    private String message;
    private boolean kaiXinTuan;
    private boolean canTuanAvailable;

    public boolean isSholdShowErrorTips() {
        return sholdShowErrorTips;
    }

    public String getMessage() {
        return message;
    }

    public boolean isKaiXinTuan() {
        return kaiXinTuan;
    }

    public boolean isCanTuanAvailable() {
        return canTuanAvailable;
    }
}
