/*
 * Maps DBTaskPhase objects to DBTASK_PHASE rows that hold only the _id key, through the
 * AbstractDao hooks. bindValues fills statement parameter 1, readEntity reads cursor column
 * offset, and updateKeyAfterInsert copies the assigned rowid back into the entity.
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
 * DAO for table "DBTASK_PHASE", written as greenDAO 3 generates it.
 */
public class DBTaskPhaseDao extends AbstractDao<DBTaskPhase, Long> {

    public static final String TABLENAME = "DBTASK_PHASE";

    /**
     * Properties of entity DBTaskPhase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DBTaskPhaseDao(DaoConfig config) {
        super(config);
    }

    public DBTaskPhaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY and so the SQLite rowid; a row inserted with a NULL id gets
        // its id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTASK_PHASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY" + // 0: id
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS, chosen by ifExists, keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTASK_PHASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBTaskPhase entity) {
        // Clearing resets the reused statement's parameter to NULL, so a null id here is not
        // replaced by the last entity's bound id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBTaskPhase entity) {
        // Raw SQLiteStatement twin of the binding above; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBTaskPhase readEntity(Cursor cursor, int offset) {
        DBTaskPhase entity = new DBTaskPhase();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBTaskPhase entity, int offset) {
        // The id column sits at offset; NULL there leaves the id null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBTaskPhase entity, long rowId) {
        // Writes the new rowid into the entity, so it carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBTaskPhase entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBTaskPhase entity) {
        // The entity must be non-null; only getKey accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
