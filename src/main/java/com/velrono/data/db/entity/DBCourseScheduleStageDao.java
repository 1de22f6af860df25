/*
 * Lets greenDAO's AbstractDao persist DBCourseScheduleStage objects in a six-column table: id,
 * scheduleId, stageId, stageName, lessonNum and learnedLessonNum. The entity's lessons and sortNum
 * fields have no column and pass through neither bindValues nor readEntity. On write, bindValues
 * clears the statement and binds each stored field at its ordinal plus one, leaving a null id or
 * name as NULL. On read, readEntity takes each field from cursor column offset plus its ordinal.
 * After an insert, updateKeyAfterInsert puts the new rowid into the entity. The Properties
 * ordinals, the CREATE TABLE order and both bind and read positions must change together.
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
 * DAO for table "DBCOURSE_SCHEDULE_STAGE", written as greenDAO 3 generates it.
 */
public class DBCourseScheduleStageDao extends AbstractDao<DBCourseScheduleStage, Long> {

    public static final String TABLENAME = "DBCOURSE_SCHEDULE_STAGE";

    /**
     * Properties of entity DBCourseScheduleStage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give both the cursor column offset plus ordinal and the bind index
         * ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared long.class, unlike the int columns, so it is bound and read as a full long.
         */
        public final static Property ScheduleId = new Property(1, long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property StageId = new Property(2, int.class, "stageId", false, "STAGE_ID");
        public final static Property StageName = new Property(3, String.class, "stageName", false, "STAGE_NAME");
        public final static Property LessonNum = new Property(4, int.class, "lessonNum", false, "LESSON_NUM");
        public final static Property LearnedLessonNum = new Property(5, int.class, "learnedLessonNum", false, "LEARNED_LESSON_NUM");
    }

    public DBCourseScheduleStageDao(DaoConfig config) {
        super(config);
    }

    public DBCourseScheduleStageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True keeps an existing table in place rather than raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only stageName is nullable TEXT; the id may be NULL as the rowid key, and every other
        // column is INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCOURSE_SCHEDULE_STAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER NOT NULL," + // 1: scheduleId
                "\"STAGE_ID\" INTEGER NOT NULL," + // 2: stageId
                "\"STAGE_NAME\" TEXT," + // 3: stageName
                "\"LESSON_NUM\" INTEGER NOT NULL," + // 4: lessonNum
                "\"LEARNED_LESSON_NUM\" INTEGER NOT NULL" + // 5: learnedLessonNum
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCOURSE_SCHEDULE_STAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCourseScheduleStage entity) {
        // Clears values left by a previous entity so that a null id or name is truly stored as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound lets SQLite assign a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // scheduleId is already a long and is passed to bindLong without widening.
        stmt.bindLong(2, entity.getScheduleId());
        stmt.bindLong(3, entity.getStageId());

        String stageName = entity.getStageName();
        // A null stage name stays unbound and is stored as NULL.
        if (stageName != null) {
            stmt.bindString(4, stageName);
        }
        stmt.bindLong(5, entity.getLessonNum());
        stmt.bindLong(6, entity.getLearnedLessonNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCourseScheduleStage entity) {
        // Same bindings as the DatabaseStatement overload; both must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScheduleId());
        stmt.bindLong(3, entity.getStageId());

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(4, stageName);
        }
        stmt.bindLong(5, entity.getLessonNum());
        stmt.bindLong(6, entity.getLearnedLessonNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCourseScheduleStage readEntity(Cursor cursor, int offset) {
        // On the new entity, lessons stays null and sortNum stays 0, because neither is read.
        DBCourseScheduleStage entity = new DBCourseScheduleStage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCourseScheduleStage entity, int offset) {
        // Refilling an existing entity overwrites only these six fields; lessons and sortNum keep
        // whatever they held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read with getLong to match the long field and the long.class property.
        entity.setScheduleId(cursor.getLong(offset + 1));
        entity.setStageId(cursor.getInt(offset + 2));
        // isNull is checked first so that a stored NULL becomes a null stage name.
        entity.setStageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLessonNum(cursor.getInt(offset + 4));
        entity.setLearnedLessonNum(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCourseScheduleStage entity, long rowId) {
        // Stores the generated rowid so that the entity and its row share one key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCourseScheduleStage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCourseScheduleStage entity) {
        // Requires a non-null entity and reports whether an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
