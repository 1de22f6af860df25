/*
 * Maps DBQuestion objects to and from the DBQUESTION table through greenDAO's AbstractDao, which
 * calls these overridden hooks when it inserts, loads or updates rows. The column order is fixed:
 * _id is position 0 and CATEGORY_ID is position 1. That same order sets the Properties indexes,
 * the cursor offsets in readEntity and, plus one, the bind parameter numbers. Both bindValues
 * overloads must change together. createTable and dropTable are static and work on a Database
 * directly, apart from any DAO instance.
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
 * DAO for table "DBQUESTION", written as greenDAO 3 generates it.
 */
public class DBQuestionDao extends AbstractDao<DBQuestion, Long> {

    public static final String TABLENAME = "DBQUESTION";

    /**
     * Properties of entity DBQuestion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, so it must equal the readEntity offset and be
         * one less than the bind parameter number.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, long.class, "categoryId", false, "CATEGORY_ID");
    }

    public DBQuestionDao(DaoConfig config) {
        super(config);
    }

    public DBQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert with no
        // id bound gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"DBQUESTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL" + // 1: categoryId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBQUESTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBQuestion entity) {
        // Resets every parameter first, so a parameter left unbound below is NULL rather than a
        // value left over from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite choose the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBQuestion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; for example, offset 3
        // reads _id from column 3 and CATEGORY_ID from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBQuestion readEntity(Cursor cursor, int offset) {
        DBQuestion entity = new DBQuestion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBQuestion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // CATEGORY_ID is NOT NULL, so it is read without the null check that _id needs.
        entity.setCategoryId(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBQuestion entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBQuestion entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBQuestion entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
