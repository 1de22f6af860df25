/*
 * Stores DBDetailTask objects in the two-column DBDETAIL_TASK table for greenDAO's AbstractDao,
 * which invokes these hooks on insert, update, load and refresh. The key goes to bind index 1 and
 * cursor offset + 0, and dUnitId goes to bind index 2 and offset + 1. These match ordinals 0 and 1
 * in Properties and the column order in createTable. updateKeyAfterInsert closes the loop by
 * copying the SQLite row id into the object.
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
 * DAO for table "DBDETAIL_TASK", written as greenDAO 3 generates it.
 */
public class DBDetailTaskDao extends AbstractDao<DBDetailTask, Long> {

    public static final String TABLENAME = "DBDETAIL_TASK";

    /**
     * Properties of entity DBDetailTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class with false marks a primitive, non-key value, which is why its column is
         * declared NOT NULL.
         */
        public final static Property DUnitId = new Property(1, long.class, "dUnitId", false, "D_UNIT_ID");
    }

    public DBDetailTaskDao(DaoConfig config) {
        super(config);
    }

    public DBDetailTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBDETAIL_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"D_UNIT_ID\" INTEGER NOT NULL" + // 1: dUnitId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDETAIL_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBDetailTask entity) {
        // Clears leftovers from any entity previously bound to this statement, so an absent id
        // becomes NULL rather than an old value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A primitive long has no null case, so it is bound every time.
        stmt.bindLong(2, entity.getDUnitId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDetailTask entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDUnitId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBDetailTask readEntity(Cursor cursor, int offset) {
        DBDetailTask entity = new DBDetailTask();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBDetailTask entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed here because D_UNIT_ID is declared NOT NULL.
        entity.setDUnitId(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBDetailTask entity, long rowId) {
        // After this, hasKey returns true and later updates find the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBDetailTask entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBDetailTask entity) {
        // Assumes a non-null entity; getKey is the null-tolerant variant.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
