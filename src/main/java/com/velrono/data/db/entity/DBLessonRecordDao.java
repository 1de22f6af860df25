/*
 * Maps DBLessonRecord objects to rows of the DBLESSON_RECORD SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id kept in the _id column. createTable and dropTable
 * manage the schema. bindValues copies an entity's fields into an insert or update statement, and
 * readEntity copies a cursor row back into an entity. All three paths rely on one column order,
 * fixed by the ordinals in Properties: ordinal n is cursor column offset+n and statement parameter
 * n+1. After an insert that let SQLite choose the key, updateKeyAfterInsert writes the new row id
 * back into the entity.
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
 * DAO for table "DBLESSON_RECORD", written as greenDAO 3 generates it.
 */
public class DBLessonRecordDao extends AbstractDao<DBLessonRecord, Long> {

    /**
     * Exposed for queries and raw SQL; it must match the quoted table name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DBLESSON_RECORD";

    /**
     * Properties of entity DBLessonRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only key, and its ordinal 0 is why readKey reads offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WatchTime = new Property(1, long.class, "watchTime", false, "WATCH_TIME");
        public final static Property HqLessonId = new Property(2, int.class, "hqLessonId", false, "HQ_LESSON_ID");
        public final static Property LessonId = new Property(3, int.class, "lessonId", false, "LESSON_ID");
        public final static Property WatchType = new Property(4, int.class, "watchType", false, "WATCH_TYPE");
        public final static Property Position = new Property(5, long.class, "position", false, "POSITION");
        public final static Property CourseScheduleId = new Property(6, int.class, "courseScheduleId", false, "COURSE_SCHEDULE_ID");
        public final static Property StageGroupId = new Property(7, int.class, "stageGroupId", false, "STAGE_GROUP_ID");
        public final static Property StageId = new Property(8, int.class, "stageId", false, "STAGE_ID");
        public final static Property GoodsId = new Property(9, int.class, "goodsId", false, "GOODS_ID");
        /**
         * LessonName is the first String property; String columns are created without NOT NULL and
         * may hold NULL, unlike the primitive-typed ones.
         */
        public final static Property LessonName = new Property(10, String.class, "lessonName", false, "LESSON_NAME");
        public final static Property ResourceVideoId = new Property(11, int.class, "resourceVideoId", false, "RESOURCE_VIDEO_ID");
        public final static Property HqProductId = new Property(12, int.class, "hqProductId", false, "HQ_PRODUCT_ID");
        public final static Property SecondCategoryId = new Property(13, int.class, "secondCategoryId", false, "SECOND_CATEGORY_ID");
        public final static Property CategoryName = new Property(14, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property SecondCategoryName = new Property(15, String.class, "secondCategoryName", false, "SECOND_CATEGORY_NAME");
        public final static Property CategoryId = new Property(16, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property LessonType = new Property(17, int.class, "lessonType", false, "LESSON_TYPE");
        public final static Property TeacherName = new Property(18, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property Length = new Property(19, int.class, "length", false, "LENGTH");
        public final static Property UserId = new Property(20, long.class, "userId", false, "USER_ID");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public DBLessonRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Like the config-only constructor, but also hands the owning DaoSession to AbstractDao.
     */
    public DBLessonRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY aliases the rowid, so an insert with a NULL id gets a
        // fresh key; each primitive field's column is NOT NULL and each String column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLESSON_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WATCH_TIME\" INTEGER NOT NULL," + // 1: watchTime
                "\"HQ_LESSON_ID\" INTEGER NOT NULL," + // 2: hqLessonId
                "\"LESSON_ID\" INTEGER NOT NULL," + // 3: lessonId
                "\"WATCH_TYPE\" INTEGER NOT NULL," + // 4: watchType
                "\"POSITION\" INTEGER NOT NULL," + // 5: position
                "\"COURSE_SCHEDULE_ID\" INTEGER NOT NULL," + // 6: courseScheduleId
                "\"STAGE_GROUP_ID\" INTEGER NOT NULL," + // 7: stageGroupId
                "\"STAGE_ID\" INTEGER NOT NULL," + // 8: stageId
                "\"GOODS_ID\" INTEGER NOT NULL," + // 9: goodsId
                "\"LESSON_NAME\" TEXT," + // 10: lessonName
                "\"RESOURCE_VIDEO_ID\" INTEGER NOT NULL," + // 11: resourceVideoId
                "\"HQ_PRODUCT_ID\" INTEGER NOT NULL," + // 12: hqProductId
                "\"SECOND_CATEGORY_ID\" INTEGER NOT NULL," + // 13: secondCategoryId
                "\"CATEGORY_NAME\" TEXT," + // 14: categoryName
                "\"SECOND_CATEGORY_NAME\" TEXT," + // 15: secondCategoryName
                "\"CATEGORY_ID\" TEXT," + // 16: categoryId
                "\"LESSON_TYPE\" INTEGER NOT NULL," + // 17: lessonType
                "\"TEACHER_NAME\" TEXT," + // 18: teacherName
                "\"LENGTH\" INTEGER NOT NULL," + // 19: length
                "\"USER_ID\" INTEGER NOT NULL" + // 20: userId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false, dropping a table that is not
        // there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLESSON_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLessonRecord entity) {
        // Null fields are skipped rather than bound, so clearing first is what turns them into
        // NULL; without it a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, i.e. NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Positions are the Property ordinal plus 1, and int fields are widened by bindLong, e.g.
        // hqLessonId 5 binds as 5L at position 3.
        stmt.bindLong(2, entity.getWatchTime());
        stmt.bindLong(3, entity.getHqLessonId());
        stmt.bindLong(4, entity.getLessonId());
        stmt.bindLong(5, entity.getWatchType());
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getCourseScheduleId());
        stmt.bindLong(8, entity.getStageGroupId());
        stmt.bindLong(9, entity.getStageId());
        stmt.bindLong(10, entity.getGoodsId());

        // Nullable String fields are bound only when set; a null lessonName leaves position 11
        // NULL, which the TEXT column accepts.
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(11, lessonName);
        }
        stmt.bindLong(12, entity.getResourceVideoId());
        stmt.bindLong(13, entity.getHqProductId());
        stmt.bindLong(14, entity.getSecondCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(15, categoryName);
        }

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(16, secondCategoryName);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(17, categoryId);
        }
        stmt.bindLong(18, entity.getLessonType());

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(19, teacherName);
        }
        stmt.bindLong(20, entity.getLength());
        // userId has ordinal 20 and so position 21; adding a column means extending this list, the
        // other bindValues, readEntity, Properties and createTable together.
        stmt.bindLong(21, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLessonRecord entity) {
        // Same mapping as the DatabaseStatement overload, but for the raw Android SQLiteStatement;
        // the two must bind identical positions or rows written through one path would differ from
        // the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWatchTime());
        stmt.bindLong(3, entity.getHqLessonId());
        stmt.bindLong(4, entity.getLessonId());
        stmt.bindLong(5, entity.getWatchType());
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getCourseScheduleId());
        stmt.bindLong(8, entity.getStageGroupId());
        stmt.bindLong(9, entity.getStageId());
        stmt.bindLong(10, entity.getGoodsId());

        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(11, lessonName);
        }
        stmt.bindLong(12, entity.getResourceVideoId());
        stmt.bindLong(13, entity.getHqProductId());
        stmt.bindLong(14, entity.getSecondCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(15, categoryName);
        }

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(16, secondCategoryName);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(17, categoryId);
        }
        stmt.bindLong(18, entity.getLessonType());

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(19, teacherName);
        }
        stmt.bindLong(20, entity.getLength());
        stmt.bindLong(21, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when _id is NULL, so a missing key is not
        // mistaken for 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLessonRecord readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        DBLessonRecord entity = new DBLessonRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLessonRecord entity, int offset) {
        // offset lets the row start partway into the cursor, such as after another table's columns
        // in a join; each field reads offset plus its Property ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read without an isNull check, as their primitive setters have no
        // null to hold.
        entity.setWatchTime(cursor.getLong(offset + 1));
        entity.setHqLessonId(cursor.getInt(offset + 2));
        entity.setLessonId(cursor.getInt(offset + 3));
        entity.setWatchType(cursor.getInt(offset + 4));
        entity.setPosition(cursor.getLong(offset + 5));
        entity.setCourseScheduleId(cursor.getInt(offset + 6));
        entity.setStageGroupId(cursor.getInt(offset + 7));
        entity.setStageId(cursor.getInt(offset + 8));
        entity.setGoodsId(cursor.getInt(offset + 9));
        // Nullable TEXT columns are checked with isNull so that a NULL cell becomes a null String.
        entity.setLessonName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResourceVideoId(cursor.getInt(offset + 11));
        entity.setHqProductId(cursor.getInt(offset + 12));
        entity.setSecondCategoryId(cursor.getInt(offset + 13));
        entity.setCategoryName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSecondCategoryName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCategoryId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLessonType(cursor.getInt(offset + 17));
        entity.setTeacherName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLength(cursor.getInt(offset + 19));
        entity.setUserId(cursor.getLong(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLessonRecord entity, long rowId) {
        // Runs after an insert: stores SQLite's row id, e.g. 42, in the entity so later updates
        // and deletes address that row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLessonRecord entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLessonRecord entity) {
        // Unlike getKey, this calls getId directly, so entity must not be null; true means the
        // entity already carries an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be updated and refreshed
        // through this DAO.
        return true;
    }
}
