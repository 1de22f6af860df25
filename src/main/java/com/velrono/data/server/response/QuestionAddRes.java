package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class QuestionAddRes extends BaseRes {

    /** The question was stored: the envelope's status says success. */
    public boolean isSuccess() {
        return isSuccessful();
    }
}
