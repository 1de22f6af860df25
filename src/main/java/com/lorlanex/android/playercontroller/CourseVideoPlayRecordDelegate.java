package com.lorlanex.android.playercontroller;

import android.content.Context;

import com.zaltenex.newclass.utils.AccountHelper;

/**
 * Keeps where a recorded course's lesson was left, in the play records of PlayRecordManager: one
 * record per user and lesson, with the lesson's course, goods and names.
 */
public class CourseVideoPlayRecordDelegate extends BaseVideoPlayRecordDelegate {

    /** The playing lesson of a recorded course. */
    public interface PlayRecordProvider extends PlayProgressProvider {
        int getLessonId();

        /** The lesson's course id. */
        int getCourseId();

        int getGoodsId();

        int getTaskPlayType();

        int getSecondCategoryId();

        String getVideoName();

        String getCategoryName();

        String getClassName();
    }

    private PlayRecordProvider provider;

    public CourseVideoPlayRecordDelegate(Context context, PlayRecordProvider provider) {
        super(context);
        this.provider = provider;
    }

    public void setPlayRecordProvider(PlayRecordProvider provider) {
        this.provider = provider;
    }

    /** Within 5 s of the end the position is stored as 0, so the lesson starts over next time. */
    @Override
    public void savePlayRecord() {
        long position = provider.getCurrentPosition();
        if (provider.getDuration() - position < 5000) {
            position = 0;
        }
        PlayRecordManager.savePlayRecord(provider.getLessonId(), provider.getCourseId(),
                provider.getSecondCategoryId(), String.valueOf(AccountHelper.getUserId()), position,
                provider.getVideoName(), provider.getCategoryName(), provider.getClassName(),
                System.currentTimeMillis(), provider.getTaskPlayType(), provider.getGoodsId());
    }

    @Override
    public long getSavedPosition() {
        com.velrono.data.db.entity.DBPlayRecord record = PlayRecordManager.getPlayRecord(
                String.valueOf(AccountHelper.getUserId()), provider.getLessonId());
        return record == null ? 0 : record.getPosition();
    }
}
