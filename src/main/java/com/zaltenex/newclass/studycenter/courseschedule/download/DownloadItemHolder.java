/*
 * Mutable holder for one CourseScheduleDownloadItem; code sharing the holder sees whichever item
 * setItem swapped in.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download;

public class DownloadItemHolder {

    private CourseScheduleDownloadItem item;

    public DownloadItemHolder(CourseScheduleDownloadItem item){
        this.item = item;
    }

    public CourseScheduleDownloadItem getItem() {
        return item;
    }

    public void setItem(CourseScheduleDownloadItem item) {
        this.item = item;
    }
}
