/*
 * Builds, for one open database, a set of forty greenDAO DAOs that share that database and this
 * session. The constructor runs three passes that must stay in this order. First it clones and
 * scopes each entity's DaoConfig from the map the caller supplies. Then it builds each DAO from
 * its scoped config, and finally it registers each DAO under its entity class with the base
 * session. The configs are kept in fields because clear() later empties their identity scopes, and
 * the getters hand out the DAO fields that DBApiImpl reaches through DBManager's session on every
 * read and write.
 */
package com.velrono.data.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO of each entity for this session, written as greenDAO 3 generates it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone of the DaoConfig passed in for one DAO class, and it
     * holds the identity scope that clear() empties. There is one field per DAO, forty in all,
     * each assigned once in the constructor and never replaced.
     */
    private final DaoConfig dBCSCategoryPhaseDaoConfig;
    private final DaoConfig dBCSPhaseUnitDaoConfig;
    private final DaoConfig dBCSProMaterialDaoConfig;
    private final DaoConfig dBCSProVideoDaoConfig;
    private final DaoConfig dBCSProVideoPlayRecordDaoConfig;
    private final DaoConfig dBCSWeiKeChapterDaoConfig;
    private final DaoConfig dBCSWeiKePartDaoConfig;
    private final DaoConfig dBCSWeiKeTaskDaoConfig;
    private final DaoConfig dBCSWeiKeTaskLessonDetailDaoConfig;
    private final DaoConfig dBCSWeiKeTaskPaperDaoConfig;
    private final DaoConfig dBCourseRelationDaoConfig;
    private final DaoConfig dBCourseScheduleDaoConfig;
    private final DaoConfig dBCourseScheduleStageDaoConfig;
    private final DaoConfig dBCourseScheduleStageGroupDaoConfig;
    private final DaoConfig dBDetailTaskDaoConfig;
    private final DaoConfig dBDownloadFileDaoConfig;
    private final DaoConfig dBEBookDaoConfig;
    private final DaoConfig dBEvaluateShowPosDaoConfig;
    private final DaoConfig dBHomeworkDaoConfig;
    private final DaoConfig dBHomeworkOptionDaoConfig;
    private final DaoConfig dBInteractiveVideoPlayRecordDaoConfig;
    private final DaoConfig dBJsDaoConfig;
    private final DaoConfig dBLessonDaoConfig;
    private final DaoConfig dBLessonRecordDaoConfig;
    private final DaoConfig dBLessonRelationDaoConfig;
    private final DaoConfig dBLiveClassDaoConfig;
    private final DaoConfig dBMaterialDetailInfoDaoConfig;
    private final DaoConfig dBOutDayGoodsDaoConfig;
    private final DaoConfig dBPlayRecordDaoConfig;
    private final DaoConfig dBQuestionDaoConfig;
    private final DaoConfig dBQuestionRecordDaoConfig;
    private final DaoConfig dBScheduleLessonDaoConfig;
    private final DaoConfig dBSynVideoLearnStateDaoConfig;
    private final DaoConfig dBTaskPhaseDaoConfig;
    private final DaoConfig dBTeacherMessageDaoConfig;
    private final DaoConfig dBUploadStudyPathLogDaoConfig;
    private final DaoConfig dBUploadVideoLogDaoConfig;
    private final DaoConfig dBUserGoodsDaoConfig;
    private final DaoConfig dBUserGoodsCategoryDaoConfig;
    private final DaoConfig dBWeiKeDaoConfig;

    /**
     * Each DAO is built on the matching config field above. It is created once per session, and
     * its getter returns the same instance for the whole life of the session.
     */
    private final DBCSCategoryPhaseDao dBCSCategoryPhaseDao;
    private final DBCSPhaseUnitDao dBCSPhaseUnitDao;
    private final DBCSProMaterialDao dBCSProMaterialDao;
    private final DBCSProVideoDao dBCSProVideoDao;
    private final DBCSProVideoPlayRecordDao dBCSProVideoPlayRecordDao;
    private final DBCSWeiKeChapterDao dBCSWeiKeChapterDao;
    private final DBCSWeiKePartDao dBCSWeiKePartDao;
    private final DBCSWeiKeTaskDao dBCSWeiKeTaskDao;
    private final DBCSWeiKeTaskLessonDetailDao dBCSWeiKeTaskLessonDetailDao;
    private final DBCSWeiKeTaskPaperDao dBCSWeiKeTaskPaperDao;
    private final DBCourseRelationDao dBCourseRelationDao;
    private final DBCourseScheduleDao dBCourseScheduleDao;
    private final DBCourseScheduleStageDao dBCourseScheduleStageDao;
    private final DBCourseScheduleStageGroupDao dBCourseScheduleStageGroupDao;
    private final DBDetailTaskDao dBDetailTaskDao;
    private final DBDownloadFileDao dBDownloadFileDao;
    private final DBEBookDao dBEBookDao;
    private final DBEvaluateShowPosDao dBEvaluateShowPosDao;
    private final DBHomeworkDao dBHomeworkDao;
    private final DBHomeworkOptionDao dBHomeworkOptionDao;
    private final DBInteractiveVideoPlayRecordDao dBInteractiveVideoPlayRecordDao;
    private final DBJsDao dBJsDao;
    private final DBLessonDao dBLessonDao;
    private final DBLessonRecordDao dBLessonRecordDao;
    private final DBLessonRelationDao dBLessonRelationDao;
    private final DBLiveClassDao dBLiveClassDao;
    private final DBMaterialDetailInfoDao dBMaterialDetailInfoDao;
    private final DBOutDayGoodsDao dBOutDayGoodsDao;
    private final DBPlayRecordDao dBPlayRecordDao;
    private final DBQuestionDao dBQuestionDao;
    private final DBQuestionRecordDao dBQuestionRecordDao;
    private final DBScheduleLessonDao dBScheduleLessonDao;
    private final DBSynVideoLearnStateDao dBSynVideoLearnStateDao;
    private final DBTaskPhaseDao dBTaskPhaseDao;
    private final DBTeacherMessageDao dBTeacherMessageDao;
    private final DBUploadStudyPathLogDao dBUploadStudyPathLogDao;
    private final DBUploadVideoLogDao dBUploadVideoLogDao;
    private final DBUserGoodsDao dBUserGoodsDao;
    private final DBUserGoodsCategoryDao dBUserGoodsCategoryDao;
    private final DBWeiKeDao dBWeiKeDao;

    /**
     * db is the open database every DAO works on, and type picks the identity scope each config
     * gets. daoConfigMap must hold an entry for every one of the forty DAO classes. A missing
     * entry makes get return null, so the clone call below throws NullPointerException and the
     * session is never built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the entity-to-DAO registry that registerDao fills at the
        // end of this constructor. Java requires this call before any field is assigned.
        super(db);

        // Cloning gives this session its own config object, so initIdentityScope and
        // clearIdentityScope act on this session's cache and not on the entry in the map. Two
        // sessions built from one map therefore do not share a cache.
        dBCSCategoryPhaseDaoConfig = daoConfigMap.get(DBCSCategoryPhaseDao.class).clone();
        // The scope must be set before the DAO below is built from this config, because the DAO
        // takes its identity scope from the config when it is constructed. With
        // IdentityScopeType.Session, repeated loads of one key through this DAO return one cached
        // instance.
        dBCSCategoryPhaseDaoConfig.initIdentityScope(type);

        dBCSPhaseUnitDaoConfig = daoConfigMap.get(DBCSPhaseUnitDao.class).clone();
        dBCSPhaseUnitDaoConfig.initIdentityScope(type);

        dBCSProMaterialDaoConfig = daoConfigMap.get(DBCSProMaterialDao.class).clone();
        dBCSProMaterialDaoConfig.initIdentityScope(type);

        dBCSProVideoDaoConfig = daoConfigMap.get(DBCSProVideoDao.class).clone();
        dBCSProVideoDaoConfig.initIdentityScope(type);

        dBCSProVideoPlayRecordDaoConfig = daoConfigMap.get(DBCSProVideoPlayRecordDao.class).clone();
        dBCSProVideoPlayRecordDaoConfig.initIdentityScope(type);

        dBCSWeiKeChapterDaoConfig = daoConfigMap.get(DBCSWeiKeChapterDao.class).clone();
        dBCSWeiKeChapterDaoConfig.initIdentityScope(type);

        dBCSWeiKePartDaoConfig = daoConfigMap.get(DBCSWeiKePartDao.class).clone();
        dBCSWeiKePartDaoConfig.initIdentityScope(type);

        dBCSWeiKeTaskDaoConfig = daoConfigMap.get(DBCSWeiKeTaskDao.class).clone();
        dBCSWeiKeTaskDaoConfig.initIdentityScope(type);

        dBCSWeiKeTaskLessonDetailDaoConfig = daoConfigMap.get(DBCSWeiKeTaskLessonDetailDao.class).clone();
        dBCSWeiKeTaskLessonDetailDaoConfig.initIdentityScope(type);

        dBCSWeiKeTaskPaperDaoConfig = daoConfigMap.get(DBCSWeiKeTaskPaperDao.class).clone();
        dBCSWeiKeTaskPaperDaoConfig.initIdentityScope(type);

        dBCourseRelationDaoConfig = daoConfigMap.get(DBCourseRelationDao.class).clone();
        dBCourseRelationDaoConfig.initIdentityScope(type);

        dBCourseScheduleDaoConfig = daoConfigMap.get(DBCourseScheduleDao.class).clone();
        dBCourseScheduleDaoConfig.initIdentityScope(type);

        dBCourseScheduleStageDaoConfig = daoConfigMap.get(DBCourseScheduleStageDao.class).clone();
        dBCourseScheduleStageDaoConfig.initIdentityScope(type);

        dBCourseScheduleStageGroupDaoConfig = daoConfigMap.get(DBCourseScheduleStageGroupDao.class).clone();
        dBCourseScheduleStageGroupDaoConfig.initIdentityScope(type);

        dBDetailTaskDaoConfig = daoConfigMap.get(DBDetailTaskDao.class).clone();
        dBDetailTaskDaoConfig.initIdentityScope(type);

        dBDownloadFileDaoConfig = daoConfigMap.get(DBDownloadFileDao.class).clone();
        dBDownloadFileDaoConfig.initIdentityScope(type);

        dBEBookDaoConfig = daoConfigMap.get(DBEBookDao.class).clone();
        dBEBookDaoConfig.initIdentityScope(type);

        dBEvaluateShowPosDaoConfig = daoConfigMap.get(DBEvaluateShowPosDao.class).clone();
        dBEvaluateShowPosDaoConfig.initIdentityScope(type);

        dBHomeworkDaoConfig = daoConfigMap.get(DBHomeworkDao.class).clone();
        dBHomeworkDaoConfig.initIdentityScope(type);

        dBHomeworkOptionDaoConfig = daoConfigMap.get(DBHomeworkOptionDao.class).clone();
        dBHomeworkOptionDaoConfig.initIdentityScope(type);

        dBInteractiveVideoPlayRecordDaoConfig = daoConfigMap.get(DBInteractiveVideoPlayRecordDao.class).clone();
        dBInteractiveVideoPlayRecordDaoConfig.initIdentityScope(type);

        dBJsDaoConfig = daoConfigMap.get(DBJsDao.class).clone();
        dBJsDaoConfig.initIdentityScope(type);

        dBLessonDaoConfig = daoConfigMap.get(DBLessonDao.class).clone();
        dBLessonDaoConfig.initIdentityScope(type);

        dBLessonRecordDaoConfig = daoConfigMap.get(DBLessonRecordDao.class).clone();
        dBLessonRecordDaoConfig.initIdentityScope(type);

        dBLessonRelationDaoConfig = daoConfigMap.get(DBLessonRelationDao.class).clone();
        dBLessonRelationDaoConfig.initIdentityScope(type);

        dBLiveClassDaoConfig = daoConfigMap.get(DBLiveClassDao.class).clone();
        dBLiveClassDaoConfig.initIdentityScope(type);

        dBMaterialDetailInfoDaoConfig = daoConfigMap.get(DBMaterialDetailInfoDao.class).clone();
        dBMaterialDetailInfoDaoConfig.initIdentityScope(type);

        dBOutDayGoodsDaoConfig = daoConfigMap.get(DBOutDayGoodsDao.class).clone();
        dBOutDayGoodsDaoConfig.initIdentityScope(type);

        dBPlayRecordDaoConfig = daoConfigMap.get(DBPlayRecordDao.class).clone();
        dBPlayRecordDaoConfig.initIdentityScope(type);

        dBQuestionDaoConfig = daoConfigMap.get(DBQuestionDao.class).clone();
        dBQuestionDaoConfig.initIdentityScope(type);

        dBQuestionRecordDaoConfig = daoConfigMap.get(DBQuestionRecordDao.class).clone();
        dBQuestionRecordDaoConfig.initIdentityScope(type);

        dBScheduleLessonDaoConfig = daoConfigMap.get(DBScheduleLessonDao.class).clone();
        dBScheduleLessonDaoConfig.initIdentityScope(type);

        dBSynVideoLearnStateDaoConfig = daoConfigMap.get(DBSynVideoLearnStateDao.class).clone();
        dBSynVideoLearnStateDaoConfig.initIdentityScope(type);

        dBTaskPhaseDaoConfig = daoConfigMap.get(DBTaskPhaseDao.class).clone();
        dBTaskPhaseDaoConfig.initIdentityScope(type);

        dBTeacherMessageDaoConfig = daoConfigMap.get(DBTeacherMessageDao.class).clone();
        dBTeacherMessageDaoConfig.initIdentityScope(type);

        dBUploadStudyPathLogDaoConfig = daoConfigMap.get(DBUploadStudyPathLogDao.class).clone();
        dBUploadStudyPathLogDaoConfig.initIdentityScope(type);

        dBUploadVideoLogDaoConfig = daoConfigMap.get(DBUploadVideoLogDao.class).clone();
        dBUploadVideoLogDaoConfig.initIdentityScope(type);

        dBUserGoodsDaoConfig = daoConfigMap.get(DBUserGoodsDao.class).clone();
        dBUserGoodsDaoConfig.initIdentityScope(type);

        dBUserGoodsCategoryDaoConfig = daoConfigMap.get(DBUserGoodsCategoryDao.class).clone();
        dBUserGoodsCategoryDaoConfig.initIdentityScope(type);

        // This is the last of the forty clone-and-scope pairs. A new entity needs its own pair
        // here, plus a config field, a DAO field, a construction line, a registerDao call, a
        // clearIdentityScope line and a getter, or clear() and the registry will miss it.
        dBWeiKeDaoConfig = daoConfigMap.get(DBWeiKeDao.class).clone();
        dBWeiKeDaoConfig.initIdentityScope(type);

        // Each DAO is bound to its scoped config and to this session. This pass needs every config
        // from the pass above, and the registerDao pass below needs every DAO from this one.
        dBCSCategoryPhaseDao = new DBCSCategoryPhaseDao(dBCSCategoryPhaseDaoConfig, this);
        dBCSPhaseUnitDao = new DBCSPhaseUnitDao(dBCSPhaseUnitDaoConfig, this);
        dBCSProMaterialDao = new DBCSProMaterialDao(dBCSProMaterialDaoConfig, this);
        dBCSProVideoDao = new DBCSProVideoDao(dBCSProVideoDaoConfig, this);
        dBCSProVideoPlayRecordDao = new DBCSProVideoPlayRecordDao(dBCSProVideoPlayRecordDaoConfig, this);
        dBCSWeiKeChapterDao = new DBCSWeiKeChapterDao(dBCSWeiKeChapterDaoConfig, this);
        dBCSWeiKePartDao = new DBCSWeiKePartDao(dBCSWeiKePartDaoConfig, this);
        dBCSWeiKeTaskDao = new DBCSWeiKeTaskDao(dBCSWeiKeTaskDaoConfig, this);
        dBCSWeiKeTaskLessonDetailDao = new DBCSWeiKeTaskLessonDetailDao(dBCSWeiKeTaskLessonDetailDaoConfig, this);
        dBCSWeiKeTaskPaperDao = new DBCSWeiKeTaskPaperDao(dBCSWeiKeTaskPaperDaoConfig, this);
        dBCourseRelationDao = new DBCourseRelationDao(dBCourseRelationDaoConfig, this);
        dBCourseScheduleDao = new DBCourseScheduleDao(dBCourseScheduleDaoConfig, this);
        dBCourseScheduleStageDao = new DBCourseScheduleStageDao(dBCourseScheduleStageDaoConfig, this);
        dBCourseScheduleStageGroupDao = new DBCourseScheduleStageGroupDao(dBCourseScheduleStageGroupDaoConfig, this);
        dBDetailTaskDao = new DBDetailTaskDao(dBDetailTaskDaoConfig, this);
        dBDownloadFileDao = new DBDownloadFileDao(dBDownloadFileDaoConfig, this);
        dBEBookDao = new DBEBookDao(dBEBookDaoConfig, this);
        dBEvaluateShowPosDao = new DBEvaluateShowPosDao(dBEvaluateShowPosDaoConfig, this);
        dBHomeworkDao = new DBHomeworkDao(dBHomeworkDaoConfig, this);
        dBHomeworkOptionDao = new DBHomeworkOptionDao(dBHomeworkOptionDaoConfig, this);
        dBInteractiveVideoPlayRecordDao = new DBInteractiveVideoPlayRecordDao(dBInteractiveVideoPlayRecordDaoConfig, this);
        dBJsDao = new DBJsDao(dBJsDaoConfig, this);
        dBLessonDao = new DBLessonDao(dBLessonDaoConfig, this);
        dBLessonRecordDao = new DBLessonRecordDao(dBLessonRecordDaoConfig, this);
        dBLessonRelationDao = new DBLessonRelationDao(dBLessonRelationDaoConfig, this);
        dBLiveClassDao = new DBLiveClassDao(dBLiveClassDaoConfig, this);
        dBMaterialDetailInfoDao = new DBMaterialDetailInfoDao(dBMaterialDetailInfoDaoConfig, this);
        dBOutDayGoodsDao = new DBOutDayGoodsDao(dBOutDayGoodsDaoConfig, this);
        dBPlayRecordDao = new DBPlayRecordDao(dBPlayRecordDaoConfig, this);
        dBQuestionDao = new DBQuestionDao(dBQuestionDaoConfig, this);
        dBQuestionRecordDao = new DBQuestionRecordDao(dBQuestionRecordDaoConfig, this);
        dBScheduleLessonDao = new DBScheduleLessonDao(dBScheduleLessonDaoConfig, this);
        dBSynVideoLearnStateDao = new DBSynVideoLearnStateDao(dBSynVideoLearnStateDaoConfig, this);
        dBTaskPhaseDao = new DBTaskPhaseDao(dBTaskPhaseDaoConfig, this);
        dBTeacherMessageDao = new DBTeacherMessageDao(dBTeacherMessageDaoConfig, this);
        dBUploadStudyPathLogDao = new DBUploadStudyPathLogDao(dBUploadStudyPathLogDaoConfig, this);
        dBUploadVideoLogDao = new DBUploadVideoLogDao(dBUploadVideoLogDaoConfig, this);
        dBUserGoodsDao = new DBUserGoodsDao(dBUserGoodsDaoConfig, this);
        dBUserGoodsCategoryDao = new DBUserGoodsCategoryDao(dBUserGoodsCategoryDaoConfig, this);
        // This is the last DAO built. registerDao must follow it, because it passes these fields,
        // which are still null until assigned here.
        dBWeiKeDao = new DBWeiKeDao(dBWeiKeDaoConfig, this);

        // registerDao keys each DAO by its entity class in the base session. That lets the base
        // session's generic calls that take an entity or an entity class, such as insert(entity)
        // or load(Class, key), find the right DAO. An entity class left unregistered makes those
        // calls fail for it, while its typed getter still works.
        registerDao(DBCSCategoryPhase.class, dBCSCategoryPhaseDao);
        registerDao(DBCSPhaseUnit.class, dBCSPhaseUnitDao);
        registerDao(DBCSProMaterial.class, dBCSProMaterialDao);
        registerDao(DBCSProVideo.class, dBCSProVideoDao);
        registerDao(DBCSProVideoPlayRecord.class, dBCSProVideoPlayRecordDao);
        registerDao(DBCSWeiKeChapter.class, dBCSWeiKeChapterDao);
        registerDao(DBCSWeiKePart.class, dBCSWeiKePartDao);
        registerDao(DBCSWeiKeTask.class, dBCSWeiKeTaskDao);
        registerDao(DBCSWeiKeTaskLessonDetail.class, dBCSWeiKeTaskLessonDetailDao);
        registerDao(DBCSWeiKeTaskPaper.class, dBCSWeiKeTaskPaperDao);
        registerDao(DBCourseRelation.class, dBCourseRelationDao);
        registerDao(DBCourseSchedule.class, dBCourseScheduleDao);
        registerDao(DBCourseScheduleStage.class, dBCourseScheduleStageDao);
        registerDao(DBCourseScheduleStageGroup.class, dBCourseScheduleStageGroupDao);
        registerDao(DBDetailTask.class, dBDetailTaskDao);
        registerDao(DBDownloadFile.class, dBDownloadFileDao);
        registerDao(DBEBook.class, dBEBookDao);
        registerDao(DBEvaluateShowPos.class, dBEvaluateShowPosDao);
        registerDao(DBHomework.class, dBHomeworkDao);
        registerDao(DBHomeworkOption.class, dBHomeworkOptionDao);
        registerDao(DBInteractiveVideoPlayRecord.class, dBInteractiveVideoPlayRecordDao);
        registerDao(DBJs.class, dBJsDao);
        registerDao(DBLesson.class, dBLessonDao);
        registerDao(DBLessonRecord.class, dBLessonRecordDao);
        registerDao(DBLessonRelation.class, dBLessonRelationDao);
        registerDao(DBLiveClass.class, dBLiveClassDao);
        registerDao(DBMaterialDetailInfo.class, dBMaterialDetailInfoDao);
        registerDao(DBOutDayGoods.class, dBOutDayGoodsDao);
        registerDao(DBPlayRecord.class, dBPlayRecordDao);
        registerDao(DBQuestion.class, dBQuestionDao);
        registerDao(DBQuestionRecord.class, dBQuestionRecordDao);
        registerDao(DBScheduleLesson.class, dBScheduleLessonDao);
        registerDao(DBSynVideoLearnState.class, dBSynVideoLearnStateDao);
        registerDao(DBTaskPhase.class, dBTaskPhaseDao);
        registerDao(DBTeacherMessage.class, dBTeacherMessageDao);
        registerDao(DBUploadStudyPathLog.class, dBUploadStudyPathLogDao);
        registerDao(DBUploadVideoLog.class, dBUploadVideoLogDao);
        registerDao(DBUserGoods.class, dBUserGoodsDao);
        registerDao(DBUserGoodsCategory.class, dBUserGoodsCategoryDao);
        registerDao(DBWeiKe.class, dBWeiKeDao);
    }

    /**
     * Empties the identity-scope cache of all forty configs, so later loads read rows from the
     * database again instead of returning instances held from before. The rows themselves and the
     * DAO objects are untouched. DBApiImpl's bulk deletes leave cached instances in place, and
     * this is the call that drops them.
     */
    public void clear() {
        dBCSCategoryPhaseDaoConfig.clearIdentityScope();
        dBCSPhaseUnitDaoConfig.clearIdentityScope();
        dBCSProMaterialDaoConfig.clearIdentityScope();
        dBCSProVideoDaoConfig.clearIdentityScope();
        dBCSProVideoPlayRecordDaoConfig.clearIdentityScope();
        dBCSWeiKeChapterDaoConfig.clearIdentityScope();
        dBCSWeiKePartDaoConfig.clearIdentityScope();
        dBCSWeiKeTaskDaoConfig.clearIdentityScope();
        dBCSWeiKeTaskLessonDetailDaoConfig.clearIdentityScope();
        dBCSWeiKeTaskPaperDaoConfig.clearIdentityScope();
        dBCourseRelationDaoConfig.clearIdentityScope();
        dBCourseScheduleDaoConfig.clearIdentityScope();
        dBCourseScheduleStageDaoConfig.clearIdentityScope();
        dBCourseScheduleStageGroupDaoConfig.clearIdentityScope();
        dBDetailTaskDaoConfig.clearIdentityScope();
        dBDownloadFileDaoConfig.clearIdentityScope();
        dBEBookDaoConfig.clearIdentityScope();
        dBEvaluateShowPosDaoConfig.clearIdentityScope();
        dBHomeworkDaoConfig.clearIdentityScope();
        dBHomeworkOptionDaoConfig.clearIdentityScope();
        dBInteractiveVideoPlayRecordDaoConfig.clearIdentityScope();
        dBJsDaoConfig.clearIdentityScope();
        dBLessonDaoConfig.clearIdentityScope();
        dBLessonRecordDaoConfig.clearIdentityScope();
        dBLessonRelationDaoConfig.clearIdentityScope();
        dBLiveClassDaoConfig.clearIdentityScope();
        dBMaterialDetailInfoDaoConfig.clearIdentityScope();
        dBOutDayGoodsDaoConfig.clearIdentityScope();
        dBPlayRecordDaoConfig.clearIdentityScope();
        dBQuestionDaoConfig.clearIdentityScope();
        dBQuestionRecordDaoConfig.clearIdentityScope();
        dBScheduleLessonDaoConfig.clearIdentityScope();
        dBSynVideoLearnStateDaoConfig.clearIdentityScope();
        dBTaskPhaseDaoConfig.clearIdentityScope();
        dBTeacherMessageDaoConfig.clearIdentityScope();
        dBUploadStudyPathLogDaoConfig.clearIdentityScope();
        dBUploadVideoLogDaoConfig.clearIdentityScope();
        dBUserGoodsDaoConfig.clearIdentityScope();
        dBUserGoodsCategoryDaoConfig.clearIdentityScope();
        // The order of these clears does not matter, since each one empties only its own config's
        // cache.
        dBWeiKeDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built once in the constructor, which is never null once
     * construction has finished. clear() does not replace it, so callers may keep the reference
     * for the life of the session.
     */
    public DBCSCategoryPhaseDao getDBCSCategoryPhaseDao() {
        return dBCSCategoryPhaseDao;
    }

    public DBCSPhaseUnitDao getDBCSPhaseUnitDao() {
        return dBCSPhaseUnitDao;
    }

    public DBCSProMaterialDao getDBCSProMaterialDao() {
        return dBCSProMaterialDao;
    }

    public DBCSProVideoDao getDBCSProVideoDao() {
        return dBCSProVideoDao;
    }

    public DBCSProVideoPlayRecordDao getDBCSProVideoPlayRecordDao() {
        return dBCSProVideoPlayRecordDao;
    }

    public DBCSWeiKeChapterDao getDBCSWeiKeChapterDao() {
        return dBCSWeiKeChapterDao;
    }

    public DBCSWeiKePartDao getDBCSWeiKePartDao() {
        return dBCSWeiKePartDao;
    }

    public DBCSWeiKeTaskDao getDBCSWeiKeTaskDao() {
        return dBCSWeiKeTaskDao;
    }

    public DBCSWeiKeTaskLessonDetailDao getDBCSWeiKeTaskLessonDetailDao() {
        return dBCSWeiKeTaskLessonDetailDao;
    }

    public DBCSWeiKeTaskPaperDao getDBCSWeiKeTaskPaperDao() {
        return dBCSWeiKeTaskPaperDao;
    }

    public DBCourseRelationDao getDBCourseRelationDao() {
        return dBCourseRelationDao;
    }

    public DBCourseScheduleDao getDBCourseScheduleDao() {
        return dBCourseScheduleDao;
    }

    public DBCourseScheduleStageDao getDBCourseScheduleStageDao() {
        return dBCourseScheduleStageDao;
    }

    public DBCourseScheduleStageGroupDao getDBCourseScheduleStageGroupDao() {
        return dBCourseScheduleStageGroupDao;
    }

    /**
     * DBApiImpl saves school-task and check-point models through this DAO after converting them
     * with Gson, and reads rows back by the Id column.
     */
    public DBDetailTaskDao getDBDetailTaskDao() {
        return dBDetailTaskDao;
    }

    public DBDownloadFileDao getDBDownloadFileDao() {
        return dBDownloadFileDao;
    }

    /**
     * This is one of the ten DAOs whose rows DBApiImpl.deleteUserData removes by user id.
     */
    public DBEBookDao getDBEBookDao() {
        return dBEBookDao;
    }

    public DBEvaluateShowPosDao getDBEvaluateShowPosDao() {
        return dBEvaluateShowPosDao;
    }

    public DBHomeworkDao getDBHomeworkDao() {
        return dBHomeworkDao;
    }

    public DBHomeworkOptionDao getDBHomeworkOptionDao() {
        return dBHomeworkOptionDao;
    }

    public DBInteractiveVideoPlayRecordDao getDBInteractiveVideoPlayRecordDao() {
        return dBInteractiveVideoPlayRecordDao;
    }

    public DBJsDao getDBJsDao() {
        return dBJsDao;
    }

    /**
     * DBApiImpl keeps per-user lesson rows through this DAO. clearLessonCache and deleteUserData
     * both delete through it by user id.
     */
    public DBLessonDao getDBLessonDao() {
        return dBLessonDao;
    }

    public DBLessonRecordDao getDBLessonRecordDao() {
        return dBLessonRecordDao;
    }

    public DBLessonRelationDao getDBLessonRelationDao() {
        return dBLessonRelationDao;
    }

    public DBLiveClassDao getDBLiveClassDao() {
        return dBLiveClassDao;
    }

    /**
     * DBApiImpl.saveMaterialDetails queries this DAO once per item to reuse a stored row's id
     * before it writes the whole batch.
     */
    public DBMaterialDetailInfoDao getDBMaterialDetailInfoDao() {
        return dBMaterialDetailInfoDao;
    }

    public DBOutDayGoodsDao getDBOutDayGoodsDao() {
        return dBOutDayGoodsDao;
    }

    public DBPlayRecordDao getDBPlayRecordDao() {
        return dBPlayRecordDao;
    }

    public DBQuestionDao getDBQuestionDao() {
        return dBQuestionDao;
    }

    /**
     * This is the DAO DBApiImpl uses most. Example queries, counts by lesson and user, and the
     * load-merge-replace updates of answer rows all go through it.
     */
    public DBQuestionRecordDao getDBQuestionRecordDao() {
        return dBQuestionRecordDao;
    }

    public DBScheduleLessonDao getDBScheduleLessonDao() {
        return dBScheduleLessonDao;
    }

    public DBSynVideoLearnStateDao getDBSynVideoLearnStateDao() {
        return dBSynVideoLearnStateDao;
    }

    public DBTaskPhaseDao getDBTaskPhaseDao() {
        return dBTaskPhaseDao;
    }

    public DBTeacherMessageDao getDBTeacherMessageDao() {
        return dBTeacherMessageDao;
    }

    public DBUploadStudyPathLogDao getDBUploadStudyPathLogDao() {
        return dBUploadStudyPathLogDao;
    }

    /**
     * DBApiImpl looks up upload logs through this DAO by user, source, lesson and start time, and
     * counts them by start-time range.
     */
    public DBUploadVideoLogDao getDBUploadVideoLogDao() {
        return dBUploadVideoLogDao;
    }

    /**
     * DBApiImpl sets the user id on each row before writing through this DAO, and clearUserGoods
     * deletes by that id.
     */
    public DBUserGoodsDao getDBUserGoodsDao() {
        return dBUserGoodsDao;
    }

    public DBUserGoodsCategoryDao getDBUserGoodsCategoryDao() {
        return dBUserGoodsCategoryDao;
    }

    /**
     * Like the other getters, this exposes a DAO that clear() leaves in place; only its identity
     * scope is emptied.
     */
    public DBWeiKeDao getDBWeiKeDao() {
        return dBWeiKeDao;
    }
}
