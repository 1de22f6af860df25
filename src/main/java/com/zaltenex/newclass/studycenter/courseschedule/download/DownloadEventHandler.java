/*
 * Both handlers first clear stored download ids through ScheduleLessonDbUtils, for one schedule by
 * taskId or by expireTime alone. They then call downloadManager.a with the same expireTime and
 * always return true.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download;

import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils;
import com.halzhang.android.download.c;

public class DownloadEventHandler {

    public boolean onTaskStateChanged(c downloadManager, int taskId, long expireTime){
        ScheduleLessonDbUtils.clearDownloadIdsBySchedule(taskId, expireTime);
        downloadManager.a(expireTime);
        return true;
    }

    public boolean onTaskProgress(c downloadManager, long expireTime){
        ScheduleLessonDbUtils.clearDownloadId(expireTime);
        downloadManager.a(expireTime);
        return true;
    }

}
