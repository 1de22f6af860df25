package com.zaltenex.newclass.download;

/**
 * Removes downloaded lessons from a course.
 */
public interface DownloadedDataPresenter {

    /** Drops the lesson from the course; true when no course keeps its download, so its file may go. */
    boolean deleteLesson(int goodsId, int categoryId, int courseId, int lessonId, long downloadId);
}
