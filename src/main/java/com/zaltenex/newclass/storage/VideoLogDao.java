/*
 * Keeps one VideoLog per category and user in the video_logs table as a JSON string. Gson turns
 * the log into that string on save and back into a VideoLog on read. The save uses INSERT OR
 * REPLACE, so a row that clashes on a unique key of the table is replaced rather than duplicated.
 */
package com.zaltenex.newclass.storage;

import com.google.gson.Gson;
import com.velrono.data.server.entity.VideoLog;

/**
 * The user's total and weekly watching time per exam category.
 */
public class VideoLogDao extends TableDao {

    public VideoLog getVideoLog(int categoryId, long userId) {
        // Only column 0, the JSON, is selected, and a fresh Gson parses it into a VideoLog.
        return queryOne("SELECT json FROM video_logs WHERE categoryId = ? AND userId = ?",
                cursor -> new Gson().fromJson(cursor.getString(0), VideoLog.class), new Object[]{categoryId, userId});
    }

    /** A null log saves nothing. */
    public void saveVideoLog(VideoLog videoLog, int categoryId, long userId) {
        if (videoLog == null) {
            return;
        }
        execute("INSERT OR REPLACE INTO video_logs (categoryId, userId, json) VALUES (?, ?, ?)",
                new Object[]{categoryId, userId, new Gson().toJson(videoLog)});
    }

    @Override
    public void clear() {
        deleteAll("video_logs");
    }
}
