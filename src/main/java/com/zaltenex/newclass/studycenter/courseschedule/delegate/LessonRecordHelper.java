/*
 * Stores and looks up per-user lesson-watch records in the local greenDAO database, and merges
 * them with the server's last-watched-video log into one ShowLastUserGoodsVideoLogBean. Every
 * query is limited to AccountHelper.getUserId() and sorted by WatchTime descending, so the first
 * row is the newest. resolveLastVideoLog is the merge entry point. It builds a bean from the
 * server log, then compares the newest local play record and lesson record against the server
 * startTime. When a local record is newer, it rebuilds the bean through pickLastVideoLog and the
 * buildFrom methods. These return null when the user has no DBUserGoods row for the goods.
 */
package com.zaltenex.newclass.studycenter.courseschedule.delegate;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBLessonRecord;
import com.velrono.data.db.entity.DBLessonRecordDao;
import com.velrono.data.db.entity.DBPlayRecord;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.velrono.data.server.sc.entity.SCLastUserGoodsVideoLog;
import com.velrono.data.server.sc.reponse.SCLastUserGoodsVideoLogRes;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.playercontroller.PlayRecordManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LessonRecordHelper {

    // 保存记录信息
    public static void saveLessonRecord(DBLessonRecord lessonRecord) {
        Log.i("TAG", "  saveLessonRecord " + lessonRecord);

        //获取dao
        DBLessonRecordDao d = DBManager.getInstance().getLessonRecordDao();
        //构建查询条件
        QueryBuilder<DBLessonRecord> qb = d.queryBuilder();
        // Goods, schedule, stage, hqLesson and resource video ids plus the current user form the
        // upsert key. Changing this set changes which saves merge into one row.
        qb.where(DBLessonRecordDao.Properties.GoodsId.eq(lessonRecord.getGoodsId()),
                DBLessonRecordDao.Properties.CourseScheduleId.eq(lessonRecord.getCourseScheduleId()),
                DBLessonRecordDao.Properties.StageId.eq(lessonRecord.getStageId()),
                DBLessonRecordDao.Properties.HqLessonId.eq(lessonRecord.getHqLessonId()),
                DBLessonRecordDao.Properties.ResourceVideoId.eq(lessonRecord.getResourceVideoId()),
                DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()));
        List<DBLessonRecord> lessonList = qb.list();
        // With no match, the incoming object is inserted as it is, so its own userId is stored.
        // The update path below instead forces the current account's id through copyLessonRecord.
        if (lessonList == null || lessonList.size() <= 0) {
            d.insert(lessonRecord);
            return;
        }
        // If several rows match, only the first is updated and the others stay untouched.
        DBLessonRecord lesson = lessonList.get(0);
        copyLessonRecord(lesson, lessonRecord);
        d.update(lesson);
    }


    /**
     * 返回最近一次观看记录
     * 根据商品ID、课表ID
     */
    public static DBLessonRecord getLatestRecord(int goodsId, int scheduleId) {
        DBLessonRecordDao d = DBManager.getInstance().getLessonRecordDao();
        QueryBuilder<DBLessonRecord> qb = d.queryBuilder();
        // Descending WatchTime makes index 0 the most recent view for this goods and schedule, of
        // any lesson type. Returns null when the user has none.
        qb.where(DBLessonRecordDao.Properties.GoodsId.eq(goodsId),
                DBLessonRecordDao.Properties.CourseScheduleId.eq(scheduleId),
                DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()))
                .orderDesc(DBLessonRecordDao.Properties.WatchTime);
        List<DBLessonRecord> lessons = qb.list();
        if (lessons != null && lessons.size() > 0) {
            return lessons.get(0);
        }
        return null;
    }


    /**
     * 返回最近一次观看观看记录
     * 包含video_ware, live_playback
     */
    public static DBLessonRecord getLatestNonLiveRecord(int goodsId, int scheduleId) {
        DBLessonRecordDao d = DBManager.getInstance().getLessonRecordDao();
        QueryBuilder<DBLessonRecord> qb;
        qb = d.queryBuilder();
        // The where terms and the whereOr group are ANDed. A row must match goods, schedule and
        // user, and have type video_ware, live_playback or no type at all.
        qb.where(DBLessonRecordDao.Properties.GoodsId.eq(goodsId),
                DBLessonRecordDao.Properties.CourseScheduleId.eq(scheduleId),
                DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()))
                .whereOr(DBLessonRecordDao.Properties.LessonType.eq("video_ware"),
                        DBLessonRecordDao.Properties.LessonType.eq("live_playback"),
                        DBLessonRecordDao.Properties.LessonType.isNull())
                .orderDesc(DBLessonRecordDao.Properties.WatchTime);
        List<DBLessonRecord> lessons = qb.list();
        if (lessons != null && lessons.size() > 0) {
            return lessons.get(0);
        }
        return null;
    }

    //专门处理直播回放的历史记录
    public static DBLessonRecord getLatestLivePlaybackRecord() {
        DBLessonRecordDao d = DBManager.getInstance().getLessonRecordDao();
        QueryBuilder<DBLessonRecord> qb;
        qb = d.queryBuilder();
        // Not limited to any goods or schedule: returns the current user's newest live_playback
        // record across everything.
        qb.where(DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()),
                DBLessonRecordDao.Properties.LessonType.eq("live_playback"))
                .orderDesc(DBLessonRecordDao.Properties.WatchTime);
        List<DBLessonRecord> lessons = qb.list();
        if (lessons != null && lessons.size() > 0) {
            return lessons.get(0);
        }
        return null;
    }


    /**
     * 将 lessonRecord 的相关数据
     * 拷贝到 lesson 中
     */
    public static void copyLessonRecord(DBLessonRecord lesson, DBLessonRecord lessonRecord) {
        // Overwrites the stored row with the new record's values. userId is always taken from the
        // logged-in account, not from the source.
        lesson.setCourseScheduleId(lessonRecord.getCourseScheduleId());
        lesson.setGoodsId(lessonRecord.getGoodsId());
        lesson.setHqLessonId(lessonRecord.getHqLessonId());
        lesson.setLessonId(lessonRecord.getLessonId());
        lesson.setHqProductId(lessonRecord.getHqProductId());
        lesson.setLessonName(lessonRecord.getLessonName());
        lesson.setUserId(AccountHelper.getUserId());
        lesson.setPosition(lessonRecord.getPosition());
        lesson.setWatchTime(lessonRecord.getWatchTime());
        lesson.setWatchType(lessonRecord.getWatchType());
        lesson.setSecondCategoryId(lessonRecord.getSecondCategoryId());
        lesson.setSecondCategoryName(lessonRecord.getSecondCategoryName());
        lesson.setCategoryId(lessonRecord.getCategoryId());
        lesson.setCategoryName(lessonRecord.getCategoryName());
        lesson.setResourceVideoId(lessonRecord.getResourceVideoId());
        lesson.setCourseScheduleId(lessonRecord.getCourseScheduleId());
        lesson.setStageGroupId(lessonRecord.getStageGroupId());
        lesson.setStageId(lessonRecord.getStageId());
        lesson.setLessonType(lessonRecord.getLessonType());
        lesson.setPosition(lessonRecord.getPosition());
        // An empty teacher name or a non-positive length in the new record keeps the existing
        // value, so a save without these details does not erase them.
        if (!TextUtils.isEmpty(lessonRecord.getTeacherName())) {
            lesson.setTeacherName(lessonRecord.getTeacherName());
        }
        if (lessonRecord.getLength() > 0) {
            lesson.setLength(lessonRecord.getLength());
        }
    }


    public static ShowLastUserGoodsVideoLogBean resolveLastVideoLog(SCLastUserGoodsVideoLogRes result) {
        ShowLastUserGoodsVideoLogBean response = null;
        // buildFromLog returns null only for null data, so response is non-null exactly when the
        // call succeeded with data.
        if (result != null && result.isSuccessful() && result.data != null) {
            response = buildFromLog(result.data);
        }
        //与服务端返回数据对比，返回最新的数据
        DBPlayRecord dbPlayRecord = PlayRecordManager.getLatestPlayRecord(String.valueOf(AccountHelper.getUserId())); //本地播放记录
        // Newest video_ware or live_playback lesson record of the user across all goods. Rows
        // without a type are not considered here.
        DBLessonRecord dbLessonRecord = LessonRecordHelper.getLatestVideoOrLiveRecord(); //本地课表记录
        if (response != null) {
            // A missing local record counts as watch time 0. Example: play record 5000, lesson
            // record 7000 and server startTime 6000 give a max of 7000, which is greater than
            // 6000. The local side wins, and pickLastVideoLog builds from the lesson record.
            long maxWatchTime = Math.max(dbPlayRecord != null ? dbPlayRecord.getWatchTime() : 0,
                    dbLessonRecord != null ? dbLessonRecord.getWatchTime() : 0);
            if (maxWatchTime > result.data.startTime) {
                ShowLastUserGoodsVideoLogBean temp = pickLastVideoLog(dbPlayRecord, dbLessonRecord, result.data);
                // The builders return null when the user does not own the goods or its course is
                // missing locally; the server bean is kept then.
                if (temp != null) {
                    response = temp;
                }
            }
        } else {
            //如果服务端返回的为空，返回本地的最新数据
            response = pickLastVideoLog(dbPlayRecord, dbLessonRecord, result != null ? result.data : null);
        }
        return response;
    }

    public static ShowLastUserGoodsVideoLogBean pickLastVideoLog(DBPlayRecord dbPlayRecord, DBLessonRecord dbLessonRecord, SCLastUserGoodsVideoLog data) {
        if (dbPlayRecord != null && dbLessonRecord != null) {
            // Equal watch times favour the lesson record; the play record wins only when strictly
            // newer.
            if (dbPlayRecord.getWatchTime() > dbLessonRecord.getWatchTime()) {
                return buildFromPlayRecord(dbPlayRecord, data);
            } else {
                return buildFromLessonRecord(dbLessonRecord, data);
            }
        } else if (dbPlayRecord != null) {
            return buildFromPlayRecord(dbPlayRecord, data);
        } else if (dbLessonRecord != null) {
            return buildFromLessonRecord(dbLessonRecord, data);
        }
        // Reached only when both local records are null.
        return null;
    }

    /**
     * 返回最近一次观看记录
     * 根据课程Ids
     */
    public static DBLessonRecord getLatestRecordByIds(int goodsId, int scheduleId, int hqLesId, int resVideoId) {
        DBLessonRecordDao d = DBManager.getInstance().getLessonRecordDao();
        QueryBuilder<DBLessonRecord> qb;
        qb = d.queryBuilder();
        // Same type filter as getLatestNonLiveRecord, narrowed to one hqLesson and resource video;
        // null when no such record exists.
        qb.where(DBLessonRecordDao.Properties.GoodsId.eq(goodsId),
                DBLessonRecordDao.Properties.CourseScheduleId.eq(scheduleId),
                DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()),
                DBLessonRecordDao.Properties.HqLessonId.eq(hqLesId),
                DBLessonRecordDao.Properties.ResourceVideoId.eq(resVideoId))
                .whereOr(DBLessonRecordDao.Properties.LessonType.eq("video_ware"),
                        DBLessonRecordDao.Properties.LessonType.eq("live_playback"),
                        DBLessonRecordDao.Properties.LessonType.isNull())
                .orderDesc(DBLessonRecordDao.Properties.WatchTime);
        List<DBLessonRecord> lessons = qb.list();
        if (lessons != null && lessons.size() > 0) {
            return lessons.get(0);
        }
        return null;
    }

    //直播或者是回放的最后一次播放记录
    //非直播课
    public static DBLessonRecord getLatestVideoRecord(int goodsId, int scheduleId) {
        DBLessonRecordDao d = DBManager.getInstance().getLessonRecordDao();
        QueryBuilder<DBLessonRecord> qb;
        qb = d.queryBuilder();
        // The nested or() condition is ANDed with the other where terms. This gives the same
        // filter as the whereOr form in getLatestNonLiveRecord.
        qb.where(DBLessonRecordDao.Properties.GoodsId.eq(goodsId),
                DBLessonRecordDao.Properties.CourseScheduleId.eq(scheduleId),
                DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()),
                d.queryBuilder().or(DBLessonRecordDao.Properties.LessonType.eq("video_ware"),
                        DBLessonRecordDao.Properties.LessonType.eq("live_playback"),
                        DBLessonRecordDao.Properties.LessonType.isNull()))
                .orderDesc(DBLessonRecordDao.Properties.WatchTime);
        List<DBLessonRecord> lessons = qb.list();
        if (lessons != null && lessons.size() > 0) {
            return lessons.get(0);
        }
        return null;
    }

    //直播&回放课程，获取对应的一条最新数据
    public static DBLessonRecord getLatestVideoOrLiveRecord() {
        DBLessonRecordDao daoLesson = DBManager.getInstance().getLessonRecordDao();
        QueryBuilder<DBLessonRecord> builder = daoLesson.queryBuilder();
        // The OR condition is created from the first builder. builder is then replaced by a fresh
        // one that combines it with the user filter and a not-null type check.
        WhereCondition wherePlayBack = builder.or(DBLessonRecordDao.Properties.LessonType.eq("video_ware"),
                DBLessonRecordDao.Properties.LessonType.eq("live_playback"));
        builder = daoLesson.queryBuilder();
        // Not restricted to goods or schedule. This is the global latest lesson record that
        // resolveLastVideoLog compares with the server log.
        builder.where(DBLessonRecordDao.Properties.UserId.eq(AccountHelper.getUserId()), wherePlayBack, DBLessonRecordDao.Properties.LessonType.isNotNull());
        builder.orderDesc(DBLessonRecordDao.Properties.WatchTime);
        List<DBLessonRecord> lessons = builder.list();
        if (lessons != null && lessons.size() > 0) {
            return lessons.get(0);
        }
        return null;
    }

    /************************
     * resolve
     **************************/

    @Nullable
    public static ShowLastUserGoodsVideoLogBean buildFromPlayRecord(DBPlayRecord dbPlayRecord, SCLastUserGoodsVideoLog data) {
        // Ownership check: a bean is built only if the current user has a DBUserGoods row for the
        // record's goods. goodsName comes from the first such row.
        List<DBUserGoods> userGoodsList = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()),
                        DBUserGoodsDao.Properties.GoodsId.eq(dbPlayRecord.getGoodsId()))
                .list();
        if (userGoodsList != null && userGoodsList.size() > 0) {
            // Course name and categories come from the local course table; without a matching
            // course for this user, null is returned.
            Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(dbPlayRecord.getCid(), AccountHelper.getUserId());
            if (course == null) {
                return null;
            }
            ShowLastUserGoodsVideoLogBean lastVideoLog = new ShowLastUserGoodsVideoLogBean();
            lastVideoLog.goodsId = dbPlayRecord.getGoodsId();
            lastVideoLog.goodsName = userGoodsList.get(0).getGoodsName();
            lastVideoLog.courseId = course.course_id;
            lastVideoLog.courseName = course.name;
            lastVideoLog.lessonId = dbPlayRecord.getLid();
            lastVideoLog.lessonName = dbPlayRecord.getName();
            lastVideoLog.category = course.category_id;
            lastVideoLog.secondCategory = course.second_category;
            // A watchType of 1 marks a live course, and only then is liveProductId copied.
            lastVideoLog.isCourseLive = dbPlayRecord.getWatchType() == 1;
            // Teacher fields come from the server data whenever it is present, even if it
            // describes a different lesson.
            if (data != null) {
                lastVideoLog.teacherImg = data.teacherImg;
                lastVideoLog.teacherId = data.teacherId;
                lastVideoLog.teacherName = data.teacherName;
            }
            if (lastVideoLog.isCourseLive) { //是直播课的话， 设置liveProductId
                lastVideoLog.liveProductId = dbPlayRecord.getLiveProductId();
            }
            // Server progress and position are used only when course, goods and lesson ids all
            // match the local record. Otherwise the local position is used and progress is not
            // assigned.
            if (data != null
                    && data.courseId == lastVideoLog.courseId
                    && data.goodsId == lastVideoLog.goodsId
                    && data.lessonId == lastVideoLog.lessonId) { //设置服务端提供的进度信息
                lastVideoLog.videoPosition = data.videoPosition;
                lastVideoLog.progress = data.progress;
            } else { //使用本地数据，前提是服务端提供的课程ID、商品ID、课节ID 与本地最新记录不符
                // The play record position is only cast to int, with no unit conversion, unlike
                // the lesson record path, which divides by 1000.
                lastVideoLog.videoPosition = (int) dbPlayRecord.getPosition();
            }
            if (data != null) {
                // startTime comes from the server even when the ids did not match; without data,
                // it keeps the bean's default.
                lastVideoLog.startTime = data.startTime;
            }
            return lastVideoLog;
        }
        return null;
    }

    @Nullable
    public static ShowLastUserGoodsVideoLogBean buildFromLessonRecord(DBLessonRecord dbLessonRecord, SCLastUserGoodsVideoLog data) {
        List<DBUserGoods> userGoodsList = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()),
                        DBUserGoodsDao.Properties.GoodsId.eq(dbLessonRecord.getGoodsId()))
                .list();
        // Same goods ownership check as buildFromPlayRecord. No course lookup is needed, since the
        // lesson record carries its own schedule, stage and resource ids.
        if (userGoodsList != null && userGoodsList.size() > 0) {
            ShowLastUserGoodsVideoLogBean lastVideoLog = new ShowLastUserGoodsVideoLogBean();
            lastVideoLog.goodsId = dbLessonRecord.getGoodsId();
            lastVideoLog.goodsName = userGoodsList.get(0).getGoodsName();
            lastVideoLog.lessonId = dbLessonRecord.getLessonId();
            lastVideoLog.lessonName = dbLessonRecord.getLessonName();
            lastVideoLog.scheduleId = dbLessonRecord.getCourseScheduleId();
            lastVideoLog.stageGroupId = dbLessonRecord.getStageGroupId();
            lastVideoLog.stageId = dbLessonRecord.getStageId();
            lastVideoLog.resourceId = dbLessonRecord.getResourceVideoId();
            //存的是毫秒，需要转成秒
            lastVideoLog.duration = dbLessonRecord.getLength() / 1000;
            lastVideoLog.teacherName = dbLessonRecord.getTeacherName();
            // Server data is merged only when schedule, goods, lesson and stage ids all match the
            // local record.
            if (data != null
                    && data.scheduleId == lastVideoLog.scheduleId
                    && data.goodsId == lastVideoLog.goodsId
                    && data.lessonId == lastVideoLog.lessonId
                    && data.stageId == lastVideoLog.stageId) {
                //设置服务端提供的进度信息，课表没有，就要从服务端拿了
                lastVideoLog.teacherId = data.teacherId;
                lastVideoLog.teacherImg = data.teacherImg;
                // Teacher id, image and progress exist only on the server side. The fields below
                // overwrite local values only when the server value is positive or non-empty.
                lastVideoLog.progress = data.progress;
                //服务端数据有效时覆盖本地数据
                if (data.goodsId > 0) {
                    lastVideoLog.goodsId = data.goodsId;
                }
                if (!TextUtils.isEmpty(data.goodsName)) {
                    lastVideoLog.goodsName = data.goodsName;
                }
                if (data.lessonId > 0) {
                    lastVideoLog.lessonId = data.lessonId;
                }
                if (!TextUtils.isEmpty(data.lessonName)) {
                    lastVideoLog.lessonName = data.lessonName;
                }
                if (data.scheduleId > 0) {
                    lastVideoLog.scheduleId = data.scheduleId;
                }
                if (data.stageGroupId > 0) {
                    lastVideoLog.stageGroupId = data.stageGroupId;
                }
                if (data.stageId > 0) {
                    lastVideoLog.stageId = data.stageId;
                }
                if (data.resourceId > 0) {
                    lastVideoLog.resourceId = data.resourceId;
                }
                if (!TextUtils.isEmpty(data.teacherName)) {
                    lastVideoLog.teacherName = data.teacherName;
                }
                if (data.buyOrderId > 0) {
                    lastVideoLog.buyOrderId = data.buyOrderId;
                }
                if (data.categoryId > 0) {
                    lastVideoLog.category = data.categoryId;
                }
                if (data.secondCategory > 0) {
                    lastVideoLog.secondCategory = data.secondCategory;
                }
                // Once the ids match, position and startTime are taken from the server without any
                // check.
                lastVideoLog.videoPosition = data.videoPosition;
                lastVideoLog.startTime = data.startTime;
            } else { //使用本地数据，前提是服务端提供的课表ID、商品ID、课节ID、阶段ID 与本地最新记录不符
                // Integer division truncates: a stored position of 123456 gives 123, and a length
                // of 95500 gave the duration of 95 above. startTime falls back to the local watch
                // time.
                lastVideoLog.videoPosition = (int) (dbLessonRecord.getPosition() / 1000); //因为课表存的是毫秒值，需要转会秒，视频进度是秒
                lastVideoLog.startTime = dbLessonRecord.getWatchTime();
            }
            return lastVideoLog;
        }
        return null;
    }

    @Nullable
    public static ShowLastUserGoodsVideoLogBean buildFromLog(SCLastUserGoodsVideoLog data) {
        // Builds only from the server log, with no ownership check.
        if (data == null) return null;
        ShowLastUserGoodsVideoLogBean lastVideoLog = new ShowLastUserGoodsVideoLogBean();
        lastVideoLog.goodsId = data.goodsId;
        lastVideoLog.goodsName = data.goodsName;
        lastVideoLog.lessonId = data.lessonId;
        lastVideoLog.lessonName = data.lessonName;
        lastVideoLog.progress = data.progress;
        lastVideoLog.teacherImg = data.teacherImg;
        lastVideoLog.videoPosition = data.videoPosition;
        lastVideoLog.startTime = data.startTime;
        lastVideoLog.duration = data.length;
        // A type of 13 marks the log as a live course.
        lastVideoLog.isCourseLive = data.type == 13;
        // A positive scheduleId marks a schedule-based lesson: schedule, stage and resource ids
        // are copied, and a missing teacher name becomes an empty string. Category fields are not
        // set on this path.
        if (data.scheduleId > 0) {
            lastVideoLog.scheduleId = data.scheduleId;
            lastVideoLog.stageGroupId = data.stageGroupId;
            lastVideoLog.stageId = data.stageId;
            lastVideoLog.resourceId = data.resourceId;
            lastVideoLog.teacherName = TextUtils.isEmpty(data.teacherName) ? "" : data.teacherName;
        } else {
            // Otherwise the log is treated as a course. Name, categories and a fallback teacher
            // name come from the local course table.
            lastVideoLog.courseId = data.courseId;
            Course course = DaoProvider.getInstance().getCourseDao().findByCourseId(data.courseId, AccountHelper.getUserId());
            if (course != null) {
                lastVideoLog.courseName = course.name;
                lastVideoLog.category = course.category_id;
                lastVideoLog.secondCategory = course.second_category;
                lastVideoLog.teacherName = TextUtils.isEmpty(data.teacherName) ? course.teacher_name : data.teacherName;
            } else {
                // Without a local course, the lesson name is used as the course name and the
                // teacher name is copied as it is, even if empty.
                lastVideoLog.teacherName = data.teacherName;
                lastVideoLog.courseName = data.lessonName;
            }
        }
        return lastVideoLog;
    }

}
