/*
 * One service entry in an exam service list. It holds a type, a name, ids, many independent
 * boolean service flags, status texts, and optional refund (ReFundStatusBean) and restudy
 * (ReStudyStatusBean) detail objects. Most flags and texts can only be read. The purchase fields
 * goodsId, buyOrderId, buyType, secondCategoryId and goodsOutOfDate have setters, and
 * MyExamServiceItemBean has fields with the same names and types, so a caller can copy one
 * purchase's values onto each of its entries. setServiceStatusEnable switches three display flags
 * on together.
 */
package com.velrono.data.server.sc.entity;

import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.ReStudyStatusBean;
import java.io.Serializable;

public class ExamServiceBean implements Serializable {
    private int type;
    private String name;
    private int secondCategoryId;
    private boolean tuiFeiService;
    private boolean chongXueService;
    private boolean baomingService;
    private boolean courseProtocal;
    private boolean scholarshipService;
    private boolean dayiService;
    private boolean lock;
    private String remark;
    /**
     * Stored as its own value, not computed from scholarshipService and chongXueService; changing
     * those never changes this, and nothing in this class assigns it.
     */
    private boolean scholarshipOrChongXueService;
    /**
     * Read alongside lastRestudyCount; nothing in this class ties the two values together.
     */
    private boolean noLimitCount;
    /**
     * Primitive int, so an absent count reads as 0 and cannot be told apart from a real zero.
     */
    private int lastRestudyCount;
    private String logoImg;
    /**
     * Likewise independent of tuiFeiService and chongXueService; it is only ever read here.
     */
    private boolean tuiFeiOrChongXueService;
    private boolean serviceEnable;
    private String reFundStatusText;
    private String reScholarshipStatusText;
    private String reStudyStatusText;
    private boolean shouldShowCenterButton;
    private boolean zhuxueService;
    private String refundRemark;
    private int goodsId;
    /**
     * long here while goodsId and buyType are int; keep these types matching MyExamServiceItemBean
     * when copying values across.
     */
    private long buyOrderId;
    private int buyType;
    private boolean goodsOutOfDate;
    private String id;
    /**
     * Stays null until setReFund or deserialization assigns it, so callers need a null check
     * before reading it; the same holds for reStudy.
     */
    private ReFundStatusBean reFund;
    private ReStudyStatusBean reStudy;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public boolean isTuiFeiService() {
        return tuiFeiService;
    }

    public boolean isChongXueService() {
        return chongXueService;
    }

    public boolean isBaomingService() {
        return baomingService;
    }

    public boolean isCourseProtocal() {
        return courseProtocal;
    }

    public boolean isScholarshipService() {
        return scholarshipService;
    }

    public boolean isDayiService() {
        return dayiService;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isScholarshipOrChongXueService() {
        return scholarshipOrChongXueService;
    }

    public boolean isNoLimitCount() {
        return noLimitCount;
    }

    public int getLastRestudyCount() {
        return lastRestudyCount;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public boolean isTuiFeiOrChongXueService() {
        return tuiFeiOrChongXueService;
    }

    public boolean isServiceEnable() {
        return serviceEnable;
    }

    public String getReFundStatusText() {
        return reFundStatusText;
    }

    public String getReScholarshipStatusText() {
        return reScholarshipStatusText;
    }

    public String getReStudyStatusText() {
        return reStudyStatusText;
    }

    public boolean isShouldShowCenterButton() {
        return shouldShowCenterButton;
    }

    public boolean isZhuxueService() {
        return zhuxueService;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public boolean isGoodsOutOfDate() {
        return goodsOutOfDate;
    }

    public void setGoodsOutOfDate(boolean goodsOutOfDate) {
        this.goodsOutOfDate = goodsOutOfDate;
    }

    public String getId() {
        return id;
    }

    public ReFundStatusBean getReFund() {
        return reFund;
    }

    public void setReFund(ReFundStatusBean reFund) {
        this.reFund = reFund;
    }

    public ReStudyStatusBean getReStudy() {
        return reStudy;
    }

    public void setReStudy(ReStudyStatusBean reStudy) {
        this.reStudy = reStudy;
    }

    /** Makes this entry the course agreement's row: enabled, with its 查看 button. */
    public void setServiceStatusEnable() {
        // Only sets these three flags to true. lock, noLimitCount and every other flag keep their
        // values, and nothing in this class turns these three back off.
        courseProtocal = true;
        serviceEnable = true;
        shouldShowCenterButton = true;
    }
}
