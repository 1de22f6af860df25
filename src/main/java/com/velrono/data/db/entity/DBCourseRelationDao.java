/*
 * Lets greenDAO's AbstractDao persist DBCourseRelation objects in a six-column table: the INTEGER
 * PRIMARY KEY id, four NOT NULL integer columns and a nullable TEXT course name. On write,
 * bindValues clears the statement and binds each field at its ordinal plus one. Null id and null
 * name are left unbound, so they are stored as NULL. On read, readEntity takes each field from
 * cursor column offset plus its ordinal. updateKeyAfterInsert copies the generated rowid into the
 * entity afterwards. The Properties ordinals, the CREATE TABLE order and both read and bind
 * positions must all change together.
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
 * DAO for table "DBCOURSE_RELATION", written as greenDAO 3 generates it.
 */
public class DBCourseRelationDao extends AbstractDao<DBCourseRelation, Long> {

    public static final String TABLENAME = "DBCOURSE_RELATION";

    /**
     * Properties of entity DBCourseRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 fix both the cursor column offset plus ordinal and the bind index
         * ordinal plus one; CourseName, ordinal 5, is bound at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CourseDownloadType = new Property(2, int.class, "courseDownloadType", false, "COURSE_DOWNLOAD_TYPE");
        public final static Property GoodsId = new Property(3, int.class, "goodsId", false, "GOODS_ID");
        public final static Property CourseId = new Property(4, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(5, String.class, "courseName", false, "COURSE_NAME");
    }

    public DBCourseRelationDao(DaoConfig config) {
        super(config);
    }

    public DBCourseRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True keeps an existing table and skips the error a second CREATE TABLE would raise.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Int fields map to INTEGER NOT NULL and courseName to nullable TEXT, matching which
        // values bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCOURSE_RELATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 1: categoryId
                "\"COURSE_DOWNLOAD_TYPE\" INTEGER NOT NULL," + // 2: courseDownloadType
                "\"GOODS_ID\" INTEGER NOT NULL," + // 3: goodsId
                "\"COURSE_ID\" INTEGER NOT NULL," + // 4: courseId
                "\"COURSE_NAME\" TEXT" + // 5: courseName
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCOURSE_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCourseRelation entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's id or name
        // into this one.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is stored as NULL, which makes SQLite assign a new rowid to the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are bound unconditionally; each widens to the long that bindLong takes.
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getCourseDownloadType());
        stmt.bindLong(4, entity.getGoodsId());
        stmt.bindLong(5, entity.getCourseId());

        String courseName = entity.getCourseName();
        // A null name stays unbound after clearBindings and lands in the table as NULL.
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCourseRelation entity) {
        // Same logic as the DatabaseStatement overload; any change to one must be repeated in the
        // other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getCourseDownloadType());
        stmt.bindLong(4, entity.getGoodsId());
        stmt.bindLong(5, entity.getCourseId());

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(6, courseName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCourseRelation readEntity(Cursor cursor, int offset) {
        DBCourseRelation entity = new DBCourseRelation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCourseRelation entity, int offset) {
        // With offset 3, for rows whose columns start at cursor position 3, the id comes from
        // position 3 and courseName from position 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // These columns are NOT NULL, so they are read without an isNull check.
        entity.setCategoryId(cursor.getInt(offset + 1));
        entity.setCourseDownloadType(cursor.getInt(offset + 2));
        entity.setGoodsId(cursor.getInt(offset + 3));
        entity.setCourseId(cursor.getInt(offset + 4));
        // The name is checked with isNull first so that a stored NULL becomes a null name.
        entity.setCourseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCourseRelation entity, long rowId) {
        // Gives the entity the rowid of its new row, so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCourseRelation entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCourseRelation entity) {
        // A null id means the entity has no key yet; a null entity argument is not handled here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
