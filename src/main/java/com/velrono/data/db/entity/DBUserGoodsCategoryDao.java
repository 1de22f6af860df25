/*
 * Maps DBUserGoodsCategory objects to rows of one SQLite table for greenDAO's AbstractDao. Each
 * Property ordinal is both the column's position in createTable and its read offset in readEntity,
 * and its bind slot is the ordinal plus one, so these lists must change together. _id and the
 * three String columns may be NULL; CATEGORY_ID and LEARNING_TIME are NOT NULL and always bound.
 * When an entity is inserted with a null id, SQLite chooses the row id and updateKeyAfterInsert
 * copies it back.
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
 * DAO for table "DBUSER_GOODS_CATEGORY", written as greenDAO 3 generates it.
 */
public class DBUserGoodsCategoryDao extends AbstractDao<DBUserGoodsCategory, Long> {

    /**
     * Also written literally in the createTable and dropTable SQL, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "DBUSER_GOODS_CATEGORY";

    /**
     * Properties of entity DBUserGoodsCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property FirstCategory = new Property(2, String.class, "firstCategory", false, "FIRST_CATEGORY");
        public final static Property SecondCategory = new Property(3, String.class, "secondCategory", false, "SECOND_CATEGORY");
        /**
         * LearningTime is a long here and is read with getLong, whereas DBUserGoods keeps its
         * learning time as an int.
         */
        public final static Property LearningTime = new Property(4, long.class, "learningTime", false, "LEARNING_TIME");
        public final static Property ProductIds = new Property(5, String.class, "productIds", false, "PRODUCT_IDS");
    }

    public DBUserGoodsCategoryDao(DaoConfig config) {
        super(config);
    }

    public DBUserGoodsCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBUSER_GOODS_CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 1: categoryId
                "\"FIRST_CATEGORY\" TEXT," + // 2: firstCategory
                "\"SECOND_CATEGORY\" TEXT," + // 3: secondCategory
                "\"LEARNING_TIME\" INTEGER NOT NULL," + // 4: learningTime
                "\"PRODUCT_IDS\" TEXT" + // 5: productIds
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUSER_GOODS_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBUserGoodsCategory entity) {
        // A null String field is skipped rather than bound, so clearing first is what makes its
        // slot NULL instead of a value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; a category
        // whose id was never set stores 0.
        stmt.bindLong(2, entity.getCategoryId());

        String firstCategory = entity.getFirstCategory();
        if (firstCategory != null) {
            stmt.bindString(3, firstCategory);
        }

        String secondCategory = entity.getSecondCategory();
        if (secondCategory != null) {
            stmt.bindString(4, secondCategory);
        }
        stmt.bindLong(5, entity.getLearningTime());

        String productIds = entity.getProductIds();
        if (productIds != null) {
            stmt.bindString(6, productIds);
        }
    }

    /**
     * Binds the same six slots as the DatabaseStatement overload, and the two must be edited
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBUserGoodsCategory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCategoryId());

        String firstCategory = entity.getFirstCategory();
        if (firstCategory != null) {
            stmt.bindString(3, firstCategory);
        }

        String secondCategory = entity.getSecondCategory();
        if (secondCategory != null) {
            stmt.bindString(4, secondCategory);
        }
        stmt.bindLong(5, entity.getLearningTime());

        String productIds = entity.getProductIds();
        if (productIds != null) {
            stmt.bindString(6, productIds);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBUserGoodsCategory readEntity(Cursor cursor, int offset) {
        DBUserGoodsCategory entity = new DBUserGoodsCategory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBUserGoodsCategory entity, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 2,
        // PRODUCT_IDS is read from column 7. Nullable columns are checked first so NULL comes back
        // as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getInt(offset + 1));
        entity.setFirstCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecondCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLearningTime(cursor.getLong(offset + 4));
        entity.setProductIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBUserGoodsCategory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBUserGoodsCategory entity) {
        // Null for a null entity and for one never inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBUserGoodsCategory entity) {
        // Dereferences entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
