package com.zaltenex.newclass.download;

import com.velrono.data.db.entity.DBLesson;
import com.zaltenex.newclass.download.bean.Downloadable;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;

/**
 * The download of a lesson: the task of the given download id in the download manager, and the
 * lesson's relation (read by getRelationDBLesson) that the download id is stored in.
 */
public class DownloadTaskFactory {

    public static Downloadable create(com.halzhang.android.download.c downloadManager, DBLesson lesson, long downloadId) {
        return new LessonDownloadItem(lesson, downloadManager,
                downloadId > 0 ? downloadManager.c(downloadId) : null, lesson.getmDBLessonRelation());
    }
}
