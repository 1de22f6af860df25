/*
 * Maps DBCSWeiKePart objects, which hold nothing but an id, to the one-column DBCSWEI_KE_PART
 * table for greenDAO's AbstractDao. The id has ordinal 0, binding at parameter 1 and read from
 * cursor column offset + 0. An object inserted with a null id receives the row id SQLite assigns
 * through updateKeyAfterInsert, and from then on hasKey reports true.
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
 * DAO for table "DBCSWEI_KE_PART", written as greenDAO 3 generates it.
 */
public class DBCSWeiKePartDao extends AbstractDao<DBCSWeiKePart, Long> {

    public static final String TABLENAME = "DBCSWEI_KE_PART";

    /**
     * Properties of entity DBCSWeiKePart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DBCSWeiKePartDao(DaoConfig config) {
        super(config);
    }

    public DBCSWeiKePartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid under another name, so inserting a null id
        // always produces a new row number.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCSWEI_KE_PART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY" + // 0: id
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCSWEI_KE_PART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCSWeiKePart entity) {
        // Without this clear, a null id would leave the previous entity's id bound on a reused
        // statement instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCSWeiKePart entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column gives null; offset marks the first column of this entity within the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCSWeiKePart readEntity(Cursor cursor, int offset) {
        DBCSWeiKePart entity = new DBCSWeiKePart();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCSWeiKePart entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCSWeiKePart entity, long rowId) {
        // Writes the row id back so the in-memory object matches its row and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCSWeiKePart entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCSWeiKePart entity) {
        // The entity must not be null here, whereas getKey tolerates null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
