package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The user's latest answer record of each asked paper, keyed by the paper id as a string. */
public class PaperAnswerInfoRes extends BaseRes {
    private PaperAnswerInfo data;

    public PaperAnswerInfo getData() {
        return data;
    }
}
