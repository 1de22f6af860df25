package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class QuestionAddRes extends BaseRes {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
