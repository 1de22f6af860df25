/*
 * Ties one download task to the course data it came from and to its progress flags. Each source
 * field is set and read on its own and no getter falls back to another, so a reader must know
 * which one the creator filled. The three flags running, ready and finished are independent and
 * all start false. No setter keeps them consistent, so a task can be marked finished while running
 * is still true.
 */
package com.zaltenex.newclass.download.adapter;

import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson;
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource;
import com.zaltenex.newclass.download.contract.DownloadItem;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem;

/**
 * 下载任务条目:课程相关数据及任务执行状态
 */
public class DownloadTaskInfo {
    private boolean running;
    private boolean ready = false;
    private boolean finished;
    /**
     * scheduleTask and planTask share the type CourseScheduleDownloadItem but are separate slots;
     * setting one does not fill the other.
     */
    private CourseScheduleDownloadItem scheduleTask;
    private CourseScheduleDownloadItem planTask;
    private LessonDownloadItem courseDetail;
    private CSProDownloadLesson lesson;
    private CSProDownloadResource resource;
    /**
     * This is the DownloadItem from the contract package, not the abstract DownloadItem in the
     * bean package.
     */
    private DownloadItem downloader;

    public CSProDownloadLesson getLesson() {
        return lesson;
    }

    public CourseScheduleDownloadItem getScheduleTask() {
        return scheduleTask;
    }

    public LessonDownloadItem getCourseDetail() {
        return courseDetail;
    }

    public CourseScheduleDownloadItem getPlanTask() {
        return planTask;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setDownloader(DownloadItem downloader) {
        this.downloader = downloader;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setScheduleTask(CourseScheduleDownloadItem scheduleTask) {
        this.scheduleTask = scheduleTask;
    }

    public void setCourseDetail(LessonDownloadItem courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void setLesson(CSProDownloadLesson lesson) {
        this.lesson = lesson;
    }

    public void setPlanTask(CourseScheduleDownloadItem planTask) {
        this.planTask = planTask;
    }

    public DownloadItem getDownloader() {
        return downloader;
    }

    public CSProDownloadResource getResource() {
        return resource;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setResource(CSProDownloadResource resource) {
        this.resource = resource;
    }
}
