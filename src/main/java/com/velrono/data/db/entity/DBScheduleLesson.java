/*
 * Carries one scheduled lesson entry as a serializable bean that brings together lesson and
 * schedule ids, homework and exam state, study material, download bookkeeping, video links and
 * display names. Its fields are plain values set and read through matching accessors with no
 * checks, so any value a caller sets is kept as given. Two methods derive results from the fields:
 * getLocalLiveRemindKey builds a string key from a passed-in user id plus lessonId and name, and
 * hasDoHomework tests lessonWorkStatus. playbackVideoList holds further objects of this same type,
 * so one entry can carry a nested list of others.
 */
package com.velrono.data.db.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Table DBSCHEDULE_LESSON; DAO: DBScheduleLessonDao.
 */
public class DBScheduleLesson implements java.io.Serializable {
    /**
     * Boxed so it can be null, which is the state of an entry never given an id. The other numeric
     * fields are primitives and start at zero.
     */
    private Long id;
    /**
     * One of several separate lesson ids, along with lessonId, parentLessonId, parentHqLessonId
     * and thirdLessonId. No method here links or converts between them.
     */
    private int hqLessonId;
    /**
     * hasDoHomework reads this field, and only the value 1 counts as done, so the default 0 reads
     * as not done.
     */
    private int lessonWorkStatus;
    /**
     * Also part of the key built by getLocalLiveRemindKey, so renaming an entry changes that key.
     */
    private String name;
    private String relationType;
    /**
     * Kept as int, while examStartTime and examEndTime are long. A value beyond int range can't be
     * held here, and setStartTime only accepts an int.
     */
    private int startTime;
    private int endTime;
    private int roomId;
    /**
     * Like every boolean field in this class, it is false in a new object until its setter runs.
     */
    private boolean mockPaperType;
    private long examEndTime;
    private int studyProgress;
    private boolean hasHomeworkRecord;
    private int relationId;
    private int hqProductId;
    private int categoryId;
    private int lessonId;
    private boolean limitCount;
    /**
     * Holds entries of this same class, so lists can nest. It stays null until set, and the getter
     * returns this same list, so a caller's changes to it show up in this object.
     */
    private List<DBScheduleLesson> playbackVideoList;
    private boolean hasHomework;
    /**
     * Kept as long, like the other *Id fields typed long here, while most ids in this class are
     * int.
     */
    private long materialId;
    private String materialUrl;
    private String materialFormat;
    private String materialName;
    /**
     * A long byte-count style value with no unit enforced; videoSize is kept separately and the
     * two are never compared here.
     */
    private long materialSize;
    private int parentLessonId;
    /**
     * A plain int with no range check; setDownloadState stores any value passed in.
     */
    private int downloadState;
    private String downloadPath;
    private String downloadUrl;
    private int teacherId;
    private String teacherInfo;
    /**
     * sdUrl, mdUrl and hdUrl are three independent strings; each may be null on its own, and none
     * falls back to another.
     */
    private String sdUrl;
    private String mdUrl;
    private String hdUrl;
    private int scheduleId;
    private int stageId;
    /**
     * A long kept apart from downloadUrl and downloadPath; nothing here keeps the three consistent
     * with one another.
     */
    private long downloadId;
    private int homeworkProgress;
    private int stageGroupId;
    private String categoryName;
    private long deadline;
    /**
     * Declared as ArrayList rather than List, so setQuestionIds only accepts that class or its
     * subclasses. It is null until set.
     */
    private ArrayList<Long> questionIds;
    private boolean paperType;
    private int lessonWorkId;
    private boolean updateLesson;
    /**
     * An int with no unit enforced by this class.
     */
    private int duration;
    private int parentHqLessonId;
    private int sortNum;
    private int goodsId;
    private int thirdLessonId;
    private int freeStudyFlag;
    private int useType;
    private String stageGroupName;
    private String stageName;
    private String scheduleName;
    private long videoSize;
    private String roomName;
    private long topChannelId;
    private long childChannelId;
    private int finishRate;
    /**
     * A boxed Double, so unlike finishRate it can be null to mean no value; callers that unbox it
     * must check for null first.
     */
    private Double accuracy;
    private int contentClassification;
    private long examStartTime;
    private int finishCount;
    private int totalCount;
    private int limitNum;
    private int examTimeLimitType;
    /**
     * Held as a String, not a number, so parsing it into a duration is left to callers.
     */
    private String remainingMillis;
    private boolean paperTypeEnable;
    private boolean examTimeLimit;
    /**
     * Text kept beside the numeric accuracy field; no setter updates one from the other, so they
     * can disagree.
     */
    private String accuracyDecimal;
    /**
     * The underscore in the name carries into getPak_url and setPak_url.
     */
    private String pak_url;
    private String title;
    /**
     * This stored userId is not what getLocalLiveRemindKey uses; that method takes its user id as
     * a parameter.
     */
    private long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHqLessonId() {
        return hqLessonId;
    }

    public void setHqLessonId(int hqLessonId) {
        this.hqLessonId = hqLessonId;
    }

    public int getLessonWorkStatus() {
        return lessonWorkStatus;
    }

    public void setLessonWorkStatus(int lessonWorkStatus) {
        this.lessonWorkStatus = lessonWorkStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public boolean isMockPaperType() {
        return mockPaperType;
    }

    public void setMockPaperType(boolean mockPaperType) {
        this.mockPaperType = mockPaperType;
    }

    public long getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(long examEndTime) {
        this.examEndTime = examEndTime;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public boolean isHasHomeworkRecord() {
        return hasHomeworkRecord;
    }

    public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
        this.hasHomeworkRecord = hasHomeworkRecord;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getHqProductId() {
        return hqProductId;
    }

    public void setHqProductId(int hqProductId) {
        this.hqProductId = hqProductId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public boolean isLimitCount() {
        return limitCount;
    }

    public void setLimitCount(boolean limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * Returns the stored reference itself, not a copy, so it may be null.
     */
    public List<DBScheduleLesson> getPlaybackVideoList() {
        return playbackVideoList;
    }

    public void setPlaybackVideoList(List<DBScheduleLesson> playbackVideoList) {
        this.playbackVideoList = playbackVideoList;
    }

    public boolean isHasHomework() {
        return hasHomework;
    }

    public void setHasHomework(boolean hasHomework) {
        this.hasHomework = hasHomework;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getMaterialFormat() {
        return materialFormat;
    }

    public void setMaterialFormat(String materialFormat) {
        this.materialFormat = materialFormat;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public long getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public int getParentLessonId() {
        return parentLessonId;
    }

    public void setParentLessonId(int parentLessonId) {
        this.parentLessonId = parentLessonId;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public void setSdUrl(String sdUrl) {
        this.sdUrl = sdUrl;
    }

    public String getMdUrl() {
        return mdUrl;
    }

    public void setMdUrl(String mdUrl) {
        this.mdUrl = mdUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getHomeworkProgress() {
        return homeworkProgress;
    }

    public void setHomeworkProgress(int homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public int getStageGroupId() {
        return stageGroupId;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    /**
     * Returns the stored list itself, so adding ids through it changes this entry.
     */
    public ArrayList<Long> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(ArrayList<Long> questionIds) {
        this.questionIds = questionIds;
    }

    public boolean isPaperType() {
        return paperType;
    }

    public void setPaperType(boolean paperType) {
        this.paperType = paperType;
    }

    public int getLessonWorkId() {
        return lessonWorkId;
    }

    public void setLessonWorkId(int lessonWorkId) {
        this.lessonWorkId = lessonWorkId;
    }

    public boolean isUpdateLesson() {
        return updateLesson;
    }

    public void setUpdateLesson(boolean updateLesson) {
        this.updateLesson = updateLesson;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getParentHqLessonId() {
        return parentHqLessonId;
    }

    public void setParentHqLessonId(int parentHqLessonId) {
        this.parentHqLessonId = parentHqLessonId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getThirdLessonId() {
        return thirdLessonId;
    }

    public void setThirdLessonId(int thirdLessonId) {
        this.thirdLessonId = thirdLessonId;
    }

    public int getFreeStudyFlag() {
        return freeStudyFlag;
    }

    public void setFreeStudyFlag(int freeStudyFlag) {
        this.freeStudyFlag = freeStudyFlag;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getStageGroupName() {
        return stageGroupName;
    }

    public void setStageGroupName(String stageGroupName) {
        this.stageGroupName = stageGroupName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getTopChannelId() {
        return topChannelId;
    }

    public void setTopChannelId(long topChannelId) {
        this.topChannelId = topChannelId;
    }

    public long getChildChannelId() {
        return childChannelId;
    }

    public void setChildChannelId(long childChannelId) {
        this.childChannelId = childChannelId;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        // Accepts null, which clears the accuracy value.
        this.accuracy = accuracy;
    }

    public int getContentClassification() {
        return contentClassification;
    }

    public void setContentClassification(int contentClassification) {
        this.contentClassification = contentClassification;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getExamTimeLimitType() {
        return examTimeLimitType;
    }

    public void setExamTimeLimitType(int examTimeLimitType) {
        this.examTimeLimitType = examTimeLimitType;
    }

    /** The key under which this user's reminder for the live lesson is kept. */
    public String getLocalLiveRemindKey(long userId) {
        // Joins the parts with underscores; for example, user 42, lessonId 7 and name "Math" give
        // "live_remind_42_7_Math". A null name becomes the text "null", and two entries with the
        // same lessonId and name give the same key for one user.
        return "live_remind_" + userId + "_" + lessonId + "_" + name;
    }

    public String getRemainingMillis() {
        return remainingMillis;
    }

    public void setRemainingMillis(String remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public boolean isPaperTypeEnable() {
        return paperTypeEnable;
    }

    public void setPaperTypeEnable(boolean paperTypeEnable) {
        this.paperTypeEnable = paperTypeEnable;
    }

    public boolean isExamTimeLimit() {
        return examTimeLimit;
    }

    public void setExamTimeLimit(boolean examTimeLimit) {
        this.examTimeLimit = examTimeLimit;
    }

    public String getAccuracyDecimal() {
        return accuracyDecimal;
    }

    public void setAccuracyDecimal(String accuracyDecimal) {
        this.accuracyDecimal = accuracyDecimal;
    }

    public String getPak_url() {
        return pak_url;
    }

    public void setPak_url(String pak_url) {
        this.pak_url = pak_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** When the lesson's stage opens (ms); kept with the lesson while a list shows it, not stored. */
    private long unlockTime;

    public long getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    /** Status 1 marks the lesson's homework as done. */
    public boolean hasDoHomework() {
        // Any status other than 1, including the default 0, returns false.
        return lessonWorkStatus == 1;
    }
}
