/*
 * Maps DBUploadVideoLog objects to rows of one SQLite table for greenDAO's AbstractDao, which
 * calls the overrides below when it inserts, updates or loads. Three lists must stay in step: the
 * ordinal in each Property, the column order in createTable, and the read offsets in readEntity.
 * The bind slot is always the ordinal plus one. Only _id and UP_LOAD_JSON may hold NULL; every
 * other column is NOT NULL and is always bound from a primitive getter. When an entity is inserted
 * with a null id, SQLite picks the row id and updateKeyAfterInsert copies it back into the entity.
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
 * DAO for table "DBUPLOAD_VIDEO_LOG", written as greenDAO 3 generates it.
 */
public class DBUploadVideoLogDao extends AbstractDao<DBUploadVideoLog, Long> {

    /**
     * The table name is also written literally in the createTable and dropTable SQL, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "DBUPLOAD_VIDEO_LOG";

    /**
     * Properties of entity DBUploadVideoLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property marked as primary key (the fourth argument). It is a Long, so an
         * unsaved entity can leave it null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SafeId = new Property(1, long.class, "safeId", false, "SAFE_ID");
        public final static Property UpUserId = new Property(2, long.class, "upUserId", false, "UP_USER_ID");
        public final static Property UpStartTime = new Property(3, long.class, "upStartTime", false, "UP_START_TIME");
        /**
         * UpLoadJson is the one nullable data column: its ordinal is 4, so it binds to slot 5 and
         * is read from offset + 4.
         */
        public final static Property UpLoadJson = new Property(4, String.class, "upLoadJson", false, "UP_LOAD_JSON");
        public final static Property UpLessonId = new Property(5, int.class, "upLessonId", false, "UP_LESSON_ID");
        public final static Property PlayStatus = new Property(6, int.class, "playStatus", false, "PLAY_STATUS");
        public final static Property SafeUpLessonId = new Property(7, int.class, "safeUpLessonId", false, "SAFE_UP_LESSON_ID");
        public final static Property SourceId = new Property(8, long.class, "sourceId", false, "SOURCE_ID");
        public final static Property SourceType = new Property(9, int.class, "sourceType", false, "SOURCE_TYPE");
    }

    public DBUploadVideoLogDao(DaoConfig config) {
        super(config);
    }

    public DBUploadVideoLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing on a database that already has the table;
        // with false, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBUPLOAD_VIDEO_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SAFE_ID\" INTEGER NOT NULL," + // 1: safeId
                "\"UP_USER_ID\" INTEGER NOT NULL," + // 2: upUserId
                "\"UP_START_TIME\" INTEGER NOT NULL," + // 3: upStartTime
                "\"UP_LOAD_JSON\" TEXT," + // 4: upLoadJson
                "\"UP_LESSON_ID\" INTEGER NOT NULL," + // 5: upLessonId
                "\"PLAY_STATUS\" INTEGER NOT NULL," + // 6: playStatus
                "\"SAFE_UP_LESSON_ID\" INTEGER NOT NULL," + // 7: safeUpLessonId
                "\"SOURCE_ID\" INTEGER NOT NULL," + // 8: sourceId
                "\"SOURCE_TYPE\" INTEGER NOT NULL" + // 9: sourceType
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUPLOAD_VIDEO_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBUploadVideoLog entity) {
        // A null nullable field is skipped below rather than bound, and this clear is what turns
        // its slot into NULL. Without it, the slot could keep a value from an earlier use of the
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then assigns the next row id to the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSafeId());
        stmt.bindLong(3, entity.getUpUserId());
        stmt.bindLong(4, entity.getUpStartTime());

        String upLoadJson = entity.getUpLoadJson();
        if (upLoadJson != null) {
            stmt.bindString(5, upLoadJson);
        }
        stmt.bindLong(6, entity.getUpLessonId());
        stmt.bindLong(7, entity.getPlayStatus());
        stmt.bindLong(8, entity.getSafeUpLessonId());
        stmt.bindLong(9, entity.getSourceId());
        stmt.bindLong(10, entity.getSourceType());
    }

    /**
     * Binds the same ten slots as the DatabaseStatement overload, for the plain Android statement
     * type. Both must change together, or the two write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBUploadVideoLog entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSafeId());
        stmt.bindLong(3, entity.getUpUserId());
        stmt.bindLong(4, entity.getUpStartTime());

        String upLoadJson = entity.getUpLoadJson();
        if (upLoadJson != null) {
            stmt.bindString(5, upLoadJson);
        }
        stmt.bindLong(6, entity.getUpLessonId());
        stmt.bindLong(7, entity.getPlayStatus());
        stmt.bindLong(8, entity.getSafeUpLessonId());
        stmt.bindLong(9, entity.getSourceId());
        stmt.bindLong(10, entity.getSourceType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's columns. A NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBUploadVideoLog readEntity(Cursor cursor, int offset) {
        DBUploadVideoLog entity = new DBUploadVideoLog();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUploadVideoLog entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 3, SAFE_ID comes from column
        // 4 and SOURCE_TYPE from column 12. Only _id and UP_LOAD_JSON are null-checked, because
        // all other columns are NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSafeId(cursor.getLong(offset + 1));
        entity.setUpUserId(cursor.getLong(offset + 2));
        entity.setUpStartTime(cursor.getLong(offset + 3));
        entity.setUpLoadJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpLessonId(cursor.getInt(offset + 5));
        entity.setPlayStatus(cursor.getInt(offset + 6));
        entity.setSafeUpLessonId(cursor.getInt(offset + 7));
        entity.setSourceId(cursor.getLong(offset + 8));
        entity.setSourceType(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBUploadVideoLog entity, long rowId) {
        // Receives the row id from the insert, so an entity inserted with a null id carries its
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBUploadVideoLog entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBUploadVideoLog entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
