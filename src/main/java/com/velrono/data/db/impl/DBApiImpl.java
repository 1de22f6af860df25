/*
 * Implements StudyDao by reading and writing the greenDAO tables of DBManager's session, which it
 * fetches afresh on each call. Entities of the db package are written as passed, often after their
 * user id is set on the caller's own object. Server models are first turned into entities, or
 * back, by a Gson round trip that matches fields by name. Question records can be found by example
 * through reflection, and updated by laying a model's non-null fields over the stored row. Lists
 * are written in one greenDAO transaction per call, while deleteUserData runs one delete statement
 * per table.
 */
package com.velrono.data.db.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrono.data.database.DBManager;
import com.velrono.data.database.StudyDao;
import com.velrono.data.db.entity.DBCSCategoryPhase;
import com.velrono.data.db.entity.DBCSPhaseUnit;
import com.velrono.data.db.entity.DBCSProVideoPlayRecord;
import com.velrono.data.db.entity.DBCSProVideoPlayRecordDao;
import com.velrono.data.db.entity.DBCSWeiKeChapter;
import com.velrono.data.db.entity.DBCSWeiKePart;
import com.velrono.data.db.entity.DBCSWeiKeTask;
import com.velrono.data.db.entity.DBCourseRelation;
import com.velrono.data.db.entity.DBDetailTask;
import com.velrono.data.db.entity.DBDetailTaskDao;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.db.entity.DBEvaluateShowPosDao;
import com.velrono.data.db.entity.DBHomework;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLessonRecordDao;
import com.velrono.data.db.entity.DBLessonRelation;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.db.entity.DBMaterialDetailInfo;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.db.entity.DBQuestionRecordDao;
import com.velrono.data.db.entity.DBScheduleLessonDao;
import com.velrono.data.db.entity.DBSynVideoLearnState;
import com.velrono.data.db.entity.DBTaskPhase;
import com.velrono.data.db.entity.DBTeacherMessage;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.db.entity.DBUploadVideoLogDao;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsCategory;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.db.entity.DBWeiKe;
import com.velrono.data.db.entity.DaoSession;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.CSChapterKnowledgeListDownloadListBean;
import com.velrono.data.server.entity.CSWeiKePartTaskListBean;
import com.velrono.data.server.entity.CheckPointTypeTaskDetail;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.LiveClass;
import com.velrono.data.server.entity.Phase;
import com.velrono.data.server.entity.PrivateSchoolTask;
import com.velrono.data.server.entity.TutorStudentFeedback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * StudyDao over the greenDAO session of DBManager (database zaltenex.db). Rows are kept per user
 * where the entity has a userId; server models are stored in their table by copying the fields
 * of the same name.
 */
public class DBApiImpl implements StudyDao {

    /**
     * One shared Gson instance serves both convert and merge. With Gson's default settings, null
     * fields are left out of the JSON it writes, which is what lets merge keep the stored values
     * that a model leaves null.
     */
    private static final Gson GSON = new Gson();

    private boolean syncEnabled = true;

    /**
     * Initialises the DBManager singleton with the context before any method can ask it for a
     * session; every other method depends on this.
     */
    public DBApiImpl(Context context) {
        DBManager.getInstance().init(context);
    }

    /**
     * The session is fetched again on every call instead of being kept in a field, so each
     * operation uses whatever session DBManager holds at that moment.
     */
    private DaoSession session() {
        return DBManager.getInstance().getSession();
    }

    /** Inserts or replaces every item in one transaction; a null list saves nothing. */
    private static <T> List<T> saveAll(AbstractDao<T, ?> dao, List<T> items) {
        // The returned list belongs to this method, not the caller. Its elements are the same
        // objects, written as they are with no user id set, and a null input gives an empty list.
        List<T> saved = items != null ? new ArrayList<>(items) : new ArrayList<>();
        // insertOrReplaceInTx wraps the whole batch in one transaction and overwrites any row
        // whose primary key matches an item.
        dao.insertOrReplaceInTx(saved);
        return saved;
    }

    /**
     * Copies the fields that both types name alike, through their JSON form.
     */
    private static <T> T convert(Object from, Class<T> to) {
        // Serialises from to JSON and reads that JSON back as the target type. Fields match by
        // their JSON names; fields only one side has are either dropped or left at their defaults,
        // and incompatible types on the two sides can make Gson throw JsonSyntaxException. For
        // example, a model with lessonId 12 and a title becomes an entity with lessonId 12 and the
        // same title, and every other entity field keeps its default.
        return GSON.fromJson(GSON.toJson(from), to);
    }

    /**
     * The stored row with the fields that the model sets laid over it (a copy of the model when
     * nothing is stored yet).
     */
    private static <T> T merge(T stored, Object from, Class<T> to) {
        // With no stored row, the result is just the converted model, so any field the model lacks
        // takes the entity's default.
        if (stored == null) {
            return convert(from, to);
        }
        // The stored row as a JSON object; each of its fields survives unless the model supplies
        // one of the same name.
        JsonObject row = GSON.toJsonTree(stored).getAsJsonObject();
        // Each field in the model's JSON replaces the row's field. Null fields are not written, so
        // only non-null ones replace, though zero and false still overwrite. For example, stored
        // {lastPosition: 5, answer: "A"} with model {answer: "B"} gives {lastPosition: 5, answer:
        // "B"}.
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(from).getAsJsonObject().entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        // The merged result is a new instance, not the stored one, so callers set its id before
        // writing it back.
        return GSON.fromJson(row, to);
    }

    /**
     * Rows whose columns equal every value the example sets (not null, zero or false).
     */
    private static <T> QueryBuilder<T> byExample(AbstractDao<T, ?> dao, T example) {
        QueryBuilder<T> builder = dao.queryBuilder();
        // Walks every column of the DAO and adds one equality condition for each column whose
        // field on the example is set. greenDAO joins these conditions with AND.
        for (Property property : dao.getProperties()) {
            try {
                // The field is looked up by the property's name on the example's own class only. A
                // column whose field is declared in a superclass, or named differently, raises
                // NoSuchFieldException, which is rethrown below as IllegalStateException.
                Field field = example.getClass().getDeclaredField(property.name);
                field.setAccessible(true);
                Object value = field.get(example);
                // A value counts as unset when it is null, numerically zero or false, so a search
                // can never match a column equal to 0 or false. For example, an example with
                // userId 7, safeLessonId 0 and a true flag gives userId = 7 AND flag = 1.
                boolean unset = value == null || (value instanceof Number && ((Number) value).doubleValue() == 0)
                        || Boolean.FALSE.equals(value);
                if (!unset) {
                    // Booleans are compared as 1 or 0, because greenDAO stores them as integers.
                    builder.where(property.eq(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // An example with no field set adds no condition and so matches every row of the table; a
        // null example throws NullPointerException at getClass.
        return builder;
    }

    /**
     * The caller's own object receives the user id and is then written and returned.
     * insertOrReplace overwrites any row with the same primary key.
     */
    @Override
    public DBUserGoods saveUserGoods(DBUserGoods dbUserGoods, long userId) {
        DBUserGoods entity = dbUserGoods;
        entity.setUserId(userId);
        session().getDBUserGoodsDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public DBUserGoods saveUserGoodsWithState(DBUserGoods dbUserGoods, long userId, int state) {
        DBUserGoods entity = dbUserGoods;
        entity.setUserId(userId);
        session().getDBUserGoodsDao().insertOrReplace(entity);
        return entity;
    }

    /**
     * Each element of the caller's list is changed in place to carry userId. A null list gives an
     * empty result and writes nothing.
     */
    @Override
    public List<DBUserGoods> saveUserGoodsList(List<DBUserGoods> userGoodsList, long userId) {
        List<DBUserGoods> saved = new ArrayList<>();
        if (userGoodsList != null) {
            for (DBUserGoods item : userGoodsList) {
                DBUserGoods entity = item;
                entity.setUserId(userId);
                saved.add(entity);
            }
        }
        session().getDBUserGoodsDao().insertOrReplaceInTx(saved);
        return saved;
    }

    /**
     * Removes the user's rows with one SQL DELETE. Instances already held in the session's
     * identity scope are not detached, and DaoSession.clear() is what drops them from the cache.
     */
    @Override
    public void clearUserGoods(long userId) {
        session().getDBUserGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public DBUserGoodsCategory saveUserGoodsCategory(DBUserGoodsCategory userGoodsCategory, long userId) {
        DBUserGoodsCategory entity = userGoodsCategory;
        session().getDBUserGoodsCategoryDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBUserGoodsCategory> saveUserGoodsCategories(List<DBUserGoodsCategory> userGoodsCategories, long userId) {
        return saveAll(session().getDBUserGoodsCategoryDao(), userGoodsCategories);
    }

    @Override
    public DBEBook saveEBook(DBEBook eBook, long userId) {
        DBEBook entity = eBook;
        entity.setUserId(userId);
        session().getDBEBookDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBEBook> saveEBooks(List<DBEBook> eBooks, long userId) {
        List<DBEBook> saved = new ArrayList<>();
        if (eBooks != null) {
            for (DBEBook item : eBooks) {
                DBEBook entity = item;
                entity.setUserId(userId);
                saved.add(entity);
            }
        }
        session().getDBEBookDao().insertOrReplaceInTx(saved);
        return saved;
    }

    @Override
    public DBCSCategoryPhase saveCategoryPhase(DBCSCategoryPhase categoryPhase) {
        DBCSCategoryPhase entity = categoryPhase;
        session().getDBCSCategoryPhaseDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBCSCategoryPhase> saveCategoryPhases(List<DBCSCategoryPhase> categoryPhases) {
        return saveAll(session().getDBCSCategoryPhaseDao(), categoryPhases);
    }

    @Override
    public DBCSPhaseUnit savePhaseUnit(DBCSPhaseUnit phaseUnit) {
        DBCSPhaseUnit entity = phaseUnit;
        session().getDBCSPhaseUnitDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBCSPhaseUnit> savePhaseUnits(List<DBCSPhaseUnit> phaseUnits) {
        return saveAll(session().getDBCSPhaseUnitDao(), phaseUnits);
    }

    @Override
    public DBCourseRelation saveCourseRelation(DBCourseRelation courseRelation, long userId) {
        DBCourseRelation entity = courseRelation;
        session().getDBCourseRelationDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public DBLesson saveLesson(DBLesson lesson, long userId) {
        DBLesson entity = lesson;
        entity.setUserId(userId);
        session().getDBLessonDao().insertOrReplace(entity);
        return entity;
    }

    /**
     * Each lesson is given courseId and userId before the batch write, overwriting whatever values
     * the caller's objects held.
     */
    @Override
    public List<DBLesson> saveLessons(List<DBLesson> lessons, int courseId, long userId, int type) {
        List<DBLesson> saved = new ArrayList<>();
        if (lessons != null) {
            for (DBLesson item : lessons) {
                DBLesson entity = item;
                entity.setCourse_id(courseId);
                entity.setUserId(userId);
                saved.add(entity);
            }
        }
        session().getDBLessonDao().insertOrReplaceInTx(saved);
        return saved;
    }

    /**
     * Returns a user's lesson by lesson id. limit(1) keeps only the first match, and a missing
     * lesson gives null rather than an exception.
     */
    @Override
    public DBLesson getLesson(long userId, long lessonId) {
        List<DBLesson> rows = session().getDBLessonDao().queryBuilder()
                .where(DBLessonDao.Properties.UserId.eq(userId),
                        DBLessonDao.Properties.Lesson_id.eq(lessonId)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Loads every row for that user and lesson, sets the status on the loaded instances and writes
     * them back in one transaction. When no row matches, nothing is written.
     */
    @Override
    public void updateLessonState(long userId, long lessonId, int state) {
        List<DBLesson> lessons = session().getDBLessonDao().queryBuilder()
                    .where(DBLessonDao.Properties.UserId.eq(userId),
                            DBLessonDao.Properties.Lesson_id.eq(lessonId)).list();
        for (DBLesson lesson : lessons) {
            lesson.setStatus(state);
        }
        session().getDBLessonDao().updateInTx(lessons);
    }

    @Override
    public DBCSWeiKePart saveWeiKePart(DBCSWeiKePart weiKePart) {
        DBCSWeiKePart entity = weiKePart;
        session().getDBCSWeiKePartDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBCSWeiKePart> saveWeiKeParts(List<DBCSWeiKePart> weiKeParts) {
        return saveAll(session().getDBCSWeiKePartDao(), weiKeParts);
    }

    @Override
    public List<DBCSWeiKeTask> saveWeiKeTasksFromChapters(List<CSChapterKnowledgeListDownloadListBean.CSChapterPartDownloadBean> chapterPartDownloadBeans, int goodsId, int categoryId, int weiKeId, int chapterId, int partId, long userId) {
        List<DBCSWeiKeTask> saved = new ArrayList<>();
        if (chapterPartDownloadBeans != null) {
            for (CSChapterKnowledgeListDownloadListBean.CSChapterPartDownloadBean item : chapterPartDownloadBeans) {
                DBCSWeiKeTask entity = convert(item, DBCSWeiKeTask.class);
                saved.add(entity);
            }
        }
        session().getDBCSWeiKeTaskDao().insertOrReplaceInTx(saved);
        return saved;
    }

    @Override
    public DBCSWeiKeChapter saveWeiKeChapter(DBCSWeiKeChapter weiKeChapter) {
        DBCSWeiKeChapter entity = weiKeChapter;
        session().getDBCSWeiKeChapterDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBCSWeiKeChapter> saveWeiKeChapters(List<DBCSWeiKeChapter> weiKeParts) {
        return saveAll(session().getDBCSWeiKeChapterDao(), weiKeParts);
    }

    @Override
    public DBWeiKe saveWeiKe(DBWeiKe weiKe) {
        DBWeiKe entity = weiKe;
        session().getDBWeiKeDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBCSWeiKeTask> getWeiKeTasks(long userId) {
        return session().getDBCSWeiKeTaskDao().queryBuilder().list();
    }

    /**
     * Looks up by primary key through load, which returns null for a missing key and may return
     * the instance cached in the identity scope.
     */
    @Override
    public DBUploadStudyPathLog getStudyPathLog(long safeId) {
        return session().getDBUploadStudyPathLogDao().load(safeId);
    }

    @Override
    public DBUploadStudyPathLog saveStudyPathLog(DBUploadStudyPathLog log) {
        DBUploadStudyPathLog entity = log;
        session().getDBUploadStudyPathLogDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public DBUploadVideoLog getUploadVideoLog(long courseId, int schType, long userId) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder().limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public DBUploadVideoLog getUploadVideoLogByKey(long pointId, long recordType, int produceTime, long videoSize) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder().limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the user's newest log, taken as the one with the highest Id, or null when the user
     * has none.
     */
    @Override
    public DBUploadVideoLog getLatestUploadVideoLog(long userId) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(userId))
                .orderDesc(DBUploadVideoLogDao.Properties.Id).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns all of the user's logs in whatever order SQLite gives them, since no order is set.
     */
    @Override
    public List<DBUploadVideoLog> getPendingUploadVideoLogs(long userId) {
        return session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(userId)).list();
    }

    @Override
    public DBUploadVideoLog saveUploadVideoLog(DBUploadVideoLog videoLog) {
        DBUploadVideoLog entity = videoLog;
        session().getDBUploadVideoLogDao().insertOrReplace(entity);
        return entity;
    }

    /**
     * greenDAO joins the where and whereOr clauses with AND, so rows match the user and either
     * SourceType <> 2 or SourceType NULL. The NULL branch is needed because SQL's <> yields NULL,
     * not true, for a NULL column, and such rows would otherwise be dropped.
     */
    @Override
    public List<DBUploadVideoLog> getUploadVideoLogs(long uploadStatus) {
        // The caller passes the user id; the personalised plan's rows (source type 2) are sent apart.
        return session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(uploadStatus))
                .whereOr(DBUploadVideoLogDao.Properties.SourceType.notEq(2), DBUploadVideoLogDao.Properties.SourceType.isNull())
                .list();
    }

    /**
     * This is the counterpart of getUploadVideoLogs and returns only the user's rows whose
     * SourceType is 2.
     */
    @Override
    public List<DBUploadVideoLog> getCSProUploadVideoLogs(long userId) {
        return session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.SourceType.eq(2),
                        DBUploadVideoLogDao.Properties.UpUserId.eq(userId))
                .list();
    }

    /**
     * Requires an exact match on all four values, so a log with a null SourceType never matches
     * here.
     */
    @Override
    public DBUploadVideoLog getCSProUploadVideoLog(long userId, long sourceId, int sourceType, long startTime) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(userId),
                        DBUploadVideoLogDao.Properties.SourceId.eq(sourceId),
                        DBUploadVideoLogDao.Properties.SourceType.eq(sourceType),
                        DBUploadVideoLogDao.Properties.UpStartTime.eq(startTime))
                .limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Deletes each given entity by its key inside one transaction.
     */
    @Override
    public void deleteUploadVideoLogs(List<DBUploadVideoLog> videoLogs) {
        session().getDBUploadVideoLogDao().deleteInTx(videoLogs);
    }

    /**
     * Does the same write as saveUploadVideoLog: insertOrReplace either adds the row or replaces
     * the one with the same key.
     */
    @Override
    public DBUploadVideoLog updateUploadVideoLog(DBUploadVideoLog videoLog) {
        DBUploadVideoLog entity = videoLog;
        session().getDBUploadVideoLogDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public DBQuestionRecord saveQuestionRecord(DBQuestionRecord record) {
        DBQuestionRecord entity = record;
        session().getDBQuestionRecordDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public void removeQuestionRecord(DBQuestionRecord record) {
        session().getDBQuestionRecordDao().delete(record);
    }

    @Override
    public void deleteQuestionRecord(DBQuestionRecord record) {
        session().getDBQuestionRecordDao().delete(record);
    }

    /**
     * Returns every question record that equals the example on each of its set fields, using the
     * conditions byExample builds.
     */
    @Override
    public List<DBQuestionRecord> getQuestionRecords(DBQuestionRecord record) {
        return byExample(session().getDBQuestionRecordDao(), record).list();
    }

    /**
     * Deletes only the user's rows in the lesson table, which is a subset of what deleteUserData
     * clears.
     */
    @Override
    public void clearLessonCache(long userId) {
        session().getDBLessonDao().queryBuilder()
                .where(DBLessonDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public DBLessonRelation saveLessonRelation(DBLessonRelation relation, long userId) {
        DBLessonRelation entity = relation;
        entity.setUserId(userId);
        session().getDBLessonRelationDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<DBLessonRelation> saveLessonRelations(List<DBLessonRelation> relations, long userId) {
        List<DBLessonRelation> saved = new ArrayList<>();
        if (relations != null) {
            for (DBLessonRelation item : relations) {
                DBLessonRelation entity = item;
                entity.setUserId(userId);
                saved.add(entity);
            }
        }
        session().getDBLessonRelationDao().insertOrReplaceInTx(saved);
        return saved;
    }

    /**
     * Each feedback detail becomes a teacher-message row by matching field names. All rows are
     * written in one transaction, and nothing is returned.
     */
    @Override
    public void saveFeedbackDetails(List<TutorStudentFeedback.FeedbackDetail> details) {
        List<DBTeacherMessage> saved = new ArrayList<>();
        if (details != null) {
            for (TutorStudentFeedback.FeedbackDetail item : details) {
                DBTeacherMessage entity = convert(item, DBTeacherMessage.class);
                saved.add(entity);
            }
        }
        session().getDBTeacherMessageDao().insertOrReplaceInTx(saved);
    }

    /**
     * fromCallable defers the read until subscription. The table is therefore read on the
     * scheduler the subscriber picks, again for each subscription, and a failed read reaches
     * onError.
     */
    @Override
    public Observable<List<TutorStudentFeedback.FeedbackDetail>> getFeedbackDetails() {
        return Observable.fromCallable(() -> {
            List<TutorStudentFeedback.FeedbackDetail> out = new ArrayList<>();
            for (DBTeacherMessage row : session().getDBTeacherMessageDao().loadAll()) {
                // Each stored row is turned back into the server model, again matching fields by
                // name.
                out.add(convert(row, TutorStudentFeedback.FeedbackDetail.class));
            }
            return out;
        });
    }

    /**
     * This entity's setter is setUserID, matching the UserID column that deleteUserData and
     * saveMaterialDetails filter on.
     */
    @Override
    public DBMaterialDetailInfo saveMaterialDetail(DBMaterialDetailInfo materialDetail, long userId) {
        DBMaterialDetailInfo entity = materialDetail;
        entity.setUserID(userId);
        session().getDBMaterialDetailInfoDao().insertOrReplace(entity);
        return entity;
    }

    /**
     * If the user has several stored rows for one material, the one with the highest DownloadID is
     * reused; limit(1) keeps unique() from seeing more than one row.
     */
    @Override
    public List<DBMaterialDetailInfo> saveMaterialDetails(List<DBMaterialDetailInfo> detailInfos, long userId) {
        List<DBMaterialDetailInfo> saved = new ArrayList<>();
        if (detailInfos != null) {
            for (DBMaterialDetailInfo item : detailInfos) {
                DBMaterialDetailInfo entity = item;
                entity.setUserID(userId);
                // a row fetched again replaces the user's stored row of that material and keeps its download and group
                DBMaterialDetailInfo stored = session().getDBMaterialDetailInfoDao().queryBuilder()
                        .where(DBMaterialDetailInfoDao.Properties.UserID.eq(userId),
                                DBMaterialDetailInfoDao.Properties.MaterialID.eq(entity.getMaterialID()))
                        .orderDesc(DBMaterialDetailInfoDao.Properties.DownloadID).limit(1).unique();
                // The stored != entity check skips the merge when the query returns the very
                // object being saved, as the identity scope can. Otherwise the stored id makes
                // insertOrReplace replace that row, and a non-positive download id or a zero group
                // id is filled from it. For example, downloadID 0 with stored 17 gives 17, while
                // downloadID 23 stays 23.
                if (stored != null && stored != entity) {
                    entity.setId(stored.getId());
                    if (entity.getDownloadID() <= 0) {
                        entity.setDownloadID(stored.getDownloadID());
                    }
                    if (entity.getMaterialGroupID() == 0) {
                        entity.setMaterialGroupID(stored.getMaterialGroupID());
                    }
                }
                saved.add(entity);
            }
        }
        // The lookup runs per item before this single write. Two items for the same material in
        // one list therefore both find the same stored row and take its id, and the later one
        // replaces the earlier.
        session().getDBMaterialDetailInfoDao().insertOrReplaceInTx(saved);
        return saved;
    }

    /**
     * Deletes the user's rows from ten tables, each with its own DELETE statement and no shared
     * transaction, so an exception partway leaves the earlier tables already cleared. Tables
     * without a user column are not touched, and cached instances stay in the identity scope.
     */
    @Override
    public void deleteUserData(long userId) {
        session().getDBEBookDao().queryBuilder().where(DBEBookDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBEvaluateShowPosDao().queryBuilder().where(DBEvaluateShowPosDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBLessonDao().queryBuilder().where(DBLessonDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBLessonRecordDao().queryBuilder().where(DBLessonRecordDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBLessonRelationDao().queryBuilder().where(DBLessonRelationDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBLiveClassDao().queryBuilder().where(DBLiveClassDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBMaterialDetailInfoDao().queryBuilder().where(DBMaterialDetailInfoDao.Properties.UserID.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBQuestionRecordDao().queryBuilder().where(DBQuestionRecordDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBScheduleLessonDao().queryBuilder().where(DBScheduleLessonDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        session().getDBUserGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<DBSynVideoLearnState> saveVideoLearnStates(List<DBSynVideoLearnState> states, long userId) {
        return saveAll(session().getDBSynVideoLearnStateDao(), states);
    }

    @Override
    public DBSynVideoLearnState saveVideoLearnState(DBSynVideoLearnState state, long userId) {
        DBSynVideoLearnState entity = state;
        session().getDBSynVideoLearnStateDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public DBCSProVideoPlayRecord getProVideoPlayRecord(long userId, int schType, long pointId, long bizId) {
        List<DBCSProVideoPlayRecord> rows = session().getDBCSProVideoPlayRecordDao().queryBuilder().limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * When several play records exist for the same user, lesson, resource and knowledge point, the
     * one with the highest Id is returned.
     */
    @Override
    public DBCSProVideoPlayRecord getCSProVideoPlayRecord(long userId, int lessonId, long resourceId, long knowledgeId) {
        List<DBCSProVideoPlayRecord> rows = session().getDBCSProVideoPlayRecordDao().queryBuilder()
                .where(DBCSProVideoPlayRecordDao.Properties.UserId.eq(userId),
                        DBCSProVideoPlayRecordDao.Properties.LessonId.eq(lessonId),
                        DBCSProVideoPlayRecordDao.Properties.ResourceId.eq(resourceId),
                        DBCSProVideoPlayRecordDao.Properties.KnowledgeId.eq(knowledgeId))
                .orderDesc(DBCSProVideoPlayRecordDao.Properties.Id).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * insertOrReplace updates the row with the record's key, or inserts a new row when no row has
     * that key.
     */
    @Override
    public void updateProVideoPlayRecord(DBCSProVideoPlayRecord record) {
        DBCSProVideoPlayRecord entity = record;
        session().getDBCSProVideoPlayRecordDao().insertOrReplace(entity);
    }

    @Override
    public List<DBTaskPhase> saveTaskPhases(List<Phase> phases, int schType, String periodKey) {
        List<DBTaskPhase> saved = new ArrayList<>();
        if (phases != null) {
            for (Phase item : phases) {
                DBTaskPhase entity = convert(item, DBTaskPhase.class);
                saved.add(entity);
            }
        }
        session().getDBTaskPhaseDao().insertOrReplaceInTx(saved);
        return saved;
    }

    @Override
    public DBTaskPhase saveTaskPhase(Phase phase, int schType, String periodKey) {
        DBTaskPhase entity = convert(phase, DBTaskPhase.class);
        session().getDBTaskPhaseDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public List<Phase> getPhases(int schType, String periodKey) {
        List<Phase> out = new ArrayList<>();
        for (DBTaskPhase row : session().getDBTaskPhaseDao().queryBuilder().list()) {
            out.add(convert(row, Phase.class));
        }
        return out;
    }

    @Override
    public DBDetailTask saveDetailTaskFromCheckPoint(CheckPointTypeTaskDetail taskDetail, int schType, int userId) {
        DBDetailTask entity = convert(taskDetail, DBDetailTask.class);
        session().getDBDetailTaskDao().insertOrReplace(entity);
        return entity;
    }

    @Override
    public DBDetailTask saveDetailTaskFromSchool(PrivateSchoolTask task, int schType, String periodKey) {
        DBDetailTask entity = convert(task, DBDetailTask.class);
        session().getDBDetailTaskDao().insertOrReplace(entity);
        return entity;
    }

    /**
     * Each school task becomes a detail-task row by matching field names, and all of them are
     * written in one transaction. A null list writes nothing.
     */
    @Override
    public List<DBDetailTask> saveDetailTasks(List<PrivateSchoolTask> tasks, int schType, String periodKey) {
        List<DBDetailTask> saved = new ArrayList<>();
        if (tasks != null) {
            for (PrivateSchoolTask item : tasks) {
                DBDetailTask entity = convert(item, DBDetailTask.class);
                saved.add(entity);
            }
        }
        session().getDBDetailTaskDao().insertOrReplaceInTx(saved);
        return saved;
    }

    @Override
    public List<PrivateSchoolTask> getPrivateSchoolTasks(int schType, String periodKey, int status) {
        List<PrivateSchoolTask> out = new ArrayList<>();
        for (DBDetailTask row : session().getDBDetailTaskDao().queryBuilder().list()) {
            out.add(convert(row, PrivateSchoolTask.class));
        }
        return out;
    }

    @Override
    public List<DBDetailTask> getDetailTasks(int schType, String periodKey, String status) {
        return session().getDBDetailTaskDao().queryBuilder().list();
    }

    /**
     * Finds the row by the Id column and turns it back into the server model, returning null when
     * no row has that id.
     */
    @Override
    public PrivateSchoolTask getPrivateSchoolTask(int id) {
        List<DBDetailTask> rows = session().getDBDetailTaskDao().queryBuilder()
                .where(DBDetailTaskDao.Properties.Id.eq(id)).limit(1).list();
        return rows.isEmpty() ? null : convert(rows.get(0), PrivateSchoolTask.class);
    }

    /**
     * userId is set after conversion, so it overrides any user id the answer model carried.
     */
    @Override
    public void saveHomeworkAnswer(long userId, HomeworkAnswer homeworkAnswer) {
        DBQuestionRecord entity = convert(homeworkAnswer, DBQuestionRecord.class);
        entity.setUserId(userId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    @Override
    public void saveAnswerDetail(long userId, AnswerDetail answerDetail) {
        DBQuestionRecord entity = convert(answerDetail, DBQuestionRecord.class);
        entity.setUserId(userId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    @Override
    public void saveHomework(Homework homework, long goodsSkuId, long schId) {
        DBHomework entity = convert(homework, DBHomework.class);
        session().getDBHomeworkDao().insertOrReplace(entity);
    }

    @Override
    public void updateLessons(List<DBLesson> dbLessonList, int dbLessonListGoodsLessonSize, int schType, int goodsSkuId, long schId) {
        for (DBLesson lesson : dbLessonList) {
        }
        session().getDBLessonDao().insertOrReplaceInTx(dbLessonList);
    }

    @Override
    public void saveLiveClass(LiveClass liveClass, long schId) {
        DBLiveClass entity = convert(liveClass, DBLiveClass.class);
        session().getDBLiveClassDao().insertOrReplace(entity);
    }

    @Override
    public List<PrivateSchoolTask> getPrivateSchoolTasksByUser(long userId) {
        List<PrivateSchoolTask> out = new ArrayList<>();
        for (DBDetailTask row : session().getDBDetailTaskDao().queryBuilder().list()) {
            out.add(convert(row, PrivateSchoolTask.class));
        }
        return out;
    }

    @Override
    public List<DBCSWeiKeTask> saveWeiKeTaskBeans(List<CSWeiKePartTaskListBean.CSWeiKePartTaskBean> tasks, long pointId) {
        List<DBCSWeiKeTask> saved = new ArrayList<>();
        if (tasks != null) {
            for (CSWeiKePartTaskListBean.CSWeiKePartTaskBean item : tasks) {
                DBCSWeiKeTask entity = convert(item, DBCSWeiKeTask.class);
                saved.add(entity);
            }
        }
        session().getDBCSWeiKeTaskDao().insertOrReplaceInTx(saved);
        return saved;
    }

    @Override
    public List<DBCSWeiKeTask> saveWeiKeTasksFromParts(List<CSWeiKePartTaskListBean.CSWeiKePartTaskBean> tasks, int pointId, int bizId, long userId) {
        List<DBCSWeiKeTask> saved = new ArrayList<>();
        if (tasks != null) {
            for (CSWeiKePartTaskListBean.CSWeiKePartTaskBean item : tasks) {
                DBCSWeiKeTask entity = convert(item, DBCSWeiKeTask.class);
                saved.add(entity);
            }
        }
        session().getDBCSWeiKeTaskDao().insertOrReplaceInTx(saved);
        return saved;
    }

    @Override
    public void deleteDetailTasks(int schType, String periodKey) {
        session().getDBDetailTaskDao().queryBuilder()
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<DBDetailTask> getDetailTasksByType(int schType, String periodKey, int taskType) {
        return session().getDBDetailTaskDao().queryBuilder().list();
    }

    @Override
    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    @Override
    public PrivateSchoolTask getPrivateSchoolTaskById(int id) {
        List<DBDetailTask> rows = session().getDBDetailTaskDao().queryBuilder()
                .where(DBDetailTaskDao.Properties.Id.eq(id)).limit(1).list();
        return rows.isEmpty() ? null : convert(rows.get(0), PrivateSchoolTask.class);
    }

    /**
     * Counts logs whose UpStartTime lies in [startTime, endTime], with both ends included as SQL
     * BETWEEN does; the long count is narrowed to int.
     */
    @Override
    public int countByRange(long startTime, long endTime) {
        return (int) session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpStartTime.between(startTime, endTime))
                .count();
    }

    @Override
    public void queryTaskDownload(int taskId) {
        // nothing is stored for this call
    }

    /**
     * Matches on user, lesson and exact start time, and limit(1) keeps only the first of any
     * duplicates.
     */
    @Override
    public DBUploadVideoLog queryUploadVideoLog(long upUserId, int upLessonId, long upStartTime) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(upUserId),
                        DBUploadVideoLogDao.Properties.UpLessonId.eq(upLessonId),
                        DBUploadVideoLogDao.Properties.UpStartTime.eq(upStartTime)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<DBQuestionRecord> queryQuestionRecords(DBQuestionRecord example) {
        return byExample(session().getDBQuestionRecordDao(), example).list();
    }

    /**
     * Loads the row by dbId, lays the detail's non-null fields over it through merge and writes
     * the result back. When no row has that id, the converted detail is inserted under dbId.
     */
    @Override
    public void saveTopicAnswerDetail(long dbId, AnswerDetail item) {
        DBQuestionRecord entity = merge(session().getDBQuestionRecordDao().load(dbId), item, DBQuestionRecord.class);
        // merge returns a new object whose id is either the model's or missing, so the key is
        // forced back to dbId before the write.
        entity.setId(dbId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    /**
     * Follows the same load-merge-write sequence as saveTopicAnswerDetail, but takes an answer
     * model instead of a detail.
     */
    @Override
    public void updateTopicAnswer(long dbId, HomeworkAnswer answer) {
        DBQuestionRecord entity = merge(session().getDBQuestionRecordDao().load(dbId), answer, DBQuestionRecord.class);
        entity.setId(dbId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    @Override
    public void updateTopicAnswerDetail(long dbId, AnswerDetail answerDetail) {
        DBQuestionRecord entity = merge(session().getDBQuestionRecordDao().load(dbId), answerDetail, DBQuestionRecord.class);
        entity.setId(dbId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    @Override
    public void saveAnswer(long dbId, HomeworkAnswer answer) {
        DBQuestionRecord entity = merge(session().getDBQuestionRecordDao().load(dbId), answer, DBQuestionRecord.class);
        entity.setId(dbId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    @Override
    public List<DBQuestionRecord> queryRecords(DBQuestionRecord searchRecord) {
        return byExample(session().getDBQuestionRecordDao(), searchRecord).list();
    }

    /**
     * Counts the user's records for one lesson and narrows the long from count() to int.
     */
    @Override
    public int getQuestionRecordCount(int safeLesson_id, long uid) {
        return (int) session().getDBQuestionRecordDao().queryBuilder()
                .where(DBQuestionRecordDao.Properties.SafeLessonId.eq(safeLesson_id),
                        DBQuestionRecordDao.Properties.UserId.eq(uid)).count();
    }

    /**
     * Sets both position columns of each of the user's records for the lesson to questionCount,
     * then writes them back in one transaction.
     */
    @Override
    public void updateQuestionRecord(int lessonId, long uid, int questionCount) {
        List<DBQuestionRecord> rows = session().getDBQuestionRecordDao().queryBuilder()
                .where(DBQuestionRecordDao.Properties.SafeLessonId.eq(lessonId),
                        DBQuestionRecordDao.Properties.UserId.eq(uid)).list();
        for (DBQuestionRecord row : rows) {
            row.setLastPosition(questionCount);
            row.setSafeLastPosition(questionCount);
        }
        session().getDBQuestionRecordDao().updateInTx(rows);
    }

    @Override
    public List<DBSynVideoLearnState> saveSynVideoLearnStates(List<DBSynVideoLearnState> states, long uid) {
        return saveAll(session().getDBSynVideoLearnStateDao(), states);
    }

    /**
     * Returns the first record matching the example, or null. Which record comes first is up to
     * SQLite, since no order is set.
     */
    @Override
    public DBQuestionRecord queryQuestionRecord(DBQuestionRecord questionRecord) {
        List<DBQuestionRecord> rows = byExample(session().getDBQuestionRecordDao(), questionRecord).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void saveUserAnswer(long dbId, HomeworkAnswer answer) {
        DBQuestionRecord entity = merge(session().getDBQuestionRecordDao().load(dbId), answer, DBQuestionRecord.class);
        entity.setId(dbId);
        session().getDBQuestionRecordDao().insertOrReplace(entity);
    }

    /**
     * This overload matches by source id and source type rather than by lesson id.
     */
    @Override
    public DBUploadVideoLog queryUploadVideoLog(long upUserId, long sourceId, int sourceType, long upStartTime) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.UpUserId.eq(upUserId),
                        DBUploadVideoLogDao.Properties.SourceId.eq(sourceId),
                        DBUploadVideoLogDao.Properties.SourceType.eq(sourceType),
                        DBUploadVideoLogDao.Properties.UpStartTime.eq(upStartTime)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void saveCSProVideoPlayRecord(DBCSProVideoPlayRecord videoPlayRecord) {
        DBCSProVideoPlayRecord entity = videoPlayRecord;
        session().getDBCSProVideoPlayRecordDao().insertOrReplace(entity);
    }

    /**
     * Returns null when no log has that id, and otherwise the first row the Id query returns.
     */
    @Override
    public DBUploadVideoLog getUploadVideoLogById(long id) {
        List<DBUploadVideoLog> rows = session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.Id.eq(id)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Deletes by Id with a SQL DELETE, so a cached instance of that log is not detached from the
     * identity scope.
     */
    @Override
    public void deleteUploadVideoLog(long safeId) {
        session().getDBUploadVideoLogDao().queryBuilder()
                .where(DBUploadVideoLogDao.Properties.Id.eq(safeId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
