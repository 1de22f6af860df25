package com.velrono.data.server.wechatsale.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class CrmSaleCodeBean implements Serializable, ISaleBean {
    private String entranceDescription;
    private String terminalPage;
    private boolean verifyFailed;
    private boolean verifying;
    private String jsonString;
    private String title;
    private String description;
    private int fromPage;
    private long id;
    private String name;
    private String qrCodeUrl;
    private String weChatNo;
    private String remark;
    private String bindCountDescription;
    private String courseCategory;
    private String goodsCategory;
    /** 1 a teacher's personal account, 2 a group, 3 an official account. */
    private int wechatType;
    private boolean fromLiveAppointmentSuccess;
    private boolean fromDistribution;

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

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    @Override
    public String getWeChatNo() {
        return weChatNo;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public String getBindCountDescription() {
        return bindCountDescription;
    }

    @Override
    public String getCourseCategory() {
        return courseCategory;
    }

    @Override
    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    @Override
    public String getGoodsCategory() {
        return goodsCategory;
    }

    @Override
    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    @Override
    public boolean isWechatPerson() {
        return wechatType == 1;
    }

    @Override
    public boolean isWechatGroup() {
        return wechatType == 2;
    }

    @Override
    public boolean isOfficialAccount() {
        return wechatType == 3;
    }

    @Override
    public boolean isFromLiveAppointmentSuccess() {
        return fromLiveAppointmentSuccess;
    }

    @Override
    public boolean isFromDistribution() {
        return fromDistribution;
    }
}
