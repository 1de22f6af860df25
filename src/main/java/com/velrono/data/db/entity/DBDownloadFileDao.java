/*
 * Maps DBDownloadFile objects to DBDOWNLOAD_FILE, a table holding only an _id column, on behalf of
 * greenDAO's AbstractDao. The schema helpers create or drop the table. bindValues puts the key at
 * parameter 1, and readKey and readEntity take it from offset + 0. updateKeyAfterInsert copies
 * back the row id SQLite chose when no id was bound.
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
 * DAO for table "DBDOWNLOAD_FILE", written as greenDAO 3 generates it.
 */
public class DBDownloadFileDao extends AbstractDao<DBDownloadFile, Long> {

    public static final String TABLENAME = "DBDOWNLOAD_FILE";

    /**
     * Properties of entity DBDownloadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinal 0 must stay aligned with bind index 1 and cursor offset + 0 used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DBDownloadFileDao(DaoConfig config) {
        super(config);
    }

    public DBDownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBDOWNLOAD_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY" + // 0: id
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping an absent table is an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDOWNLOAD_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBDownloadFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBDownloadFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // Skipping the bind for a null id, after clearBindings, leaves parameter 1 NULL, so the
        // INTEGER PRIMARY KEY column gets a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull test keeps a NULL key from turning into 0L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBDownloadFile readEntity(Cursor cursor, int offset) {
        DBDownloadFile entity = new DBDownloadFile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBDownloadFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBDownloadFile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBDownloadFile entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBDownloadFile entity) {
        // Calls getId directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity to refill an object that already exists, as a refresh
        // does.
        return true;
    }
}
