package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProCutTaskMsg implements Serializable {
    private int type;
    private String message;
    private String tips;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
