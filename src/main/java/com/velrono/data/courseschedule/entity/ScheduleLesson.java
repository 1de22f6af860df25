/*
 * A data holder for one lesson entry in a course schedule, filled by Gson from JSON and read
 * through plain getters and setters. The JSON keys that differ from field names are mapped with
 * SerializedName, and some fields accept an alternate key. The field relationType decides the
 * lesson kind: five predicates each compare it to a fixed string, and the playback checks also
 * require the live kind before they read liveDetail. Local download fields (downloadState,
 * downloadPath, downloadId) sit beside the server fields, and toString prints most fields for
 * logging.
 */
package com.velrono.data.courseschedule.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 课程信息
 */
public class ScheduleLesson {
    /**
     * 课节Id
     */
    private int id;
    /**
     * 直播/录播/资料/图文/音频/题分析课名称
     */
    private String name;
    /**
     * 阶段id
     */
    private int stageId;
    /**
     * 关联类型
     */
    private String relationType;
    /**
     * 关联id
     */
    private int relationId;
    /**
     * 关联直播类型详情
     */
    private LiveDetailInfo liveDetail;
    /**
     * 是否可预听
     */
    private int freeStudyFlag;
    /**
     * 音频地址
     */
    private String audioUrl;
    /**
     * 时长
     */
    private int duration;
    /**
     * Only stored, returned and printed here; no method in this class reads its value.
     */
    private int useType;
    /**
     * 教师id
     */
    private int teacherId;
    /**
     * 教师信息
     */
    @SerializedName(value = "teacherName")
    private String teacherInfo;
    /**
     * 关联讲义的数据类型
     */
    private String lessonWorkSrcType;
    /**
     * 课节讲义Id
     */
    private int lessonWorkId;
    /**
     * 讲义上传状态
     */
    private int lessonWorkStatus;

    /**
     * 学习进度
     */
    private int studyProgress = -2;
    /**
     * These ids are stored and printed but not read by any logic in this class; the hqLessonId
     * field is not what isVideoPlaybackVideoContainsLessonId compares, since that method checks
     * the ids of the live detail's video entries against its argument.
     */
    private int hqProductId;
    private int hqLessonId;
    private int thirdLessonId;
    /**
     * 排序
     */
    private int sortNum;

    /**
     * 视频文件大小
     */
    private long videoSize;
    /**
     * 高清视频
     */
    @SerializedName(value = "hdUrl")
    private String hdUrl;
    /**
     * 中清视频
     */
    @SerializedName(value = "mdUrl")
    private String mdUrl;
    /**
     * 低清视频
     */
    @SerializedName(value = "sdUrl")
    private String sdUrl;
    /**
     * 视频下载地址
     */
    private String downloadUrl;
    /**
     * 下载的materialUrl
     */
    private String materialDownloadUrl;
    /**
     * 下载的讲义fileName
     */
    private String materialFileName;
    /**
     * 下载的讲义fileFormat
     */
    private String materialFormat;
    /**
     * 下载的讲义name
     */
    private String materialName;
    /**
     * 下载讲义 size
     */
    private long materialSize;
    /**
     * 下载的讲义id
     */
    private long materialId;
    /**
     * 讲义地址
     */
    private String materialUrl;
    /**
     * 内容的分类
     */
    private int contentClassification;

    /**
     * Both are primitive longs, so they read as 0 when the JSON has no value for them.
     */
    private long examStartTime;
    private long examEndTime;

    /**
     * 做完的题数
     */
    @SerializedName(value = "paperQuestionFinishCount")
    private int finishCount;
    /**
     * 总题数
     */
    @SerializedName(value = "paperQuestionTotalCount")
    private int totalCount;
    /**
     * 正确率
     */
    @SerializedName(value = "paperQuestionAccuracy")
    private Double accuracy;
    /**
     * 完成度
     */
    @SerializedName(value = "finishRate", alternate = "finish_rate")
    private int finishRate;
    /**
     * 过期时间
     */
    private Long deadline;

    /**
     * 当前下载状态
     */
    private int downloadState = -1;
    /**
     * No SerializedName is given, so Gson maps these by field name; downloadPath stays null and
     * downloadId stays 0 until set.
     */
    private String downloadPath;
    private long downloadId;

    /**
     * Either JSON key "questions" or "questionIds" fills this list; it stays null when neither key
     * is present.
     */
    @SerializedName(value = "questions", alternate = "questionIds")
    private ArrayList<Long> questionIds;
    /**
     * A primitive int with no logic in this class; it defaults to 0 when absent.
     */
    private int examTimeLimitType;

    /**
     * The parent ids and limitNum are plain values with no checks here; each reads 0 when missing
     * from the JSON.
     */
    private int parentLessonId;
    private int parentHqLessonId;
    private int limitNum;

    /**
     * Boxed Double, so it can be null when the JSON omits paperQuestionAccuracy, unlike the int
     * counters that default to 0.
     */
    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getContentClassification() {
        return contentClassification;
    }

    public void setContentClassification(int contentClassification) {
        this.contentClassification = contentClassification;
    }

    /**
     * Unboxes the nullable Long and turns null into 0, so a missing deadline and an explicit 0
     * look the same to callers; for example, JSON without "deadline" gives 0.
     */
    public long getDeadline() {
        return deadline == null ? 0 : deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Starts at -1 from its initializer and keeps that value until a setter or the JSON changes
     * it.
     */
    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(long examEndTime) {
        this.examEndTime = examEndTime;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public int getExamTimeLimitType() {
        return examTimeLimitType;
    }

    public void setExamTimeLimitType(int examTimeLimitType) {
        this.examTimeLimitType = examTimeLimitType;
    }

    /**
     * Filled from the JSON key paperQuestionFinishCount; totalCount comes from
     * paperQuestionTotalCount in the same way.
     */
    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * Accepts either the key "finishRate" or "finish_rate" from the JSON.
     */
    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    /**
     * Read by isSupportPreListen, which treats only the value 1 as true.
     */
    public int getFreeStudyFlag() {
        return freeStudyFlag;
    }

    public void setFreeStudyFlag(int freeStudyFlag) {
        this.freeStudyFlag = freeStudyFlag;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public int getHqLessonId() {
        return hqLessonId;
    }

    public void setHqLessonId(int hqLessonId) {
        this.hqLessonId = hqLessonId;
    }

    public int getHqProductId() {
        return hqProductId;
    }

    public void setHqProductId(int hqProductId) {
        this.hqProductId = hqProductId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLessonWorkId() {
        return lessonWorkId;
    }

    public void setLessonWorkId(int lessonWorkId) {
        this.lessonWorkId = lessonWorkId;
    }

    public String getLessonWorkSrcType() {
        return lessonWorkSrcType;
    }

    public void setLessonWorkSrcType(String lessonWorkSrcType) {
        this.lessonWorkSrcType = lessonWorkSrcType;
    }

    public int getLessonWorkStatus() {
        return lessonWorkStatus;
    }

    public void setLessonWorkStatus(int lessonWorkStatus) {
        this.lessonWorkStatus = lessonWorkStatus;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    /**
     * Can be null; the playback methods below check for null before they use it.
     */
    public LiveDetailInfo getLiveDetail() {
        return liveDetail;
    }

    public void setLiveDetail(LiveDetailInfo liveDetail) {
        this.liveDetail = liveDetail;
    }

    public String getMaterialDownloadUrl() {
        return materialDownloadUrl;
    }

    public void setMaterialDownloadUrl(String materialDownloadUrl) {
        this.materialDownloadUrl = materialDownloadUrl;
    }

    public String getMaterialFileName() {
        return materialFileName;
    }

    public void setMaterialFileName(String materialFileName) {
        this.materialFileName = materialFileName;
    }

    public String getMaterialFormat() {
        return materialFormat;
    }

    public void setMaterialFormat(String materialFormat) {
        this.materialFormat = materialFormat;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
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

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getMdUrl() {
        return mdUrl;
    }

    public void setMdUrl(String mdUrl) {
        this.mdUrl = mdUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentHqLessonId() {
        return parentHqLessonId;
    }

    public void setParentHqLessonId(int parentHqLessonId) {
        this.parentHqLessonId = parentHqLessonId;
    }

    public int getParentLessonId() {
        return parentLessonId;
    }

    public void setParentLessonId(int parentLessonId) {
        this.parentLessonId = parentLessonId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this object's
     * list.
     */
    public ArrayList<Long> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(ArrayList<Long> questionIds) {
        this.questionIds = questionIds;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public void setSdUrl(String sdUrl) {
        this.sdUrl = sdUrl;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    /**
     * Starts at -2 from its initializer and keeps that value until it is set.
     */
    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Gson fills this field from the JSON key "teacherName", not "teacherInfo".
     */
    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public int getThirdLessonId() {
        return thirdLessonId;
    }

    public void setThirdLessonId(int thirdLessonId) {
        this.thirdLessonId = thirdLessonId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * Only an exact 1 counts as true; 0, 2 or a negative value all give false.
     */
    public boolean isSupportPreListen() {
        // 是否可预听
        return freeStudyFlag == 1;
    }

    /**
     * The && checks run left to right, so the list is never read when the lesson is not live,
     * liveDetail is null or the list is null; for example, a "video_ware" lesson gives false even
     * when its liveDetail holds videos.
     */
    public boolean hasVideoPlaybackVideo() {
        // 直播课是否带有回放视频
        return isLiveLesson() && getLiveDetail() != null && getLiveDetail().getVideoInfoList() != null
                && getLiveDetail().getVideoInfoList().size() > 0;
    }

    /**
     * Uses the same guard as hasVideoPlaybackVideo, then scans the video entries in order and
     * returns true at the first entry whose hqLessonId equals the argument; a null or empty list,
     * or no match, gives false.
     */
    public boolean isVideoPlaybackVideoContainsLessonId(int hqLessonId) {
        if (isLiveLesson() && getLiveDetail() != null && getLiveDetail().getVideoInfoList() != null
                && getLiveDetail().getVideoInfoList().size() > 0) {
            // getLiveDetail().getVideoInfoList() is called again on each pass instead of being
            // kept in a local variable.
            for (int i = 0; i < getLiveDetail().getVideoInfoList().size(); i++) {
                if (getLiveDetail().getVideoInfoList().get(i).getHqLessonId() == hqLessonId) {
                    return true;
                }
            }
        }
        // Reached when the guard fails or when no entry matches.
        return false;
    }

    /**
     * Calling equals on the literal means a null relationType gives false instead of throwing; the
     * five kind checks are exclusive, because one string can equal only one of their constants.
     */
    public boolean isLiveLesson() {
        return "live_lesson".equals(getRelationType());
    }

    /**
     * True only for the exact string "video_ware"; case and spaces must match.
     */
    public boolean isRecordLesson() {
        return "video_ware".equals(getRelationType());
    }

    /**
     * True only for the exact string "material_base".
     */
    public boolean isMaterialType() {
        return "material_base".equals(getRelationType());
    }

    /**
     * True only for the exact string "voice_lesson".
     */
    public boolean isVoiceType() {
        return "voice_lesson".equals(getRelationType());
    }

    /**
     * True only for the exact string "test_paper".
     */
    public boolean isPaper() {
        return "test_paper".equals(getRelationType());
    }

    /**
     * Builds a single-line text dump for logging. finishRate, deadline, questionIds,
     * examTimeLimitType and limitNum are not included in the output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and liveDetail is printed through its own
        // toString or as "null"; the string is built anew on each call.
        return "ScheduleLesson{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", stageId=" + stageId +
                ", relationType='" + relationType + '\'' +
                ", relationId=" + relationId +
                ", liveDetail=" + liveDetail +
                ", freeStudyFlag=" + freeStudyFlag +
                ", audioUrl='" + audioUrl + '\'' +
                ", duration=" + duration +
                ", useType=" + useType +
                ", teacherId=" + teacherId +
                ", teacherInfo='" + teacherInfo + '\'' +
                ", lessonWorkSrcType='" + lessonWorkSrcType + '\'' +
                ", lessonWorkId=" + lessonWorkId +
                ", lessonWorkStatus=" + lessonWorkStatus +
                ", studyProgress=" + studyProgress +
                ", hqProductId=" + hqProductId +
                ", hqLessonId=" + hqLessonId +
                ", thirdLessonId=" + thirdLessonId +
                ", sortNum=" + sortNum +
                ", videoSize=" + videoSize +
                ", hdUrl='" + hdUrl + '\'' +
                ", mdUrl='" + mdUrl + '\'' +
                ", sdUrl='" + sdUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", materialDownloadUrl='" + materialDownloadUrl + '\'' +
                ", materialFileName='" + materialFileName + '\'' +
                ", materialFormat='" + materialFormat + '\'' +
                ", materialName='" + materialName + '\'' +
                ", materialSize=" + materialSize +
                ", materialId=" + materialId +
                ", materialUrl='" + materialUrl + '\'' +
                ", contentClassification=" + contentClassification +
                ", examStartTime=" + examStartTime +
                ", examEndTime=" + examEndTime +
                ", finishCount=" + finishCount +
                ", totalCount=" + totalCount +
                ", accuracy=" + accuracy +
                ", downloadState=" + downloadState +
                ", downloadPath='" + downloadPath + '\'' +
                ", downloadId=" + downloadId +
                ", parentLessonId=" + parentLessonId +
                ", parentHqLessonId=" + parentHqLessonId +
                '}';
    }
}
