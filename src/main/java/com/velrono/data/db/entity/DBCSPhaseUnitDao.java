/*
 * Reads and writes DBCSPhaseUnit rows, each holding just an _id, through greenDAO. Schema code
 * calls createTable and dropTable. greenDAO calls bindValues when saving, readEntity and readKey
 * when loading a cursor row, and updateKeyAfterInsert after an insert. The single column sits at
 * Properties ordinal 0, statement parameter 1 and cursor offset + 0, and these three positions
 * must stay aligned.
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
 * DAO for table "DBCSPHASE_UNIT", written as greenDAO 3 generates it.
 */
public class DBCSPhaseUnitDao extends AbstractDao<DBCSPhaseUnit, Long> {

    public static final String TABLENAME = "DBCSPHASE_UNIT";

    /**
     * Properties of entity DBCSPhaseUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key property is at ordinal 0 and maps to column _id, and query builders
         * refer to it through this constant.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DBCSPhaseUnitDao(DaoConfig config) {
        super(config);
    }

    public DBCSPhaseUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBCSPHASE_UNIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY" + // 0: id
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is requested, the drop does not fail on a database that never had the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCSPHASE_UNIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCSPhaseUnit entity) {
        // Without this reset, a statement reused for an entity whose id is null would still carry
        // the last bound id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCSPhaseUnit entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id cell is NULL, rather than reading that cell as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCSPhaseUnit readEntity(Cursor cursor, int offset) {
        DBCSPhaseUnit entity = new DBCSPhaseUnit();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCSPhaseUnit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCSPhaseUnit entity, long rowId) {
        // rowId is SQLite's ID for the new row, and storing it lets later updates and deletes find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCSPhaseUnit entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCSPhaseUnit entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
