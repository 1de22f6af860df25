/*
 * Holds one lesson as a plain serializable object with its own getter and setter for each field.
 * The fields cover ids, URL strings, download and video-size bookkeeping, study and homework
 * progress, and flags, many of them kept twice, once plainly and once with a safe prefix. Most
 * accessors only store and return a value. getSafeVideoSize chooses between two size fields,
 * hasHomework is derived from questionIds, and getRelationDBLesson queries DBLessonRelation rows
 * through the DBManager session and caches the match in mDBLessonRelation. questionIds, groupId,
 * select and paragraphs are also public fields, so direct writes and setter calls change the same
 * state.
 */
package com.velrono.data.db.entity;

import com.velrono.data.server.entity.Paragraph;
import java.util.List;

/**
 * Table DBLESSON; DAO: DBLessonDao.
 */
public class DBLesson implements java.io.Serializable {
    /**
     * Boxed so it can be null, unlike the int and long ids below.
     */
    private Long id;
    private long safeDownloadId;
    /**
     * Kept apart from safeLesson_id; getRelationDBLesson matches relations on safeLesson_id, not
     * on this field.
     */
    private int lesson_id;
    private long newDownloadId;
    private String pak_url;
    private int safeLesson_id;
    private long downloadId;
    private int safeStudyProgress;
    /**
     * hd_url and hdUrl, md_url and mdUrl, and sd_url and sdUrl are separate fields with separate
     * accessors; setting one of a pair does not change the other.
     */
    private String hd_url;
    private String md_url;
    private String sd_url;
    private String title;
    /**
     * Public and possibly null; hasHomework treats null and empty alike.
     */
    public List<Long> questionIds;
    private int safeIsPreStudy;
    private int status;
    private String order;
    public long groupId;
    private int safeCourse_id;
    private String draft;
    private String url;
    private int safeStatus;
    private long safePublish_date;
    /**
     * Boxed fields such as homeworkProgress, expectPublishTime and course_id can be null, whereas
     * the primitive fields default to 0 or false.
     */
    private Integer homeworkProgress;
    private String fileName;
    /**
     * getSafeVideoSize combines videoSize with safeVideoSize and prefers a positive videoSize.
     */
    private long videoSize;
    private int safeCanDownload;
    public boolean select;
    private int finish_rate;
    private boolean updateLesson;
    private int safeDuration;
    private Long expectPublishTime;
    /**
     * safeHasDoHomework and hasDoHomework are independent booleans; hasHomework reads neither of
     * them and looks only at questionIds.
     */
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
    /**
     * can_download is a String while safeCanDownload is an int; nothing in this class converts
     * between them.
     */
    private String can_download;
    /**
     * Public list of Paragraph objects; the setter stores the given reference as is.
     */
    public List<Paragraph> paragraphs;
    private Integer course_id;
    private boolean hasDoHomework;
    private String hdUrl;
    private String mdUrl;
    private String sdUrl;
    private int is_prestudy;
    private int is_questions;
    private int is_unlock;
    /**
     * Together with safeLesson_id, this is the lookup key in getRelationDBLesson, so both must be
     * set before that call.
     */
    private long userId;
    /**
     * Set only by getRelationDBLesson or setmDBLessonRelation. It is null until then and after a
     * lookup that finds no row.
     */
    private DBLessonRelation mDBLessonRelation;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSafeDownloadId() {
        return safeDownloadId;
    }

    public void setSafeDownloadId(long safeDownloadId) {
        this.safeDownloadId = safeDownloadId;
    }

    /**
     * Returns the int field boxed, so the result is never null despite the Integer type.
     */
    public Integer getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public long getNewDownloadId() {
        return newDownloadId;
    }

    public void setNewDownloadId(long newDownloadId) {
        this.newDownloadId = newDownloadId;
    }

    public String getPak_url() {
        return pak_url;
    }

    public void setPak_url(String pak_url) {
        this.pak_url = pak_url;
    }

    public int getSafeLesson_id() {
        return safeLesson_id;
    }

    public void setSafeLesson_id(int safeLesson_id) {
        this.safeLesson_id = safeLesson_id;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getSafeStudyProgress() {
        return safeStudyProgress;
    }

    public void setSafeStudyProgress(int safeStudyProgress) {
        this.safeStudyProgress = safeStudyProgress;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getMd_url() {
        return md_url;
    }

    public void setMd_url(String md_url) {
        this.md_url = md_url;
    }

    public String getSd_url() {
        return sd_url;
    }

    public void setSd_url(String sd_url) {
        this.sd_url = sd_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Long> getQuestionIds() {
        return questionIds;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen here.
     */
    public void setQuestionIds(List<Long> questionIds) {
        this.questionIds = questionIds;
    }

    public int getSafeIsPreStudy() {
        return safeIsPreStudy;
    }

    public void setSafeIsPreStudy(int safeIsPreStudy) {
        this.safeIsPreStudy = safeIsPreStudy;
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

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getSafeCourse_id() {
        return safeCourse_id;
    }

    public void setSafeCourse_id(int safeCourse_id) {
        this.safeCourse_id = safeCourse_id;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSafeStatus() {
        return safeStatus;
    }

    public void setSafeStatus(int safeStatus) {
        this.safeStatus = safeStatus;
    }

    public long getSafePublish_date() {
        return safePublish_date;
    }

    public void setSafePublish_date(long safePublish_date) {
        this.safePublish_date = safePublish_date;
    }

    public Integer getHomeworkProgress() {
        return homeworkProgress;
    }

    public void setHomeworkProgress(Integer homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getSafeCanDownload() {
        return safeCanDownload;
    }

    public void setSafeCanDownload(int safeCanDownload) {
        this.safeCanDownload = safeCanDownload;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getFinish_rate() {
        return finish_rate;
    }

    public void setFinish_rate(int finish_rate) {
        this.finish_rate = finish_rate;
    }

    public boolean isUpdateLesson() {
        return updateLesson;
    }

    public void setUpdateLesson(boolean updateLesson) {
        this.updateLesson = updateLesson;
    }

    public int getSafeDuration() {
        return safeDuration;
    }

    public void setSafeDuration(int safeDuration) {
        this.safeDuration = safeDuration;
    }

    public Long getExpectPublishTime() {
        return expectPublishTime;
    }

    public void setExpectPublishTime(Long expectPublishTime) {
        this.expectPublishTime = expectPublishTime;
    }

    public boolean getSafeHasDoHomework() {
        return safeHasDoHomework;
    }

    public void setSafeHasDoHomework(boolean safeHasDoHomework) {
        this.safeHasDoHomework = safeHasDoHomework;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    /**
     * For example videoSize 0 and safeVideoSize 5000 give 5000, while videoSize 3000 gives 3000
     * whatever safeVideoSize holds; a negative videoSize also falls back.
     */
    public long getSafeVideoSize() {
        // the size the lesson was stored with (the download chooser sets videoSize), else its own column
        return videoSize > 0 ? videoSize : safeVideoSize;
    }

    public void setSafeVideoSize(long safeVideoSize) {
        // Writes only the fallback field; while videoSize is positive, getSafeVideoSize keeps
        // returning videoSize.
        this.safeVideoSize = safeVideoSize;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getSafeDownloadState() {
        return safeDownloadState;
    }

    public void setSafeDownloadState(int safeDownloadState) {
        this.safeDownloadState = safeDownloadState;
    }

    public long getResource_id() {
        return resource_id;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public String getCurrentDraft() {
        return currentDraft;
    }

    public void setCurrentDraft(String currentDraft) {
        this.currentDraft = currentDraft;
    }

    public boolean isValidVideo() {
        return validVideo;
    }

    public void setValidVideo(boolean validVideo) {
        this.validVideo = validVideo;
    }

    public boolean isHasHomeworkRecord() {
        return hasHomeworkRecord;
    }

    public void setHasHomeworkRecord(boolean hasHomeworkRecord) {
        this.hasHomeworkRecord = hasHomeworkRecord;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public int getStudy_progress() {
        return study_progress;
    }

    public void setStudy_progress(int study_progress) {
        this.study_progress = study_progress;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCan_download() {
        return can_download;
    }

    public void setCan_download(String can_download) {
        this.can_download = can_download;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }

    /**
     * May return null, unlike getSafeCourse_id, which returns the primitive twin.
     */
    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public boolean getHasDoHomework() {
        return hasDoHomework;
    }

    public void setHasDoHomework(boolean hasDoHomework) {
        this.hasDoHomework = hasDoHomework;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getMdUrl() {
        return mdUrl;
    }

    public void setMdUrl(String mdUrl) {
        this.mdUrl = mdUrl;
    }

    public String getSdUrl() {
        return sdUrl;
    }

    public void setSdUrl(String sdUrl) {
        this.sdUrl = sdUrl;
    }

    public int getIs_prestudy() {
        return is_prestudy;
    }

    public void setIs_prestudy(int is_prestudy) {
        this.is_prestudy = is_prestudy;
    }

    public int getIs_questions() {
        return is_questions;
    }

    public void setIs_questions(int is_questions) {
        this.is_questions = is_questions;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns whatever the last getRelationDBLesson call or setter left, without querying.
     */
    public DBLessonRelation getmDBLessonRelation() {
        return mDBLessonRelation;
    }

    public void setmDBLessonRelation(DBLessonRelation mDBLessonRelation) {
        this.mDBLessonRelation = mDBLessonRelation;
    }

    /** This lesson with its relation to the given category, course and goods attached (none when unstored). */
    public DBLesson getRelationDBLesson(int categoryId, int courseId, int goodsId) {
        // The query runs when list() is called, on the calling thread. It filters on this lesson's
        // userId and safeLesson_id plus the three arguments; for example userId 7 and
        // safeLesson_id 42 with (3, 5, 9) match only a relation row holding all five values.
        java.util.List<DBLessonRelation> relations = com.velrono.data.database.DBManager.getInstance().getSession()
                .getDBLessonRelationDao().queryBuilder().where(DBLessonRelationDao.Properties.UserId.eq(userId),
                        DBLessonRelationDao.Properties.SafeLesson_id.eq(safeLesson_id),
                        DBLessonRelationDao.Properties.CategoryId.eq(categoryId),
                        DBLessonRelationDao.Properties.CourseId.eq(courseId),
                        DBLessonRelationDao.Properties.GoodsId.eq(goodsId)).limit(1).list();
        // limit(1) keeps at most one row, and with several matches the database decides which
        // comes first, since no order is set. No match clears any earlier relation to null.
        mDBLessonRelation = relations.isEmpty() ? null : relations.get(0);
        // Returns this instance, not a copy, so the call can be chained and the result is the same
        // object the caller holds.
        return this;
    }

    /** The lesson has homework when it lists question ids. */
    public boolean hasHomework() {
        // For example null or an empty list gives false, and a list with one id gives true; the
        // ids themselves are not inspected.
        return questionIds != null && !questionIds.isEmpty();
    }
}
