/*
 * Ties the DAO classes of one schema together. Static helpers create or drop every table. The
 * constructor registers each DAO class so its configuration lands in daoConfigMap, and newSession
 * hands that map and the database to a DaoSession, from which DAOs are taken. SCHEMA_VERSION is
 * passed both to the base master and to OpenHelper, so a database created through the helper has
 * the version the master expects. The create, drop and register lists name the same DAOs in the
 * same order. Keep them matching when a table is added or removed, or a table could exist without
 * a registered DAO or survive a drop.
 */
package com.velrono.data.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 38): knows all DAOs, written as greenDAO 3 generates it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the platform open path find an older stored version and call onUpgrade,
     * which OpenHelper leaves to subclasses; onCreate runs only for a database that has no version
     * yet.
     */
    public static final int SCHEMA_VERSION = 38;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each table gets its own statement and no transaction is opened here, so a failure
        // partway through leaves the earlier tables in place.
        DBCSCategoryPhaseDao.createTable(db, ifNotExists);
        DBCSPhaseUnitDao.createTable(db, ifNotExists);
        DBCSProMaterialDao.createTable(db, ifNotExists);
        DBCSProVideoDao.createTable(db, ifNotExists);
        DBCSProVideoPlayRecordDao.createTable(db, ifNotExists);
        DBCSWeiKeChapterDao.createTable(db, ifNotExists);
        DBCSWeiKePartDao.createTable(db, ifNotExists);
        DBCSWeiKeTaskDao.createTable(db, ifNotExists);
        DBCSWeiKeTaskLessonDetailDao.createTable(db, ifNotExists);
        DBCSWeiKeTaskPaperDao.createTable(db, ifNotExists);
        DBCourseRelationDao.createTable(db, ifNotExists);
        DBCourseScheduleDao.createTable(db, ifNotExists);
        DBCourseScheduleStageDao.createTable(db, ifNotExists);
        DBCourseScheduleStageGroupDao.createTable(db, ifNotExists);
        DBDetailTaskDao.createTable(db, ifNotExists);
        DBDownloadFileDao.createTable(db, ifNotExists);
        DBEBookDao.createTable(db, ifNotExists);
        DBEvaluateShowPosDao.createTable(db, ifNotExists);
        DBHomeworkDao.createTable(db, ifNotExists);
        DBHomeworkOptionDao.createTable(db, ifNotExists);
        DBInteractiveVideoPlayRecordDao.createTable(db, ifNotExists);
        DBJsDao.createTable(db, ifNotExists);
        DBLessonDao.createTable(db, ifNotExists);
        DBLessonRecordDao.createTable(db, ifNotExists);
        DBLessonRelationDao.createTable(db, ifNotExists);
        DBLiveClassDao.createTable(db, ifNotExists);
        DBMaterialDetailInfoDao.createTable(db, ifNotExists);
        DBOutDayGoodsDao.createTable(db, ifNotExists);
        DBPlayRecordDao.createTable(db, ifNotExists);
        DBQuestionDao.createTable(db, ifNotExists);
        DBQuestionRecordDao.createTable(db, ifNotExists);
        DBScheduleLessonDao.createTable(db, ifNotExists);
        DBSynVideoLearnStateDao.createTable(db, ifNotExists);
        DBTaskPhaseDao.createTable(db, ifNotExists);
        DBTeacherMessageDao.createTable(db, ifNotExists);
        DBUploadStudyPathLogDao.createTable(db, ifNotExists);
        DBUploadVideoLogDao.createTable(db, ifNotExists);
        DBUserGoodsDao.createTable(db, ifNotExists);
        DBUserGoodsCategoryDao.createTable(db, ifNotExists);
        DBWeiKeDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBCSCategoryPhaseDao.dropTable(db, ifExists);
        DBCSPhaseUnitDao.dropTable(db, ifExists);
        DBCSProMaterialDao.dropTable(db, ifExists);
        DBCSProVideoDao.dropTable(db, ifExists);
        DBCSProVideoPlayRecordDao.dropTable(db, ifExists);
        DBCSWeiKeChapterDao.dropTable(db, ifExists);
        DBCSWeiKePartDao.dropTable(db, ifExists);
        DBCSWeiKeTaskDao.dropTable(db, ifExists);
        DBCSWeiKeTaskLessonDetailDao.dropTable(db, ifExists);
        DBCSWeiKeTaskPaperDao.dropTable(db, ifExists);
        DBCourseRelationDao.dropTable(db, ifExists);
        DBCourseScheduleDao.dropTable(db, ifExists);
        DBCourseScheduleStageDao.dropTable(db, ifExists);
        DBCourseScheduleStageGroupDao.dropTable(db, ifExists);
        DBDetailTaskDao.dropTable(db, ifExists);
        DBDownloadFileDao.dropTable(db, ifExists);
        DBEBookDao.dropTable(db, ifExists);
        DBEvaluateShowPosDao.dropTable(db, ifExists);
        DBHomeworkDao.dropTable(db, ifExists);
        DBHomeworkOptionDao.dropTable(db, ifExists);
        DBInteractiveVideoPlayRecordDao.dropTable(db, ifExists);
        DBJsDao.dropTable(db, ifExists);
        DBLessonDao.dropTable(db, ifExists);
        DBLessonRecordDao.dropTable(db, ifExists);
        DBLessonRelationDao.dropTable(db, ifExists);
        DBLiveClassDao.dropTable(db, ifExists);
        DBMaterialDetailInfoDao.dropTable(db, ifExists);
        DBOutDayGoodsDao.dropTable(db, ifExists);
        DBPlayRecordDao.dropTable(db, ifExists);
        DBQuestionDao.dropTable(db, ifExists);
        DBQuestionRecordDao.dropTable(db, ifExists);
        DBScheduleLessonDao.dropTable(db, ifExists);
        DBSynVideoLearnStateDao.dropTable(db, ifExists);
        DBTaskPhaseDao.dropTable(db, ifExists);
        DBTeacherMessageDao.dropTable(db, ifExists);
        DBUploadStudyPathLogDao.dropTable(db, ifExists);
        DBUploadVideoLogDao.dropTable(db, ifExists);
        DBUserGoodsDao.dropTable(db, ifExists);
        DBUserGoodsCategoryDao.dropTable(db, ifExists);
        DBWeiKeDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase adapter so both constructors
     * share one registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base master keeps db and the version. Each registerDaoClass call below builds a
        // DaoConfig for that DAO and stores it in daoConfigMap, which newSession passes on. A DAO
        // left out here cannot be obtained from a session even if its table exists.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBCSCategoryPhaseDao.class);
        registerDaoClass(DBCSPhaseUnitDao.class);
        registerDaoClass(DBCSProMaterialDao.class);
        registerDaoClass(DBCSProVideoDao.class);
        registerDaoClass(DBCSProVideoPlayRecordDao.class);
        registerDaoClass(DBCSWeiKeChapterDao.class);
        registerDaoClass(DBCSWeiKePartDao.class);
        registerDaoClass(DBCSWeiKeTaskDao.class);
        registerDaoClass(DBCSWeiKeTaskLessonDetailDao.class);
        registerDaoClass(DBCSWeiKeTaskPaperDao.class);
        registerDaoClass(DBCourseRelationDao.class);
        registerDaoClass(DBCourseScheduleDao.class);
        registerDaoClass(DBCourseScheduleStageDao.class);
        registerDaoClass(DBCourseScheduleStageGroupDao.class);
        registerDaoClass(DBDetailTaskDao.class);
        registerDaoClass(DBDownloadFileDao.class);
        registerDaoClass(DBEBookDao.class);
        registerDaoClass(DBEvaluateShowPosDao.class);
        registerDaoClass(DBHomeworkDao.class);
        registerDaoClass(DBHomeworkOptionDao.class);
        registerDaoClass(DBInteractiveVideoPlayRecordDao.class);
        registerDaoClass(DBJsDao.class);
        registerDaoClass(DBLessonDao.class);
        registerDaoClass(DBLessonRecordDao.class);
        registerDaoClass(DBLessonRelationDao.class);
        registerDaoClass(DBLiveClassDao.class);
        registerDaoClass(DBMaterialDetailInfoDao.class);
        registerDaoClass(DBOutDayGoodsDao.class);
        registerDaoClass(DBPlayRecordDao.class);
        registerDaoClass(DBQuestionDao.class);
        registerDaoClass(DBQuestionRecordDao.class);
        registerDaoClass(DBScheduleLessonDao.class);
        registerDaoClass(DBSynVideoLearnStateDao.class);
        registerDaoClass(DBTaskPhaseDao.class);
        registerDaoClass(DBTeacherMessageDao.class);
        registerDaoClass(DBUploadStudyPathLogDao.class);
        registerDaoClass(DBUploadVideoLogDao.class);
        registerDaoClass(DBUserGoodsDao.class);
        registerDaoClass(DBUserGoodsCategoryDao.class);
        registerDaoClass(DBWeiKeDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that, within one session, loading the same key twice returns the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope; IdentityScopeType.None turns off the per-key
     * object cache, so each load builds a new object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors fix the helper's version to SCHEMA_VERSION, and the platform compares
         * the stored version against it when the database is opened.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * The factory is handed to the platform for creating cursors; null selects the default.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The platform calls this only when the database has no version yet, inside its own
            // transaction while opening.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a new database has no tables, so a table that already exists
            // makes its CREATE throw instead of being skipped.
            createAllTables(db, false);
        }
    }
}
