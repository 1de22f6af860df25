package com.velrono.data.db.entity;

import com.velrono.data.server.sc.entity.BrandBean;
import java.util.List;

/**
 * Table DBUSER_GOODS; DAO: DBUserGoodsDao.
 */
public class DBUserGoods implements java.io.Serializable {
    private Long id;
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
    private List<DBUserGoods> subList;
    private long buyOrderType;
    private int rootGoodsId;
    private int safeGoodsGroupId;
    private boolean biaoZhunKe;
    private String videoProgress;
    private String liveProgress;
    private String homeworkProgress;
    private String paperProgress;
    private int subObjectCount;
    private int lastExpireDay;
    private int scheduleType;
    private int isStudyPro;
    private String studyProName;
    private String brandBeanJson;
    private long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isCsPro1() {
        return csPro1;
    }

    public void setCsPro1(boolean csPro1) {
        this.csPro1 = csPro1;
    }

    public BrandBean getBrandBean() {
        return brandBean;
    }

    public void setBrandBean(BrandBean brandBean) {
        this.brandBean = brandBean;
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

    public void setSafeEndTime(long safeEndTime) {
        this.safeEndTime = safeEndTime;
    }

    public int getSafeGoodsType() {
        return safeGoodsType;
    }

    public void setSafeGoodsType(int safeGoodsType) {
        this.safeGoodsType = safeGoodsType;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public int getSafeScheduleType() {
        return safeScheduleType;
    }

    public void setSafeScheduleType(int safeScheduleType) {
        this.safeScheduleType = safeScheduleType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getGoodsResourceType() {
        return goodsResourceType;
    }

    public void setGoodsResourceType(int goodsResourceType) {
        this.goodsResourceType = goodsResourceType;
    }

    public int getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(int learningTime) {
        this.learningTime = learningTime;
    }

    public int getSafeIsGoodsUp() {
        return safeIsGoodsUp;
    }

    public void setSafeIsGoodsUp(int safeIsGoodsUp) {
        this.safeIsGoodsUp = safeIsGoodsUp;
    }

    public int getSafeSignStatus() {
        return safeSignStatus;
    }

    public void setSafeSignStatus(int safeSignStatus) {
        this.safeSignStatus = safeSignStatus;
    }

    public boolean isGoodsVaild() {
        return goodsVaild;
    }

    public void setGoodsVaild(boolean goodsVaild) {
        this.goodsVaild = goodsVaild;
    }

    public boolean isGoodsOutOfDate() {
        return goodsOutOfDate;
    }

    public void setGoodsOutOfDate(boolean goodsOutOfDate) {
        this.goodsOutOfDate = goodsOutOfDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isStudyPro() {
        return studyPro;
    }

    public void setStudyPro(boolean studyPro) {
        this.studyPro = studyPro;
    }

    public String getSafeVideoProgress() {
        return safeVideoProgress;
    }

    public void setSafeVideoProgress(String safeVideoProgress) {
        this.safeVideoProgress = safeVideoProgress;
    }

    public String getSafeLiveProgress() {
        return safeLiveProgress;
    }

    public void setSafeLiveProgress(String safeLiveProgress) {
        this.safeLiveProgress = safeLiveProgress;
    }

    public String getSafePaperProgress() {
        return safePaperProgress;
    }

    public void setSafePaperProgress(String safePaperProgress) {
        this.safePaperProgress = safePaperProgress;
    }

    public String getSafeHomeworkProgress() {
        return safeHomeworkProgress;
    }

    public void setSafeHomeworkProgress(String safeHomeworkProgress) {
        this.safeHomeworkProgress = safeHomeworkProgress;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getSafeGoodsId() {
        return safeGoodsId;
    }

    public void setSafeGoodsId(int safeGoodsId) {
        this.safeGoodsId = safeGoodsId;
    }

    public long getSafeBuyOrderId() {
        return safeBuyOrderId;
    }

    public void setSafeBuyOrderId(long safeBuyOrderId) {
        this.safeBuyOrderId = safeBuyOrderId;
    }

    public int getSafeBuyType() {
        return safeBuyType;
    }

    public void setSafeBuyType(int safeBuyType) {
        this.safeBuyType = safeBuyType;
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

    public void setSafeSecondCategoryId(int safeSecondCategoryId) {
        this.safeSecondCategoryId = safeSecondCategoryId;
    }

    public boolean isTrialCourse() {
        return trialCourse;
    }

    public void setTrialCourse(boolean trialCourse) {
        this.trialCourse = trialCourse;
    }

    public String getGoodCategory() {
        return goodCategory;
    }

    public void setGoodCategory(String goodCategory) {
        this.goodCategory = goodCategory;
    }

    public Long getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(Long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public String getSubListJson() {
        return subListJson;
    }

    public void setSubListJson(String subListJson) {
        this.subListJson = subListJson;
    }

    public String getCourseLiveBeanJson() {
        return courseLiveBeanJson;
    }

    public void setCourseLiveBeanJson(String courseLiveBeanJson) {
        this.courseLiveBeanJson = courseLiveBeanJson;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsGoodsUp() {
        return isGoodsUp;
    }

    public void setIsGoodsUp(int isGoodsUp) {
        this.isGoodsUp = isGoodsUp;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public boolean isCSPro() {
        return CSPro;
    }

    public void setCSPro(boolean CSPro) {
        this.CSPro = CSPro;
    }

    public String getProStudyProgress() {
        return proStudyProgress;
    }

    public void setProStudyProgress(String proStudyProgress) {
        this.proStudyProgress = proStudyProgress;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public int getIsExpandState() {
        return isExpandState;
    }

    public void setIsExpandState(int isExpandState) {
        this.isExpandState = isExpandState;
    }

    public List<DBUserGoods> getSubList() {
        return subList;
    }

    public void setSubList(List<DBUserGoods> subList) {
        this.subList = subList;
    }

    public long getBuyOrderType() {
        return buyOrderType;
    }

    public void setBuyOrderType(long buyOrderType) {
        this.buyOrderType = buyOrderType;
    }

    public int getRootGoodsId() {
        return rootGoodsId;
    }

    public void setRootGoodsId(int rootGoodsId) {
        this.rootGoodsId = rootGoodsId;
    }

    public int getSafeGoodsGroupId() {
        return safeGoodsGroupId;
    }

    public void setSafeGoodsGroupId(int safeGoodsGroupId) {
        this.safeGoodsGroupId = safeGoodsGroupId;
    }

    public boolean isBiaoZhunKe() {
        return biaoZhunKe;
    }

    public void setBiaoZhunKe(boolean biaoZhunKe) {
        this.biaoZhunKe = biaoZhunKe;
    }

    public String getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(String videoProgress) {
        this.videoProgress = videoProgress;
    }

    public String getLiveProgress() {
        return liveProgress;
    }

    public void setLiveProgress(String liveProgress) {
        this.liveProgress = liveProgress;
    }

    public String getHomeworkProgress() {
        return homeworkProgress;
    }

    public void setHomeworkProgress(String homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public String getPaperProgress() {
        return paperProgress;
    }

    public void setPaperProgress(String paperProgress) {
        this.paperProgress = paperProgress;
    }

    public int getSubObjectCount() {
        return subObjectCount;
    }

    public void setSubObjectCount(int subObjectCount) {
        this.subObjectCount = subObjectCount;
    }

    public int getLastExpireDay() {
        return lastExpireDay;
    }

    public void setLastExpireDay(int lastExpireDay) {
        this.lastExpireDay = lastExpireDay;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public int getIsStudyPro() {
        return isStudyPro;
    }

    public void setIsStudyPro(int isStudyPro) {
        this.isStudyPro = isStudyPro;
    }

    public String getStudyProName() {
        return studyProName;
    }

    public void setStudyProName(String studyProName) {
        this.studyProName = studyProName;
    }

    public String getBrandBeanJson() {
        return brandBeanJson;
    }

    public void setBrandBeanJson(String brandBeanJson) {
        this.brandBeanJson = brandBeanJson;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
