/*
 * Lets greenDAO's AbstractDao persist DBCourseSchedule objects in an eight-column table. Every
 * entity field has its own column, and each column's position is fixed by its Properties ordinal.
 * bindValues clears the statement and then binds each field at ordinal plus one. readEntity reads
 * each field from cursor column offset plus ordinal. The id and the three String columns may be
 * NULL. The four int columns are NOT NULL and are bound and read unconditionally. After an insert,
 * updateKeyAfterInsert stores the generated rowid in the entity. Changing a column means editing
 * the Properties, createTable, both bindValues overloads and readEntity in step.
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
 * DAO for table "DBCOURSE_SCHEDULE", written as greenDAO 3 generates it.
 */
public class DBCourseScheduleDao extends AbstractDao<DBCourseSchedule, Long> {

    public static final String TABLENAME = "DBCOURSE_SCHEDULE";

    /**
     * Properties of entity DBCourseSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 tie each field to one column; for example, SortNum at ordinal 7 is bound
         * at index 8 and read from offset plus 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, int.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property ScheduleName = new Property(2, String.class, "scheduleName", false, "SCHEDULE_NAME");
        public final static Property Alias = new Property(3, String.class, "alias", false, "ALIAS");
        public final static Property DisplayState = new Property(4, int.class, "displayState", false, "DISPLAY_STATE");
        public final static Property CategoryId = new Property(5, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(6, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property SortNum = new Property(7, int.class, "sortNum", false, "SORT_NUM");
    }

    public DBCourseScheduleDao(DaoConfig config) {
        super(config);
    }

    public DBCourseScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True turns a repeat call into a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String fields become nullable TEXT and int fields INTEGER NOT NULL; this split decides
        // which values bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCOURSE_SCHEDULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER NOT NULL," + // 1: scheduleId
                "\"SCHEDULE_NAME\" TEXT," + // 2: scheduleName
                "\"ALIAS\" TEXT," + // 3: alias
                "\"DISPLAY_STATE\" INTEGER NOT NULL," + // 4: displayState
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 5: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 6: categoryName
                "\"SORT_NUM\" INTEGER NOT NULL" + // 7: sortNum
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCOURSE_SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCourseSchedule entity) {
        // A reused statement would otherwise keep an earlier entity's name, alias or category name
        // wherever this entity's value is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is stored as NULL, so SQLite picks the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScheduleId());

        // Each nullable String is bound only when present; otherwise the cleared parameter stays
        // NULL.
        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(3, scheduleName);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
        // The display state and category id are bound unconditionally because their columns reject
        // NULL.
        stmt.bindLong(5, entity.getDisplayState());
        stmt.bindLong(6, entity.getCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
        stmt.bindLong(8, entity.getSortNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCourseSchedule entity) {
        // Mirrors the DatabaseStatement overload for the plain Android statement type; both must
        // bind the same indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScheduleId());

        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(3, scheduleName);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
        stmt.bindLong(5, entity.getDisplayState());
        stmt.bindLong(6, entity.getCategoryId());

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
        stmt.bindLong(8, entity.getSortNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read as a boxed Long so that a NULL column maps to null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCourseSchedule readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        DBCourseSchedule entity = new DBCourseSchedule();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCourseSchedule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.getInt(offset + 1));
        // Each TEXT column is checked with isNull so that a stored NULL becomes a null String.
        entity.setScheduleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // NOT NULL integer columns are read directly with getInt.
        entity.setDisplayState(cursor.getInt(offset + 4));
        entity.setCategoryId(cursor.getInt(offset + 5));
        entity.setCategoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortNum(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCourseSchedule entity, long rowId) {
        // Gives the entity the rowid of its new row; with an id of 12 the row can then be updated
        // or deleted by key 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCourseSchedule entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCourseSchedule entity) {
        // The entity argument must not be null; only its id is tested.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
