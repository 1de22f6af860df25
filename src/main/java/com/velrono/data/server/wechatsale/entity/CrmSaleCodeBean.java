/*
 * Holds one sale entry as an ISaleBean: a QR code, WeChat number or QQ code, with its course and
 * goods context. Most fields have getters only; setters exist just for the values a caller tags on
 * afterwards, such as fromPage, title, description and the categories. Three results are derived
 * rather than stored: getJsonString serializes the whole bean when it holds no text,
 * getMiniProgramPathV2 appends app, user and session to the terminal page, and the two origin
 * checks compare fromPage with the constants.
 */
package com.velrono.data.server.wechatsale.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class CrmSaleCodeBean implements ISaleBean, Serializable {
    /** The fromPage of a sale entry opened from the distribution (ambassador) pages. */
    /** Opened after a live appointment succeeded (the live subscribe flow sets it). */
    public static final int FROM_PAGE_LIVE_APPOINTMENT = 3;
    /**
     * Compared by isFromDistribution here and in WechatSaleBean; FROM_PAGE_LIVE_APPOINTMENT
     * likewise feeds both isFromLiveAppointmentSuccess methods.
     */
    public static final int FROM_PAGE_DISTRIBUTION = 5;

    /**
     * Nothing in this class writes this field or most of those below it; callers reach their
     * values through the getters and through the JSON from getJsonString.
     */
    private String entranceDescription;
    private String terminalPage;
    private boolean verifyFailed;
    private boolean verifying;
    /**
     * No setter assigns it, so while it is null getJsonString builds the text itself.
     */
    private String jsonString;
    private String title;
    private String description;
    /**
     * Zero until setFromPage is called; zero matches neither constant, so by default only the
     * stored live flag can make an origin check true.
     */
    private int fromPage;
    private long id;
    private String name;
    private String qrCodeUrl;
    private String weChatNo;
    private String remark;
    private String bindCountDescription;
    private String courseCategory;
    private String goodsCategory;
    private boolean officialAccount;
    private boolean wechatGroup;
    private boolean wechatPerson;
    private boolean fromLiveAppointmentSuccess;
    private boolean QQCodeType;
    private int qrCodeType;
    private String addTeacherPathString;
    private String secondCategoryName;
    private long courseID;
    private String courseName;
    private String goodsID;
    private String goodsTitle;

    public String getEntranceDescription() {
        return entranceDescription;
    }

    /**
     * Feeds getMiniProgramPathV2; a null or empty value makes that method return null.
     */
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
        // Gson leaves null fields out by default, so the null jsonString is not part of its own
        // output; a new Gson is built on each call.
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

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getBindCountDescription() {
        return bindCountDescription;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public boolean isOfficialAccount() {
        return officialAccount;
    }

    public boolean isWechatGroup() {
        return wechatGroup;
    }

    public boolean isWechatPerson() {
        return wechatPerson;
    }

    public boolean isQQCodeType() {
        return QQCodeType;
    }

    public int getQrCodeType() {
        return qrCodeType;
    }

    public String getAddTeacherPathString() {
        return addTeacherPathString;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public long getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    /**
     * The mini program page of this code (its terminal page) with the app, user and session it is
     * opened for; null when the code names no page.
     */
    public String getMiniProgramPathV2(String appId, long uid, String sessionId) {
        if (terminalPage == null || terminalPage.isEmpty()) {
            return null;
        }
        // Uses & when the page already has a query: pages/a?x=1 with appId a, uid 7 and sessionId
        // s gives pages/a?x=1&appId=a&uid=7&sessionId=s, while pages/a gives
        // pages/a?appId=a&uid=7&sessionId=s. The values are concatenated as given.
        return terminalPage + (terminalPage.contains("?") ? "&" : "?") + "appId=" + appId + "&uid=" + uid
                + "&sessionId=" + sessionId;
    }

    public boolean isFromLiveAppointmentSuccess() {
        // True if the stored flag is set or fromPage is 3, so a bean tagged with
        // setFromPage(FROM_PAGE_LIVE_APPOINTMENT) counts even when the flag is false.
        return fromLiveAppointmentSuccess || fromPage == FROM_PAGE_LIVE_APPOINTMENT;
    }

    public boolean isFromDistribution() {
        return fromPage == FROM_PAGE_DISTRIBUTION;
    }
}
