/*
 * Keeps one process-wide greenDAO DaoSession over the SQLite file zaltenex.db and hands out the
 * DAOs it holds. init builds an UpgradeHelper and opens the database for writing, which runs the
 * library's table creation on a fresh install or onUpgrade on an older file; it then wraps the
 * database in a DaoMaster and stores a new session. Every getter and alias reads that stored
 * session, so init must run first. Before it, getSession, getUploadVideoLogDao and
 * getUploadStudyPathLogDao return null, while the other getters and rawQuery throw
 * NullPointerException.
 */
package com.velrono.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrono.data.db.entity.DBCSCategoryPhaseDao;
import com.velrono.data.db.entity.DBCSPhaseUnitDao;
import com.velrono.data.db.entity.DBCSProMaterialDao;
import com.velrono.data.db.entity.DBCSProVideoDao;
import com.velrono.data.db.entity.DBCSProVideoPlayRecordDao;
import com.velrono.data.db.entity.DBCSWeiKeChapterDao;
import com.velrono.data.db.entity.DBCSWeiKePartDao;
import com.velrono.data.db.entity.DBCSWeiKeTaskDao;
import com.velrono.data.db.entity.DBCSWeiKeTaskLessonDetailDao;
import com.velrono.data.db.entity.DBCSWeiKeTaskPaperDao;
import com.velrono.data.db.entity.DBCourseRelationDao;
import com.velrono.data.db.entity.DBCourseScheduleDao;
import com.velrono.data.db.entity.DBCourseScheduleStageDao;
import com.velrono.data.db.entity.DBCourseScheduleStageGroupDao;
import com.velrono.data.db.entity.DBDetailTaskDao;
import com.velrono.data.db.entity.DBDownloadFileDao;
import com.velrono.data.db.entity.DBEBookDao;
import com.velrono.data.db.entity.DBEvaluateShowPosDao;
import com.velrono.data.db.entity.DBHomeworkDao;
import com.velrono.data.db.entity.DBHomeworkOptionDao;
import com.velrono.data.db.entity.DBInteractiveVideoPlayRecordDao;
import com.velrono.data.db.entity.DBJsDao;
import com.velrono.data.db.entity.DBLessonDao;
import com.velrono.data.db.entity.DBLessonRecordDao;
import com.velrono.data.db.entity.DBLessonRelationDao;
import com.velrono.data.db.entity.DBLiveClassDao;
import com.velrono.data.db.entity.DBMaterialDetailInfoDao;
import com.velrono.data.db.entity.DBOutDayGoodsDao;
import com.velrono.data.db.entity.DBPlayRecordDao;
import com.velrono.data.db.entity.DBQuestionDao;
import com.velrono.data.db.entity.DBQuestionRecordDao;
import com.velrono.data.db.entity.DBScheduleLessonDao;
import com.velrono.data.db.entity.DBSynVideoLearnStateDao;
import com.velrono.data.db.entity.DBTaskPhaseDao;
import com.velrono.data.db.entity.DBTeacherMessageDao;
import com.velrono.data.db.entity.DBUploadStudyPathLogDao;
import com.velrono.data.db.entity.DBUploadVideoLogDao;
import com.velrono.data.db.entity.DBUserGoodsCategoryDao;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.db.entity.DBWeiKeDao;
import com.velrono.data.db.entity.DaoMaster;
import com.velrono.data.db.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理类（单例）
 * 内含 OpenHelper 的升级处理
 * 外界调用 init 传入上下文后，使用 getXXXDao 即可拿到 Dao
 */
public class DBManager {

    /**
     * Lazy holder: the JVM initialises this class, and so creates the instance, only on the first
     * getInstance call, and class initialisation is thread-safe, so no locking is needed here.
     */
    private static class InstanceHolder {
        /**
         * Final, so every caller of getInstance sees the same object for the life of the process.
         */
        private final static DBManager instance = new DBManager();
    }


    /**
     * The returned instance has no session until init has been called on it.
     */
    public static DBManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Private so InstanceHolder is the only creator; it does no work because opening the database
     * needs a Context, which arrives later through init.
     */
    private DBManager() {
    }

    /**
     * Open helper whose inherited onCreate builds every table of the current schema on a fresh
     * install; only moving an existing file to a newer schema version is handled here. It is a
     * non-static inner class, so each instance needs an enclosing DBManager, which init supplies.
     */
    public class UpgradeHelper extends DaoMaster.OpenHelper {
        /**
         * name is the database file name and a null factory selects the default cursor factory;
         * the target schema version is supplied by DaoMaster.OpenHelper, not by this constructor.
         */
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Runs while the database is opened, when the stored version is lower than the helper's
         * version. Each loop pass runs case N, the steps that turn a version-N schema into version
         * N+1, so every step from oldVersion up to newVersion - 1 runs in order. For example,
         * oldVersion 9 and newVersion 12 runs cases 9, 10 and 11; a version with no case just
         * passes through.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // With equal versions there is nothing to migrate; the loop below would run zero times
            // anyway.
            if (oldVersion == newVersion) return;

            // 逐个版本执行升级步骤；仅对旧版本中已存在的表补充列
            for (int version = oldVersion; version < newVersion; version++) {
                // Two kinds of step. createTable(db, true) issues CREATE TABLE IF NOT EXISTS from
                // the current entity definition, so the table arrives with all of today's columns
                // and an existing table is left alone. ALTER TABLE ADD COLUMN adds one column to a
                // table an older version already had, and existing rows get NULL in it. Raising
                // the schema version to N+1 needs a new case N here, or upgraded files miss the
                // new tables and columns.
                switch (version) {
                    case 1:
                        DBTeacherMessageDao.createTable(db, true);
                        break;
                    case 2:
                        // No case in this switch creates DBLESSON, DBLIVE_CLASS or DBQUESTION, so
                        // their ALTERs run without a version check: the code treats these tables
                        // as present in any database old enough to be upgraded.
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Is_prestudy.columnName + " INTEGER;");
                        db.execSQL("ALTER TABLE DBLIVE_CLASS ADD COLUMN " + DBLiveClassDao.Properties.Resource.columnName + " INTEGER;");
                        break;
                    case 3:
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Study_progress.columnName + " INTEGER;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Can_download.columnName + " INTEGER;");
                        break;
                    case 4:
                        DBEBookDao.createTable(db, true);
                        DBDownloadFileDao.createTable(db, true);
                        break;

                    case 5:
                        DBTaskPhaseDao.createTable(db, true);
                        DBDetailTaskDao.createTable(db, true);
                        DBWeiKeDao.createTable(db, true);
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.DownloadId.columnName + " INTEGER;");
                        // Guard pattern used throughout. DBEBOOK is created by case 4 with its
                        // current columns, so when this same run started at version 4 or lower the
                        // column already exists and adding it again would fail with a duplicate
                        // column error. For example, oldVersion 4 runs case 4 and then case 5 and
                        // skips this line, while oldVersion 5 starts at case 5 and runs it.
                        if (oldVersion > 4) {
                            db.execSQL("ALTER TABLE DBEBOOK ADD COLUMN " + DBEBookDao.Properties.DownloadId.columnName + " INTEGER;");
                        }
                        break;

                    case 6:
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Is_questions.columnName + " INTEGER;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Is_unlock.columnName + " INTEGER;");
                        break;
                    case 7:
                        DBUploadVideoLogDao.createTable(db, true);
                        break;
                    case 8:
                        db.execSQL("ALTER TABLE DBLIVE_CLASS ADD COLUMN " + DBLiveClassDao.Properties.LastLessonId.columnName + " INTEGER;");
                        break;
                    case 9:
                        db.execSQL("ALTER TABLE DBQUESTION ADD COLUMN " + DBQuestionDao.Properties.CategoryId.columnName + " INTEGER;");
                        DBUserGoodsDao.createTable(db, true);
                        DBUserGoodsCategoryDao.createTable(db, true);
                        DBCourseRelationDao.createTable(db, true);
                        DBLessonRelationDao.createTable(db, true);
                        break;
                    case 10:
                        DBCSCategoryPhaseDao.createTable(db, true);
                        DBCSPhaseUnitDao.createTable(db, true);
                        DBCSWeiKeChapterDao.createTable(db, true);
                        DBCSWeiKePartDao.createTable(db, true);
                        DBCSWeiKeTaskDao.createTable(db, true);
                        DBCSWeiKeTaskPaperDao.createTable(db, true);
                        DBCSWeiKeTaskLessonDetailDao.createTable(db, true);
                        // The threshold is 5 because DBDETAIL_TASK is created in case 5.
                        if (oldVersion > 5) {
                            db.execSQL("ALTER TABLE DBDETAIL_TASK ADD COLUMN " + DBDetailTaskDao.Properties.DUnitId.columnName + " INTEGER;");
                        }
                        break;

                    case 11:
                        DBSynVideoLearnStateDao.createTable(db, true);
                        // The threshold is 9 because case 9 creates DBUSER_GOODS; every later
                        // DBUSER_GOODS change uses the same check.
                        if (oldVersion > 9) {
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.GoodsType.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.IsGoodsUp.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.BuyOrderId.columnName + " INTEGER;");
                        }
                        break;
                    case 12:
                        DBMaterialDetailInfoDao.createTable(db, true);
                        break;
                    case 13:
                        if (oldVersion > 9) {
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.VideoProgress.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.LiveProgress.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.HomeworkProgress.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.PaperProgress.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.AgreementName.columnName + " TEXT;");
                        }
                        break;
                    case 14:
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.DownloadState.columnName + " INTEGER;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.VideoSize.columnName + " INTEGER;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.HasDoHomework.columnName + " Boolean;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Hd_url.columnName + " TEXT;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Md_url.columnName + " TEXT;");
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Sd_url.columnName + " TEXT;");
                        break;
                    case 15:
                        DBQuestionRecordDao.createTable(db, true);
                        break;
                    case 16:
                        DBCSProVideoDao.createTable(db, true);
                        DBCSProVideoPlayRecordDao.createTable(db, true);
                        // DBUPLOAD_VIDEO_LOG comes from case 7, hence the threshold 7.
                        if (oldVersion > 7) {
                            db.execSQL("ALTER TABLE DBUPLOAD_VIDEO_LOG ADD COLUMN " + DBUploadVideoLogDao.Properties.SourceId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUPLOAD_VIDEO_LOG ADD COLUMN " + DBUploadVideoLogDao.Properties.SourceType.columnName + " INTEGER;");
                        }
                        break;
                    case 17:
                        // DBMATERIAL_DETAIL_INFO comes from case 12; its additions in cases 26 and
                        // 28 use the same threshold.
                        if (oldVersion > 12) {
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.UserType.columnName + " INTEGER;");
                        }
                        break;
                    case 18:
                        // DBCSPRO_VIDEO and its play record table both come from case 16, so
                        // changes to either are guarded by oldVersion > 16.
                        if (oldVersion > 16) {
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO ADD COLUMN " + DBCSProVideoDao.Properties.ProductId.columnName + " INTEGER;");
                        }
                        break;
                    case 19:
                        if (oldVersion > 9) {
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.GoodCategory.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.ProStudyProgress.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.SubListJson.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.SubObjectCount.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.RootGoodsId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.LastExpireDay.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.SecondCategoryName.columnName + " INTEGER;");
                        }
                        // Creating the table does not depend on where the upgrade started, so it
                        // sits outside the guard above.
                        DBOutDayGoodsDao.createTable(db, true);
                        break;
                    case 20:
                        if (oldVersion > 16) {
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO ADD COLUMN " + DBCSProVideoDao.Properties.PathSource.columnName + " INTEGER;");
                        }
                        break;
                    case 21:
                        DBInteractiveVideoPlayRecordDao.createTable(db, true);
                        break;
                    case 22:
                        DBCSProMaterialDao.createTable(db, true);
                        break;
                    case 23:
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.ExpectPublishTime.columnName + " TEXT;");
                        // One case can touch tables created in different versions, so each group
                        // of ALTERs carries its own threshold: 16 for DBCSPRO_VIDEO and 22 for
                        // DBCSPRO_MATERIAL. The DBLESSON column above needs none.
                        if (oldVersion > 16) {
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO ADD COLUMN " + DBCSProVideoDao.Properties.PathId.columnName + " INTEGER;");
                        }
                        if (oldVersion > 22) {
                            db.execSQL("ALTER TABLE DBCSPRO_MATERIAL ADD COLUMN " + DBCSProMaterialDao.Properties.PathId.columnName + " INTEGER;");
                        }
                        break;
                    case 24:
                        DBUploadStudyPathLogDao.createTable(db, true);
                        break;
                    case 25:
                        if (oldVersion > 16) {
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO ADD COLUMN " + DBCSProVideoDao.Properties.StageName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO ADD COLUMN " + DBCSProVideoDao.Properties.CategoryAlias.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO ADD COLUMN " + DBCSProVideoDao.Properties.Stage.columnName + " INTEGER;");
                        }
                        if (oldVersion > 22) {
                            db.execSQL("ALTER TABLE DBCSPRO_MATERIAL ADD COLUMN " + DBCSProMaterialDao.Properties.FoldName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBCSPRO_MATERIAL ADD COLUMN " + DBCSProMaterialDao.Properties.CategoryAlias.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBCSPRO_MATERIAL ADD COLUMN " + DBCSProMaterialDao.Properties.FoldId.columnName + " INTEGER;");
                        }
                        break;
                    case 26:
                        if (oldVersion > 12) {
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.GoodsName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.GoodsId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.ProductName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.ProductId.columnName + " INTEGER;");
                        }
                        if (oldVersion > 9) {
                            // DBLESSON_RELATION is created in case 9, like DBUSER_GOODS.
                            db.execSQL("ALTER TABLE DBLESSON_RELATION ADD COLUMN " + DBLessonRelationDao.Properties.LessonTitle.columnName + " TEXT;");
                        }
                        break;
                    case 27:
                        DBJsDao.createTable(db, true);
                        break;
                    case 28:
                        if (oldVersion > 9) {
                            // This column goes on DBUSER_GOODS while the tables created below are
                            // new ones, so the order of the two steps inside this case does not
                            // matter.
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.ScheduleType.columnName + " INTEGER;");
                        }
                        //课程表相关
                        DBLessonRecordDao.createTable(db, true);
                        DBCourseScheduleStageDao.createTable(db, true);
                        DBCourseScheduleStageGroupDao.createTable(db, true);
                        DBCourseScheduleDao.createTable(db, true);
                        DBScheduleLessonDao.createTable(db, true);
                        if (oldVersion > 12) {
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.ScheduleName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.ScheduleId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.ScheduleAlia.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.StageGroupId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.StageGroupName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.StageId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBMATERIAL_DETAIL_INFO ADD COLUMN " + DBMaterialDetailInfoDao.Properties.StageName.columnName + " TEXT;");
                        }
                        break;
                    case 29:
                        // DBQUESTION_RECORD comes from case 15; case 30 uses the same threshold.
                        if (oldVersion > 15) {
                            db.execSQL("ALTER TABLE DBQUESTION_RECORD ADD COLUMN " + DBQuestionRecordDao.Properties.DoMode.columnName + " INTEGER;");
                        }
                        break;
                    case 30:
                        if (oldVersion > 15) {
                            db.execSQL("ALTER TABLE DBQUESTION_RECORD ADD COLUMN " + DBQuestionRecordDao.Properties.Usetime.columnName + " INTEGER;");
                        }
                        break;
                    case 31:
                        DBEvaluateShowPosDao.createTable(db, true);
                        if (oldVersion > 9) {
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.CategoryId.columnName + " INTEGER;");
                        }
                        break;
                    case 32:
                        if (oldVersion > 22) {
                            db.execSQL("ALTER TABLE DBCSPRO_MATERIAL ADD COLUMN " + DBCSProMaterialDao.Properties.StudyMethodId.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBCSPRO_MATERIAL ADD COLUMN " + DBCSProMaterialDao.Properties.StudyMethodName.columnName + " TEXT;");
                        }
                        break;
                    case 33:
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Deadline.columnName + " INTEGER;");
                        // DBLESSON_RECORD and DBSCHEDULE_LESSON are both created in case 28, so
                        // one check covers both. The DBLESSON deadline column above is unguarded
                        // because DBLESSON is never created here.
                        if (oldVersion > 28) {
                            db.execSQL("ALTER TABLE DBLESSON_RECORD ADD COLUMN " + DBLessonRecordDao.Properties.LessonType.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBLESSON_RECORD ADD COLUMN " + DBLessonRecordDao.Properties.Length.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBLESSON_RECORD ADD COLUMN " + DBLessonRecordDao.Properties.TeacherName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.Deadline.columnName + " INTEGER;");
                        }
                        break;
                    case 34:
                        DBPlayRecordDao.createTable(db, true);
                        break;
                    case 35:
                        if (oldVersion > 9) {
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.IsStudyPro.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.StudyProName.columnName + " TEXT;");
                            db.execSQL("ALTER TABLE DBUSER_GOODS ADD COLUMN " + DBUserGoodsDao.Properties.BrandBeanJson.columnName + " TEXT;");
                        }
                        db.execSQL("ALTER TABLE DBLESSON ADD COLUMN " + DBLessonDao.Properties.Finish_rate.columnName + " INTEGER;");
                        if (oldVersion > 28) {
                            // Same case-28 threshold for DBSCHEDULE_LESSON, independent of the
                            // DBUSER_GOODS check above.
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.FinishRate.columnName + " INTEGER;");
                        }
                        break;
                    case 36:
                        if (oldVersion > 16) {
                            // The play record table is another case-16 table.
                            db.execSQL("ALTER TABLE DBCSPRO_VIDEO_PLAY_RECORD ADD COLUMN " + DBCSProVideoPlayRecordDao.Properties.ResourceId.columnName + " INTEGER;");
                        }
                        break;
                    case 37:
                        // DBSCHEDULE_LESSON again, so the case-28 threshold applies to all eight
                        // columns.
                        if (oldVersion > 28) {
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.ContentClassification.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.ExamStartTime.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.ExamEndTime.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.FinishCount.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.TotalCount.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.Accuracy.columnName + " REAL;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.LimitNum.columnName + " INTEGER;");
                            db.execSQL("ALTER TABLE DBSCHEDULE_LESSON ADD COLUMN " + DBScheduleLessonDao.Properties.ExamTimeLimitType.columnName + " INTEGER;");
                        }
                        break;


                }
            }
        }


    }

    /**
     * Null until init has run. Callers receive the shared session itself, so they all work through
     * the same DAO instances as the getters below.
     */
    public DaoSession getSession() {
        return daoSession;
    }

    /**
     * Written once by init and read by every getter; stays null until then.
     */
    private DaoSession daoSession;
    /**
     * Set only after the session exists, so if getWritableDatabase throws, for example from a
     * failing upgrade step, the flag stays false and a later init tries again.
     */
    private boolean initialized = false;


    /**
     * The first successful call opens the database and builds the session. Later calls do nothing,
     * and the context they pass is ignored.
     */
    public void init(Context context) {
        if (!initialized) {
            // The helper is not kept in a field; only the database it opens is needed, and the
            // session holds on to that.
            SQLiteOpenHelper helper = new UpgradeHelper(context, "zaltenex.db", null);
            // Opening is the point where onCreate or onUpgrade runs on the calling thread, so the
            // schema is current before the session is built on it.
            SQLiteDatabase db = helper.getWritableDatabase();
            // The DaoMaster wraps the opened database, and newSession builds the session whose
            // DAOs the getters return.
            daoSession = new DaoMaster(db).newSession();
            initialized = true;
        }
    }

    /**
     * Reads daoSession without a null check, so calling it before init throws
     * NullPointerException; the same holds for every getter below unless it checks for null
     * itself.
     */
    public DBUserGoodsDao getUserGoodsDao() {
        return daoSession.getDBUserGoodsDao();
    }

    public DBWeiKeDao getWeiKeDao() {
        return daoSession.getDBWeiKeDao();
    }

    /**
     * One of only two getters that tolerate a missing session: before init it returns null instead
     * of throwing, so callers must check the result.
     */
    public DBUploadVideoLogDao getUploadVideoLogDao() {
        return daoSession != null ? daoSession.getDBUploadVideoLogDao() : null;
    }

    /**
     * 学习轨迹的日志数据库表Dao
     *
     * @return DBUploadStudyPathLogDao
     */
    public DBUploadStudyPathLogDao getUploadStudyPathLogDao() {
        // Same null-before-init behaviour as getUploadVideoLogDao.
        return daoSession != null ? daoSession.getDBUploadStudyPathLogDao() : null;
    }

    public DBTaskPhaseDao getTaskPhaseDao() {
        return daoSession.getDBTaskPhaseDao();
    }

    /**
     * Runs sql on the session's database with no selection arguments, so the string must already
     * contain any values it compares against. The returned Cursor belongs to the caller, who must
     * close it.
     */
    public Cursor rawQuery(String sql) {
        return daoSession.getDatabase().rawQuery(sql, null);
    }

    public DBCSCategoryPhaseDao getCSCategoryPhaseDao() {
        return daoSession.getDBCSCategoryPhaseDao();
    }

    public DBCSPhaseUnitDao getCSPhaseUnitDao() {
        return daoSession.getDBCSPhaseUnitDao();
    }

    public DBCSProMaterialDao getCSProMaterialDao() {
        return daoSession.getDBCSProMaterialDao();
    }

    public DBCSProVideoDao getCSProVideoDao() {
        return daoSession.getDBCSProVideoDao();
    }

    public DBCSProVideoPlayRecordDao getCSProVideoPlayRecordDao() {
        return daoSession.getDBCSProVideoPlayRecordDao();
    }

    public DBCSWeiKeChapterDao getCSWeiKeChapterDao() {
        return daoSession.getDBCSWeiKeChapterDao();
    }

    public DBCSWeiKePartDao getCSWeiKePartDao() {
        return daoSession.getDBCSWeiKePartDao();
    }

    public DBCSWeiKeTaskDao getCSWeiKeTaskDao() {
        return daoSession.getDBCSWeiKeTaskDao();
    }

    public DBCSWeiKeTaskLessonDetailDao getCSWeiKeTaskLessonDetailDao() {
        return daoSession.getDBCSWeiKeTaskLessonDetailDao();
    }

    public DBCSWeiKeTaskPaperDao getCSWeiKeTaskPaperDao() {
        return daoSession.getDBCSWeiKeTaskPaperDao();
    }

    public DBCourseRelationDao getCourseRelationDao() {
        return daoSession.getDBCourseRelationDao();
    }

    public DBCourseScheduleDao getCourseScheduleDao() {
        return daoSession.getDBCourseScheduleDao();
    }

    public DBCourseScheduleStageDao getCourseScheduleStageDao() {
        return daoSession.getDBCourseScheduleStageDao();
    }

    public DBCourseScheduleStageGroupDao getCourseScheduleStageGroupDao() {
        return daoSession.getDBCourseScheduleStageGroupDao();
    }

    public DBDetailTaskDao getDetailTaskDao() {
        return daoSession.getDBDetailTaskDao();
    }

    public DBDownloadFileDao getDownloadFileDao() {
        return daoSession.getDBDownloadFileDao();
    }

    /**
     * The lower-case b matters when searching; the aliases eBookDao and ebookDao both delegate
     * here.
     */
    public DBEBookDao getEbookDao() {
        return daoSession.getDBEBookDao();
    }


    public DBEvaluateShowPosDao getEvaluateShowPosDao() {
        return daoSession.getDBEvaluateShowPosDao();
    }

    /**
     * No step in onUpgrade creates or alters either homework table, so in an upgraded file they
     * keep whatever layout the older schema gave them.
     */
    public DBHomeworkDao getHomeworkDao() {
        return daoSession.getDBHomeworkDao();
    }

    public DBHomeworkOptionDao getHomeworkOptionDao() {
        return daoSession.getDBHomeworkOptionDao();
    }

    public DBInteractiveVideoPlayRecordDao getInteractiveVideoPlayRecordDao() {
        return daoSession.getDBInteractiveVideoPlayRecordDao();
    }

    public DBJsDao getJsDao() {
        return daoSession.getDBJsDao();
    }

    public DBLessonDao getLessonDao() {
        return daoSession.getDBLessonDao();
    }

    public DBLessonRecordDao getLessonRecordDao() {
        return daoSession.getDBLessonRecordDao();
    }

    /**
     * 获取关联课程
     *
     * @return DBLessonRelationDao
     */
    public DBLessonRelationDao getLessonRelationDao() {
        return daoSession.getDBLessonRelationDao();
    }

    public DBLiveClassDao getLiveClassDao() {
        return daoSession.getDBLiveClassDao();
    }

    public DBMaterialDetailInfoDao getMaterialDetailInfoDao() {
        return daoSession.getDBMaterialDetailInfoDao();
    }

    public DBOutDayGoodsDao getOutDayGoodsDao() {
        return daoSession.getDBOutDayGoodsDao();
    }

    public DBPlayRecordDao getPlayRecordDao() {
        return daoSession.getDBPlayRecordDao();
    }

    public DBQuestionDao getQuestionDao() {
        return daoSession.getDBQuestionDao();
    }

    public DBQuestionRecordDao getQuestionRecordDao() {
        return daoSession.getDBQuestionRecordDao();
    }

    public DBScheduleLessonDao getScheduleLessonDao() {
        return daoSession.getDBScheduleLessonDao();
    }

    public DBSynVideoLearnStateDao getSynVideoLearnStateDao() {
        return daoSession.getDBSynVideoLearnStateDao();
    }

    public DBTeacherMessageDao getTeacherMessageDao() {
        return daoSession.getDBTeacherMessageDao();
    }

    public DBUserGoodsCategoryDao getUserGoodsCategoryDao() {
        return daoSession.getDBUserGoodsCategoryDao();
    }

    // The same DAOs under the shorter names some callers use.

    public DBCourseRelationDao courseRelationDao() {
        // Each alias calls the matching getter instead of daoSession directly, so both names
        // return the same DAO and fail the same way before init.
        return getCourseRelationDao();
    }

    public DBCSProMaterialDao csProMaterialDao() {
        return getCSProMaterialDao();
    }

    public DBCSProVideoDao csProVideoDao() {
        return getCSProVideoDao();
    }

    public DBDownloadFileDao downloadDao() {
        return getDownloadFileDao();
    }

    public DBEBookDao eBookDao() {
        return getEbookDao();
    }

    /**
     * Differs from eBookDao only in letter case; both return the same DAO.
     */
    public DBEBookDao ebookDao() {
        return getEbookDao();
    }

    /**
     * Shares its name with the DaoSession method but is a DBManager method that goes through
     * getCourseRelationDao.
     */
    public DBCourseRelationDao getDBCourseRelationDao() {
        return getCourseRelationDao();
    }

    public DBLessonDao getDBLessonDao() {
        return getLessonDao();
    }

    public DBLessonRelationDao getDBLessonRelationDao() {
        return getLessonRelationDao();
    }

    /**
     * getDBUserGoodsDao, userGoodsDao and getUserGoodsDao all return the session's DBUserGoodsDao.
     */
    public DBUserGoodsDao getDBUserGoodsDao() {
        return getUserGoodsDao();
    }

    public DBJsDao jsDao() {
        return getJsDao();
    }

    public DBLessonDao lessonDao() {
        return getLessonDao();
    }

    public DBLessonRelationDao lessonRelationDao() {
        return getLessonRelationDao();
    }

    /**
     * Like the other aliases, this throws NullPointerException before init because
     * getMaterialDetailInfoDao has no null check.
     */
    public DBMaterialDetailInfoDao materialDetailInfoDao() {
        return getMaterialDetailInfoDao();
    }

    public DBScheduleLessonDao scheduleLessonDao() {
        return getScheduleLessonDao();
    }

    public DBSynVideoLearnStateDao synVideoLearnStateDao() {
        return getSynVideoLearnStateDao();
    }

    public DBUserGoodsDao userGoodsDao() {
        return getUserGoodsDao();
    }
}
