/*
 * Wraps one scheduled lesson as a downloadable list item and keeps the lesson's stored download
 * id, path and state in step with the record obtained from the download manager. Either
 * constructor copies fields a, e and j of that record onto the lesson. Later calls read the cached
 * record for progress, length, path and the state code that the list adapter turns into labels.
 * While no record is cached, isDownloadComplete asks the manager for it again on each call, and
 * startDownload hands the lesson's URL and name to the manager.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download;

import com.velrono.data.db.entity.DBScheduleLesson;
import com.zaltenex.newclass.download.DownloadingActivity;
import com.zaltenex.newclass.download.bean.DownloadItem;
import com.halzhang.android.download.MyDownloadInfo;
import com.halzhang.android.download.c;
import com.halzhang.android.download.h;

import v.a.a.b.l;

public class CourseScheduleDownloadItem extends DownloadItem<DBScheduleLesson> implements Comparable<CourseScheduleDownloadItem> {
    public static final String VIDEO_CATEGORY = "video/course_schedule";

    /**
     * May be null when the caller passes none; then no record lookup happens and startDownload
     * cannot be used.
     */
    private c downloadManager;

    public CourseScheduleDownloadItem(DBScheduleLesson lesson, c dm) {
        super(lesson);
        downloadManager = dm;
        if (dm != null) {
            // getDownloadId reads the id already stored on the lesson, so this lookup is made with
            // the lesson's saved id when it is positive and with 0 otherwise.
            info = dm.c(getDownloadId());
            if (info != null) {
                lesson.setDownloadId(info.a);
                lesson.setDownloadPath(info.e);
                lesson.setDownloadState(info.j);
            }
        }
    }

    /**
     * Takes a record the caller already has instead of looking one up, and copies it onto the
     * lesson the same way.
     */
    public CourseScheduleDownloadItem(DBScheduleLesson data, c dm, MyDownloadInfo info) {
        super(data);
        downloadManager = dm;
        this.info = info;
        if (info != null) {
            data.setDownloadId(info.a);
            data.setDownloadPath(info.e);
            data.setDownloadState(info.j);
        }
    }

    @Override
    public void setInfo(MyDownloadInfo info) {
        this.info = info;
    }

    public String getDownloadUrl() {
        return getData().getDownloadUrl();
    }

    public DBScheduleLesson getLesson() {
        return getData();
    }

    public int getIntId() {
        return (int) getId();
    }

    public boolean isNeedRetry() {
        // isDownloadComplete is true only with a non-null record, so info.j is read only in that
        // case; whenever isDownloadComplete is false this returns true.
        return !isDownloadComplete() || info.j == 201;
    }

    public boolean isDownloadActive() {
        return info != null && info.j == c.STATUS_RUNNING;
    }

    @Override
    public int compareTo(CourseScheduleDownloadItem other) {
        return 0;
    }

    @Override
    public long getDownloadId() {
        // Non-positive ids stored on the lesson, such as -1, come back as 0, which hasDownloaded
        // and getState treat as no download.
        if (getData().getDownloadId() > 0) {
            return getData().getDownloadId();
        }
        return 0;
    }

    @Override
    public long getFileLength() {
        return null == info ? 0 : info.u;
    }

    @Override
    public String getFileName() {
        return getData().getName();
    }

    @Override
    public String getFilePath() {
        return null == info ? null : info.e;
    }

    @Override
    public long getFileSize() {
        if (getData() != null) {
            return getData().getVideoSize();
        }
        return super.getFileSize();
    }

    @Override
    public long getId() {
        return data.getLessonId();
    }

    @Override
    public long getProgress() {
        return null == info ? 0 : info.v;
    }

    // Maps the download manager's status code to the item state shown in the list
    @Override
    public int getState() {
        // Without a record, a lesson carrying an id above 0 maps to 3 and any other to 0; for
        // example, id 0 gives 0.
        if (null == info) {
            if (getDownloadId() > 0) {
                return 3;
            }
            return 0;
        }

        switch (info.j) {
            case 190:
            case 194:
            case 195:
            case 197:
                return 1;
            case 191:
                return 2;
            case 192:
                return 3;
            case 193:
                return 4;

            case 200:
            case 201:
                return 5;

            default:
                return 6;
        }
    }

    @Override
    public boolean hasDownloaded() {
        return getDownloadId() > 0;
    }

    /**
     * 下载是否完成
     *
     * @return true：下载完成；false：未下载或正在下载中
     */
    @Override
    public boolean isDownloadComplete() {
        if (info == null && downloadManager != null) {
            info = downloadManager.c(getDownloadId());
        }
        return info != null && h.f(info.j);
    }

    @Override
    public long startDownload(String filePath) {
        // Needs a non-null manager, else this throws NullPointerException; the value returned by
        // downloadManager.a is passed back unchanged.
        return downloadManager.a(getData().getDownloadUrl(), VIDEO_CATEGORY, l.e(getData().getDownloadUrl()), filePath, getData().getName(), DownloadingActivity.class.getName());
    }
}
