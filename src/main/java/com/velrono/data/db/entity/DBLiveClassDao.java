/*
 * Maps DBLiveClass objects to rows of the DBLIVE_CLASS SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id in _id. createTable and dropTable manage the schema,
 * bindValues writes an entity's six fields into a statement and readEntity reads them back from a
 * cursor. Both follow the ordinals in Properties: ordinal n is cursor column offset+n and
 * parameter n+1. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity.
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
 * DAO for table "DBLIVE_CLASS", written as greenDAO 3 generates it.
 */
public class DBLiveClassDao extends AbstractDao<DBLiveClass, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DBLIVE_CLASS";

    /**
     * Properties of entity DBLiveClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id at ordinal 0 is the only key, and the ordinals fix the column order for binding and
         * reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer.class makes SECOND_CATEGORY nullable, unlike the primitive RESOURCE,
         * LAST_LESSON_ID and USER_ID columns.
         */
        public final static Property Second_category = new Property(1, Integer.class, "second_category", false, "SECOND_CATEGORY");
        public final static Property Resource = new Property(2, int.class, "resource", false, "RESOURCE");
        public final static Property LastLessonId = new Property(3, long.class, "lastLessonId", false, "LAST_LESSON_ID");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property Video = new Property(5, String.class, "video", false, "VIDEO");
    }

    public DBLiveClassDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public DBLiveClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so a NULL id on insert gets a fresh key; only
        // SECOND_CATEGORY and VIDEO may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLIVE_CLASS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SECOND_CATEGORY\" INTEGER," + // 1: second_category
                "\"RESOURCE\" INTEGER NOT NULL," + // 2: resource
                "\"LAST_LESSON_ID\" INTEGER NOT NULL," + // 3: lastLessonId
                "\"USER_ID\" INTEGER NOT NULL," + // 4: userId
                "\"VIDEO\" TEXT" + // 5: video
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLIVE_CLASS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLiveClass entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves them NULL on
        // a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null second_category leaves position 2 NULL; a value such as 4 is unboxed and bound as
        // 4L.
        Integer second_category = entity.getSecond_category();
        if (second_category != null) {
            stmt.bindLong(2, second_category);
        }
        stmt.bindLong(3, entity.getResource());
        stmt.bindLong(4, entity.getLastLessonId());
        stmt.bindLong(5, entity.getUserId());

        // VIDEO is the last column, ordinal 5 and so position 6; a null video stays NULL.
        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(6, video);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLiveClass entity) {
        // Same mapping for the raw Android SQLiteStatement; both overloads must bind identical
        // positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer second_category = entity.getSecond_category();
        if (second_category != null) {
            stmt.bindLong(2, second_category);
        }
        stmt.bindLong(3, entity.getResource());
        stmt.bindLong(4, entity.getLastLessonId());
        stmt.bindLong(5, entity.getUserId());

        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(6, video);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, so a missing key is not mistaken for 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLiveClass readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument overload, so the column mapping lives in one place.
        DBLiveClass entity = new DBLiveClass();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLiveClass entity, int offset) {
        // Each field reads offset plus its ordinal, so the row may start partway into a cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The isNull check keeps NULL as null rather than 0.
        entity.setSecond_category(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setResource(cursor.getInt(offset + 2));
        entity.setLastLessonId(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setVideo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLiveClass entity, long rowId) {
        // Stores SQLite's row id in the entity after an insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLiveClass entity) {
        // Null-safe: a null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLiveClass entity) {
        // Calls getId directly, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh these entities.
        return true;
    }
}
