/*
 * Moves DBUploadStudyPathLog objects in and out of the DBUPLOAD_STUDY_PATH_LOG table for
 * greenDAO's AbstractDao. bindValues copies the entity into a statement, skipping the id and the
 * three strings when they are null. readEntity rebuilds the entity from a cursor, and
 * updateKeyAfterInsert records the new rowid on the object. The eleven columns share one order
 * across Properties, createTable, both bindValues overloads and readEntity: ordinal n is bind
 * index n+1 and cursor column offset+n.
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
 * DAO for table "DBUPLOAD_STUDY_PATH_LOG", written as greenDAO 3 generates it.
 */
public class DBUploadStudyPathLogDao extends AbstractDao<DBUploadStudyPathLog, Long> {

    public static final String TABLENAME = "DBUPLOAD_STUDY_PATH_LOG";

    /**
     * Properties of entity DBUploadStudyPathLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property is ordinal, Java type, field name, key flag and column name; ProductId and
         * ResourceId are long, the other numbers int, and the last three String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, int.class, "goodsId", false, "GOODS_ID");
        public final static Property ProductId = new Property(2, long.class, "productId", false, "PRODUCT_ID");
        public final static Property TeacherId = new Property(3, int.class, "teacherId", false, "TEACHER_ID");
        public final static Property VideoPosition = new Property(4, int.class, "videoPosition", false, "VIDEO_POSITION");
        public final static Property WatchType = new Property(5, int.class, "watchType", false, "WATCH_TYPE");
        public final static Property ResourceType = new Property(6, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ResourceId = new Property(7, long.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ActionType = new Property(8, String.class, "actionType", false, "ACTION_TYPE");
        public final static Property OldSpeed = new Property(9, String.class, "oldSpeed", false, "OLD_SPEED");
        public final static Property NewSpeed = new Property(10, String.class, "newSpeed", false, "NEW_SPEED");
    }

    public DBUploadStudyPathLogDao(DaoConfig config) {
        super(config);
    }

    public DBUploadStudyPathLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added when ifNotExists is true, so repeated creation does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Numeric columns are NOT NULL because their fields are primitives. The TEXT columns allow
        // NULL to hold null strings, and _id, as INTEGER PRIMARY KEY, is filled by SQLite when it
        // is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBUPLOAD_STUDY_PATH_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GOODS_ID\" INTEGER NOT NULL," + // 1: goodsId
                "\"PRODUCT_ID\" INTEGER NOT NULL," + // 2: productId
                "\"TEACHER_ID\" INTEGER NOT NULL," + // 3: teacherId
                "\"VIDEO_POSITION\" INTEGER NOT NULL," + // 4: videoPosition
                "\"WATCH_TYPE\" INTEGER NOT NULL," + // 5: watchType
                "\"RESOURCE_TYPE\" INTEGER NOT NULL," + // 6: resourceType
                "\"RESOURCE_ID\" INTEGER NOT NULL," + // 7: resourceId
                "\"ACTION_TYPE\" TEXT," + // 8: actionType
                "\"OLD_SPEED\" TEXT," + // 9: oldSpeed
                "\"NEW_SPEED\" TEXT" + // 10: newSpeed
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping an absent table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUPLOAD_STUDY_PATH_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBUploadStudyPathLog entity) {
        // The statement is reused; clearing sets all eleven parameters to NULL, so values skipped
        // below as null do not inherit the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        // productId and resourceId are already long; the int fields widen.
        stmt.bindLong(3, entity.getProductId());
        stmt.bindLong(4, entity.getTeacherId());
        stmt.bindLong(5, entity.getVideoPosition());
        stmt.bindLong(6, entity.getWatchType());
        stmt.bindLong(7, entity.getResourceType());
        stmt.bindLong(8, entity.getResourceId());

        // A null string is left unbound, which leaves its column NULL after the clear above.
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(9, actionType);
        }

        String oldSpeed = entity.getOldSpeed();
        if (oldSpeed != null) {
            stmt.bindString(10, oldSpeed);
        }

        String newSpeed = entity.getNewSpeed();
        if (newSpeed != null) {
            stmt.bindString(11, newSpeed);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBUploadStudyPathLog entity) {
        // Same binding rules for a raw Android SQLiteStatement; change both overloads together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getProductId());
        stmt.bindLong(4, entity.getTeacherId());
        stmt.bindLong(5, entity.getVideoPosition());
        stmt.bindLong(6, entity.getWatchType());
        stmt.bindLong(7, entity.getResourceType());
        stmt.bindLong(8, entity.getResourceId());

        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(9, actionType);
        }

        String oldSpeed = entity.getOldSpeed();
        if (oldSpeed != null) {
            stmt.bindString(10, oldSpeed);
        }

        String newSpeed = entity.getNewSpeed();
        if (newSpeed != null) {
            stmt.bindString(11, newSpeed);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first entity column at offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBUploadStudyPathLog readEntity(Cursor cursor, int offset) {
        DBUploadStudyPathLog entity = new DBUploadStudyPathLog();
        // Delegates to the three-argument overload, so the column mapping is written once.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUploadStudyPathLog entity, int offset) {
        // With offset 0, id is column 0 and newSpeed column 10. Only id and the TEXT columns are
        // null-checked, since the numeric columns are NOT NULL, and a NULL string column gives a
        // null field rather than a string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.getInt(offset + 1));
        entity.setProductId(cursor.getLong(offset + 2));
        entity.setTeacherId(cursor.getInt(offset + 3));
        entity.setVideoPosition(cursor.getInt(offset + 4));
        entity.setWatchType(cursor.getInt(offset + 5));
        entity.setResourceType(cursor.getInt(offset + 6));
        entity.setResourceId(cursor.getLong(offset + 7));
        entity.setActionType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOldSpeed(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNewSpeed(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBUploadStudyPathLog entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity, so after insert getId and getSafeId
        // return it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBUploadStudyPathLog entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBUploadStudyPathLog entity) {
        // The entity must be non-null, since getId is called without a check; a null id counts as
        // having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
