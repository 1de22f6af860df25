/*
 * Keeps each lesson's stopped position and duration in the video_records table. Saves use INSERT
 * OR REPLACE, so a clashing row is overwritten, and clear empties the table.
 */
package com.zaltenex.newclass.storage;

import com.velrono.data.server.entity.VideoRecord;

/**
 * Where each lesson's video stopped, so the player resumes there.
 */
public class VideoRecordDao extends TableDao {

    public VideoRecord getVideoRecord(int lessonId) {
        // Columns map in order to the VideoRecord constructor, position first, then duration.
        return queryOne("SELECT position, duration FROM video_records WHERE lessonId = ?",
                cursor -> new VideoRecord(cursor.getLong(0), cursor.getLong(1)), new Object[]{lessonId});
    }

    public void saveVideoRecord(int lessonId, long position, long duration) {
        execute("INSERT OR REPLACE INTO video_records (lessonId, position, duration) VALUES (?, ?, ?)",
                new Object[]{lessonId, position, duration});
    }

    @Override
    public void clear() {
        deleteAll("video_records");
    }
}
