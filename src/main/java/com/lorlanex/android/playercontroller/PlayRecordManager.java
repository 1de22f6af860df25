package com.lorlanex.android.playercontroller;

import android.content.Context;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.db.entity.DBPlayRecordDao;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

/**
 * Keeps the play position of recorded and live lessons, one record per user and lesson, in the
 * local database: a course detail's controller saves the lesson it plays, and the lists read the
 * last lesson watched of a course and where to resume a lesson.
 */
public class PlayRecordManager implements PlayFlow {

    /** What the playing controller knows about its lesson, read at each save. */
    public interface PlayRecordProvider {
        int getCourseId();

        int getClassId();

        int getLessonId();

        long getVideoDuration();

        long getPlayPosition();

        String getLessonName();

        String getLessonTitle();

        int getLiveType();

        int getGroupId();

        String getLessonExtra();

        int getProductId();
    }

    private final Context context;
    private final PlayRecordProvider provider;

    public PlayRecordManager(Context context, PlayRecordProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Saves the provider's lesson at its play position; within 5 s of the end the position is
     * stored as 0, so the lesson starts over next time.
     */
    @Override
    public void savePlayRecord() {
        if (provider.getLessonId() <= 0) {
            return;
        }
        long position = provider.getPlayPosition();
        if (provider.getVideoDuration() > 0 && provider.getVideoDuration() - position < 5000) {
            position = 0;
        }
        savePlayRecord(provider.getLessonId(), provider.getCourseId(), provider.getGroupId(),
                String.valueOf(ServiceLocator.getAccountService().getUid()), position,
                provider.getLessonName(), provider.getLessonTitle(), provider.getLessonExtra(),
                System.currentTimeMillis(), provider.getLiveType(), provider.getProductId());
    }

    @Override
    public void onPlayEnd() {
        savePlayRecord();
    }

    private static DBPlayRecordDao dao() {
        return DBManager.getInstance().getPlayRecordDao();
    }

    /**
     * Stores a lesson's position and watch time for a user, replacing that user's earlier record
     * of the same lesson.
     */
    public static void savePlayRecord(int lessonId, int courseId, int secondCategory, String userId,
                                      long position, String lessonName, String categoryName,
                                      String courseName, long watchTime, int watchType, int goodsId) {
        DBPlayRecord record = getPlayRecord(userId, lessonId);
        if (record == null) {
            record = new DBPlayRecord();
        }
        record.setUid(userId);
        record.setLid(lessonId);
        record.setCid(courseId);
        record.setEid(secondCategory);
        record.setPosition((int) position);
        record.setName(lessonName);
        record.setSubjectName(categoryName);
        record.setCourseName(courseName);
        record.setWatchTime(watchTime);
        record.setWatchType(watchType);
        record.setGoodsId(goodsId);
        dao().insertOrReplace(record);
    }

    /** The same as savePlayRecord: the lesson's record is stored or replaced. */
    public static void addPlayRecord(int lessonId, int courseId, int secondCategory, String userId,
                                     long position, String lessonName, String categoryName,
                                     String courseName, long watchTime, int watchType, int goodsId) {
        savePlayRecord(lessonId, courseId, secondCategory, userId, position, lessonName, categoryName,
                courseName, watchTime, watchType, goodsId);
    }

    /** A user's record of one lesson, or null. */
    public static DBPlayRecord getPlayRecord(String userId, int lessonId) {
        return first(dao().queryBuilder()
                .where(DBPlayRecordDao.Properties.Uid.eq(userId), DBPlayRecordDao.Properties.Lid.eq(lessonId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).limit(1).list());
    }

    /** The lesson of a course (and goods) that the user watched last, or null. */
    public static DBPlayRecord getPlayRecord(int courseId, int goodsId, long userId) {
        return first(dao().queryBuilder()
                .where(DBPlayRecordDao.Properties.Uid.eq(String.valueOf(userId)),
                        DBPlayRecordDao.Properties.Cid.eq(courseId),
                        DBPlayRecordDao.Properties.GoodsId.eq(goodsId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).limit(1).list());
    }

    /** The record the user watched last of all, or null. */
    public static DBPlayRecord getLatestPlayRecord(String userId) {
        return first(dao().queryBuilder()
                .where(DBPlayRecordDao.Properties.Uid.eq(userId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).limit(1).list());
    }

    private static DBPlayRecord first(List<DBPlayRecord> records) {
        return records == null || records.isEmpty() ? null : records.get(0);
    }
}
