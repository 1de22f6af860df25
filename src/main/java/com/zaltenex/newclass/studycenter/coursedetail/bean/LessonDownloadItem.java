/*
 * Wraps a DBLesson as a DownloadItem, with an optional DBLessonRelation that carries the lesson's
 * download id and a fallback id and title. Download details live in info, which is passed in,
 * fetched through downloadManager.c with the download id, or filled lazily by isDownloadComplete.
 * The getters that read info return 0, null or false while it is null. startDownload queues the
 * lesson's pak URL through downloadManager.a, and redownload does the same, then stores the new id
 * on the relation in the database.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import android.text.TextUtils;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.zaltenex.newclass.download.DownloadingActivity;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.h;

import v.a.a.b.l;

public class LessonDownloadItem extends DownloadItem<DBLesson> implements Comparable<LessonDownloadItem> {
    /**
     * May be null, as the constructor taking only a lesson and info passes null; startDownload
     * dereferences it without a check.
     */
    private com.halzhang.android.download.c downloadManager;
    public DBLesson lesson;
    public DBLessonRelation lessonRelation;
    /**
     * Passed as the type argument to downloadManager.a by startDownload.
     */
    public static final String VIDEO_TYPE = "video/edu5";

    public LessonDownloadItem(DBLesson lesson, com.halzhang.android.download.c downloadManager,
                              MyDownloadInfo info, DBLessonRelation lessonRelation) {
        super(lesson);
        this.lesson = lesson;
        this.downloadManager = downloadManager;
        this.info = info;
        this.lessonRelation = lessonRelation;
    }

    public LessonDownloadItem(DBLesson lesson, com.halzhang.android.download.c downloadManager,
                              MyDownloadInfo info) {
        super(lesson);
        this.lesson = lesson;
        this.downloadManager = downloadManager;
        this.info = info;
    }

    public LessonDownloadItem(DBLesson lesson, MyDownloadInfo info) {
        // Leaves downloadManager null, so isDownloadComplete cannot fill a missing info later.
        this(lesson, null, info);
    }

    public LessonDownloadItem(DBLesson lesson, com.halzhang.android.download.c downloadManager) {
        super(lesson);
        this.lesson = lesson;
        this.downloadManager = downloadManager;
        if (downloadManager != null) {
            this.info = downloadManager.c(getDownloadId());
        }
    }

    public LessonDownloadItem(DBLesson lesson, com.halzhang.android.download.c downloadManager, DBLessonRelation lessonRelation) {
        super(lesson);
        this.lesson = lesson;
        this.downloadManager = downloadManager;
        // The relation is assigned before getDownloadId is called below, so the lookup uses the
        // relation's download id.
        this.lessonRelation = lessonRelation;
        if (downloadManager != null) {
            this.info = downloadManager.c(getDownloadId());
        }
    }


    @Override
    public void setInfo(MyDownloadInfo info) {
        this.info = info;
    }

    public DBLesson getLesson() {
        return lesson;
    }

    public int getLessonId() {
        // getId is a long and is narrowed to int here.
        return (int) getId();
    }

    /**
     * 下载视频需要重试的标识
     */
    public boolean isNeedRetry() {
        // When info is still null after isDownloadComplete, the left side is true and info.j is
        // never read, so no null dereference happens.
        return !isDownloadComplete()
                || info.j == 201;
    }

    public boolean isDownloadSucceeded() {
        return null != info && h.f(info.j);
    }

    @Override
    public long getDownloadId() {
        // Zero stands for "no download": with no relation, or a relation id of 0 or less,
        // hasDownloaded is false.
        return (null != this.lessonRelation && this.lessonRelation.getSafeLessonDownloadId() > 0) ? this.lessonRelation.getSafeLessonDownloadId() : 0;
    }

    @Override
    public long getFileLength() {
        return null == info ? 0 : info.u;
    }

    @Override
    public String getFileName() {
        // The lesson's title wins; the relation's title is used only without a lesson, and an
        // empty name results when neither is available.
        if (getData() != null) {
            return getData().getTitle();
        } else {
            return (null != this.lessonRelation && !TextUtils.isEmpty(this.lessonRelation.getLessonTitle())) ? this.lessonRelation.getLessonTitle() : "";
        }
    }

    @Override
    public String getFilePath() {
        return null == info ? null : info.e;
    }

    /** Sets the download's stored file path; with no download info there is none to set. */
    public void setFilePath(String filePath) {
        if (info != null) {
            // Writes into the shared info object, so every holder of that info sees the new path.
            info.e = filePath;
        }
    }

    @Override
    public long getFileSize() {
        if (getData() != null) {
            return getData().getVideoSize();
        }
        // Without a lesson, the size comes from the DownloadItem base class.
        return super.getFileSize();
    }

    @Override
    public long getId() {
        if (getData() != null) {
            // Falls back to the relation's id and then to 0 when there is no lesson, matching
            // getFileName.
            return getData().getSafeLesson_id();
        } else {
            return (null != this.lessonRelation && this.lessonRelation.getSafeLesson_id() > 0) ? this.lessonRelation.getSafeLesson_id() : 0;
        }
    }

    @Override
    public long getProgress() {
        return null == info ? 0 : info.v;
    }

    // maps the download status code to the item state
    @Override
    public int getState() {
        int st = 0;
        if (null == info) {
            return st;
        }

        // Example: a value of 194 yields 1, 201 yields 5, and any value outside the listed cases,
        // such as 196, yields 6.
        switch (info.j) {
            case 190:
            case 194:
            case 195:
            case 197:
                st = 1;
                break;
            case 191:
                st = 2;
                break;
            case 192:
                st = 3;
                break;
            case 193:
                st = 4;
                break;
            case 200:
            case 201:
                st = 5;
                break;
            default:
                st = 6;
                break;
        }

        return st;
    }

    /**
     * Whether the file on disk no longer matches the download record (its length differs from the
     * bytes the download fetched), so it may not play.
     */
    public boolean needVerify() {
        String path = getFilePath();
        // A null path, which includes having no info, returns false without touching the disk.
        return path != null && new java.io.File(path).length() != getFileLength();
    }

    @Override
    public boolean hasDownloaded() {
        return getDownloadId() > 0;
    }

    @Override
    public boolean isDownloadComplete() {
        // Side effect: a successful lookup stays in info, so later getters see it too.
        if (null == info && null != downloadManager) {
            info = downloadManager.c(getDownloadId());
        }
        return null != info && h.f(info.j);
    }

    @Override
    public long startDownload(String savePath) {
        if (lesson == null) {
            // Without a lesson nothing is queued and 0 is returned; redownload treats 0 as "not
            // queued".
            return 0;
        }

        long enqueue = downloadManager.a(lesson.getPak_url(), VIDEO_TYPE,
                l.e(lesson.getPak_url()), savePath , lesson.getTitle(),DownloadingActivity.class.getName());

        return enqueue;
    }

    /**
     * Queues the lesson's video again as a new task, once its old task and file are gone: into
     * savePath, or the folder of the old file when savePath is null. The new task's id is kept on
     * the lesson's relation; 0 when nothing was queued.
     */
    public long redownload(String savePath) {
        String folder = savePath;
        if (folder == null && getFilePath() != null) {
            // Example: an old file at /data/videos/l1.mp4 with a null savePath queues into
            // /data/videos.
            folder = new java.io.File(getFilePath()).getParent();
        }
        long downloadId = folder == null || downloadManager == null ? 0 : startDownload(folder);
        if (downloadId > 0 && lessonRelation != null) {
            lessonRelation.setLessonDownloadId(downloadId);
            // Persisting the relation lets later items built from the database find the new
            // download id through getDownloadId.
            com.velrono.data.database.DBManager.getInstance().getLessonRelationDao().insertOrReplace(lessonRelation);
            // Refreshes info for the new task so the getters stop reporting the old one.
            info = downloadManager.c(downloadId);
        }
        return downloadId;
    }

    @Override
    public int compareTo(LessonDownloadItem another) {
        return 0;
    }

}
