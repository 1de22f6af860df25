/*
 * Holds one goods record for a user as a Serializable bean whose methods only get and set fields;
 * DBUserGoodsDao copies it to and from the DBUSER_GOODS table. Many fields can be reached through
 * two accessor pairs, a plain one and a Safe-prefixed one. The DAO stores each such pair in two
 * columns, so one field feeds both columns on write and is set twice on read. brandBean and
 * subList have no column; only their JSON string fields are stored. getSafeBuyOrderId is the only
 * accessor that changes a value, returning 0 where the field is null.
 */
package com.velrono.data.db.entity;

import com.velrono.data.server.sc.entity.BrandBean;
import java.util.List;

/**
 * Table DBUSER_GOODS; DAO: DBUserGoodsDao. Each getSafe and setSafe accessor reads and writes the
 * field of the plain name (the server's), 0 for an order id not set.
 */
public class DBUserGoods implements java.io.Serializable {
    /**
     * Null until the row is inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    /**
     * Separate from CSPro below. Each has its own column, CS_PRO1 and CSPRO, and setting one
     * leaves the other unchanged.
     */
    private boolean csPro1;
    /**
     * No DAO column stores this object, so an entity freshly built from the database has it null;
     * only brandBeanJson is reloaded.
     */
    private BrandBean brandBean;
    private String goodsName;
    /**
     * Backs both getSecondCategory and getSafeSecondCategoryId. The DAO writes it to both
     * SECOND_CATEGORY and SAFE_SECOND_CATEGORY_ID.
     */
    private int secondCategory;
    private String secondCategoryName;
    private long userId;
    private int goodsResourceType;
    private int learningTime;
    private boolean goodsVaild;
    private boolean goodsOutOfDate;
    /**
     * Shared by getEndTime and getSafeEndTime, so END_TIME and SAFE_END_TIME both hold this one
     * value.
     */
    private long endTime;
    private boolean studyPro;
    private long studyLength;
    private int lessonCount;
    /**
     * Like goodsType, isGoodsUp, buyType, signStatus, scheduleType, buyOrderId and the four
     * progress strings, this field sits behind both a plain and a Safe accessor pair.
     */
    private int goodsId;
    private int goodsType;
    private boolean trialCourse;
    private String goodCategory;
    /**
     * Nullable order id. The plain getter returns it as is, while getSafeBuyOrderId returns 0 in
     * place of null, and that 0 is what the DAO writes to SAFE_BUY_ORDER_ID.
     */
    private Long buyOrderId;
    /**
     * This is the stored text form of the children. The class does not build it from subList or
     * fill subList from it.
     */
    private String subListJson;
    private String courseLiveBeanJson;
    private int categoryId;
    private int isGoodsUp;
    private int buyType;
    private int signStatus;
    private String agreementName;
    /**
     * Boxed so it can be absent; the DAO binds START_TIME only when this is non-null.
     */
    private Long startTime;
    private boolean CSPro;
    private String proStudyProgress;
    private boolean needSign;
    private int isExpandState;
    /**
     * Children of the same type, held only in memory; the DAO neither writes nor reads this list.
     */
    private List<DBUserGoods> subList;
    private long buyOrderType;
    private int rootGoodsId;
    /**
     * Unlike the other Safe-prefixed accessors, getSafeGoodsGroupId and setSafeGoodsGroupId use
     * this field of their own rather than a plain-named one.
     */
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
    /**
     * Stored in BRAND_BEAN_JSON. The class does not derive it from brandBean or the other way
     * round.
     */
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

    /**
     * Same field as getEndTime: after setSafeEndTime(100), getEndTime() also returns 100.
     */
    public long getSafeEndTime() {
        return endTime;
    }

    public void setSafeEndTime(long safeEndTime) {
        this.endTime = safeEndTime;
    }

    public int getSafeGoodsType() {
        return goodsType;
    }

    public void setSafeGoodsType(int safeGoodsType) {
        this.goodsType = safeGoodsType;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public int getSafeScheduleType() {
        return scheduleType;
    }

    public void setSafeScheduleType(int safeScheduleType) {
        this.scheduleType = safeScheduleType;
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
        return isGoodsUp;
    }

    public void setSafeIsGoodsUp(int safeIsGoodsUp) {
        this.isGoodsUp = safeIsGoodsUp;
    }

    public int getSafeSignStatus() {
        return signStatus;
    }

    public void setSafeSignStatus(int safeSignStatus) {
        this.signStatus = safeSignStatus;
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

    /**
     * Returns the same string as getVideoProgress. The live, paper and homework Safe accessors
     * mirror their plain pairs in the same way.
     */
    public String getSafeVideoProgress() {
        return videoProgress;
    }

    public void setSafeVideoProgress(String safeVideoProgress) {
        this.videoProgress = safeVideoProgress;
    }

    public String getSafeLiveProgress() {
        return liveProgress;
    }

    public void setSafeLiveProgress(String safeLiveProgress) {
        this.liveProgress = safeLiveProgress;
    }

    public String getSafePaperProgress() {
        return paperProgress;
    }

    public void setSafePaperProgress(String safePaperProgress) {
        this.paperProgress = safePaperProgress;
    }

    public String getSafeHomeworkProgress() {
        return homeworkProgress;
    }

    public void setSafeHomeworkProgress(String safeHomeworkProgress) {
        this.homeworkProgress = safeHomeworkProgress;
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
        return goodsId;
    }

    public void setSafeGoodsId(int safeGoodsId) {
        this.goodsId = safeGoodsId;
    }

    /**
     * A null buyOrderId gives 0 and a stored 77 gives 77, so callers always get a primitive and
     * never a null to unbox.
     */
    public long getSafeBuyOrderId() {
        return buyOrderId == null ? 0 : buyOrderId;
    }

    /**
     * Autoboxes into buyOrderId, so getBuyOrderId returns non-null afterwards, 0 included, until
     * setBuyOrderId(null) is called.
     */
    public void setSafeBuyOrderId(long safeBuyOrderId) {
        this.buyOrderId = safeBuyOrderId;
    }

    public int getSafeBuyType() {
        return buyType;
    }

    public void setSafeBuyType(int safeBuyType) {
        this.buyType = safeBuyType;
    }

    /**
     * Same field as getSafeGoodsId.
     */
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

    /**
     * Reads secondCategory, not a field named after the method, so it always matches
     * getSecondCategory.
     */
    public int getSafeSecondCategoryId() {
        return secondCategory;
    }

    public void setSafeSecondCategoryId(int safeSecondCategoryId) {
        this.secondCategory = safeSecondCategoryId;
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

    /**
     * May be null, unlike getSafeBuyOrderId, so callers that unbox it must check first.
     */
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

    /**
     * Null when no start time was set or when the START_TIME column held NULL.
     */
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

    /**
     * Returns the held list itself, so changes made through it change this object.
     */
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
