/*
 * Maps DBScheduleLesson objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, which calls the overrides here. createTable and dropTable manage the table. Both
 * bindValues overloads copy every entity field into statement parameters 1 to 70. The readEntity
 * overloads copy cursor columns offset+0 to offset+69 back through the setters. The nullable Long
 * primary key is handled by readKey, getKey, hasKey and updateKeyAfterInsert. One rule ties all of
 * this together: a field's property ordinal, its position in CREATE TABLE, its cursor offset (the
 * ordinal) and its bind index (the ordinal plus one) must all agree, so adding, removing or moving
 * a field means editing all of them together.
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
 * DAO for table "DBSCHEDULE_LESSON", written as greenDAO 3 generates it.
 */
public class DBScheduleLessonDao extends AbstractDao<DBScheduleLesson, Long> {

    /**
     * The same table name is also written as literals inside createTable and dropTable rather than
     * built from this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "DBSCHEDULE_LESSON";

    /**
     * Properties of entity DBScheduleLesson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag (the fourth argument) is true, and it
         * maps to the "_id" column. It is a boxed Long, so null can stand for an entity that has
         * no row yet. Its ordinal 0 is also its cursor offset (offset+0) and, plus one, its bind
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument of each Property is its ordinal, and the code relies on it elsewhere.
         * For example, HqLessonId has ordinal 1, is read at offset+1 in readEntity and is bound at
         * index 2 in bindValues. Primitive int properties like this one map to INTEGER NOT NULL
         * columns.
         */
        public final static Property HqLessonId = new Property(1, int.class, "hqLessonId", false, "HQ_LESSON_ID");
        public final static Property LessonWorkStatus = new Property(2, int.class, "lessonWorkStatus", false, "LESSON_WORK_STATUS");
        /**
         * String properties map to plain TEXT columns with no NOT NULL, so a null name is stored
         * as SQL NULL and read back as null.
         */
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property RelationType = new Property(4, String.class, "relationType", false, "RELATION_TYPE");
        public final static Property StartTime = new Property(5, int.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, int.class, "endTime", false, "END_TIME");
        public final static Property RoomId = new Property(7, int.class, "roomId", false, "ROOM_ID");
        /**
         * boolean properties are stored as INTEGER NOT NULL columns holding 1 for true and 0 for
         * false. bindValues writes them that way and readEntity turns any nonzero value back into
         * true.
         */
        public final static Property MockPaperType = new Property(8, boolean.class, "mockPaperType", false, "MOCK_PAPER_TYPE");
        /**
         * long properties, such as this one, are also stored in INTEGER NOT NULL columns. They are
         * bound with bindLong and read with cursor.getLong, so their full 64-bit range survives
         * the round trip.
         */
        public final static Property ExamEndTime = new Property(9, long.class, "examEndTime", false, "EXAM_END_TIME");
        public final static Property StudyProgress = new Property(10, int.class, "studyProgress", false, "STUDY_PROGRESS");
        public final static Property HasHomeworkRecord = new Property(11, boolean.class, "hasHomeworkRecord", false, "HAS_HOMEWORK_RECORD");
        public final static Property RelationId = new Property(12, int.class, "relationId", false, "RELATION_ID");
        public final static Property HqProductId = new Property(13, int.class, "hqProductId", false, "HQ_PRODUCT_ID");
        public final static Property CategoryId = new Property(14, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property LessonId = new Property(15, int.class, "lessonId", false, "LESSON_ID");
        public final static Property LimitCount = new Property(16, boolean.class, "limitCount", false, "LIMIT_COUNT");
        public final static Property HasHomework = new Property(17, boolean.class, "hasHomework", false, "HAS_HOMEWORK");
        public final static Property MaterialId = new Property(18, long.class, "materialId", false, "MATERIAL_ID");
        public final static Property MaterialUrl = new Property(19, String.class, "materialUrl", false, "MATERIAL_URL");
        public final static Property MaterialFormat = new Property(20, String.class, "materialFormat", false, "MATERIAL_FORMAT");
        public final static Property MaterialName = new Property(21, String.class, "materialName", false, "MATERIAL_NAME");
        public final static Property MaterialSize = new Property(22, long.class, "materialSize", false, "MATERIAL_SIZE");
        public final static Property ParentLessonId = new Property(23, int.class, "parentLessonId", false, "PARENT_LESSON_ID");
        public final static Property DownloadPath = new Property(24, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        public final static Property DownloadUrl = new Property(25, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property TeacherId = new Property(26, int.class, "teacherId", false, "TEACHER_ID");
        public final static Property TeacherInfo = new Property(27, String.class, "teacherInfo", false, "TEACHER_INFO");
        public final static Property SdUrl = new Property(28, String.class, "sdUrl", false, "SD_URL");
        public final static Property MdUrl = new Property(29, String.class, "mdUrl", false, "MD_URL");
        public final static Property HdUrl = new Property(30, String.class, "hdUrl", false, "HD_URL");
        public final static Property ScheduleId = new Property(31, int.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property StageId = new Property(32, int.class, "stageId", false, "STAGE_ID");
        public final static Property DownloadId = new Property(33, long.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property HomeworkProgress = new Property(34, int.class, "homeworkProgress", false, "HOMEWORK_PROGRESS");
        public final static Property StageGroupId = new Property(35, int.class, "stageGroupId", false, "STAGE_GROUP_ID");
        public final static Property CategoryName = new Property(36, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Deadline = new Property(37, long.class, "deadline", false, "DEADLINE");
        public final static Property PaperType = new Property(38, boolean.class, "paperType", false, "PAPER_TYPE");
        public final static Property LessonWorkId = new Property(39, int.class, "lessonWorkId", false, "LESSON_WORK_ID");
        public final static Property UpdateLesson = new Property(40, boolean.class, "updateLesson", false, "UPDATE_LESSON");
        public final static Property Duration = new Property(41, int.class, "duration", false, "DURATION");
        public final static Property ParentHqLessonId = new Property(42, int.class, "parentHqLessonId", false, "PARENT_HQ_LESSON_ID");
        public final static Property SortNum = new Property(43, int.class, "sortNum", false, "SORT_NUM");
        public final static Property GoodsId = new Property(44, int.class, "goodsId", false, "GOODS_ID");
        public final static Property ThirdLessonId = new Property(45, int.class, "thirdLessonId", false, "THIRD_LESSON_ID");
        public final static Property FreeStudyFlag = new Property(46, int.class, "freeStudyFlag", false, "FREE_STUDY_FLAG");
        public final static Property UseType = new Property(47, int.class, "useType", false, "USE_TYPE");
        public final static Property StageGroupName = new Property(48, String.class, "stageGroupName", false, "STAGE_GROUP_NAME");
        public final static Property StageName = new Property(49, String.class, "stageName", false, "STAGE_NAME");
        public final static Property ScheduleName = new Property(50, String.class, "scheduleName", false, "SCHEDULE_NAME");
        public final static Property VideoSize = new Property(51, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property RoomName = new Property(52, String.class, "roomName", false, "ROOM_NAME");
        public final static Property TopChannelId = new Property(53, long.class, "topChannelId", false, "TOP_CHANNEL_ID");
        public final static Property ChildChannelId = new Property(54, long.class, "childChannelId", false, "CHILD_CHANNEL_ID");
        public final static Property FinishRate = new Property(55, int.class, "finishRate", false, "FINISH_RATE");
        /**
         * Accuracy is the only Double property. Its boxed type allows null, so its REAL column has
         * no NOT NULL, and both bindValues and readEntity check for null before converting.
         */
        public final static Property Accuracy = new Property(56, Double.class, "accuracy", false, "ACCURACY");
        public final static Property ContentClassification = new Property(57, int.class, "contentClassification", false, "CONTENT_CLASSIFICATION");
        public final static Property ExamStartTime = new Property(58, long.class, "examStartTime", false, "EXAM_START_TIME");
        public final static Property FinishCount = new Property(59, int.class, "finishCount", false, "FINISH_COUNT");
        public final static Property TotalCount = new Property(60, int.class, "totalCount", false, "TOTAL_COUNT");
        public final static Property LimitNum = new Property(61, int.class, "limitNum", false, "LIMIT_NUM");
        public final static Property ExamTimeLimitType = new Property(62, int.class, "examTimeLimitType", false, "EXAM_TIME_LIMIT_TYPE");
        /**
         * RemainingMillis is declared as String, so it lives in a TEXT column and passes through
         * the DAO as text without any numeric conversion.
         */
        public final static Property RemainingMillis = new Property(63, String.class, "remainingMillis", false, "REMAINING_MILLIS");
        public final static Property PaperTypeEnable = new Property(64, boolean.class, "paperTypeEnable", false, "PAPER_TYPE_ENABLE");
        public final static Property ExamTimeLimit = new Property(65, boolean.class, "examTimeLimit", false, "EXAM_TIME_LIMIT");
        public final static Property AccuracyDecimal = new Property(66, String.class, "accuracyDecimal", false, "ACCURACY_DECIMAL");
        /**
         * The property name keeps its underscore, matching the entity accessors getPak_url and
         * setPak_url that bindValues and readEntity call.
         */
        public final static Property Pak_url = new Property(67, String.class, "pak_url", false, "PAK_URL");
        public final static Property Title = new Property(68, String.class, "title", false, "TITLE");
        /**
         * UserId has the last ordinal, 69. It is bound at index 70 and read at offset+69, and its
         * column is the final one in CREATE TABLE, which is why that entry has no trailing comma.
         */
        public final static Property UserId = new Property(69, long.class, "userId", false, "USER_ID");
    }

    /**
     * Passes only the config to AbstractDao, without a DaoSession.
     */
    public DBScheduleLessonDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the config and the owning DaoSession to AbstractDao.
     */
    public DBScheduleLessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table leaves the
        // existing table and rows untouched. With false, the CREATE statement fails if the table
        // exists. In either case an old table's columns are never altered here.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order sets the positions readEntity reads at offset+N, and the trailing
        // comments give each column's ordinal. In SQLite, "_id" declared as INTEGER PRIMARY KEY
        // becomes the rowid, so an insert that leaves it NULL gets a new id assigned. Columns for
        // primitive fields are NOT NULL. Columns for String, Long and Double fields accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBSCHEDULE_LESSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HQ_LESSON_ID\" INTEGER NOT NULL," + // 1: hqLessonId
                "\"LESSON_WORK_STATUS\" INTEGER NOT NULL," + // 2: lessonWorkStatus
                "\"NAME\" TEXT," + // 3: name
                "\"RELATION_TYPE\" TEXT," + // 4: relationType
                "\"START_TIME\" INTEGER NOT NULL," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL," + // 6: endTime
                "\"ROOM_ID\" INTEGER NOT NULL," + // 7: roomId
                "\"MOCK_PAPER_TYPE\" INTEGER NOT NULL," + // 8: mockPaperType
                "\"EXAM_END_TIME\" INTEGER NOT NULL," + // 9: examEndTime
                "\"STUDY_PROGRESS\" INTEGER NOT NULL," + // 10: studyProgress
                "\"HAS_HOMEWORK_RECORD\" INTEGER NOT NULL," + // 11: hasHomeworkRecord
                "\"RELATION_ID\" INTEGER NOT NULL," + // 12: relationId
                "\"HQ_PRODUCT_ID\" INTEGER NOT NULL," + // 13: hqProductId
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 14: categoryId
                "\"LESSON_ID\" INTEGER NOT NULL," + // 15: lessonId
                "\"LIMIT_COUNT\" INTEGER NOT NULL," + // 16: limitCount
                "\"HAS_HOMEWORK\" INTEGER NOT NULL," + // 17: hasHomework
                "\"MATERIAL_ID\" INTEGER NOT NULL," + // 18: materialId
                "\"MATERIAL_URL\" TEXT," + // 19: materialUrl
                "\"MATERIAL_FORMAT\" TEXT," + // 20: materialFormat
                "\"MATERIAL_NAME\" TEXT," + // 21: materialName
                "\"MATERIAL_SIZE\" INTEGER NOT NULL," + // 22: materialSize
                "\"PARENT_LESSON_ID\" INTEGER NOT NULL," + // 23: parentLessonId
                "\"DOWNLOAD_PATH\" TEXT," + // 24: downloadPath
                "\"DOWNLOAD_URL\" TEXT," + // 25: downloadUrl
                "\"TEACHER_ID\" INTEGER NOT NULL," + // 26: teacherId
                "\"TEACHER_INFO\" TEXT," + // 27: teacherInfo
                "\"SD_URL\" TEXT," + // 28: sdUrl
                "\"MD_URL\" TEXT," + // 29: mdUrl
                "\"HD_URL\" TEXT," + // 30: hdUrl
                "\"SCHEDULE_ID\" INTEGER NOT NULL," + // 31: scheduleId
                "\"STAGE_ID\" INTEGER NOT NULL," + // 32: stageId
                "\"DOWNLOAD_ID\" INTEGER NOT NULL," + // 33: downloadId
                "\"HOMEWORK_PROGRESS\" INTEGER NOT NULL," + // 34: homeworkProgress
                "\"STAGE_GROUP_ID\" INTEGER NOT NULL," + // 35: stageGroupId
                "\"CATEGORY_NAME\" TEXT," + // 36: categoryName
                "\"DEADLINE\" INTEGER NOT NULL," + // 37: deadline
                "\"PAPER_TYPE\" INTEGER NOT NULL," + // 38: paperType
                "\"LESSON_WORK_ID\" INTEGER NOT NULL," + // 39: lessonWorkId
                "\"UPDATE_LESSON\" INTEGER NOT NULL," + // 40: updateLesson
                "\"DURATION\" INTEGER NOT NULL," + // 41: duration
                "\"PARENT_HQ_LESSON_ID\" INTEGER NOT NULL," + // 42: parentHqLessonId
                "\"SORT_NUM\" INTEGER NOT NULL," + // 43: sortNum
                "\"GOODS_ID\" INTEGER NOT NULL," + // 44: goodsId
                "\"THIRD_LESSON_ID\" INTEGER NOT NULL," + // 45: thirdLessonId
                "\"FREE_STUDY_FLAG\" INTEGER NOT NULL," + // 46: freeStudyFlag
                "\"USE_TYPE\" INTEGER NOT NULL," + // 47: useType
                "\"STAGE_GROUP_NAME\" TEXT," + // 48: stageGroupName
                "\"STAGE_NAME\" TEXT," + // 49: stageName
                "\"SCHEDULE_NAME\" TEXT," + // 50: scheduleName
                "\"VIDEO_SIZE\" INTEGER NOT NULL," + // 51: videoSize
                "\"ROOM_NAME\" TEXT," + // 52: roomName
                "\"TOP_CHANNEL_ID\" INTEGER NOT NULL," + // 53: topChannelId
                "\"CHILD_CHANNEL_ID\" INTEGER NOT NULL," + // 54: childChannelId
                "\"FINISH_RATE\" INTEGER NOT NULL," + // 55: finishRate
                "\"ACCURACY\" REAL," + // 56: accuracy
                "\"CONTENT_CLASSIFICATION\" INTEGER NOT NULL," + // 57: contentClassification
                "\"EXAM_START_TIME\" INTEGER NOT NULL," + // 58: examStartTime
                "\"FINISH_COUNT\" INTEGER NOT NULL," + // 59: finishCount
                "\"TOTAL_COUNT\" INTEGER NOT NULL," + // 60: totalCount
                "\"LIMIT_NUM\" INTEGER NOT NULL," + // 61: limitNum
                "\"EXAM_TIME_LIMIT_TYPE\" INTEGER NOT NULL," + // 62: examTimeLimitType
                "\"REMAINING_MILLIS\" TEXT," + // 63: remainingMillis
                "\"PAPER_TYPE_ENABLE\" INTEGER NOT NULL," + // 64: paperTypeEnable
                "\"EXAM_TIME_LIMIT\" INTEGER NOT NULL," + // 65: examTimeLimit
                "\"ACCURACY_DECIMAL\" TEXT," + // 66: accuracyDecimal
                "\"PAK_URL\" TEXT," + // 67: pak_url
                "\"TITLE\" TEXT," + // 68: title
                "\"USER_ID\" INTEGER NOT NULL" + // 69: userId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error. With false, the DROP fails
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBSCHEDULE_LESSON\"";
        // Dropping removes every stored lesson row along with the table itself.
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement from the entity. Each field goes to the index equal to
     * its property ordinal plus one, and the order of the values must match the column list in
     * createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBScheduleLesson entity) {
        // Resetting every parameter to NULL first means a null field skipped below never keeps a
        // value bound for a previously written entity when the same statement is reused.
        stmt.clearBindings();

        Long id = entity.getId();
        // When the id is null, parameter 1 stays NULL, and SQLite assigns a fresh rowid on insert,
        // which updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are always bound. They are widened to long for bindLong, and Java's
        // default 0 is written when a field was never set.
        stmt.bindLong(2, entity.getHqLessonId());
        stmt.bindLong(3, entity.getLessonWorkStatus());

        // Each nullable String is bound only when non-null. Otherwise its parameter stays NULL
        // from clearBindings, which the TEXT column accepts.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindString(5, relationType);
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getRoomId());
        // A boolean becomes 1L for true and 0L for false. readEntity reverses this with
        // getShort(...) != 0.
        stmt.bindLong(9, entity.isMockPaperType() ? 1L : 0L);
        stmt.bindLong(10, entity.getExamEndTime());
        stmt.bindLong(11, entity.getStudyProgress());
        stmt.bindLong(12, entity.isHasHomeworkRecord() ? 1L : 0L);
        stmt.bindLong(13, entity.getRelationId());
        stmt.bindLong(14, entity.getHqProductId());
        stmt.bindLong(15, entity.getCategoryId());
        stmt.bindLong(16, entity.getLessonId());
        stmt.bindLong(17, entity.isLimitCount() ? 1L : 0L);
        stmt.bindLong(18, entity.isHasHomework() ? 1L : 0L);
        stmt.bindLong(19, entity.getMaterialId());

        String materialUrl = entity.getMaterialUrl();
        if (materialUrl != null) {
            stmt.bindString(20, materialUrl);
        }

        String materialFormat = entity.getMaterialFormat();
        if (materialFormat != null) {
            stmt.bindString(21, materialFormat);
        }

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(22, materialName);
        }
        // MaterialSize is a long field bound directly, so values above the int range are kept
        // intact.
        stmt.bindLong(23, entity.getMaterialSize());
        stmt.bindLong(24, entity.getParentLessonId());

        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(25, downloadPath);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(26, downloadUrl);
        }
        stmt.bindLong(27, entity.getTeacherId());

        String teacherInfo = entity.getTeacherInfo();
        if (teacherInfo != null) {
            stmt.bindString(28, teacherInfo);
        }

        String sdUrl = entity.getSdUrl();
        if (sdUrl != null) {
            stmt.bindString(29, sdUrl);
        }

        String mdUrl = entity.getMdUrl();
        if (mdUrl != null) {
            stmt.bindString(30, mdUrl);
        }

        String hdUrl = entity.getHdUrl();
        if (hdUrl != null) {
            stmt.bindString(31, hdUrl);
        }
        stmt.bindLong(32, entity.getScheduleId());
        stmt.bindLong(33, entity.getStageId());
        stmt.bindLong(34, entity.getDownloadId());
        stmt.bindLong(35, entity.getHomeworkProgress());
        stmt.bindLong(36, entity.getStageGroupId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(37, categoryName);
        }
        stmt.bindLong(38, entity.getDeadline());
        stmt.bindLong(39, entity.isPaperType() ? 1L : 0L);
        stmt.bindLong(40, entity.getLessonWorkId());
        stmt.bindLong(41, entity.isUpdateLesson() ? 1L : 0L);
        stmt.bindLong(42, entity.getDuration());
        stmt.bindLong(43, entity.getParentHqLessonId());
        stmt.bindLong(44, entity.getSortNum());
        stmt.bindLong(45, entity.getGoodsId());
        stmt.bindLong(46, entity.getThirdLessonId());
        stmt.bindLong(47, entity.getFreeStudyFlag());
        stmt.bindLong(48, entity.getUseType());

        String stageGroupName = entity.getStageGroupName();
        if (stageGroupName != null) {
            stmt.bindString(49, stageGroupName);
        }

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(50, stageName);
        }

        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(51, scheduleName);
        }
        stmt.bindLong(52, entity.getVideoSize());

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(53, roomName);
        }
        stmt.bindLong(54, entity.getTopChannelId());
        stmt.bindLong(55, entity.getChildChannelId());
        stmt.bindLong(56, entity.getFinishRate());

        // The boxed Double is unboxed for bindDouble only when present, which avoids a
        // NullPointerException and leaves the REAL column NULL.
        Double accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindDouble(57, accuracy);
        }
        stmt.bindLong(58, entity.getContentClassification());
        stmt.bindLong(59, entity.getExamStartTime());
        stmt.bindLong(60, entity.getFinishCount());
        stmt.bindLong(61, entity.getTotalCount());
        stmt.bindLong(62, entity.getLimitNum());
        stmt.bindLong(63, entity.getExamTimeLimitType());

        // remainingMillis is bound as a string, exactly as held on the entity.
        String remainingMillis = entity.getRemainingMillis();
        if (remainingMillis != null) {
            stmt.bindString(64, remainingMillis);
        }
        stmt.bindLong(65, entity.isPaperTypeEnable() ? 1L : 0L);
        stmt.bindLong(66, entity.isExamTimeLimit() ? 1L : 0L);

        String accuracyDecimal = entity.getAccuracyDecimal();
        if (accuracyDecimal != null) {
            stmt.bindString(67, accuracyDecimal);
        }

        String pak_url = entity.getPak_url();
        if (pak_url != null) {
            stmt.bindString(68, pak_url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(69, title);
        }
        // Index 70 is the last parameter, one per column from "_id" through "USER_ID", so the
        // statement must have exactly 70 placeholders.
        stmt.bindLong(70, entity.getUserId());
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, but on
     * Android's SQLiteStatement. The two overloads must be kept identical, or rows written through
     * them would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBScheduleLesson entity) {
        // As in the other overload, this clears leftover bindings so that skipped null fields are
        // written as NULL.
        stmt.clearBindings();

        // A null id again leaves parameter 1 unbound so SQLite picks the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHqLessonId());
        stmt.bindLong(3, entity.getLessonWorkStatus());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindString(5, relationType);
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getRoomId());
        // Booleans use the same 1L/0L encoding here as in the other overload.
        stmt.bindLong(9, entity.isMockPaperType() ? 1L : 0L);
        stmt.bindLong(10, entity.getExamEndTime());
        stmt.bindLong(11, entity.getStudyProgress());
        stmt.bindLong(12, entity.isHasHomeworkRecord() ? 1L : 0L);
        stmt.bindLong(13, entity.getRelationId());
        stmt.bindLong(14, entity.getHqProductId());
        stmt.bindLong(15, entity.getCategoryId());
        stmt.bindLong(16, entity.getLessonId());
        stmt.bindLong(17, entity.isLimitCount() ? 1L : 0L);
        stmt.bindLong(18, entity.isHasHomework() ? 1L : 0L);
        stmt.bindLong(19, entity.getMaterialId());

        String materialUrl = entity.getMaterialUrl();
        if (materialUrl != null) {
            stmt.bindString(20, materialUrl);
        }

        String materialFormat = entity.getMaterialFormat();
        if (materialFormat != null) {
            stmt.bindString(21, materialFormat);
        }

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(22, materialName);
        }
        stmt.bindLong(23, entity.getMaterialSize());
        stmt.bindLong(24, entity.getParentLessonId());

        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(25, downloadPath);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(26, downloadUrl);
        }
        stmt.bindLong(27, entity.getTeacherId());

        String teacherInfo = entity.getTeacherInfo();
        if (teacherInfo != null) {
            stmt.bindString(28, teacherInfo);
        }

        String sdUrl = entity.getSdUrl();
        if (sdUrl != null) {
            stmt.bindString(29, sdUrl);
        }

        String mdUrl = entity.getMdUrl();
        if (mdUrl != null) {
            stmt.bindString(30, mdUrl);
        }

        String hdUrl = entity.getHdUrl();
        if (hdUrl != null) {
            stmt.bindString(31, hdUrl);
        }
        stmt.bindLong(32, entity.getScheduleId());
        stmt.bindLong(33, entity.getStageId());
        stmt.bindLong(34, entity.getDownloadId());
        stmt.bindLong(35, entity.getHomeworkProgress());
        stmt.bindLong(36, entity.getStageGroupId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(37, categoryName);
        }
        stmt.bindLong(38, entity.getDeadline());
        stmt.bindLong(39, entity.isPaperType() ? 1L : 0L);
        stmt.bindLong(40, entity.getLessonWorkId());
        stmt.bindLong(41, entity.isUpdateLesson() ? 1L : 0L);
        stmt.bindLong(42, entity.getDuration());
        stmt.bindLong(43, entity.getParentHqLessonId());
        stmt.bindLong(44, entity.getSortNum());
        stmt.bindLong(45, entity.getGoodsId());
        stmt.bindLong(46, entity.getThirdLessonId());
        stmt.bindLong(47, entity.getFreeStudyFlag());
        stmt.bindLong(48, entity.getUseType());

        String stageGroupName = entity.getStageGroupName();
        if (stageGroupName != null) {
            stmt.bindString(49, stageGroupName);
        }

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(50, stageName);
        }

        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(51, scheduleName);
        }
        stmt.bindLong(52, entity.getVideoSize());

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(53, roomName);
        }
        stmt.bindLong(54, entity.getTopChannelId());
        stmt.bindLong(55, entity.getChildChannelId());
        stmt.bindLong(56, entity.getFinishRate());

        // Accuracy is again bound only when non-null, because unboxing null would throw.
        Double accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindDouble(57, accuracy);
        }
        stmt.bindLong(58, entity.getContentClassification());
        stmt.bindLong(59, entity.getExamStartTime());
        stmt.bindLong(60, entity.getFinishCount());
        stmt.bindLong(61, entity.getTotalCount());
        stmt.bindLong(62, entity.getLimitNum());
        stmt.bindLong(63, entity.getExamTimeLimitType());

        String remainingMillis = entity.getRemainingMillis();
        if (remainingMillis != null) {
            stmt.bindString(64, remainingMillis);
        }
        stmt.bindLong(65, entity.isPaperTypeEnable() ? 1L : 0L);
        stmt.bindLong(66, entity.isExamTimeLimit() ? 1L : 0L);

        String accuracyDecimal = entity.getAccuracyDecimal();
        if (accuracyDecimal != null) {
            stmt.bindString(67, accuracyDecimal);
        }

        String pak_url = entity.getPak_url();
        if (pak_url != null) {
            stmt.bindString(68, pak_url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(69, title);
        }
        // The final bind, index 70, mirrors the other overload's last line.
        stmt.bindLong(70, entity.getUserId());
    }

    /**
     * Reads only the primary key of the row whose first entity column sits at offset. For example,
     * when the entity's columns begin at cursor column 5, the key comes from column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" yields null rather than a number, keeping the boxed key's "no row" meaning.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Allocates a fresh entity and delegates to the three-argument overload, so the
     * column-to-field mapping exists in one place only.
     */
    @Override
    public DBScheduleLesson readEntity(Cursor cursor, int offset) {
        DBScheduleLesson entity = new DBScheduleLesson();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given entity from cursor columns offset+0 through offset+69,
     * in the same order as the Properties ordinals.
     */
    @Override
    public void readEntity(Cursor cursor, DBScheduleLesson entity, int offset) {
        // Nullable columns are tested with isNull before being read, so the entity receives null
        // instead of whatever the cursor returns for a NULL cell.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL int columns are read directly with getInt and no null check, since createTable
        // guarantees a value.
        entity.setHqLessonId(cursor.getInt(offset + 1));
        entity.setLessonWorkStatus(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelationType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.getInt(offset + 5));
        entity.setEndTime(cursor.getInt(offset + 6));
        entity.setRoomId(cursor.getInt(offset + 7));
        // Any nonzero stored value becomes true. For example, 1 gives true and 0 gives false,
        // matching the encoding in bindValues.
        entity.setMockPaperType(cursor.getShort(offset + 8) != 0);
        entity.setExamEndTime(cursor.getLong(offset + 9));
        entity.setStudyProgress(cursor.getInt(offset + 10));
        entity.setHasHomeworkRecord(cursor.getShort(offset + 11) != 0);
        entity.setRelationId(cursor.getInt(offset + 12));
        entity.setHqProductId(cursor.getInt(offset + 13));
        entity.setCategoryId(cursor.getInt(offset + 14));
        entity.setLessonId(cursor.getInt(offset + 15));
        entity.setLimitCount(cursor.getShort(offset + 16) != 0);
        entity.setHasHomework(cursor.getShort(offset + 17) != 0);
        // NOT NULL long columns use getLong so that 64-bit values are not truncated.
        entity.setMaterialId(cursor.getLong(offset + 18));
        entity.setMaterialUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMaterialFormat(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMaterialName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMaterialSize(cursor.getLong(offset + 22));
        entity.setParentLessonId(cursor.getInt(offset + 23));
        entity.setDownloadPath(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDownloadUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTeacherId(cursor.getInt(offset + 26));
        entity.setTeacherInfo(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSdUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMdUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHdUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setScheduleId(cursor.getInt(offset + 31));
        entity.setStageId(cursor.getInt(offset + 32));
        entity.setDownloadId(cursor.getLong(offset + 33));
        entity.setHomeworkProgress(cursor.getInt(offset + 34));
        entity.setStageGroupId(cursor.getInt(offset + 35));
        entity.setCategoryName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDeadline(cursor.getLong(offset + 37));
        entity.setPaperType(cursor.getShort(offset + 38) != 0);
        entity.setLessonWorkId(cursor.getInt(offset + 39));
        entity.setUpdateLesson(cursor.getShort(offset + 40) != 0);
        entity.setDuration(cursor.getInt(offset + 41));
        entity.setParentHqLessonId(cursor.getInt(offset + 42));
        entity.setSortNum(cursor.getInt(offset + 43));
        entity.setGoodsId(cursor.getInt(offset + 44));
        entity.setThirdLessonId(cursor.getInt(offset + 45));
        entity.setFreeStudyFlag(cursor.getInt(offset + 46));
        entity.setUseType(cursor.getInt(offset + 47));
        entity.setStageGroupName(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setStageName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setScheduleName(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setVideoSize(cursor.getLong(offset + 51));
        entity.setRoomName(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTopChannelId(cursor.getLong(offset + 53));
        entity.setChildChannelId(cursor.getLong(offset + 54));
        entity.setFinishRate(cursor.getInt(offset + 55));
        // Accuracy is read with getDouble only when the REAL column holds a value, and otherwise
        // stays null.
        entity.setAccuracy(cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56));
        entity.setContentClassification(cursor.getInt(offset + 57));
        entity.setExamStartTime(cursor.getLong(offset + 58));
        entity.setFinishCount(cursor.getInt(offset + 59));
        entity.setTotalCount(cursor.getInt(offset + 60));
        entity.setLimitNum(cursor.getInt(offset + 61));
        entity.setExamTimeLimitType(cursor.getInt(offset + 62));
        // remainingMillis is returned as a string, or null for a NULL cell, without being parsed.
        entity.setRemainingMillis(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setPaperTypeEnable(cursor.getShort(offset + 64) != 0);
        entity.setExamTimeLimit(cursor.getShort(offset + 65) != 0);
        entity.setAccuracyDecimal(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setPak_url(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setTitle(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        // The last column, at offset+69, fills userId and completes the 70 columns written by
        // bindValues.
        entity.setUserId(cursor.getLong(offset + 69));
    }

    /**
     * Called after an insert with the rowid SQLite reports. The value is stored on the entity so
     * that later updates and deletes can find the row. For example, inserting with a null id that
     * SQLite assigns as 12 leaves getId() returning 12. Because "_id" is the rowid, an explicitly
     * set id comes back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(DBScheduleLesson entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing, and otherwise the result is the entity's
     * possibly null id.
     */
    @Override
    public Long getKey(DBScheduleLesson entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so it expects a non-null argument. It
     * reports true once an id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DBScheduleLesson entity) {
        return entity.getId() != null;
    }

    /**
     * Returns a constant true to AbstractDao for this entity type, telling the base class that
     * these entities can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
