package com.zaltenex.newclass.download;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;

/**
 * Looks up the lessons whose videos this device keeps for a user.
 */
public class VideoDownloadHelper {

    /** The user's stored lesson, with its download id, or null when the device has none. */
    public static DBLesson queryLesson(int lessonId, long userId) {
        return DataApiFactory.getInstance().getLocalDbApi().getLesson(userId, lessonId);
    }
}
