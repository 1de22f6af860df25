package com.velrono.data.db.entity;

import java.io.Serializable;
import java.util.List;

public class DBLesson implements Serializable {
    private long safeDownloadId;
    private int lesson_id;
    private long newDownloadId;
    private String pak_url;
    private int safeLesson_id;
    private long downloadId;
    private int safeStudyProgress;
    private String hd_url;
    private String md_url;
    private String sd_url;
    private String title;
    public List<String> questionIds;
    private int safeIsPreStudy;
    private int status;
    private String order;
    public long groupId;
    private int safeCourse_id;
    private String draft;
    private String url;
    private int safeStatus;
    private long safePublish_date;
    private Integer homeworkProgress;
    private String fileName;
    private long videoSize;
    private int safeCanDownload;
    public boolean select;
    private int finish_rate;
    private boolean updateLesson;
    private long safeDuration;
    private long expectPublishTime;
    private boolean safeHasDoHomework;
    private long deadline;
    private long safeVideoSize;
    private int downloadState;
    private int safeDownloadState;
    private long resource_id;
    private int lessonType;
    private String currentDraft;
    private boolean validVideo;
    private boolean hasHomeworkRecord;
    private String fileSavePath;
    private int study_progress;
    private String className;
    private String categoryName;
    private String can_download;
    public List<String> paragraphs;
    private Integer course_id;
    private boolean hasDoHomework;
    private String hdUrl;
    private String mdUrl;
    private String sdUrl;

    public long getSafeDownloadId() {
        return safeDownloadId;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public long getNewDownloadId() {
        return newDownloadId;
    }

    public String getPak_url() {
        return pak_url;
    }

    public int getSafeLesson_id() {
        return safeLesson_id;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getSafeStudyProgress() {
        return safeStudyProgress;
    }

    public String getHd_url() {
        return hd_url;
    }

    public String getMd_url() {
        return md_url;
    }

    public String getSd_url() {
        return sd_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSafeIsPreStudy() {
        return safeIsPreStudy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getSafeCourse_id() {
        return safeCourse_id;
    }

    public String getDraft() {
        return draft;
    }

    public String getUrl() {
        return url;
    }

    public int getSafeStatus() {
        return safeStatus;
    }

    public long getSafePublish_date() {
        return safePublish_date;
    }

    public Integer getHomeworkProgress() {
        return homeworkProgress;
    }

    public String getFileName() {
        return fileName;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public int getSafeCanDownload() {
        return safeCanDownload;
    }

    public int getFinish_rate() {
        return finish_rate;
    }

    public boolean isUpdateLesson() {
        return updateLesson;
    }

    public void setUpdateLesson(boolean updateLesson) {
        this.updateLesson = updateLesson;
    }

    public long getSafeDuration() {
        return safeDuration;
    }

    public long getExpectPublishTime() {
        return expectPublishTime;
    }

    public boolean getSafeHasDoHomework() {
        return safeHasDoHomework;
    }

    public long getDeadline() {
        return deadline;
    }

    public long getSafeVideoSize() {
        return safeVideoSize;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getSafeDownloadState() {
        return safeDownloadState;
    }

    public long getResource_id() {
        return resource_id;
    }

    public int getLessonType() {
        return lessonType;
    }

    public String getCurrentDraft() {
        return currentDraft;
    }

    public boolean isValidVideo() {
        return validVideo;
    }

    public boolean isHasHomeworkRecord() {
        return hasHomeworkRecord;
    }

    public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
        this.hasHomeworkRecord = hasHomeworkRecord;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setStudy_progress(int study_progress) {
        this.study_progress = study_progress;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCan_download(String can_download) {
        this.can_download = can_download;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setHasDoHomework(boolean hasDoHomework) {
        this.hasDoHomework = hasDoHomework;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public String getMdUrl() {
        return mdUrl;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public DBLessonRelation getmDBLessonRelation() {
        return null;
    }

    public com.velrono.data.db.entity.DBLesson getRelationDBLesson(int arg0, int arg1, int arg2) {
        return null;
    }

    public boolean hasHomework() {
        return false;
    }
}
