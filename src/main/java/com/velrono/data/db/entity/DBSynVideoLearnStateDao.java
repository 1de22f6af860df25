/*
 * Converts DBSynVideoLearnState objects to and from DBSYN_VIDEO_LEARN_STATE rows through the hooks
 * greenDAO's AbstractDao calls. bindValues copies getters into 1-based statement parameters,
 * readEntity copies 0-based cursor columns into setters, and updateKeyAfterInsert writes the new
 * row id back. Properties, createTable, both bindValues overloads and readEntity share one column
 * order: Property ordinal n is cursor column offset+n and bind index n+1, so all of them must
 * change together.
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
 * DAO for table "DBSYN_VIDEO_LEARN_STATE", written as greenDAO 3 generates it.
 */
public class DBSynVideoLearnStateDao extends AbstractDao<DBSynVideoLearnState, Long> {

    public static final String TABLENAME = "DBSYN_VIDEO_LEARN_STATE";

    /**
     * Properties of entity DBSynVideoLearnState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is flagged as the key, on SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonLearnState = new Property(1, int.class, "lessonLearnState", false, "LESSON_LEARN_STATE");
        public final static Property TotalLearnTime = new Property(2, long.class, "totalLearnTime", false, "TOTAL_LEARN_TIME");
        public final static Property LessonLength = new Property(3, long.class, "lessonLength", false, "LESSON_LENGTH");
        public final static Property SafeLessonLastFrameState = new Property(4, int.class, "safeLessonLastFrameState", false, "SAFE_LESSON_LAST_FRAME_STATE");
        public final static Property LessonLastFrameState = new Property(5, int.class, "lessonLastFrameState", false, "LESSON_LAST_FRAME_STATE");
        public final static Property GoodsId = new Property(6, int.class, "goodsId", false, "GOODS_ID");
        public final static Property ProductId = new Property(7, int.class, "productId", false, "PRODUCT_ID");
        public final static Property LessonId = new Property(8, int.class, "lessonId", false, "LESSON_ID");
    }

    public DBSynVideoLearnStateDao(DaoConfig config) {
        super(config);
    }

    public DBSynVideoLearnStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id may be NULL: as INTEGER PRIMARY KEY it is SQLite's rowid, which SQLite fills on
        // insert; the other columns are NOT NULL since their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"DBSYN_VIDEO_LEARN_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON_LEARN_STATE\" INTEGER NOT NULL," + // 1: lessonLearnState
                "\"TOTAL_LEARN_TIME\" INTEGER NOT NULL," + // 2: totalLearnTime
                "\"LESSON_LENGTH\" INTEGER NOT NULL," + // 3: lessonLength
                "\"SAFE_LESSON_LAST_FRAME_STATE\" INTEGER NOT NULL," + // 4: safeLessonLastFrameState
                "\"LESSON_LAST_FRAME_STATE\" INTEGER NOT NULL," + // 5: lessonLastFrameState
                "\"GOODS_ID\" INTEGER NOT NULL," + // 6: goodsId
                "\"PRODUCT_ID\" INTEGER NOT NULL," + // 7: productId
                "\"LESSON_ID\" INTEGER NOT NULL" + // 8: lessonId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBSYN_VIDEO_LEARN_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBSynVideoLearnState entity) {
        // Statements are reused, so clearing resets every parameter to NULL; without it a null id
        // would leave the previous entity's id in parameter 1.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The index is the ordinal plus one, so lessonLearnState, ordinal 1, binds at 2; int
        // values widen to long.
        stmt.bindLong(2, entity.getLessonLearnState());
        stmt.bindLong(3, entity.getTotalLearnTime());
        stmt.bindLong(4, entity.getLessonLength());
        stmt.bindLong(5, entity.getSafeLessonLastFrameState());
        stmt.bindLong(6, entity.getLessonLastFrameState());
        stmt.bindLong(7, entity.getGoodsId());
        stmt.bindLong(8, entity.getProductId());
        stmt.bindLong(9, entity.getLessonId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBSynVideoLearnState entity) {
        // Same bindings for a raw Android SQLiteStatement; keep in step with the overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLessonLearnState());
        stmt.bindLong(3, entity.getTotalLearnTime());
        stmt.bindLong(4, entity.getLessonLength());
        stmt.bindLong(5, entity.getSafeLessonLastFrameState());
        stmt.bindLong(6, entity.getLessonLastFrameState());
        stmt.bindLong(7, entity.getGoodsId());
        stmt.bindLong(8, entity.getProductId());
        stmt.bindLong(9, entity.getLessonId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset; a NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBSynVideoLearnState readEntity(Cursor cursor, int offset) {
        DBSynVideoLearnState entity = new DBSynVideoLearnState();
        // Filling goes through the three-argument overload, so the column mapping exists only
        // once.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBSynVideoLearnState entity, int offset) {
        // With offset 3, id comes from column 3 and lessonId from column 11; only id is
        // null-checked, as every other column is NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonLearnState(cursor.getInt(offset + 1));
        entity.setTotalLearnTime(cursor.getLong(offset + 2));
        entity.setLessonLength(cursor.getLong(offset + 3));
        entity.setSafeLessonLastFrameState(cursor.getInt(offset + 4));
        entity.setLessonLastFrameState(cursor.getInt(offset + 5));
        entity.setGoodsId(cursor.getInt(offset + 6));
        entity.setProductId(cursor.getInt(offset + 7));
        entity.setLessonId(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBSynVideoLearnState entity, long rowId) {
        // Keeps the rowid SQLite assigned, so later updates or deletes of this object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBSynVideoLearnState entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBSynVideoLearnState entity) {
        // Calls getId directly, so the entity must not be null; only getKey accepts a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
