package com.velrono.data.server.cspro.response;

import java.io.Serializable;

public class CSProCategoryTips implements Serializable {
    private String flag;
    private String examSpan;

    public String getFlag() {
        return flag;
    }

    public String getExamSpan() {
        return examSpan;
    }
}
