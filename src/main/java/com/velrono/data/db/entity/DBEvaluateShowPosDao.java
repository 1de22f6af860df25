/*
 * Maps DBEvaluateShowPos objects to the DBEVALUATE_SHOW_POS table for greenDAO's AbstractDao,
 * which drives the calls. createTable and dropTable manage the schema, and the bindValues pair
 * write an entity into a prepared insert or update statement. readKey and readEntity rebuild
 * objects from cursor rows, and updateKeyAfterInsert stores the new row id in the entity. All of
 * them rely on one column order, from _id first to COURSE_ID last, fixed by the Properties
 * ordinals; changing it in one place only would shift values into the wrong columns.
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
 * DAO for table "DBEVALUATE_SHOW_POS", written as greenDAO 3 generates it.
 */
public class DBEvaluateShowPosDao extends AbstractDao<DBEvaluateShowPos, Long> {

    public static final String TABLENAME = "DBEVALUATE_SHOW_POS";

    /**
     * Properties of entity DBEvaluateShowPos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset+n when reading and statement parameter n+1 when
         * binding. For example UserId, ordinal 2, is read at offset+2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsClosed = new Property(1, boolean.class, "isClosed", false, "IS_CLOSED");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property LessonId = new Property(3, long.class, "lessonId", false, "LESSON_ID");
        public final static Property GoodsId = new Property(4, int.class, "goodsId", false, "GOODS_ID");
        public final static Property ScheduleId = new Property(5, int.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property StageId = new Property(6, int.class, "stageId", false, "STAGE_ID");
        public final static Property CourseId = new Property(7, int.class, "courseId", false, "COURSE_ID");
    }

    public DBEvaluateShowPosDao(DaoConfig config) {
        super(config);
    }

    public DBEvaluateShowPosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBEVALUATE_SHOW_POS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_CLOSED\" INTEGER NOT NULL," + // 1: isClosed
                "\"USER_ID\" INTEGER NOT NULL," + // 2: userId
                "\"LESSON_ID\" INTEGER NOT NULL," + // 3: lessonId
                "\"GOODS_ID\" INTEGER NOT NULL," + // 4: goodsId
                "\"SCHEDULE_ID\" INTEGER NOT NULL," + // 5: scheduleId
                "\"STAGE_ID\" INTEGER NOT NULL," + // 6: stageId
                "\"COURSE_ID\" INTEGER NOT NULL" + // 7: courseId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEVALUATE_SHOW_POS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEvaluateShowPos entity) {
        // Resets every parameter to NULL first, so a skipped null id cannot keep a value bound by
        // an earlier use of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL; because _id is an INTEGER PRIMARY KEY, SQLite then assigns
        // the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean goes into the NOT NULL IS_CLOSED column as 1 or 0.
        stmt.bindLong(2, entity.getIsClosed() ? 1L : 0L);
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getLessonId());
        stmt.bindLong(5, entity.getGoodsId());
        stmt.bindLong(6, entity.getScheduleId());
        stmt.bindLong(7, entity.getStageId());
        stmt.bindLong(8, entity.getCourseId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEvaluateShowPos entity) {
        // Same binding as the DatabaseStatement overload above, here for a raw SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsClosed() ? 1L : 0L);
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getLessonId());
        stmt.bindLong(5, entity.getGoodsId());
        stmt.bindLong(6, entity.getScheduleId());
        stmt.bindLong(7, entity.getStageId());
        stmt.bindLong(8, entity.getCourseId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is its first
        // column; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBEvaluateShowPos readEntity(Cursor cursor, int offset) {
        DBEvaluateShowPos entity = new DBEvaluateShowPos();
        // Delegates so that creating a new instance and refreshing an existing one share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBEvaluateShowPos entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero IS_CLOSED value reads back as true.
        entity.setIsClosed(cursor.getShort(offset + 1) != 0);
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setLessonId(cursor.getLong(offset + 3));
        entity.setGoodsId(cursor.getInt(offset + 4));
        entity.setScheduleId(cursor.getInt(offset + 5));
        entity.setStageId(cursor.getInt(offset + 6));
        entity.setCourseId(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBEvaluateShowPos entity, long rowId) {
        // rowId is the value SQLite produced for _id. Writing it back lets a later update or
        // delete find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBEvaluateShowPos entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBEvaluateShowPos entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
