/*
 * Saves and restores the resume point of the current playlist item in two places: on the item
 * itself and in a local database record. The record is keyed by user id plus the item's chapter
 * id, progress and position. getSavedPosition prefers the position held on the item and falls back
 * to the stored record, copying it back onto the item. savePlayRecord and clearPlayRecord both
 * write the record. Duration, position and the item all come from the provider passed to the
 * constructor.
 */
package com.zaltenex.newclass.video;

import android.content.Context;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBCSProVideoPlayRecord;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.playercontroller.BaseVideoPlayRecordDelegate;

public class PlayRecordDelegate extends BaseVideoPlayRecordDelegate {

    private PlayRecordProvider dataSource;

    public PlayRecordDelegate(Context context, PlayRecordProvider dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public void savePlayRecord() {
        long total = dataSource.getDuration();
        long position = dataSource.getCurrentPosition();
        //播放完了，播放记录忽略
        if (total - position < 5 * 1000) {
            position = 0;
        }
        CSProPlayListItem currentPlayVideo = dataSource.getPlayListItem();
        if (currentPlayVideo != null) {
            currentPlayVideo.setStartPlayPosition(position);

            DBCSProVideoPlayRecord videoPlayRecord =
                    new DBCSProVideoPlayRecord();
            videoPlayRecord.setUserId(AccountHelper.getUserId());
            videoPlayRecord.setLessonId(currentPlayVideo.getChapterId());
            // Progress is stored as the resource id and position as the knowledge id. The lookup
            // in getSavedPosition passes chapter id, progress and position in that same order, so
            // both sides must keep this mapping.
            videoPlayRecord.setResourceId(currentPlayVideo.getProgress());
            videoPlayRecord.setKnowledgeId(currentPlayVideo.getPosition());
            videoPlayRecord.setLastPlayPosition(currentPlayVideo.getStartPlayPosition());
            DataApiFactory.getInstance().getLocalDbApi().saveCSProVideoPlayRecord(videoPlayRecord);
        }
    }

    @Override
    public long getSavedPosition() {
        CSProPlayListItem currentPlayVideo = dataSource.getPlayListItem();
        if(currentPlayVideo != null) {
            // A start position above 0 is returned without reading the database. A value of 0, on
            // a fresh or cleared item, falls through to the stored record.
            if(currentPlayVideo.getStartPlayPosition() > 0) {
                return currentPlayVideo.getStartPlayPosition();
            }

            DBCSProVideoPlayRecord videoPlayRecord =
                    DataApiFactory.getInstance().getLocalDbApi().getCSProVideoPlayRecord(
                            AccountHelper.getUserId(),
                            currentPlayVideo.getChapterId(),
                            currentPlayVideo.getProgress(),
                            currentPlayVideo.getPosition());
            // A missing record or a null stored position leaves the item untouched and returns 0.
            if(videoPlayRecord != null && videoPlayRecord.getLastPlayPosition() != null) {
                currentPlayVideo.setStartPlayPosition(videoPlayRecord.getLastPlayPosition());
                return videoPlayRecord.getLastPlayPosition();
            }
        }
        return 0;
    }

    /**
     * Writes a record with position 0 and resets the item. The next getSavedPosition then reads
     * that 0 record and plays from the start.
     */
    public void clearPlayRecord() {
        CSProPlayListItem currentPlayVideo = dataSource.getPlayListItem();
        if (currentPlayVideo != null) {
            DBCSProVideoPlayRecord videoPlayRecord = new DBCSProVideoPlayRecord();
            videoPlayRecord.setUserId(AccountHelper.getUserId());
            videoPlayRecord.setLessonId(currentPlayVideo.getChapterId());
            videoPlayRecord.setResourceId(currentPlayVideo.getProgress());
            videoPlayRecord.setKnowledgeId(currentPlayVideo.getPosition());
            videoPlayRecord.setLastPlayPosition(0L);
            DataApiFactory.getInstance().getLocalDbApi().saveCSProVideoPlayRecord(videoPlayRecord);
            currentPlayVideo.setStartPlayPosition(0l);
        }
    }

    /**
     * Adds the currently playing item to the duration and position provider. When the item is
     * null, every method here does nothing or returns 0.
     */
    public interface PlayRecordProvider extends PlayProgressProvider {
        CSProPlayListItem getPlayListItem();
    }
}
