/*
 * Gson model for a push message's ext JSON; its sfdata string is itself JSON and is parsed again
 * into PushMessageSfData.
 */
package com.zaltenex.newclass.push;

import com.google.gson.annotations.SerializedName;

public class PushMessageExt {
    @SerializedName("sfdata")
    private String mSfData;

    public String getSfData() {
        return mSfData;
    }

    public void setSfData(String sfData) {
        this.mSfData = sfData;
    }
}
