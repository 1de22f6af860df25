/*
 * Maps DBCSProVideo objects to rows of the DBCSPRO_VIDEO SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates or loads entities. Each of the fifteen
 * properties has one ordinal that fixes three positions at once: its column in createTable, its
 * bind index (ordinal + 1) in bindValues, and its cursor column (offset + ordinal) in readEntity.
 * Inserting an object with a null id lets SQLite pick the row id, which updateKeyAfterInsert
 * writes back into the object. Changing a column therefore means changing Properties, createTable,
 * both bindValues overloads and readEntity together.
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
 * DAO for table "DBCSPRO_VIDEO", written as greenDAO 3 generates it.
 */
public class DBCSProVideoDao extends AbstractDao<DBCSProVideo, Long> {

    /**
     * The SQL strings below spell the table name out literally, so a rename must change
     * createTable and dropTable as well as this constant.
     */
    public static final String TABLENAME = "DBCSPRO_VIDEO";

    /**
     * Properties of entity DBCSProVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property SecondCategoryName = new Property(3, String.class, "secondCategoryName", false, "SECOND_CATEGORY_NAME");
        public final static Property CategoryName = new Property(4, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Base = new Property(5, String.class, "base", false, "BASE");
        public final static Property Lesson = new Property(6, String.class, "lesson", false, "LESSON");
        public final static Property Stage = new Property(7, String.class, "stage", false, "STAGE");
        public final static Property StageName = new Property(8, String.class, "stageName", false, "STAGE_NAME");
        public final static Property ProductId = new Property(9, long.class, "productId", false, "PRODUCT_ID");
        public final static Property PathSource = new Property(10, int.class, "pathSource", false, "PATH_SOURCE");
        public final static Property PathId = new Property(11, long.class, "pathId", false, "PATH_ID");
        public final static Property CategoryAlias = new Property(12, String.class, "categoryAlias", false, "CATEGORY_ALIAS");
        public final static Property ResourceId = new Property(13, long.class, "resourceId", false, "RESOURCE_ID");
        public final static Property GoodsId = new Property(14, long.class, "goodsId", false, "GOODS_ID");
    }

    public DBCSProVideoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public DBCSProVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table, so it can run on every open; with false an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, which is why a NULL id
        // on insert gets a fresh number; primitive fields get NOT NULL, text fields allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCSPRO_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOWNLOAD_ID\" INTEGER NOT NULL," + // 1: downloadId
                "\"GOODS_NAME\" TEXT," + // 2: goodsName
                "\"SECOND_CATEGORY_NAME\" TEXT," + // 3: secondCategoryName
                "\"CATEGORY_NAME\" TEXT," + // 4: categoryName
                "\"BASE\" TEXT," + // 5: base
                "\"LESSON\" TEXT," + // 6: lesson
                "\"STAGE\" TEXT," + // 7: stage
                "\"STAGE_NAME\" TEXT," + // 8: stageName
                "\"PRODUCT_ID\" INTEGER NOT NULL," + // 9: productId
                "\"PATH_SOURCE\" INTEGER NOT NULL," + // 10: pathSource
                "\"PATH_ID\" INTEGER NOT NULL," + // 11: pathId
                "\"CATEGORY_ALIAS\" TEXT," + // 12: categoryAlias
                "\"RESOURCE_ID\" INTEGER NOT NULL," + // 13: resourceId
                "\"GOODS_ID\" INTEGER NOT NULL" + // 14: goodsId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCSPRO_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCSProVideo entity) {
        // The base class may reuse a compiled statement; a null field skips its bind, and without
        // this clear that index would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, i.e. NULL, so SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is the property ordinal plus one: downloadId has ordinal 1 and goes to
        // parameter 2; goodsId, ordinal 14, goes to 15.
        stmt.bindLong(2, entity.getDownloadId());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(4, secondCategoryName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }

        String base = entity.getBase();
        if (base != null) {
            stmt.bindString(6, base);
        }

        String lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindString(7, lesson);
        }

        String stage = entity.getStage();
        if (stage != null) {
            stmt.bindString(8, stage);
        }

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(9, stageName);
        }
        stmt.bindLong(10, entity.getProductId());
        // pathSource is an int widened to long for binding; readEntity narrows it back with
        // getInt.
        stmt.bindLong(11, entity.getPathSource());
        stmt.bindLong(12, entity.getPathId());

        String categoryAlias = entity.getCategoryAlias();
        if (categoryAlias != null) {
            stmt.bindString(13, categoryAlias);
        }
        stmt.bindLong(14, entity.getResourceId());
        stmt.bindLong(15, entity.getGoodsId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCSProVideo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDownloadId());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            stmt.bindString(4, secondCategoryName);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }

        String base = entity.getBase();
        if (base != null) {
            stmt.bindString(6, base);
        }

        String lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindString(7, lesson);
        }

        String stage = entity.getStage();
        if (stage != null) {
            stmt.bindString(8, stage);
        }

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(9, stageName);
        }
        stmt.bindLong(10, entity.getProductId());
        stmt.bindLong(11, entity.getPathSource());
        stmt.bindLong(12, entity.getPathId());

        String categoryAlias = entity.getCategoryAlias();
        if (categoryAlias != null) {
            stmt.bindString(13, categoryAlias);
        }
        stmt.bindLong(14, entity.getResourceId());
        stmt.bindLong(15, entity.getGoodsId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; it is 0 for a plain load
        // and larger when the row also carries other tables' columns ahead of these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCSProVideo readEntity(Cursor cursor, int offset) {
        DBCSProVideo entity = new DBCSProVideo();
        // Delegates to the filling overload so both read paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBCSProVideo entity, int offset) {
        // Column offset + n holds the property with ordinal n; with offset 0, productId comes from
        // column 9 and goodsId from column 14.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.getInt(offset + 1));
        // Text columns are checked with isNull so a NULL stays null; numeric fields are read
        // directly because their columns are NOT NULL.
        entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecondCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBase(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLesson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStageName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProductId(cursor.getLong(offset + 9));
        entity.setPathSource(cursor.getInt(offset + 10));
        entity.setPathId(cursor.getLong(offset + 11));
        entity.setCategoryAlias(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setResourceId(cursor.getLong(offset + 13));
        entity.setGoodsId(cursor.getLong(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBCSProVideo entity, long rowId) {
        // rowId is the row id of the inserted row; storing it makes hasKey true and lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCSProVideo entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBCSProVideo entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one; a
        // null id marks an object not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed answer to the base class; no entity field affects it.
        return true;
    }
}
