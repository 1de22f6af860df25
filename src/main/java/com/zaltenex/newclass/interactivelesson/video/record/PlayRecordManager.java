/*
 * Reads and writes the saved playback point of an interactive lesson video, looked up by video id
 * and task id together. Saving reuses the record found for that pair, so the pair keeps one row
 * that each save overwrites.
 */
package com.zaltenex.newclass.interactivelesson.video.record;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBInteractiveVideoPlayRecord;
import com.velrono.data.db.entity.DBInteractiveVideoPlayRecordDao;
import com.velrono.data.server.interactivelesson.entity.VideoParagraphItem;

/**
 * Where an interactive lesson video was left, one record per video and task: the position, or the
 * interaction (paragraph type and start second) whose cover was open.
 */
public class PlayRecordManager {

    public DBInteractiveVideoPlayRecord getPlayRecord(long videoId, int taskId) {
        // Returns null when no record matches, which savePlayRecord relies on to decide whether to
        // make a new one.
        return DBManager.getInstance().getInteractiveVideoPlayRecordDao().queryBuilder()
                .where(DBInteractiveVideoPlayRecordDao.Properties.VideoId.eq(videoId),
                        DBInteractiveVideoPlayRecordDao.Properties.TaskId.eq(taskId))
                .unique();
    }

    public void savePlayRecord(long videoId, int taskId, int position, VideoParagraphItem lastParagraph) {
        DBInteractiveVideoPlayRecord record = getPlayRecord(videoId, taskId);
        if (record == null) {
            record = new DBInteractiveVideoPlayRecord();
            record.setVideoId(videoId);
            record.setTaskId(taskId);
        }
        record.setLastPlayPosition(position);
        // With no paragraph, both the type and the start point are stored as 0.
        record.setLastParagraphItemType(lastParagraph != null ? lastParagraph.getType() : 0);
        record.setLastParagraphStartPoint(lastParagraph != null ? lastParagraph.getStartPoint() : 0);
        DBManager.getInstance().getInteractiveVideoPlayRecordDao().insertOrReplace(record);
    }
}
