/*
 * Contract shared by CrmSaleCodeBean and WechatSaleBean, so code that shows a sale entry can read
 * its contact, course and goods details, tag its origin and categories, and get it as JSON without
 * knowing which bean it holds. Its only write methods are setFromPage, setCourseCategory and
 * setGoodsCategory.
 */
package com.velrono.data.server.wechatsale.entity;

public interface ISaleBean {
    void setFromPage(int fromPage);

    String getJsonString();

    String getQrCodeUrl();

    String getName();

    long getId();

    void setCourseCategory(String courseCategory);

    boolean isOfficialAccount();

    String getEntranceDescription();

    String getCourseCategory();

    String getGoodsCategory();

    void setGoodsCategory(String goodsCategory);

    boolean isFromLiveAppointmentSuccess();

    String getDescription();

    String getBindCountDescription();

    String getRemark();

    String getTitle();

    boolean isWechatPerson();

    String getWeChatNo();

    boolean isWechatGroup();

    /** A QQ number rather than a WeChat entry. */
    boolean isQQCodeType();

    int getQrCodeType();

    String getAddTeacherPathString();

    String getSecondCategoryName();

    long getCourseID();

    String getCourseName();

    String getGoodsID();

    String getGoodsTitle();

    boolean isFromDistribution();
}
