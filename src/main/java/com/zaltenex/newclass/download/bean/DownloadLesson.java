/*
 * Lesson download item that takes its download id from the lesson relation first and from the
 * lesson second.
 */
package com.zaltenex.newclass.download.bean;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonRelation;
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem;

public class DownloadLesson extends LessonDownloadItem {
    public DownloadLesson(DBLesson lesson, com.halzhang.android.download.c downloadManager, DBLessonRelation relation) {
        super(lesson, downloadManager, relation);
    }
    @Override
    public long getDownloadId(){
        // A relation id counts only when above 0, while the lesson's id is returned as is.
        // Example: relation id 0 and lesson id 7 give 7; with neither object the result is 0.
        if(lessonRelation != null && lessonRelation.getSafeLessonDownloadId() > 0){
            return lessonRelation.getSafeLessonDownloadId();
        }else if(lesson != null){
            return lesson.getSafeDownloadId();
        }
        return 0;
    }
}
