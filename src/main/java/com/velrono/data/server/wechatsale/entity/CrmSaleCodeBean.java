package com.velrono.data.server.wechatsale.entity;

import java.io.Serializable;

public class CrmSaleCodeBean implements Serializable {
    private String entranceDescription;
    private String terminalPage;
    private boolean verifyFailed;
    private boolean verifying;
    private String jsonString;

    public String getEntranceDescription() {
        return entranceDescription;
    }

    public void setTerminalPage(String terminalPage) {
        this.terminalPage = terminalPage;
    }

    public boolean isVerifyFailed() {
        return verifyFailed;
    }

    public boolean isVerifying() {
        return verifying;
    }

    public String getJsonString() {
        return jsonString;
    }
}
