/*
 * Caches course-schedule lessons in a local greenDAO table, with every row tied to a user. Methods
 * either read rows filtered by goods, schedule, stage, lesson or download ids, or write rows, in
 * bulk or one at a time by looking a row up and then updating or inserting it. Server models
 * become DBScheduleLesson objects through fillLessonFromSchedule and fillLessonFromVideoInfo,
 * which also build playback child rows under a live lesson. syncStageLessons and the save methods
 * then persist these objects while keeping download fields already stored. Every query filters by
 * the current AccountHelper user id and first calls detachAll on the shared DAO, so results are
 * read fresh from the database.
 */
package com.zaltenex.newclass.studycenter.courseschedule.delegate;

import com.velrono.data.courseschedule.entity.LiveDetailInfo;
import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.db.entity.DBScheduleLessonDao;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.greendao.AbstractDao;

/**
 * 点播课的数据库存取工具类
 */
public class ScheduleLessonDbUtils {

    /**
     * Merges server stage data into the table. For each stage it loads the stored rows and pairs
     * each incoming lesson, and each playback video of a live lesson, with a stored row. On a
     * match it copies the stored primary key and download fields onto the incoming object and puts
     * it in an update list; otherwise it goes in an insert list. Both lists are written at the
     * end, each in one transaction. When isRefresh is true, matched objects are dropped instead of
     * updated, so only new rows reach the database.
     */
    public static void syncStageLessons(@NotNull List<DBCourseScheduleStage> stageList, int goodsId, int scheduleId, boolean isRefresh) {
        if (stageList == null || stageList.size() <= 0) {
            return ;
        }
        // Collected across all stages, so the database is written only after every stage has been
        // matched.
        List<DBScheduleLesson> needUpdateLessonList = new ArrayList<>();
        List<DBScheduleLesson> needInsertLessonList = new ArrayList<>();
        for (DBCourseScheduleStage stage : stageList) {
            // Queried before the empty-lessons check. It returns null when the stage has no stored
            // rows for this user, which sends every lesson of the stage down the insert path.
            List<DBScheduleLesson> existedLessonList = queryLessonsByStage(goodsId, scheduleId, stage.getStageId());
            if (stage.getLessons() == null || stage.getLessons().size() <= 0) {
                continue;
            }
            for (DBScheduleLesson lesson : stage.getLessons()) {
                // Only live lessons with a non-empty playback list get child matching; the live
                // lesson itself still goes through the general match below. relationType must be
                // non-null here, since equals is called on it directly.
                if (lesson.getRelationType().equals("live_lesson") && lesson.getPlaybackVideoList() != null && lesson.getPlaybackVideoList().size() > 0) {
                    // 直播课的回放视频
                    for (DBScheduleLesson video : lesson.getPlaybackVideoList()) {
                        // Reset for each video; a video left without a match is inserted.
                        boolean isUpdate = false;
                        if (existedLessonList != null) {
                            for (DBScheduleLesson item : existedLessonList) {
                                // A stored row matches a video only if all four checks hold: it is
                                // a live_playback row, its parent hq lesson id equals this live
                                // lesson's, and its own hqLessonId and relationId equal the
                                // video's. Example: video hq 501 with relation 77 under live
                                // lesson hq 500 matches a stored row with parent 500, hq 501,
                                // relation 77, but not the same ids under parent 499.
                                if (item.getRelationType().equals("live_playback")
                                        && item.getParentHqLessonId() == lesson.getHqLessonId()
                                        && item.getHqLessonId() == video.getHqLessonId()
                                        && item.getRelationId() == video.getRelationId()
                                ) {
                                    // Taking the stored primary key makes the later updateInTx
                                    // write onto that existing row.
                                    video.setId(item.getId());
                                    // A downloadId of 0 or below means no download is recorded, so
                                    // the server data is kept as is. Otherwise the local download
                                    // id, path and state survive the update.
                                    if (item.getDownloadId() > 0) {
                                        video.setDownloadId(item.getDownloadId());
                                        video.setDownloadPath(item.getDownloadPath());
                                        video.setDownloadState(item.getDownloadState());
                                    }
                                    needUpdateLessonList.add(video);
                                    isUpdate = true;
                                    break;
                                }
                            }
                            if (!isUpdate) {
                                // 没有一条hqLessonId和relationId都相同的记录
                                needInsertLessonList.add(video);
                            }
                        } else {
                            // The stage has no stored rows, so every video is new.
                            needInsertLessonList.add(video);
                        }
                    }
                }
                // The lesson itself, live or not, is matched against the stage's stored rows by
                // hqLessonId and relationId alone, with no relationType check; the first match
                // wins.
                boolean isUpdate = false;
                if (existedLessonList != null) {
                    for (DBScheduleLesson item : existedLessonList) {
                        if (item.getHqLessonId() == lesson.getHqLessonId() && item.getRelationId() == lesson.getRelationId()) {
                            isUpdate = true;
                            lesson.setId(item.getId());
                            // Only download id and path are carried over here, whereas the
                            // playback case above also keeps download state.
                            if (item.getDownloadId() > 0) {
                                lesson.setDownloadId(item.getDownloadId());
                                lesson.setDownloadPath(item.getDownloadPath());
                            }
                            needUpdateLessonList.add(lesson);
                            break;
                        }
                    }
                }
                if (!isUpdate) {
                    needInsertLessonList.add(lesson);
                }
            }
        }
        // With isRefresh set, the update list is discarded: stored rows keep their values, and
        // matched objects are neither updated nor inserted.
        if (!isRefresh && needUpdateLessonList.size() > 0) {
            // 刷新数据的时候特殊处理开关
            updateLessons(needUpdateLessonList);
        }
        if (needInsertLessonList.size() > 0) {
            insertLessons(needInsertLessonList);
        }
    }

    /**
     * Bulk insert inside one transaction; syncStageLessons uses it for objects that had no stored
     * match.
     */
    public static void insertLessons(List<DBScheduleLesson> list) {
        DBManager.getInstance().scheduleLessonDao().insertInTx(list);
    }

    /**
     * Bulk update inside one transaction. Each object needs its primary key, which
     * syncStageLessons copies from the matched stored row.
     */
    public static void updateLessons(List<DBScheduleLesson> list) {
        DBManager.getInstance().scheduleLessonDao().updateInTx(list);
    }

    /**
     * 存储点播课，同时更新downloadId信息
     */
    public static DBScheduleLesson saveLessonForSchedule(DBScheduleLesson lesson, int goodsId, int scheduleId) {
        // The user id filters the lookup and, through copyLessonFieldsWithSchedule, is also
        // written onto the saved row, so rows of different accounts stay apart.
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // The lookup key includes relationId, unlike saveLessonCopyForSchedule and
        // saveLessonForGoods. The filter uses the goodsId argument, while the goodsId written to
        // the row comes from lesson.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.StageId.eq(lesson.getStageId()),
                DBScheduleLessonDao.Properties.LessonId.eq(lesson.getLessonId()),
                DBScheduleLessonDao.Properties.HqLessonId.eq(lesson.getHqLessonId()),
                DBScheduleLessonDao.Properties.RelationId.eq(lesson.getRelationId()),
                DBScheduleLessonDao.Properties.UserId.eq(userId))
                .list();
        DBScheduleLesson result;
        // When several rows match, only the first is updated. copyLessonFieldsWithSchedule never
        // sets the id, so result keeps its key. The stored download id is then replaced by the
        // incoming lesson's.
        if (list.size() > 0) {
            result = list.get(0);
            // 更新数据
            copyLessonFieldsWithSchedule(result, lesson, scheduleId);
            result.setDownloadId(lesson.getDownloadId());
            lessonDao.update(result);
        } else {
            // 插入新数据
            result = new DBScheduleLesson();
            copyLessonFieldsWithSchedule(result, lesson, scheduleId);
            result.setDownloadId(lesson.getDownloadId());
            // greenDAO's insert sets the new row key on result, so the returned object can be
            // updated later.
            lessonDao.insert(result);
        }
        return result;
    }

    /**
     * 根据下载id查询数据
     */
    public static List<DBScheduleLesson> queryLessonsByDownloadId(long downloadId) {
        // Returns null rather than an empty list when no row of this user has the download id.
        // Several rows may share one download id.
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.DownloadId.eq(downloadId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                // Only the returned objects lose their playback list; nothing is written back.
                lesson.setPlaybackVideoList(null);
            }
            return list;
        }
        return null;
    }

    /**
     * parentLessonId is matched against the LessonId column and lessonId against HqLessonId. A
     * missing row yields 0, the same value as no progress.
     */
    public static int getHomeworkProgress(int goodsId, int parentLessonId, int lessonId) {
        DBScheduleLesson lesson = queryFirstLessonByLessonAndHqLesson(goodsId, parentLessonId, lessonId);
        if (lesson != null) {
            return lesson.getHomeworkProgress();
        }
        return 0;
    }

    /**
     * First row from queryLessonsByDownloadId in database order, or null when none exists.
     */
    public static DBScheduleLesson getFirstLessonByDownloadId(long downloadId) {
        List<DBScheduleLesson> list = queryLessonsByDownloadId(downloadId);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Re-saves through saveLessonForGoods. That method looks up rows again by goods, schedule,
     * stage, lesson and hq lesson ids taken from the found row, and updates the first match.
     * Nothing happens when no row is found.
     */
    public static void updateHomeworkProgress(int goodsId, int parentLessonId, int lessonId, int homeworkProgress) {
        DBScheduleLesson lesson = queryFirstLessonByLessonAndHqLesson(goodsId, parentLessonId, lessonId);
        if (lesson != null) {
            lesson.setHomeworkProgress(homeworkProgress);
            saveLessonForGoods(lesson, goodsId);
        }
    }

    /**
     * 查阶段下所有课程
     */
    public static List<DBScheduleLesson> queryLessonsByStage(int goodsId, int scheduleId, int stageId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.StageId.eq(stageId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        // Returns the stage's rows with playback lists cleared, or null when there are none;
        // syncStageLessons relies on that null to insert everything.
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                lesson.setPlaybackVideoList(null);
            }
            Collections.sort(list, new Comparator<DBScheduleLesson>() {
                @Override
                public int compare(DBScheduleLesson o1, DBScheduleLesson o2) {
                    // Ascending by sortNum through subtraction: sortNum 3 against 1 gives 2, so
                    // the row with 1 sorts first.
                    return o1.getSortNum() - o2.getSortNum();
                }
            });
            return list;
        }
        return null;
    }

    /**
     * Saves each entry through saveLessonCopyForSchedule and returns the stored rows in input
     * order. A null input gives null, and an empty list gives an empty list.
     */
    public static List<DBScheduleLesson> copyLessonList(List<DBScheduleLesson> playbackList, int goodsId, int scheduleId) {
        if (playbackList == null) {
            return null;
        }
        // Pre-sized to the input, since exactly one stored row is added per entry.
        List<DBScheduleLesson> resultList = new ArrayList<>(playbackList.size());
        for (DBScheduleLesson item : playbackList) {
            resultList.add(saveLessonCopyForSchedule(item, goodsId, scheduleId));
        }
        return resultList;
    }

    /**
     * 存储点播课
     */
    public static DBScheduleLesson saveLessonCopyForSchedule(DBScheduleLesson lessonParam, int goodsId, int scheduleId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // No relationId in this lookup: goods, schedule, stage, lesson and hq lesson ids with the
        // user pick the row.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.StageId.eq(lessonParam.getStageId()),
                DBScheduleLessonDao.Properties.LessonId.eq(lessonParam.getLessonId()),
                DBScheduleLessonDao.Properties.HqLessonId.eq(lessonParam.getHqLessonId()),
                DBScheduleLessonDao.Properties.UserId.eq(userId)).list();
        DBScheduleLesson result;
        // copyLessonFieldsWithSchedule leaves download fields alone, so the stored row keeps its
        // download id and path. Both are then copied back into lessonParam so the caller sees
        // them.
        if (list.size() > 0) {
            result = list.get(0);
            // 更新数据
            copyLessonFieldsWithSchedule(result, lessonParam, scheduleId);
            lessonParam.setDownloadId(result.getDownloadId());
            lessonParam.setDownloadPath(result.getDownloadPath());
            lessonDao.update(result);
        } else {
            // 插入新数据
            result = new DBScheduleLesson();
            copyLessonFieldsWithSchedule(result, lessonParam, scheduleId);
            // A newly inserted row gets no download id from this method.
            lessonDao.insert(result);
        }
        return result;
    }

    /**
     * 查询所有点播课
     *
     * @return 返回的对象playbackVideoList均为空
     */
    public static List<DBScheduleLesson> queryLessonsBySchedule(int goodsId, int scheduleId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)).list();
        // Same handling as queryLessonsByStage, but covers the whole schedule: playback lists
        // cleared, null when empty.
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                lesson.setPlaybackVideoList(null);
            }
            // Same ascending sortNum order as queryLessonsByStage.
            Collections.sort(list, new Comparator<DBScheduleLesson>() {
                @Override
                public int compare(DBScheduleLesson o1, DBScheduleLesson o2) {
                    return o1.getSortNum() - o2.getSortNum();
                }
            });
            return list;
        }
        return null;
    }

    /**
     * 存储点播课
     */
    public static DBScheduleLesson saveLessonForGoods(DBScheduleLesson lessonParam, int goodsId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // The schedule id for the lookup comes from lessonParam, so the argument must already
        // carry its target schedule. copyLessonFields then writes that same schedule id.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(lessonParam.getScheduleId()),
                DBScheduleLessonDao.Properties.StageId.eq(lessonParam.getStageId()),
                DBScheduleLessonDao.Properties.LessonId.eq(lessonParam.getLessonId()),
                DBScheduleLessonDao.Properties.HqLessonId.eq(lessonParam.getHqLessonId()),
                DBScheduleLessonDao.Properties.UserId.eq(userId)).list();
        DBScheduleLesson result;
        // As in saveLessonCopyForSchedule, the stored download id and path are kept on the row and
        // echoed back into lessonParam.
        if (list.size() > 0) {
            result = list.get(0);
            // 更新数据
            copyLessonFields(result, lessonParam);
            lessonParam.setDownloadId(result.getDownloadId());
            lessonParam.setDownloadPath(result.getDownloadPath());
            lessonDao.update(result);
        } else {
            // 插入新数据
            result = new DBScheduleLesson();
            copyLessonFields(result, lessonParam);
            lessonDao.insert(result);
        }
        return result;
    }

    /**
     * The target schedule is lessonParam's own schedule id.
     */
    public static void copyLessonFields(DBScheduleLesson result, DBScheduleLesson lessonParam) {
        copyLessonFieldsWithSchedule(result, lessonParam, lessonParam.getScheduleId());
    }

    /**
     * Copies descriptive and progress fields from lessonParam into result, forcing the current
     * user id and the given scheduleId. It never touches the primary key or the download id, path
     * and state, which lets callers update an existing row without losing its download. Deadline,
     * finish rate and the exam fields are not copied either.
     */
    public static void copyLessonFieldsWithSchedule(DBScheduleLesson result, DBScheduleLesson lessonParam, int scheduleId) {
        result.setGoodsId(lessonParam.getGoodsId());
        result.setLessonId(lessonParam.getLessonId());
        result.setHqLessonId(lessonParam.getHqLessonId());
        result.setThirdLessonId(lessonParam.getThirdLessonId());

        result.setHqProductId(lessonParam.getHqProductId());
        result.setRelationId(lessonParam.getRelationId());
        result.setRelationType(lessonParam.getRelationType());
        result.setFreeStudyFlag(lessonParam.getFreeStudyFlag());
        result.setSortNum(lessonParam.getSortNum());
        result.setUseType(lessonParam.getUseType());
        result.setStudyProgress(lessonParam.getStudyProgress());
        result.setQuestionIds(lessonParam.getQuestionIds());

        // The owner is always the logged-in user, whatever lessonParam holds.
        result.setUserId(AccountHelper.getUserId());
        result.setScheduleId(scheduleId);

        result.setStageGroupId(lessonParam.getStageGroupId());
        result.setStageGroupName(lessonParam.getStageGroupName());
        result.setStageId(lessonParam.getStageId());
        result.setStageName(lessonParam.getStageName());
        result.setScheduleName(lessonParam.getScheduleName());
        result.setCategoryId(lessonParam.getCategoryId());
        result.setCategoryName(lessonParam.getCategoryName());

        result.setDuration(lessonParam.getDuration());
        result.setVideoSize(lessonParam.getVideoSize());
        result.setName(lessonParam.getName());
        result.setSdUrl(lessonParam.getSdUrl());
        result.setHdUrl(lessonParam.getHdUrl());
        result.setMdUrl(lessonParam.getMdUrl());
        result.setDownloadUrl(lessonParam.getDownloadUrl());
        result.setTeacherId(lessonParam.getTeacherId());
        result.setTeacherInfo(lessonParam.getTeacherInfo());
        // 其他
        result.setHomeworkProgress(lessonParam.getHomeworkProgress());
        result.setLessonWorkId(lessonParam.getLessonWorkId());
        result.setLessonWorkStatus(lessonParam.getLessonWorkStatus());
        result.setMaterialId(lessonParam.getMaterialId());
        result.setMaterialName(lessonParam.getMaterialName());
        result.setMaterialFormat(lessonParam.getMaterialFormat());
        result.setMaterialSize(lessonParam.getMaterialSize());
        result.setMaterialUrl(lessonParam.getMaterialUrl());

        // Live-room fields and the playback list are copied only for live_lesson rows. A null
        // relationType skips both type-specific blocks.
        if (lessonParam.getRelationType() != null && lessonParam.getRelationType().equals("live_lesson")) {
            result.setRoomId(lessonParam.getRoomId());
            result.setRoomName(lessonParam.getRoomName());
            result.setTopChannelId(lessonParam.getTopChannelId());
            result.setChildChannelId(lessonParam.getChildChannelId());
            result.setStartTime(lessonParam.getStartTime());
            result.setEndTime(lessonParam.getEndTime());

            result.setPlaybackVideoList(lessonParam.getPlaybackVideoList());
        }
        // Parent ids are copied only for playback rows; other types keep whatever parent ids
        // result already had.
        if (lessonParam.getRelationType() != null && lessonParam.getRelationType().equals("live_playback")) {
            result.setParentLessonId(lessonParam.getParentLessonId());
            result.setParentHqLessonId(lessonParam.getParentHqLessonId());
        }
    }


    /**
     * 根据ScheduleLesson的课程数据填充
     */
    public static void fillLessonFromSchedule(DBScheduleLesson result, ScheduleLesson lessonParam, int goodsId, int scheduleId, String scheduleName, int stageGroupId, String stageGroupName, int stageId, String stageName, int categoryId, String categoryName) {
        // 公共部分
        result.setGoodsId(goodsId);
        // The server lesson's own id becomes lessonId. Goods, schedule, stage, group and category
        // values come from the arguments, not from lessonParam.
        result.setLessonId(lessonParam.getId());
        result.setHqLessonId(lessonParam.getHqLessonId());
        result.setThirdLessonId(lessonParam.getThirdLessonId());

        result.setHqProductId(lessonParam.getHqProductId());
        result.setRelationId(lessonParam.getRelationId());
        result.setRelationType(lessonParam.getRelationType());
        result.setFreeStudyFlag(lessonParam.getFreeStudyFlag());
        result.setSortNum(lessonParam.getSortNum());
        result.setUseType(lessonParam.getUseType());
        result.setStudyProgress(lessonParam.getStudyProgress());
        result.setQuestionIds(lessonParam.getQuestionIds());

        result.setUserId(AccountHelper.getUserId());
        result.setStageId(stageId);
        // Deadline, finish rate and the exam fields below are filled only here;
        // copyLessonFieldsWithSchedule does not copy them.
        result.setDeadline(lessonParam.getDeadline());
        result.setFinishRate(lessonParam.getFinishRate());
        result.setStageName(stageName);
        result.setScheduleId(scheduleId);
        result.setScheduleName(scheduleName);
        result.setStageGroupId(stageGroupId);
        result.setStageGroupName(stageGroupName);
        result.setCategoryId(categoryId);
        result.setCategoryName(categoryName);

        result.setDuration(lessonParam.getDuration());
        result.setVideoSize(lessonParam.getVideoSize());
        result.setName(lessonParam.getName());
        result.setSdUrl(lessonParam.getSdUrl());
        result.setHdUrl(lessonParam.getHdUrl());
        result.setMdUrl(lessonParam.getMdUrl());
        result.setDownloadUrl(lessonParam.getDownloadUrl());
        result.setTeacherId(lessonParam.getTeacherId());
        result.setTeacherInfo(lessonParam.getTeacherInfo());
        // 其他
        result.setLessonWorkId(lessonParam.getLessonWorkId());
        result.setLessonWorkStatus(lessonParam.getLessonWorkStatus());
        result.setMaterialId(lessonParam.getMaterialId());
        result.setMaterialName(lessonParam.getMaterialName());
        result.setMaterialFormat(lessonParam.getMaterialFormat());
        result.setMaterialSize(lessonParam.getMaterialSize());
        result.setMaterialUrl(lessonParam.getMaterialUrl());
        // 作业
        result.setAccuracy(lessonParam.getAccuracy());
        result.setContentClassification(lessonParam.getContentClassification());
        result.setExamStartTime(lessonParam.getExamStartTime());
        result.setExamEndTime(lessonParam.getExamEndTime());
        result.setFinishCount(lessonParam.getFinishCount());
        result.setTotalCount(lessonParam.getTotalCount());
        result.setLimitNum(lessonParam.getLimitNum());
        result.setExamTimeLimitType(lessonParam.getExamTimeLimitType());

        // 根据不同类型补充数据
        if (lessonParam.getRelationType().equals("live_lesson") && lessonParam.getLiveDetail() != null) {
            LiveDetailInfo detail = lessonParam.getLiveDetail();
            result.setRoomId(detail.getRoomId());
            result.setRoomName(detail.getRoomName());
            result.setTopChannelId(detail.getTopChannelId());
            result.setChildChannelId(detail.getChildChannelId());
            result.setStartTime(detail.getStartTime());
            result.setEndTime(detail.getEndTime());

            // 直播课的回放视频
            if (lessonParam.hasVideoPlaybackVideo()) {
                // Holds one child row per video of the live detail. The list is attached to result
                // but not saved here.
                List<DBScheduleLesson> needCacheList = new ArrayList<>();
                // Starts at 1 and drops to 0 at the first video whose progress is not 1. Example:
                // progresses 1, 1, 0 end at 0, while 1, 1 end at 1.
                int totalStudyProgress = 1;
                for (int i = 0; i < lessonParam.getLiveDetail().getVideoInfoList().size(); i++) {
                    LiveDetailInfo.VideoInfo info = lessonParam.getLiveDetail().getVideoInfoList().get(i);
                    DBScheduleLesson liveVideo = new DBScheduleLesson();
                    if (info.getStudyProgress() != 1) {
                        totalStudyProgress = 0;
                    }
                    // 格式化属性
                    fillLessonFromVideoInfo(lessonParam.getId(), liveVideo, info);
                    // 补充共有属性
                    liveVideo.setGoodsId(goodsId);
                    // Each child points back to its live lesson through parent hq lesson id and
                    // parent lesson id. syncStageLessons matches stored playback rows by that
                    // parent hq lesson id.
                    liveVideo.setParentHqLessonId(lessonParam.getHqLessonId());
                    liveVideo.setParentLessonId(lessonParam.getId());
                    liveVideo.setHqProductId(lessonParam.getHqProductId());
                    liveVideo.setFreeStudyFlag(lessonParam.getFreeStudyFlag());
                    liveVideo.setUserId(AccountHelper.getUserId());
                    liveVideo.setStageId(stageId);
                    liveVideo.setStageName(stageName);
                    liveVideo.setScheduleId(scheduleId);
                    liveVideo.setStageGroupId(stageGroupId);
                    liveVideo.setStageGroupName(stageGroupName);
                    liveVideo.setScheduleName(scheduleName);
                    liveVideo.setCategoryId(categoryId);
                    liveVideo.setCategoryName(categoryName);
                    // Child order is the video's index in the list, starting at 0.
                    liveVideo.setSortNum(i);
                    liveVideo.setTeacherId(lessonParam.getTeacherId());
                    liveVideo.setTeacherInfo(lessonParam.getTeacherInfo());

                    needCacheList.add(liveVideo);
                }
                result.setPlaybackVideoList(needCacheList);
                // When every video is finished, the live lesson is marked finished too; otherwise
                // it keeps the studyProgress set from lessonParam above.
                if (totalStudyProgress != 0) {
                    result.setStudyProgress(1);
                }
            }
        }
    }


    /**
     * LiveDetailInfo的VideoInfo模型
     */
    public static DBScheduleLesson fillLessonFromVideoInfo(int parentLessonId, DBScheduleLesson result, LiveDetailInfo.VideoInfo paramVideo) {
        // Fills result in place from one video and returns the same object. lessonId is set to the
        // parent live lesson's id while hqLessonId is the video's own, and the row is typed
        // live_playback.
        result.setDownloadUrl(paramVideo.getDownloadUrl());
        result.setHdUrl(paramVideo.getHdUrl());
        result.setMdUrl(paramVideo.getMdUrl());
        result.setSdUrl(paramVideo.getSdUrl());

        result.setLessonId(parentLessonId);
        result.setHqLessonId(paramVideo.getHqLessonId());
        result.setName(paramVideo.getName());
        result.setVideoSize(paramVideo.getVideoSize());
        // The video duration is narrowed to int by the cast.
        result.setDuration((int) paramVideo.getDuration());
        result.setRelationType("live_playback");

        result.setStudyProgress(paramVideo.getStudyProgress());
        // The video's hq course id is stored as the product id and its resource video id as
        // relationId. syncStageLessons later compares both ids against stored playback rows.
        result.setHqProductId(paramVideo.getHqCourseId());
        result.setRelationId(paramVideo.getResourceVideoId());
        return result;
    }

    /**
     * 查询指定课表的课程列表
     */
    public static List<DBScheduleLesson> queryLessonsByGoodsAndSchedule(int goodsId, int scheduleId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)).list();
        // Unlike most list queries here, this keeps each row's playbackVideoList and database
        // order; it returns null when nothing matches.
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * 查询指定课程
     */
    public static DBScheduleLesson queryLessonByStageAndHqLesson(int goodsId, int scheduleId, int stageId, int lessonId, int hqLessonId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        List<DBScheduleLesson> list = lessonDao.queryBuilder()
                .where(DBScheduleLessonDao.Properties.GoodsId.eq(goodsId)
                        , DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId)
                        , DBScheduleLessonDao.Properties.StageId.eq(stageId)
                        , DBScheduleLessonDao.Properties.LessonId.eq(lessonId)
                        , DBScheduleLessonDao.Properties.HqLessonId.eq(hqLessonId)
                        , DBScheduleLessonDao.Properties.UserId.eq(userId)
                ).list();
        // Returns the first match, or null; the playback list is not cleared.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 查询指定课程
     */
    public static DBScheduleLesson queryFirstLessonByLessonAndHqLesson(int goodsId, int lessonId, int hqLessonId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // Matches regardless of schedule and stage, so if the same lesson sits in several
        // schedules, the first row found is returned.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.LessonId.eq(lessonId),
                DBScheduleLessonDao.Properties.HqLessonId.eq(hqLessonId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        if (list != null && list.size() > 0) {
            list.get(0).setPlaybackVideoList(null);
            return list.get(0);
        }
        return null;
    }

    public static List<DBScheduleLesson> queryLessonsByDownloadIds(List<Integer> downloadIds) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // Rows whose download id is any of the given ids, ordered by stage id ascending.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.DownloadId.in(downloadIds),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).orderAsc(DBScheduleLessonDao.Properties.StageId).list();
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                lesson.setPlaybackVideoList(null);
            }
            return list;
        }
        return null;
    }

    /**
     * 根据课表清除下载id
     */
    public static List<DBScheduleLesson> clearDownloadIdsBySchedule(int scheduleId, long downloadId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // Only rows of this schedule are reset; the same download id in other schedules stays.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.DownloadId.eq(downloadId),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                // 0 is the value syncStageLessons reads as no download. Download path and state
                // are left as stored. Each row is updated on its own, not in one transaction, and
                // the returned list holds the changed objects.
                lesson.setDownloadId(0);
                lessonDao.update(lesson);
            }
            return list;
        }
        return null;
    }

    public static List<DBScheduleLesson> clearDownloadId(long downloadId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // Same reset as clearDownloadIdsBySchedule, but across all schedules of the current user.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.DownloadId.eq(downloadId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                lesson.setDownloadId(0);
                lessonDao.update(lesson);
            }
            return list;
        }
        return null;
    }

    /**
     * 查询指定课表的指定课程列表
     */
    public static List<DBScheduleLesson> queryLessonsByLessonAndHqIds(List<Integer> lessonIds, List<Integer> hqLessonIds, int goodsId, int scheduleId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        lessonDao.detachAll(); // 先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        // The two IN filters are independent, not paired: lessonIds 1, 2 with hqLessonIds 10, 20
        // also match a row with lesson 1 and hq lesson 20.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.LessonId.in(lessonIds),
                DBScheduleLessonDao.Properties.HqLessonId.in(hqLessonIds),
                DBScheduleLessonDao.Properties.ScheduleId.eq(scheduleId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                lesson.setPlaybackVideoList(null);
            }
            return list;
        }
        return null;
    }


    /**
     * 根据商品id、产品id、课程id和科目id查询当前用户的所有课程
     *
     * @param goodsId      商品id
     * @param hqProductId  当前课程所属产品id
     * @param hqLessonId   课程id
     * @param categoryId   产品所属的科目id
     */
    public static List<DBScheduleLesson> queryLessonsByHqProduct(int goodsId, int hqProductId, int hqLessonId, int categoryId) {
        long userId = AccountHelper.getUserId();
        AbstractDao lessonDao = DBManager.getInstance().scheduleLessonDao();
        //先从IdentityScope中清除，否则下面查询获取的对象又是上次另外地方查询的，可能已经更新了
        lessonDao.detachAll();
        // All four ids and the user must match. If the same lesson appears in several schedules,
        // each one yields its own row.
        List<DBScheduleLesson> list = lessonDao.queryBuilder().where(
                DBScheduleLessonDao.Properties.GoodsId.eq(goodsId),
                DBScheduleLessonDao.Properties.HqProductId.eq(hqProductId),
                DBScheduleLessonDao.Properties.HqLessonId.eq(hqLessonId),
                DBScheduleLessonDao.Properties.CategoryId.eq(categoryId),
                DBScheduleLessonDao.Properties.UserId.eq(userId)
        ).list();
        if (list != null && list.size() > 0) {
            for (DBScheduleLesson lesson : list) {
                lesson.setPlaybackVideoList(null);
            }
            return list;
        }
        return null;
    }
}
