package com.zaltenex.newclass.download;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;

import java.util.List;

/**
 * Looks up the lessons whose videos this device keeps for a user.
 */
public class VideoDownloadHelper {

    /** The user's stored lesson, with its download id, or null when the device has none. */
    public static DBLesson queryLesson(int lessonId, long userId) {
        return DataApiFactory.getInstance().getLocalDbApi().getLesson(userId, lessonId);
    }

    /** The user's stored lessons of one course and lesson type that have a download task. */
    public static List<DBLesson> queryDownloads(long userId, int courseId, int lessonType) {
        return DBManager.getInstance().getSession().getDBLessonDao().queryBuilder().where(
                DBLessonDao.Properties.UserId.eq(userId), DBLessonDao.Properties.Course_id.eq(courseId),
                DBLessonDao.Properties.LessonType.eq(lessonType), DBLessonDao.Properties.DownloadId.gt(0)).list();
    }

    /** Forgets the download task on the user's stored lessons, once the task is deleted. */
    public static void deleteDownloadRecord(long downloadId, long userId) {
        DBLessonDao dao = DBManager.getInstance().getSession().getDBLessonDao();
        List<DBLesson> lessons = dao.queryBuilder().where(DBLessonDao.Properties.UserId.eq(userId),
                DBLessonDao.Properties.DownloadId.eq(downloadId)).list();
        for (DBLesson lesson : lessons) {
            lesson.setDownloadId(0);
            lesson.setDownloadState(0);
        }
        dao.updateInTx(lessons);
    }
}
