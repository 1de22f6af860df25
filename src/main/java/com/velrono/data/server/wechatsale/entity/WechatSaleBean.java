/*
 * Holds one WeChat sale entry as an ISaleBean, with more fields than CrmSaleCodeBean and setters
 * for most of them, so a caller can build or adjust an entry before showing it. Several fields
 * have setters but no getters; in this class they surface only in the Gson JSON from
 * getJsonString. The getPllUpMiniPramaPath overloads all end in the five-argument String version,
 * which appends type, account flag, user, source and related id to the add-teacher URL; the
 * shorter overloads send 0 for source and id.
 */
package com.velrono.data.server.wechatsale.entity;

import java.io.Serializable;

public class WechatSaleBean implements ISaleBean, Serializable {
    private String name;
    private long id;
    /**
     * Read by both getQRCodeType and getQrCodeType; no setter writes it.
     */
    private int QRCodeType;
    private String addTeacherPathString;
    private String secondCategoryName;
    private long courseID;
    private String courseCategory;
    private String courseName;
    private String goodsID;
    private String goodsCategory;
    private String goodsTitle;
    /**
     * This flag and the mini path below have getters only and are not part of ISaleBean.
     */
    private boolean officialAccountArticleType;
    private String officialAccountWechatSaleBeanMiniPath;
    /**
     * Zero until setFromPage is called; the two origin methods check it against the
     * CrmSaleCodeBean constants.
     */
    private int fromPage;
    private String jsonString;
    private boolean wechatGroup;
    /**
     * Exposed through getBindCountDescription, which ISaleBean requires.
     */
    private String bindCount;
    private String title;
    private String description;
    /**
     * Setter only; carried into the JSON from getJsonString.
     */
    private boolean headMaster;
    private boolean QQCodeType;
    private String weChatNo;
    private boolean officialAccount;
    private String avatar;
    private String qrCodeUrl;
    private String remark;
    /**
     * From here through originType, every field except addTeacherPathUrl has a setter and no
     * getter; addTeacherPathUrl is read by getPllUpMiniPramaPath.
     */
    private String secondCategory;
    private int codeType;
    private int addTeacherPathType;
    /**
     * The base of every getPllUpMiniPramaPath result; a null or empty value makes every overload
     * return null.
     */
    private String addTeacherPathUrl;
    private String saleIcon;
    private String saleIconDescription;
    private int originCodeType;
    private int originType;
    private String entranceDescription;
    private boolean fromLiveAppointmentSuccess;
    private boolean wechatPerson;
    /**
     * This flag and the path below have getters only and are outside ISaleBean.
     */
    private boolean customerServiceMsgType;
    private String customerServiceMsgWechatSaleBeanMiniPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getQRCodeType() {
        return QRCodeType;
    }

    public String getAddTeacherPathString() {
        return addTeacherPathString;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public long getCourseID() {
        return courseID;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public boolean isOfficialAccountArticleType() {
        return officialAccountArticleType;
    }

    public String getOfficialAccountWechatSaleBeanMiniPath() {
        return officialAccountWechatSaleBeanMiniPath;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Same fallback as CrmSaleCodeBean: held text is returned as is, otherwise Gson writes every
     * non-null field, the setter-only ones included.
     */
    public String getJsonString() {
        return jsonString != null ? jsonString : new com.google.gson.Gson().toJson(this);
    }

    public boolean isWechatGroup() {
        return wechatGroup;
    }

    public void setBindCount(String bindCount) {
        this.bindCount = bindCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadMaster(boolean headMaster) {
        this.headMaster = headMaster;
    }

    public boolean isQQCodeType() {
        return QQCodeType;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    public boolean isOfficialAccount() {
        return officialAccount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setAddTeacherPathType(int addTeacherPathType) {
        this.addTeacherPathType = addTeacherPathType;
    }

    public void setAddTeacherPathUrl(String addTeacherPathUrl) {
        this.addTeacherPathUrl = addTeacherPathUrl;
    }

    public void setSaleIcon(String saleIcon) {
        this.saleIcon = saleIcon;
    }

    public void setSaleIconDescription(String saleIconDescription) {
        this.saleIconDescription = saleIconDescription;
    }

    public void setOriginCodeType(int originCodeType) {
        this.originCodeType = originCodeType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public int getQrCodeType() {
        // Returns the same field as getQRCodeType; this spelling is the one ISaleBean declares.
        return QRCodeType;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getEntranceDescription() {
        return entranceDescription;
    }

    public boolean isFromLiveAppointmentSuccess() {
        // Uses CrmSaleCodeBean's constant, so fromPage 3 marks a live-appointment origin for both
        // bean types.
        return fromLiveAppointmentSuccess || fromPage == CrmSaleCodeBean.FROM_PAGE_LIVE_APPOINTMENT;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBindCountDescription() {
        // The interface method maps to bindCount; setBindCount is its only writer.
        return bindCount;
    }

    public boolean isWechatPerson() {
        return wechatPerson;
    }

    public boolean isFromDistribution() {
        return fromPage == CrmSaleCodeBean.FROM_PAGE_DISTRIBUTION;
    }

    public boolean isCustomerServiceMsgType() {
        return customerServiceMsgType;
    }

    public String getCustomerServiceMsgWechatSaleBeanMiniPath() {
        return customerServiceMsgWechatSaleBeanMiniPath;
    }

    /**
     * The mini program page that adds this teacher: the add-teacher URL with the entry type,
     * whether it is an official account, the user, the source and the related id (an order or a
     * button) as its query; null when the entry has no add-teacher URL.
     */
    public String getPllUpMiniPramaPath(int type, boolean officialAccount, String user, int source, long relatedId) {
        if (addTeacherPathUrl == null || addTeacherPathUrl.isEmpty()) {
            return null;
        }
        // With addTeacherPathUrl pages/t, type 2, officialAccount true, user 42, source 1 and
        // relatedId 9 the result is pages/t?type=2&officialAccount=true&user=42&source=1&id=9; a
        // URL that already holds ? gets & instead. The flag comes from the argument, not from the
        // officialAccount field.
        return addTeacherPathUrl + (addTeacherPathUrl.contains("?") ? "&" : "?") + "type=" + type
                + "&officialAccount=" + officialAccount + "&user=" + user + "&source=" + source + "&id=" + relatedId;
    }

    public String getPllUpMiniPramaPath(int type, boolean officialAccount, long uid, int source, long relatedId) {
        // Turns the numeric uid into decimal text, so uid 42 yields user=42.
        return getPllUpMiniPramaPath(type, officialAccount, String.valueOf(uid), source, relatedId);
    }

    public String getPllUpMiniPramaPath(long type, boolean officialAccount, String user) {
        // Narrows type to int, so a value beyond the int range wraps: 4294967297L becomes 1.
        // Source and id are sent as 0.
        return getPllUpMiniPramaPath((int) type, officialAccount, user, 0, 0L);
    }

    public boolean wechatFromWechat() {
        // Same value as isWechatPerson.
        return wechatPerson;
    }

    public boolean wechatFromBeikao() {
        // Always false; no field backs it.
        return false;
    }

    public String getPllUpMiniPramaPath(int type, boolean officialAccount, long uid) {
        // Takes an int type and a numeric uid, and sends 0 for source and id.
        return getPllUpMiniPramaPath(type, officialAccount, String.valueOf(uid), 0, 0L);
    }
}
