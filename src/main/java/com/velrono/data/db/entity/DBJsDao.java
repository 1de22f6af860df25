/*
 * Maps DBJs objects to the DBJS table for greenDAO's AbstractDao, which calls bindValues when
 * writing, readKey and readEntity when loading, and updateKeyAfterInsert after an insert. All
 * three columns, _id, LINK and DATA, are nullable, so each field is null-checked on both the write
 * and the read side. A null String becomes SQL NULL, and NULL comes back as null, not as an empty
 * string.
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
 * DAO for table "DBJS", written as greenDAO 3 generates it.
 */
public class DBJsDao extends AbstractDao<DBJs, Long> {

    public static final String TABLENAME = "DBJS";

    /**
     * Properties of entity DBJs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Link and Data sit at ordinals 1 and 2, which means cursor positions offset+1 and
         * offset+2 and statement parameters 2 and 3.
         */
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }

    public DBJsDao(DaoConfig config) {
        super(config);
    }

    public DBJsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither TEXT column is declared NOT NULL, which is what lets bindValues leave them
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBJS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINK\" TEXT," + // 1: link
                "\"DATA\" TEXT" + // 2: data
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBJS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBJs entity) {
        // Clearing is needed because up to three parameters may be skipped, and each skipped one
        // must be NULL rather than a value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBJs entity) {
        // Identical to the DatabaseStatement overload above, for a raw SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBJs readEntity(Cursor cursor, int offset) {
        DBJs entity = new DBJs();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBJs entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Both Strings are null-checked, so a NULL column restores a null field.
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBJs entity, long rowId) {
        // Saves the row id SQLite assigned when the id was null at insert time.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBJs entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBJs entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
