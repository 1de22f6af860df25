/*
 * Maps DBCSProVideoPlayRecord objects to the DBCSPRO_VIDEO_PLAY_RECORD table for greenDAO's
 * AbstractDao. Each property ordinal n sets its column in createTable, its bind index n + 1 in
 * bindValues and its cursor column offset + n in readEntity, so these must change together. Only
 * the id can be null; every other column is NOT NULL and is read without an isNull check. An
 * insert with a null id gets an SQLite row id, which updateKeyAfterInsert copies into the object.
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
 * DAO for table "DBCSPRO_VIDEO_PLAY_RECORD", written as greenDAO 3 generates it.
 */
public class DBCSProVideoPlayRecordDao extends AbstractDao<DBCSProVideoPlayRecord, Long> {

    public static final String TABLENAME = "DBCSPRO_VIDEO_PLAY_RECORD";

    /**
     * Properties of entity DBCSProVideoPlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, int.class, "lessonId", false, "LESSON_ID");
        public final static Property ResourceId = new Property(2, long.class, "resourceId", false, "RESOURCE_ID");
        public final static Property KnowledgeId = new Property(3, long.class, "knowledgeId", false, "KNOWLEDGE_ID");
        public final static Property LastPlayPosition = new Property(4, long.class, "lastPlayPosition", false, "LAST_PLAY_POSITION");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
    }

    public DBCSProVideoPlayRecordDao(DaoConfig config) {
        super(config);
    }

    public DBCSProVideoPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid; the five other columns are NOT NULL
        // because their fields are primitives that always hold a value.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCSPRO_VIDEO_PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON_ID\" INTEGER NOT NULL," + // 1: lessonId
                "\"RESOURCE_ID\" INTEGER NOT NULL," + // 2: resourceId
                "\"KNOWLEDGE_ID\" INTEGER NOT NULL," + // 3: knowledgeId
                "\"LAST_PLAY_POSITION\" INTEGER NOT NULL," + // 4: lastPlayPosition
                "\"USER_ID\" INTEGER NOT NULL" + // 5: userId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCSPRO_VIDEO_PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCSProVideoPlayRecord entity) {
        // Clears values left from an earlier use of a reused statement, so a null id binds as NULL
        // and not as the last entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: lastPlayPosition has ordinal 4, so it binds at index 5 here and is read back
        // from cursor column offset + 4.
        stmt.bindLong(2, entity.getLessonId());
        stmt.bindLong(3, entity.getResourceId());
        stmt.bindLong(4, entity.getKnowledgeId());
        // getLastPlayPosition returns a boxed Long that is unboxed here; it is built from a
        // primitive field, so it is never null.
        stmt.bindLong(5, entity.getLastPlayPosition());
        stmt.bindLong(6, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCSProVideoPlayRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLessonId());
        stmt.bindLong(3, entity.getResourceId());
        stmt.bindLong(4, entity.getKnowledgeId());
        stmt.bindLong(5, entity.getLastPlayPosition());
        stmt.bindLong(6, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCSProVideoPlayRecord readEntity(Cursor cursor, int offset) {
        DBCSProVideoPlayRecord entity = new DBCSProVideoPlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCSProVideoPlayRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // lessonId is an int column read with getInt; the long fields use getLong.
        entity.setLessonId(cursor.getInt(offset + 1));
        entity.setResourceId(cursor.getLong(offset + 2));
        entity.setKnowledgeId(cursor.getLong(offset + 3));
        entity.setLastPlayPosition(cursor.getLong(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCSProVideoPlayRecord entity, long rowId) {
        // Copies the row id into the object, so hasKey turns true after insert and later updates
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCSProVideoPlayRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCSProVideoPlayRecord entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
