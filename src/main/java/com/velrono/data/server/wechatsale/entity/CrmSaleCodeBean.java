package com.velrono.data.server.wechatsale.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class CrmSaleCodeBean implements Serializable {
    private String entranceDescription;
    private String terminalPage;
    private boolean verifyFailed;
    private boolean verifying;
    private String jsonString;
    private String title;
    private String description;
    private int fromPage;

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

    /** The bean as JSON for the sale dialog, unless the server gave that text itself. */
    public String getJsonString() {
        return jsonString != null ? jsonString : new Gson().toJson(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public String getTerminalPage() {
        return terminalPage;
    }
}
