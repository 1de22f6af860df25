/*
 * Saves and restores where playback of a course-schedule lesson stopped. getSavedPosition asks
 * LessonRecordHelper for the latest record that matches the host's goods id and course schedule
 * id. savePlayRecord copies the host's lesson fields, the signed-in user id and the current time
 * into a new DBLessonRecord, then writes it on an io thread. Both methods read everything through
 * the host, so the host must be set before either runs. Host lets a player whose getters use other
 * names act as a PlayRecordHost through its default methods.
 */
package com.zaltenex.newclass.studycenter.courseschedule.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrono.data.db.entity.DBLessonRecord;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.playercontroller.BaseVideoPlayRecordDelegate;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseScheduleRecordDelegate extends BaseVideoPlayRecordDelegate {
    /**
     * The source of every value this class reads and saves; it is dereferenced without a null
     * check and can be replaced through setHost.
     */
    PlayRecordHost host;

    public CourseScheduleRecordDelegate(@NonNull Context context, PlayRecordHost host) {
        super(context);
        this.host = host;
    }

    public void setHost(PlayRecordHost host) {
        this.host = host;
    }

    @Override
    public long getSavedPosition() {
        // When no record is stored the result is 0, so playback starts from the beginning.
        DBLessonRecord record = LessonRecordHelper.getLatestRecord(host.getGoodsId(), host.getCourseScheduleId());
        if (record != null) {
            return record.getPosition();
        }
        return 0;
    }

    @Override
    public void savePlayRecord() {
        long position;
        // Near the end the saved position is reset so the next play starts over. With a duration
        // of 600000 and a position of 597000 the gap is 3000, which is under 5000, so 0 is stored;
        // at 590000 the gap is 10000 and 590000 is stored.
        if (host.getDuration() - host.getCurrentPosition() < 5000) {
            position = 0;
        } else {
            position = host.getCurrentPosition();
        }

        final DBLessonRecord record = new DBLessonRecord();
        record.setCourseScheduleId(host.getCourseScheduleId());
        record.setStageGroupId(host.getStageGroupId());
        record.setStageId(host.getStageId());
        record.setGoodsId(host.getGoodsId());
        record.setHqLessonId(host.getHqLessonId());
        record.setLessonId(host.getLessonId());
        record.setLessonName(host.getLessonName());
        record.setResourceVideoId((int) host.getResourceVideoId());
        record.setHqProductId(host.getHqProductId());

        record.setUserId(AccountHelper.getUserId());
        record.setPosition(position);
        // The watch time is the wall-clock time of the save, not the playback position.
        record.setWatchTime(System.currentTimeMillis());
        record.setWatchType(host.getWatchType());
        record.setSecondCategoryId(host.getSecondCategoryId());
        record.setCategoryName(host.getCategoryName());
        // The write runs on Schedulers.io and this method returns at once. The result comes back
        // on the main thread to an observer whose callbacks do nothing, so nothing is reported
        // back to the caller.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                LessonRecordHelper.saveLessonRecord(record);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    /**
     * The lesson data as the course schedule player hands it over; the record's own names read
     * the same values.
     */
    public interface Host extends PlayRecordHost {
        int getCategoryId();

        long getScheduleId();

        int getSecondaryCategoryId();

        String getCourseName();

        long getVideoDuration();

        int getProductId();

        long getPlayPosition();

        int getResourceId();

        default long getDuration() {
            return getVideoDuration();
        }

        default long getCurrentPosition() {
            return getPlayPosition();
        }

        default long getResourceVideoId() {
            return getResourceId();
        }

        /**
         * The schedule id is narrowed from long to int here.
         */
        default int getCourseScheduleId() {
            return (int) getScheduleId();
        }

        /**
         * getHqLessonId and getResourceVideoId both come from getResourceId, so a Host reports the
         * same value for both.
         */
        default int getHqLessonId() {
            return getResourceId();
        }

        default int getHqProductId() {
            return getProductId();
        }

        default String getCategoryName() {
            return getCourseName();
        }

        /**
         * A Host reports watch type 0 unless it overrides this method.
         */
        default int getWatchType() {
            return 0;
        }
    }

    /**
     * Declares every field savePlayRecord copies into a record, apart from the duration and
     * position, which come from PlayProgressProvider.
     */
    public interface PlayRecordHost extends BaseVideoPlayRecordDelegate.PlayProgressProvider {
        // 获取video的ID
        long getResourceVideoId();

        int getLessonId();

        int getCourseScheduleId();
        //获取课件的Id
        int getHqLessonId();

        String getLessonName();

        int getGoodsId();

        int getHqProductId();
        // 获取二级分类的Id
        int getSecondCategoryId();

        String getCategoryName();

        int getStageGroupId();

        int getStageId();

        int getWatchType();

    }
}
