/*
 * Maps DBOutDayGoods to the one-column DBOUT_DAY_GOODS table through greenDAO's AbstractDao, so
 * every operation comes down to handling the _id key. Binding, reading and key write-back follow
 * the same pattern as the other DAOs here, at bind index 1 and cursor offset plus 0. createTable
 * has to run before the base class can insert or load rows.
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
 * DAO for table "DBOUT_DAY_GOODS", written as greenDAO 3 generates it.
 */
public class DBOutDayGoodsDao extends AbstractDao<DBOutDayGoods, Long> {

    public static final String TABLENAME = "DBOUT_DAY_GOODS";

    /**
     * Properties of entity DBOutDayGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DBOutDayGoodsDao(DaoConfig config) {
        super(config);
    }

    public DBOutDayGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table holds only the INTEGER PRIMARY KEY, so inserting an entity whose id is null
        // stores a row whose id SQLite picks.
        db.execSQL("CREATE TABLE " + constraint + "\"DBOUT_DAY_GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY" + // 0: id
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBOUT_DAY_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBOutDayGoods entity) {
        // Clearing first matters here. With the binding cleared and id null, parameter 1 is NULL
        // and SQLite assigns the next row id rather than reusing a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBOutDayGoods entity) {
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
    public DBOutDayGoods readEntity(Cursor cursor, int offset) {
        DBOutDayGoods entity = new DBOutDayGoods();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBOutDayGoods entity, int offset) {
        // The offset points at this entity's _id column within a possibly wider joined row; a NULL
        // key reads back as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBOutDayGoods entity, long rowId) {
        // Stores the SQLite row id on the entity, for example 12, so hasKey becomes true and later
        // operations address row 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBOutDayGoods entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBOutDayGoods entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
