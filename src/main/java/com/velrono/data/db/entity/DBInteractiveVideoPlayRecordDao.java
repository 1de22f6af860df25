/*
 * Translates between DBInteractiveVideoPlayRecord objects and the DBINTERACTIVE_VIDEO_PLAY_RECORD
 * table for greenDAO's AbstractDao. Schema creation and removal are static methods. The base class
 * calls bindValues to fill insert and update statements, readKey and readEntity to rebuild objects
 * from cursor rows, and updateKeyAfterInsert to save the assigned row id. The six columns keep one
 * order everywhere, taken from the Properties ordinals, and LAST_PLAY_POSITION is the only non-key
 * column that may be NULL.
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
 * DAO for table "DBINTERACTIVE_VIDEO_PLAY_RECORD", written as greenDAO 3 generates it.
 */
public class DBInteractiveVideoPlayRecordDao extends AbstractDao<DBInteractiveVideoPlayRecord, Long> {

    public static final String TABLENAME = "DBINTERACTIVE_VIDEO_PLAY_RECORD";

    /**
     * Properties of entity DBInteractiveVideoPlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LastParagraphItemType = new Property(1, int.class, "lastParagraphItemType", false, "LAST_PARAGRAPH_ITEM_TYPE");
        public final static Property LastParagraphStartPoint = new Property(2, int.class, "lastParagraphStartPoint", false, "LAST_PARAGRAPH_START_POINT");
        /**
         * Ordinal 3 with a boxed Integer type, matching the one nullable data column; it is read
         * at offset+3 and bound at parameter 4.
         */
        public final static Property LastPlayPosition = new Property(3, Integer.class, "lastPlayPosition", false, "LAST_PLAY_POSITION");
        public final static Property VideoId = new Property(4, long.class, "videoId", false, "VIDEO_ID");
        public final static Property TaskId = new Property(5, int.class, "taskId", false, "TASK_ID");
    }

    public DBInteractiveVideoPlayRecordDao(DaoConfig config) {
        super(config);
    }

    public DBInteractiveVideoPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again is a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBINTERACTIVE_VIDEO_PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LAST_PARAGRAPH_ITEM_TYPE\" INTEGER NOT NULL," + // 1: lastParagraphItemType
                "\"LAST_PARAGRAPH_START_POINT\" INTEGER NOT NULL," + // 2: lastParagraphStartPoint
                "\"LAST_PLAY_POSITION\" INTEGER," + // 3: lastPlayPosition
                "\"VIDEO_ID\" INTEGER NOT NULL," + // 4: videoId
                "\"TASK_ID\" INTEGER NOT NULL" + // 5: taskId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBINTERACTIVE_VIDEO_PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBInteractiveVideoPlayRecord entity) {
        // Resets all six parameters to NULL, which is the value a skipped null id or null
        // lastPlayPosition must end up with.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, _id stays NULL and SQLite fills in the next row id for this INTEGER PRIMARY
        // KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLastParagraphItemType());
        stmt.bindLong(3, entity.getLastParagraphStartPoint());
        Integer lastPlayPosition = entity.getLastPlayPosition();
        // Unlike the other data columns, a null position is not bound at all, which leaves
        // LAST_PLAY_POSITION NULL.
        if (lastPlayPosition != null) {
            stmt.bindLong(4, lastPlayPosition);
        }
        stmt.bindLong(5, entity.getVideoId());
        stmt.bindLong(6, entity.getTaskId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBInteractiveVideoPlayRecord entity) {
        // Same parameter order and null handling as the DatabaseStatement version above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLastParagraphItemType());
        stmt.bindLong(3, entity.getLastParagraphStartPoint());
        Integer lastPlayPosition = entity.getLastPlayPosition();
        if (lastPlayPosition != null) {
            stmt.bindLong(4, lastPlayPosition);
        }
        stmt.bindLong(5, entity.getVideoId());
        stmt.bindLong(6, entity.getTaskId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBInteractiveVideoPlayRecord readEntity(Cursor cursor, int offset) {
        DBInteractiveVideoPlayRecord entity = new DBInteractiveVideoPlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBInteractiveVideoPlayRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL int columns are read with getInt directly, without a null check.
        entity.setLastParagraphItemType(cursor.getInt(offset + 1));
        entity.setLastParagraphStartPoint(cursor.getInt(offset + 2));
        // NULL in LAST_PLAY_POSITION restores a null Integer instead of 0, so a stored empty
        // position stays distinct from position 0.
        entity.setLastPlayPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVideoId(cursor.getLong(offset + 4));
        entity.setTaskId(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBInteractiveVideoPlayRecord entity, long rowId) {
        // The generated row id becomes the entity's key, so hasKey is true from here on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBInteractiveVideoPlayRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBInteractiveVideoPlayRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
