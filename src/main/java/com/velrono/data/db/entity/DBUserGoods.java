package com.velrono.data.db.entity;

import com.velrono.data.server.sc.entity.BrandBean;
import java.io.Serializable;
import java.util.List;

public class DBUserGoods implements Serializable {
    private boolean csPro1;
    private BrandBean brandBean;
    private String goodsName;
    private int secondCategory;
    private long safeEndTime;
    private int safeGoodsType;
    private String secondCategoryName;
    private int safeScheduleType;
    private long userId;
    private int goodsResourceType;
    private int learningTime;
    private int safeIsGoodsUp;
    private int safeSignStatus;
    private boolean goodsVaild;
    private boolean goodsOutOfDate;
    private long endTime;
    private boolean studyPro;
    private String safeVideoProgress;
    private String safeLiveProgress;
    private String safePaperProgress;
    private String safeHomeworkProgress;
    private long studyLength;
    private int lessonCount;
    private int safeGoodsId;
    private long safeBuyOrderId;
    private int safeBuyType;
    private int goodsId;
    private int goodsType;
    private int safeSecondCategoryId;
    private boolean trialCourse;
    private String goodCategory;
    private Long buyOrderId;
    private String subListJson;
    private String courseLiveBeanJson;
    private int categoryId;
    private int isGoodsUp;
    private int buyType;
    private int signStatus;
    private String agreementName;
    private Long startTime;
    private boolean CSPro;
    private String proStudyProgress;
    private boolean needSign;
    private int isExpandState;
    private List<String> subList;
    private long buyOrderType;
    private int rootGoodsId;
    private int safeGoodsGroupId;
    private boolean biaoZhunKe;

    public boolean isCsPro1() {
        return csPro1;
    }

    public BrandBean getBrandBean() {
        return brandBean;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public long getSafeEndTime() {
        return safeEndTime;
    }

    public int getSafeGoodsType() {
        return safeGoodsType;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public int getSafeScheduleType() {
        return safeScheduleType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setGoodsResourceType(int goodsResourceType) {
        this.goodsResourceType = goodsResourceType;
    }

    public int getLearningTime() {
        return learningTime;
    }

    public int getSafeIsGoodsUp() {
        return safeIsGoodsUp;
    }

    public int getSafeSignStatus() {
        return safeSignStatus;
    }

    public boolean isGoodsVaild() {
        return goodsVaild;
    }

    public boolean isGoodsOutOfDate() {
        return goodsOutOfDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isStudyPro() {
        return studyPro;
    }

    public String getSafeVideoProgress() {
        return safeVideoProgress;
    }

    public String getSafeLiveProgress() {
        return safeLiveProgress;
    }

    public String getSafePaperProgress() {
        return safePaperProgress;
    }

    public String getSafeHomeworkProgress() {
        return safeHomeworkProgress;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public int getSafeGoodsId() {
        return safeGoodsId;
    }

    public long getSafeBuyOrderId() {
        return safeBuyOrderId;
    }

    public int getSafeBuyType() {
        return safeBuyType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getSafeSecondCategoryId() {
        return safeSecondCategoryId;
    }

    public boolean isTrialCourse() {
        return trialCourse;
    }

    public String getGoodCategory() {
        return goodCategory;
    }

    public Long getBuyOrderId() {
        return buyOrderId;
    }

    public String getSubListJson() {
        return subListJson;
    }

    public void setSubListJson(String subListJson) {
        this.subListJson = subListJson;
    }

    public void setCourseLiveBeanJson(String courseLiveBeanJson) {
        this.courseLiveBeanJson = courseLiveBeanJson;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setIsGoodsUp(int isGoodsUp) {
        this.isGoodsUp = isGoodsUp;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public boolean isCSPro() {
        return CSPro;
    }

    public String getProStudyProgress() {
        return proStudyProgress;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public int getIsExpandState() {
        return isExpandState;
    }

    public void setIsExpandState(int isExpandState) {
        this.isExpandState = isExpandState;
    }

    public List<String> getSubList() {
        return subList;
    }

    public long getBuyOrderType() {
        return buyOrderType;
    }

    public int getRootGoodsId() {
        return rootGoodsId;
    }

    public int getSafeGoodsGroupId() {
        return safeGoodsGroupId;
    }

    public boolean isBiaoZhunKe() {
        return biaoZhunKe;
    }
}
