/*
 * Maps DBLesson objects to rows of the DBLESSON SQLite table through greenDAO's AbstractDao, with
 * the nullable Long id as primary key. Properties gives each of the 51 columns an ordinal, and
 * that ordinal is both the cursor offset used by readEntity and one less than the bind index used
 * by bindValues. The SQL in createTable, both bindValues overloads, readEntity and Properties must
 * therefore list the columns in the same order. On a write, the entity goes through bindValues
 * into a prepared statement, then updateKeyAfterInsert copies the new row id back into it; on a
 * read, readKey or readEntity turns the cursor row back into values.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBLESSON", written as greenDAO 3 generates it.
 */
public class DBLessonDao extends AbstractDao<DBLesson, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, since those build
     * their SQL from literals rather than from this constant.
     */
    public static final String TABLENAME = "DBLESSON";

    /**
     * Properties of entity DBLesson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only property with the flag set and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive Java type here goes with a NOT NULL column in createTable and an
         * unconditional bind and read; boxed types and String go with nullable columns.
         */
        public final static Property SafeDownloadId = new Property(1, long.class, "safeDownloadId", false, "SAFE_DOWNLOAD_ID");
        public final static Property Lesson_id = new Property(2, int.class, "lesson_id", false, "LESSON_ID");
        public final static Property NewDownloadId = new Property(3, long.class, "newDownloadId", false, "NEW_DOWNLOAD_ID");
        public final static Property Pak_url = new Property(4, String.class, "pak_url", false, "PAK_URL");
        public final static Property SafeLesson_id = new Property(5, int.class, "safeLesson_id", false, "SAFE_LESSON_ID");
        public final static Property DownloadId = new Property(6, long.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property SafeStudyProgress = new Property(7, int.class, "safeStudyProgress", false, "SAFE_STUDY_PROGRESS");
        public final static Property Hd_url = new Property(8, String.class, "hd_url", false, "HD_URL");
        public final static Property Md_url = new Property(9, String.class, "md_url", false, "MD_URL");
        public final static Property Sd_url = new Property(10, String.class, "sd_url", false, "SD_URL");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property SafeIsPreStudy = new Property(12, int.class, "safeIsPreStudy", false, "SAFE_IS_PRE_STUDY");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        /**
         * ORDER is an SQL keyword, so any hand-written SQL must quote this column name, as
         * createTable does; the same holds for SELECT at ordinal 25.
         */
        public final static Property Order = new Property(14, String.class, "order", false, "ORDER");
        public final static Property GroupId = new Property(15, long.class, "groupId", false, "GROUP_ID");
        public final static Property SafeCourse_id = new Property(16, int.class, "safeCourse_id", false, "SAFE_COURSE_ID");
        public final static Property Draft = new Property(17, String.class, "draft", false, "DRAFT");
        public final static Property Url = new Property(18, String.class, "url", false, "URL");
        public final static Property SafeStatus = new Property(19, int.class, "safeStatus", false, "SAFE_STATUS");
        public final static Property SafePublish_date = new Property(20, long.class, "safePublish_date", false, "SAFE_PUBLISH_DATE");
        /**
         * Integer rather than int, so this column accepts NULL and round-trips a null value;
         * ExpectPublishTime and Course_id are nullable in the same way.
         */
        public final static Property HomeworkProgress = new Property(21, Integer.class, "homeworkProgress", false, "HOMEWORK_PROGRESS");
        public final static Property FileName = new Property(22, String.class, "fileName", false, "FILE_NAME");
        public final static Property VideoSize = new Property(23, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property SafeCanDownload = new Property(24, int.class, "safeCanDownload", false, "SAFE_CAN_DOWNLOAD");
        /**
         * Stored as INTEGER 0 or 1, because SQLite has no boolean column type.
         */
        public final static Property Select = new Property(25, boolean.class, "select", false, "SELECT");
        public final static Property Finish_rate = new Property(26, int.class, "finish_rate", false, "FINISH_RATE");
        public final static Property UpdateLesson = new Property(27, boolean.class, "updateLesson", false, "UPDATE_LESSON");
        public final static Property SafeDuration = new Property(28, int.class, "safeDuration", false, "SAFE_DURATION");
        public final static Property ExpectPublishTime = new Property(29, Long.class, "expectPublishTime", false, "EXPECT_PUBLISH_TIME");
        public final static Property SafeHasDoHomework = new Property(30, boolean.class, "safeHasDoHomework", false, "SAFE_HAS_DO_HOMEWORK");
        public final static Property Deadline = new Property(31, long.class, "deadline", false, "DEADLINE");
        public final static Property SafeVideoSize = new Property(32, long.class, "safeVideoSize", false, "SAFE_VIDEO_SIZE");
        public final static Property DownloadState = new Property(33, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property SafeDownloadState = new Property(34, int.class, "safeDownloadState", false, "SAFE_DOWNLOAD_STATE");
        public final static Property Resource_id = new Property(35, long.class, "resource_id", false, "RESOURCE_ID");
        public final static Property LessonType = new Property(36, int.class, "lessonType", false, "LESSON_TYPE");
        public final static Property CurrentDraft = new Property(37, String.class, "currentDraft", false, "CURRENT_DRAFT");
        public final static Property ValidVideo = new Property(38, boolean.class, "validVideo", false, "VALID_VIDEO");
        public final static Property HasHomeworkRecord = new Property(39, boolean.class, "hasHomeworkRecord", false, "HAS_HOMEWORK_RECORD");
        public final static Property FileSavePath = new Property(40, String.class, "fileSavePath", false, "FILE_SAVE_PATH");
        public final static Property Study_progress = new Property(41, int.class, "study_progress", false, "STUDY_PROGRESS");
        public final static Property ClassName = new Property(42, String.class, "className", false, "CLASS_NAME");
        public final static Property CategoryName = new Property(43, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Can_download = new Property(44, String.class, "can_download", false, "CAN_DOWNLOAD");
        public final static Property Course_id = new Property(45, Integer.class, "course_id", false, "COURSE_ID");
        public final static Property HasDoHomework = new Property(46, boolean.class, "hasDoHomework", false, "HAS_DO_HOMEWORK");
        public final static Property Is_prestudy = new Property(47, int.class, "is_prestudy", false, "IS_PRESTUDY");
        public final static Property Is_questions = new Property(48, int.class, "is_questions", false, "IS_QUESTIONS");
        public final static Property Is_unlock = new Property(49, int.class, "is_unlock", false, "IS_UNLOCK");
        /**
         * Last ordinal; a new column would take ordinal 51, bind index 52 and cursor offset + 51.
         * It would also need its own line in createTable.
         */
        public final static Property UserId = new Property(50, long.class, "userId", false, "USER_ID");
    }

    /**
     * Builds the DAO with no session, leaving all setup to AbstractDao.
     */
    public DBLessonDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but also hands the session to AbstractDao.
     */
    public DBLessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, even if its columns differ
        // from this definition. With false, the statement fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so an insert that leaves _id
        // unbound gets a row id chosen by SQLite. Every identifier is quoted so that the keyword
        // names ORDER and SELECT parse.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLESSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SAFE_DOWNLOAD_ID\" INTEGER NOT NULL," + // 1: safeDownloadId
                "\"LESSON_ID\" INTEGER NOT NULL," + // 2: lesson_id
                "\"NEW_DOWNLOAD_ID\" INTEGER NOT NULL," + // 3: newDownloadId
                "\"PAK_URL\" TEXT," + // 4: pak_url
                "\"SAFE_LESSON_ID\" INTEGER NOT NULL," + // 5: safeLesson_id
                "\"DOWNLOAD_ID\" INTEGER NOT NULL," + // 6: downloadId
                "\"SAFE_STUDY_PROGRESS\" INTEGER NOT NULL," + // 7: safeStudyProgress
                "\"HD_URL\" TEXT," + // 8: hd_url
                "\"MD_URL\" TEXT," + // 9: md_url
                "\"SD_URL\" TEXT," + // 10: sd_url
                "\"TITLE\" TEXT," + // 11: title
                "\"SAFE_IS_PRE_STUDY\" INTEGER NOT NULL," + // 12: safeIsPreStudy
                "\"STATUS\" INTEGER NOT NULL," + // 13: status
                "\"ORDER\" TEXT," + // 14: order
                "\"GROUP_ID\" INTEGER NOT NULL," + // 15: groupId
                "\"SAFE_COURSE_ID\" INTEGER NOT NULL," + // 16: safeCourse_id
                "\"DRAFT\" TEXT," + // 17: draft
                "\"URL\" TEXT," + // 18: url
                "\"SAFE_STATUS\" INTEGER NOT NULL," + // 19: safeStatus
                "\"SAFE_PUBLISH_DATE\" INTEGER NOT NULL," + // 20: safePublish_date
                "\"HOMEWORK_PROGRESS\" INTEGER," + // 21: homeworkProgress
                "\"FILE_NAME\" TEXT," + // 22: fileName
                "\"VIDEO_SIZE\" INTEGER NOT NULL," + // 23: videoSize
                "\"SAFE_CAN_DOWNLOAD\" INTEGER NOT NULL," + // 24: safeCanDownload
                "\"SELECT\" INTEGER NOT NULL," + // 25: select
                "\"FINISH_RATE\" INTEGER NOT NULL," + // 26: finish_rate
                "\"UPDATE_LESSON\" INTEGER NOT NULL," + // 27: updateLesson
                "\"SAFE_DURATION\" INTEGER NOT NULL," + // 28: safeDuration
                "\"EXPECT_PUBLISH_TIME\" INTEGER," + // 29: expectPublishTime
                "\"SAFE_HAS_DO_HOMEWORK\" INTEGER NOT NULL," + // 30: safeHasDoHomework
                "\"DEADLINE\" INTEGER NOT NULL," + // 31: deadline
                "\"SAFE_VIDEO_SIZE\" INTEGER NOT NULL," + // 32: safeVideoSize
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL," + // 33: downloadState
                "\"SAFE_DOWNLOAD_STATE\" INTEGER NOT NULL," + // 34: safeDownloadState
                "\"RESOURCE_ID\" INTEGER NOT NULL," + // 35: resource_id
                "\"LESSON_TYPE\" INTEGER NOT NULL," + // 36: lessonType
                "\"CURRENT_DRAFT\" TEXT," + // 37: currentDraft
                "\"VALID_VIDEO\" INTEGER NOT NULL," + // 38: validVideo
                "\"HAS_HOMEWORK_RECORD\" INTEGER NOT NULL," + // 39: hasHomeworkRecord
                "\"FILE_SAVE_PATH\" TEXT," + // 40: fileSavePath
                "\"STUDY_PROGRESS\" INTEGER NOT NULL," + // 41: study_progress
                "\"CLASS_NAME\" TEXT," + // 42: className
                "\"CATEGORY_NAME\" TEXT," + // 43: categoryName
                "\"CAN_DOWNLOAD\" TEXT," + // 44: can_download
                "\"COURSE_ID\" INTEGER," + // 45: course_id
                "\"HAS_DO_HOMEWORK\" INTEGER NOT NULL," + // 46: hasDoHomework
                "\"IS_PRESTUDY\" INTEGER NOT NULL," + // 47: is_prestudy
                "\"IS_QUESTIONS\" INTEGER NOT NULL," + // 48: is_questions
                "\"IS_UNLOCK\" INTEGER NOT NULL," + // 49: is_unlock
                "\"USER_ID\" INTEGER NOT NULL" + // 50: userId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing; with true, dropping
        // a missing table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLESSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLesson entity) {
        // Null fields are skipped rather than bound. Without this reset, a reused statement would
        // keep the value the previous entity bound at that index and write it in place of NULL.
        stmt.clearBindings();

        // A null id leaves index 1 as NULL, so on insert SQLite assigns the row id, which
        // updateKeyAfterInsert then stores back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are always bound, which keeps the NOT NULL columns satisfied.
        stmt.bindLong(2, entity.getSafeDownloadId());
        // The int value is widened to long for bindLong; values read back with getInt stay within
        // int range only if nothing else wrote a larger number.
        stmt.bindLong(3, entity.getLesson_id());
        stmt.bindLong(4, entity.getNewDownloadId());

        // A null string is left unbound and stored as NULL, which readEntity turns back into null.
        String pak_url = entity.getPak_url();
        if (pak_url != null) {
            stmt.bindString(5, pak_url);
        }
        stmt.bindLong(6, entity.getSafeLesson_id());
        stmt.bindLong(7, entity.getDownloadId());
        stmt.bindLong(8, entity.getSafeStudyProgress());

        String hd_url = entity.getHd_url();
        if (hd_url != null) {
            stmt.bindString(9, hd_url);
        }

        String md_url = entity.getMd_url();
        if (md_url != null) {
            stmt.bindString(10, md_url);
        }

        String sd_url = entity.getSd_url();
        if (sd_url != null) {
            stmt.bindString(11, sd_url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        stmt.bindLong(13, entity.getSafeIsPreStudy());
        stmt.bindLong(14, entity.getStatus());

        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(15, order);
        }
        stmt.bindLong(16, entity.getGroupId());
        stmt.bindLong(17, entity.getSafeCourse_id());

        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(18, draft);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(19, url);
        }
        stmt.bindLong(20, entity.getSafeStatus());
        stmt.bindLong(21, entity.getSafePublish_date());

        // Unboxed only after the null check, so a null homeworkProgress becomes NULL rather than
        // failing on unboxing.
        Integer homeworkProgress = entity.getHomeworkProgress();
        if (homeworkProgress != null) {
            stmt.bindLong(22, homeworkProgress);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(23, fileName);
        }
        stmt.bindLong(24, entity.getVideoSize());
        stmt.bindLong(25, entity.getSafeCanDownload());
        // Booleans are written as 1L for true and 0L for false; readEntity maps any non-zero value
        // back to true.
        stmt.bindLong(26, entity.getSelect() ? 1L : 0L);
        stmt.bindLong(27, entity.getFinish_rate());
        stmt.bindLong(28, entity.isUpdateLesson() ? 1L : 0L);
        stmt.bindLong(29, entity.getSafeDuration());

        // Same null handling as homeworkProgress, for a nullable Long.
        Long expectPublishTime = entity.getExpectPublishTime();
        if (expectPublishTime != null) {
            stmt.bindLong(30, expectPublishTime);
        }
        stmt.bindLong(31, entity.getSafeHasDoHomework() ? 1L : 0L);
        stmt.bindLong(32, entity.getDeadline());
        stmt.bindLong(33, entity.getSafeVideoSize());
        stmt.bindLong(34, entity.getDownloadState());
        stmt.bindLong(35, entity.getSafeDownloadState());
        stmt.bindLong(36, entity.getResource_id());
        stmt.bindLong(37, entity.getLessonType());

        String currentDraft = entity.getCurrentDraft();
        if (currentDraft != null) {
            stmt.bindString(38, currentDraft);
        }
        stmt.bindLong(39, entity.isValidVideo() ? 1L : 0L);
        stmt.bindLong(40, entity.isHasHomeworkRecord() ? 1L : 0L);

        String fileSavePath = entity.getFileSavePath();
        if (fileSavePath != null) {
            stmt.bindString(41, fileSavePath);
        }
        stmt.bindLong(42, entity.getStudy_progress());

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(43, className);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(44, categoryName);
        }

        String can_download = entity.getCan_download();
        if (can_download != null) {
            stmt.bindString(45, can_download);
        }

        // Nullable Integer: the third and last boxed number column, handled like homeworkProgress.
        Integer course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindLong(46, course_id);
        }
        stmt.bindLong(47, entity.getHasDoHomework() ? 1L : 0L);
        stmt.bindLong(48, entity.getIs_prestudy());
        stmt.bindLong(49, entity.getIs_questions());
        stmt.bindLong(50, entity.getIs_unlock());
        // Index 51 is the last one and matches the USER_ID column at ordinal 50.
        stmt.bindLong(51, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLesson entity) {
        // Needed here too, because null fields are skipped in the same way.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSafeDownloadId());
        stmt.bindLong(3, entity.getLesson_id());
        stmt.bindLong(4, entity.getNewDownloadId());

        String pak_url = entity.getPak_url();
        if (pak_url != null) {
            stmt.bindString(5, pak_url);
        }
        stmt.bindLong(6, entity.getSafeLesson_id());
        stmt.bindLong(7, entity.getDownloadId());
        stmt.bindLong(8, entity.getSafeStudyProgress());

        String hd_url = entity.getHd_url();
        if (hd_url != null) {
            stmt.bindString(9, hd_url);
        }

        String md_url = entity.getMd_url();
        if (md_url != null) {
            stmt.bindString(10, md_url);
        }

        String sd_url = entity.getSd_url();
        if (sd_url != null) {
            stmt.bindString(11, sd_url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        stmt.bindLong(13, entity.getSafeIsPreStudy());
        stmt.bindLong(14, entity.getStatus());

        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(15, order);
        }
        stmt.bindLong(16, entity.getGroupId());
        stmt.bindLong(17, entity.getSafeCourse_id());

        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(18, draft);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(19, url);
        }
        stmt.bindLong(20, entity.getSafeStatus());
        stmt.bindLong(21, entity.getSafePublish_date());

        Integer homeworkProgress = entity.getHomeworkProgress();
        if (homeworkProgress != null) {
            stmt.bindLong(22, homeworkProgress);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(23, fileName);
        }
        stmt.bindLong(24, entity.getVideoSize());
        stmt.bindLong(25, entity.getSafeCanDownload());
        stmt.bindLong(26, entity.getSelect() ? 1L : 0L);
        stmt.bindLong(27, entity.getFinish_rate());
        stmt.bindLong(28, entity.isUpdateLesson() ? 1L : 0L);
        stmt.bindLong(29, entity.getSafeDuration());

        Long expectPublishTime = entity.getExpectPublishTime();
        if (expectPublishTime != null) {
            stmt.bindLong(30, expectPublishTime);
        }
        stmt.bindLong(31, entity.getSafeHasDoHomework() ? 1L : 0L);
        stmt.bindLong(32, entity.getDeadline());
        stmt.bindLong(33, entity.getSafeVideoSize());
        stmt.bindLong(34, entity.getDownloadState());
        stmt.bindLong(35, entity.getSafeDownloadState());
        stmt.bindLong(36, entity.getResource_id());
        stmt.bindLong(37, entity.getLessonType());

        String currentDraft = entity.getCurrentDraft();
        if (currentDraft != null) {
            stmt.bindString(38, currentDraft);
        }
        stmt.bindLong(39, entity.isValidVideo() ? 1L : 0L);
        stmt.bindLong(40, entity.isHasHomeworkRecord() ? 1L : 0L);

        String fileSavePath = entity.getFileSavePath();
        if (fileSavePath != null) {
            stmt.bindString(41, fileSavePath);
        }
        stmt.bindLong(42, entity.getStudy_progress());

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(43, className);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(44, categoryName);
        }

        String can_download = entity.getCan_download();
        if (can_download != null) {
            stmt.bindString(45, can_download);
        }

        Integer course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindLong(46, course_id);
        }
        stmt.bindLong(47, entity.getHasDoHomework() ? 1L : 0L);
        stmt.bindLong(48, entity.getIs_prestudy());
        stmt.bindLong(49, entity.getIs_questions());
        stmt.bindLong(50, entity.getIs_unlock());
        stmt.bindLong(51, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLesson readEntity(Cursor cursor, int offset) {
        DBLesson entity = new DBLesson();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLesson entity, int offset) {
        // Only nullable columns are checked with isNull; NOT NULL columns are read directly, since
        // the schema guarantees they hold a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSafeDownloadId(cursor.getLong(offset + 1));
        entity.setLesson_id(cursor.getInt(offset + 2));
        entity.setNewDownloadId(cursor.getLong(offset + 3));
        entity.setPak_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSafeLesson_id(cursor.getInt(offset + 5));
        entity.setDownloadId(cursor.getLong(offset + 6));
        entity.setSafeStudyProgress(cursor.getInt(offset + 7));
        entity.setHd_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMd_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSd_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSafeIsPreStudy(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setOrder(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroupId(cursor.getLong(offset + 15));
        entity.setSafeCourse_id(cursor.getInt(offset + 16));
        entity.setDraft(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSafeStatus(cursor.getInt(offset + 19));
        entity.setSafePublish_date(cursor.getLong(offset + 20));
        entity.setHomeworkProgress(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setFileName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVideoSize(cursor.getLong(offset + 23));
        entity.setSafeCanDownload(cursor.getInt(offset + 24));
        // Any non-zero stored value reads as true; for example, 1 gives true and 0 gives false.
        entity.setSelect(cursor.getShort(offset + 25) != 0);
        entity.setFinish_rate(cursor.getInt(offset + 26));
        entity.setUpdateLesson(cursor.getShort(offset + 27) != 0);
        entity.setSafeDuration(cursor.getInt(offset + 28));
        entity.setExpectPublishTime(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setSafeHasDoHomework(cursor.getShort(offset + 30) != 0);
        entity.setDeadline(cursor.getLong(offset + 31));
        entity.setSafeVideoSize(cursor.getLong(offset + 32));
        entity.setDownloadState(cursor.getInt(offset + 33));
        entity.setSafeDownloadState(cursor.getInt(offset + 34));
        entity.setResource_id(cursor.getLong(offset + 35));
        entity.setLessonType(cursor.getInt(offset + 36));
        entity.setCurrentDraft(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setValidVideo(cursor.getShort(offset + 38) != 0);
        entity.setHasHomeworkRecord(cursor.getShort(offset + 39) != 0);
        entity.setFileSavePath(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setStudy_progress(cursor.getInt(offset + 41));
        entity.setClassName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCategoryName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCan_download(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // Checked for NULL first, so a missing course_id comes back as null rather than 0.
        entity.setCourse_id(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setHasDoHomework(cursor.getShort(offset + 46) != 0);
        entity.setIs_prestudy(cursor.getInt(offset + 47));
        entity.setIs_questions(cursor.getInt(offset + 48));
        entity.setIs_unlock(cursor.getInt(offset + 49));
        // Offset + 50 is the last column and matches ordinal 50 in Properties.
        entity.setUserId(cursor.getLong(offset + 50));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLesson entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLesson entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLesson entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
