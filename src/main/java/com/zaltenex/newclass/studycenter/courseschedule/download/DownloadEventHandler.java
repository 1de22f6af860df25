package com.zaltenex.newclass.studycenter.courseschedule.download;

import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils;
import com.halzhang.android.download.c;

public class DownloadEventHandler {

    /**
     * Clears the database ids first, then passes the same expireTime to the manager. Both methods
     * always return true.
     */
    public boolean onTaskStateChanged(c downloadManager2, int taskId, long expireTime){
        ScheduleLessonDbUtils.clearDownloadIdsBySchedule(taskId, expireTime);
        downloadManager2.a(expireTime);
        return true;
    }

    public boolean onTaskProgress(c downloadManager2, long expireTime){
        ScheduleLessonDbUtils.clearDownloadId(expireTime);
        downloadManager2.a(expireTime);
        return true;
    }

}
