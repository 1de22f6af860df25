/*
 * Holds one playable lesson of a course schedule. It stores the ids that tie the lesson to goods,
 * product, schedule, stage and courseware, its display state (status, download and new-lesson
 * flags), and teacher, cover and timing data. Beyond the download and draft urls kept in
 * BasePlayListItem's fields, it carries the question-set paragraphs drawn on the video's progress
 * bar. paragraphPoint is the question-set id those paragraphs must match before setParagraphs or
 * updateParagraphInfosIfMatch accepts them.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

import base.BasePlayListItem;

import com.velrono.data.server.cspro.entity.CSProParagraphInfo;

import java.util.List;

public class LessonVideoPlayItem extends BasePlayListItem {
    private int lessonId;                //课程Id
    private int goodsId;                //hq商品Id
    private int hqProductId;            //productId
    /**
     * The id the video list compares with its selected id to decide which row to highlight.
     */
    private int hqLessonId;
    private String categoryName;
    private int categoryId;
    private String stageName;

    private int scheduleId;
    private int stageGroupId;
    private int stageId;

    private boolean alreadyDownloaded;
    private boolean newLesson;

    private int status; //学习状态(-1 不显示, 0 学习中, 1 已完成)
    private int lessonDuration;
    private int videoType;      //课程的视频类型
    private int lessonType;
    private int relationId;
    private int studyProgress;
    private int teacherId;
    private String teacherInfo;
    private String coverUrl;
    /**
     * Times for points on the progress bar; the getter returns the same list that was set.
     */
    private List<Long> pointTimes;

    /**
     * The question-set id tied to this video. Paragraph lists are accepted only for a matching id,
     * and the media controller also keys its show-or-hide setting for paragraph markers on this
     * id.
     */
    private int paragraphPoint;
    private List<CSProParagraphInfo> paragraphInfos;

    /** 0 for a recorded lesson, 1 for a live lesson's playback. */
    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Writes the download url field inherited from BasePlayListItem.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    /** The lecture notes shown beside the video. */
    public void setDraftUrl(String draftUrl) {
        this.mDraftUrl = draftUrl;
    }

    /**
     * Takes the paragraphs of the question set that belongs to this video, and reports whether it
     * did: a set for another video is refused.
     */
    public boolean setParagraphs(long questionSetId, List<CSProParagraphInfo> paragraphInfos) {
        // The int paragraphPoint is widened to long for the comparison. With paragraphPoint 42, an
        // id of 42 stores the list and returns true, while 43 keeps the old list and returns
        // false.
        if (questionSetId != paragraphPoint) {
            return false;
        }
        this.paragraphInfos = paragraphInfos;
        return true;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setHqLessonId(int hqLessonId) {
        this.hqLessonId = hqLessonId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getHqProductId() {
        return hqProductId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setStageGroupId(int stageGroupId) {
        this.stageGroupId = stageGroupId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getStageGroupId() {
        return stageGroupId;
    }

    public int getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public int getStatus() {
        return status;
    }

    public int getLessonDuration() {
        return lessonDuration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public boolean isAlreadyDownloaded() {
        return alreadyDownloaded;
    }

    public boolean isNewLesson() {
        return newLesson;
    }

    /**
     * Lists only the ids, names, urls, video type and start position; status, flags, teacher,
     * cover and paragraph data are left out.
     */
    @Override
    public String toString() {
        return "LessonVideoPlayItem{" +
                "lessonId=" + lessonId +
                ", hqGoodsId=" + goodsId +
                ", hqProductId=" + hqProductId +
                ", hqLessonId='" + hqLessonId + '\'' +
                ", mCategoryName='" + categoryName + '\'' +
                ", mCategoryId='" + categoryId + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", stageGroupId='" + stageGroupId + '\'' +
                ", stageId='" + stageId + '\'' +
                ", stageName=" + stageName +
                ", videoType=" + videoType +
                ", mDownloadUrl=" + mDownloadUrl +
                ", mStartPlayPosition=" + getStartPlayPosition() +
                ", mDraftUrl='" + mDraftUrl + '\'' +
                '}';
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Long> getPointTimes() {
        return pointTimes;
    }

    public void setHqProductId(int productId) {
        this.hqProductId = productId;
    }

    public int getHqLessonId() {
        return hqLessonId;
    }

    public void setParagraphPoint(int paragraphPoint) {
        this.paragraphPoint = paragraphPoint;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Null until a list is set; the media controller draws no markers when this list is null or
     * empty.
     */
    public List<CSProParagraphInfo> getParagraphInfos() {
        return paragraphInfos;
    }

    public int getParagraphPoint() {
        return paragraphPoint;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLessonDuration(int lessionDuration) {
        this.lessonDuration = lessionDuration;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPointTimes(List<Long> pointTimes) {
        this.pointTimes = pointTimes;
    }

    public void setNewLesson(boolean newLesson) {
        this.newLesson = newLesson;
    }

    public void setAlreadyDownloaded(boolean alreadyDownloaded) {
        this.alreadyDownloaded = alreadyDownloaded;
    }

    /**
     * Replaces the list without the id check that setParagraphs and updateParagraphInfosIfMatch
     * make.
     */
    public void setParagraphInfos(List<CSProParagraphInfo> paragraphInfos) {
        this.paragraphInfos = paragraphInfos;
    }

    /**
     * Applies the same check as setParagraphs. The value named playablePosition is compared with
     * the paragraph point, not with a play position, and only on a match are the paragraphs
     * replaced and true returned.
     */
    public boolean updateParagraphInfosIfMatch(long playablePosition, List<CSProParagraphInfo> paragraphInfos) {
        boolean ret = false;
        if (playablePosition == getParagraphPoint()) {
            ret = true;
        }

        if (ret) {
            setParagraphInfos(paragraphInfos);
        }

        return ret;
    }
}
