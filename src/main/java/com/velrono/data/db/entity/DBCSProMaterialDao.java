/*
 * Persists DBCSProMaterial in a 23-column SQLite table through greenDAO. Properties numbers each
 * column, and that ordinal is the cursor offset readEntity uses and one less than the parameter
 * index bindValues uses. So GoodsName is ordinal 4, bound at 5 and read at offset + 4. createTable
 * declares the columns in the same order, with primitive columns NOT NULL and string columns as
 * nullable TEXT. greenDAO calls bindValues on save, readEntity or readKey on load, and
 * updateKeyAfterInsert after an insert to write the row ID into the entity.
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
 * DAO for table "DBCSPRO_MATERIAL", written as greenDAO 3 generates it.
 */
public class DBCSProMaterialDao extends AbstractDao<DBCSProMaterial, Long> {

    /**
     * greenDAO uses this as the DAO's table name, and it matches the name quoted in the SQL below.
     */
    public static final String TABLENAME = "DBCSPRO_MATERIAL";

    /**
     * Properties of entity DBCSProMaterial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the key property is a Long and marked primary, and all the others are non-key
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive field, which createTable declares NOT NULL.
         */
        public final static Property DownloadId = new Property(1, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property BelongResourceId = new Property(2, int.class, "belongResourceId", false, "BELONG_RESOURCE_ID");
        public final static Property ResourceId = new Property(3, long.class, "resourceId", false, "RESOURCE_ID");
        /**
         * String properties map to TEXT columns that allow NULL.
         */
        public final static Property GoodsName = new Property(4, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property SecondCategoryName = new Property(5, String.class, "secondCategoryName", false, "SECOND_CATEGORY_NAME");
        public final static Property CategoryName = new Property(6, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property FoldId = new Property(7, long.class, "foldId", false, "FOLD_ID");
        public final static Property FoldName = new Property(8, String.class, "foldName", false, "FOLD_NAME");
        public final static Property StudyMethodId = new Property(9, long.class, "studyMethodId", false, "STUDY_METHOD_ID");
        public final static Property StudyMethodName = new Property(10, String.class, "studyMethodName", false, "STUDY_METHOD_NAME");
        public final static Property ResourceName = new Property(11, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ObjId = new Property(12, long.class, "objId", false, "OBJ_ID");
        public final static Property ObjName = new Property(13, String.class, "objName", false, "OBJ_NAME");
        public final static Property CategoryId = new Property(14, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SecondCategoryId = new Property(15, long.class, "secondCategoryId", false, "SECOND_CATEGORY_ID");
        public final static Property GoodsId = new Property(16, long.class, "goodsId", false, "GOODS_ID");
        public final static Property ProductId = new Property(17, long.class, "productId", false, "PRODUCT_ID");
        public final static Property PathSource = new Property(18, String.class, "pathSource", false, "PATH_SOURCE");
        public final static Property BelongResourceName = new Property(19, String.class, "belongResourceName", false, "BELONG_RESOURCE_NAME");
        public final static Property BelongResourceType = new Property(20, int.class, "belongResourceType", false, "BELONG_RESOURCE_TYPE");
        public final static Property PathId = new Property(21, long.class, "pathId", false, "PATH_ID");
        /**
         * The last ordinal is 22, which gives 23 columns, so bindValues binds up to index 23.
         */
        public final static Property CategoryAlias = new Property(22, String.class, "categoryAlias", false, "CATEGORY_ALIAS");
    }

    public DBCSProMaterialDao(DaoConfig config) {
        super(config);
    }

    public DBCSProMaterialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false no clause is added, so CREATE TABLE fails on an existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals because readEntity reads by
        // position, and reordering columns would shift every value read after the change. NOT NULL
        // on the primitive columns matches readEntity reading them without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCSPRO_MATERIAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOWNLOAD_ID\" INTEGER NOT NULL," + // 1: downloadId
                "\"BELONG_RESOURCE_ID\" INTEGER NOT NULL," + // 2: belongResourceId
                "\"RESOURCE_ID\" INTEGER NOT NULL," + // 3: resourceId
                "\"GOODS_NAME\" TEXT," + // 4: goodsName
                "\"SECOND_CATEGORY_NAME\" TEXT," + // 5: secondCategoryName
                "\"CATEGORY_NAME\" TEXT," + // 6: categoryName
                "\"FOLD_ID\" INTEGER NOT NULL," + // 7: foldId
                "\"FOLD_NAME\" TEXT," + // 8: foldName
                "\"STUDY_METHOD_ID\" INTEGER NOT NULL," + // 9: studyMethodId
                "\"STUDY_METHOD_NAME\" TEXT," + // 10: studyMethodName
                "\"RESOURCE_NAME\" TEXT," + // 11: resourceName
                "\"OBJ_ID\" INTEGER NOT NULL," + // 12: objId
                "\"OBJ_NAME\" TEXT," + // 13: objName
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 14: categoryId
                "\"SECOND_CATEGORY_ID\" INTEGER NOT NULL," + // 15: secondCategoryId
                "\"GOODS_ID\" INTEGER NOT NULL," + // 16: goodsId
                "\"PRODUCT_ID\" INTEGER NOT NULL," + // 17: productId
                "\"PATH_SOURCE\" TEXT," + // 18: pathSource
                "\"BELONG_RESOURCE_NAME\" TEXT," + // 19: belongResourceName
                "\"BELONG_RESOURCE_TYPE\" INTEGER NOT NULL," + // 20: belongResourceType
                "\"PATH_ID\" INTEGER NOT NULL," + // 21: pathId
                "\"CATEGORY_ALIAS\" TEXT" + // 22: categoryAlias
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails on a missing table, so schema reset code can pass
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCSPRO_MATERIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCSProMaterial entity) {
        // Null strings are skipped rather than bound, so this reset is what makes them NULL.
        // Without it, a reused statement would keep the previous entity's string in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh row ID on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, and int values widen to long for bindLong.
        stmt.bindLong(2, entity.getDownloadId());
        stmt.bindLong(3, entity.getBelongResourceId());
        stmt.bindLong(4, entity.getResourceId());

        // For example, an entity with downloadId 7 and goodsName null binds 7 at index 2 and
        // leaves index 5 NULL.
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(5, goodsName);
        }

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(6, secondCategoryName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
        // Bind indexes step past the string slots, so numeric and text columns interleave exactly
        // as in createTable.
        stmt.bindLong(8, entity.getFoldId());

        String foldName = entity.getFoldName();
        if (foldName != null) {
            stmt.bindString(9, foldName);
        }
        stmt.bindLong(10, entity.getStudyMethodId());

        String studyMethodName = entity.getStudyMethodName();
        if (studyMethodName != null) {
            stmt.bindString(11, studyMethodName);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(12, resourceName);
        }
        stmt.bindLong(13, entity.getObjId());

        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(14, objName);
        }
        // These are four consecutive NOT NULL long columns, bound at 15 through 18 for ordinals 14
        // through 17.
        stmt.bindLong(15, entity.getCategoryId());
        stmt.bindLong(16, entity.getSecondCategoryId());
        stmt.bindLong(17, entity.getGoodsId());
        stmt.bindLong(18, entity.getProductId());

        String pathSource = entity.getPathSource();
        if (pathSource != null) {
            stmt.bindString(19, pathSource);
        }

        String belongResourceName = entity.getBelongResourceName();
        if (belongResourceName != null) {
            stmt.bindString(20, belongResourceName);
        }
        // belongResourceType is an int field, but like every integer here it goes through
        // bindLong.
        stmt.bindLong(21, entity.getBelongResourceType());
        stmt.bindLong(22, entity.getPathId());

        // This is the final slot, index 23, and any added column binds after it.
        String categoryAlias = entity.getCategoryAlias();
        if (categoryAlias != null) {
            stmt.bindString(23, categoryAlias);
        }
    }

    /**
     * Same mapping for Android's own SQLiteStatement. This overload must mirror the
     * DatabaseStatement one index for index, or rows saved through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCSProMaterial entity) {
        // Cleared for the same reason as the other overload: skipped null strings must not inherit
        // old bindings.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDownloadId());
        stmt.bindLong(3, entity.getBelongResourceId());
        stmt.bindLong(4, entity.getResourceId());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(5, goodsName);
        }

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(6, secondCategoryName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
        stmt.bindLong(8, entity.getFoldId());

        String foldName = entity.getFoldName();
        if (foldName != null) {
            stmt.bindString(9, foldName);
        }
        stmt.bindLong(10, entity.getStudyMethodId());

        String studyMethodName = entity.getStudyMethodName();
        if (studyMethodName != null) {
            stmt.bindString(11, studyMethodName);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(12, resourceName);
        }
        stmt.bindLong(13, entity.getObjId());

        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(14, objName);
        }
        stmt.bindLong(15, entity.getCategoryId());
        stmt.bindLong(16, entity.getSecondCategoryId());
        stmt.bindLong(17, entity.getGoodsId());
        stmt.bindLong(18, entity.getProductId());

        String pathSource = entity.getPathSource();
        if (pathSource != null) {
            stmt.bindString(19, pathSource);
        }

        String belongResourceName = entity.getBelongResourceName();
        if (belongResourceName != null) {
            stmt.bindString(20, belongResourceName);
        }
        stmt.bindLong(21, entity.getBelongResourceType());
        stmt.bindLong(22, entity.getPathId());

        String categoryAlias = entity.getCategoryAlias();
        if (categoryAlias != null) {
            stmt.bindString(23, categoryAlias);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null for a NULL _id. offset is where this entity's
        // columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCSProMaterial readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it with the three-argument overload, so both loading
        // paths share one mapping.
        DBCSProMaterial entity = new DBCSProMaterial();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCSProMaterial entity, int offset) {
        // The key comes first and is null-checked because it can be absent. The primitives after
        // it are read without isNull because their columns are NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // int fields use getInt and long fields use getLong to match the Java types, even though
        // the SQLite column type is INTEGER for both.
        entity.setDownloadId(cursor.getInt(offset + 1));
        entity.setBelongResourceId(cursor.getInt(offset + 2));
        entity.setResourceId(cursor.getLong(offset + 3));
        // Text columns are null-checked, so a NULL cell becomes a null field, mirroring a null
        // string that bindValues left unbound.
        entity.setGoodsName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSecondCategoryName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFoldId(cursor.getLong(offset + 7));
        entity.setFoldName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStudyMethodId(cursor.getLong(offset + 9));
        entity.setStudyMethodName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResourceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setObjId(cursor.getLong(offset + 12));
        entity.setObjName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCategoryId(cursor.getLong(offset + 14));
        entity.setSecondCategoryId(cursor.getLong(offset + 15));
        entity.setGoodsId(cursor.getLong(offset + 16));
        entity.setProductId(cursor.getLong(offset + 17));
        entity.setPathSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBelongResourceName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBelongResourceType(cursor.getInt(offset + 20));
        entity.setPathId(cursor.getLong(offset + 21));
        // Continuing the earlier example, that row reads back with downloadId 7 at offset + 1 and
        // goodsName null at offset + 4.
        entity.setCategoryAlias(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCSProMaterial entity, long rowId) {
        // For example, if SQLite gives the example row ID 12, the entity's id becomes 12 and 12 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCSProMaterial entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCSProMaterial entity) {
        // Unlike getKey, this dereferences entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
