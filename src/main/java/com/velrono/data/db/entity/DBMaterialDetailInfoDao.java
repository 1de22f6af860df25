/*
 * Maps DBMaterialDetailInfo objects to the 28-column DBMATERIAL_DETAIL_INFO SQLite table for
 * greenDAO's AbstractDao, which owns the statements and cursors and calls back into these methods.
 * One column order ties everything together: the Properties ordinals, the CREATE TABLE column
 * list, the 1-based bind indexes in both bindValues overloads and the offset arithmetic in
 * readEntity all follow the same sequence, from _id at 0 to SCHEDULE_ALIA at 27. On insert the
 * base class binds the entity, runs the statement and passes the new row id to
 * updateKeyAfterInsert. On load it calls readEntity with the cursor position where this entity's
 * columns begin. createTable must run before any of this, and dropTable undoes it.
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
 * DAO for table "DBMATERIAL_DETAIL_INFO", written as greenDAO 3 generates it.
 */
public class DBMaterialDetailInfoDao extends AbstractDao<DBMaterialDetailInfo, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming one
     * without the others leaves queries pointing at a table that was never created.
     */
    public static final String TABLENAME = "DBMATERIAL_DETAIL_INFO";

    /**
     * Properties of entity DBMaterialDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * Id sets the key flag, and its column is _id. Each ordinal equals the column's position
         * in createTable, its offset in readEntity and its bind index minus one, so Id is offset 0
         * and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MaterialDownloadUrl = new Property(1, String.class, "materialDownloadUrl", false, "MATERIAL_DOWNLOAD_URL");
        public final static Property DownloadID = new Property(2, long.class, "downloadID", false, "DOWNLOAD_ID");
        public final static Property MaterialSizeByte = new Property(3, long.class, "materialSizeByte", false, "MATERIAL_SIZE_BYTE");
        public final static Property MaterialFileFormat = new Property(4, String.class, "materialFileFormat", false, "MATERIAL_FILE_FORMAT");
        public final static Property MaterialID = new Property(5, long.class, "materialID", false, "MATERIAL_ID");
        public final static Property UserType = new Property(6, int.class, "userType", false, "USER_TYPE");
        public final static Property MaterialName = new Property(7, String.class, "materialName", false, "MATERIAL_NAME");
        public final static Property MaterialStringSize = new Property(8, String.class, "materialStringSize", false, "MATERIAL_STRING_SIZE");
        public final static Property SafeMaterialSizeByte = new Property(9, long.class, "safeMaterialSizeByte", false, "SAFE_MATERIAL_SIZE_BYTE");
        public final static Property SafeDownloadID = new Property(10, long.class, "safeDownloadID", false, "SAFE_DOWNLOAD_ID");
        public final static Property MaterialGroupID = new Property(11, long.class, "materialGroupID", false, "MATERIAL_GROUP_ID");
        public final static Property UserID = new Property(12, long.class, "userID", false, "USER_ID");
        public final static Property ProductId = new Property(13, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(14, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property GoodsId = new Property(15, int.class, "goodsId", false, "GOODS_ID");
        public final static Property MaterialUploadStatus = new Property(16, int.class, "materialUploadStatus", false, "MATERIAL_UPLOAD_STATUS");
        /**
         * Typed as String to match the TEXT column; numbers given to the entity's Integer setter
         * are stored as their decimal text.
         */
        public final static Property MaterialFirstCategoryID = new Property(17, String.class, "materialFirstCategoryID", false, "MATERIAL_FIRST_CATEGORY_ID");
        public final static Property MaterialSecondCategoryID = new Property(18, String.class, "materialSecondCategoryID", false, "MATERIAL_SECOND_CATEGORY_ID");
        public final static Property MaterialCategoryID = new Property(19, int.class, "materialCategoryID", false, "MATERIAL_CATEGORY_ID");
        public final static Property GoodsName = new Property(20, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property ScheduleId = new Property(21, int.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property ScheduleName = new Property(22, String.class, "scheduleName", false, "SCHEDULE_NAME");
        public final static Property StageGroupId = new Property(23, int.class, "stageGroupId", false, "STAGE_GROUP_ID");
        public final static Property StageGroupName = new Property(24, String.class, "stageGroupName", false, "STAGE_GROUP_NAME");
        public final static Property StageId = new Property(25, int.class, "stageId", false, "STAGE_ID");
        public final static Property StageName = new Property(26, String.class, "stageName", false, "STAGE_NAME");
        /**
         * Ordinal 27 is the last column. A new column would take ordinal 28, bind index 29 and
         * offset + 28, and would need matching changes in createTable, both bindValues methods and
         * readEntity.
         */
        public final static Property ScheduleAlia = new Property(27, String.class, "scheduleAlia", false, "SCHEDULE_ALIA");
    }

    /**
     * Builds the DAO without a session; the two-argument form also hands the DaoSession to the
     * base class.
     */
    public DBMaterialDetailInfoDao(DaoConfig config) {
        super(config);
    }

    public DBMaterialDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by Java primitives are declared NOT NULL because bindValues always binds
        // them, while String columns and the key may hold NULL. Declaring _id as INTEGER PRIMARY
        // KEY makes SQLite fill it with a fresh row id when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBMATERIAL_DETAIL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATERIAL_DOWNLOAD_URL\" TEXT," + // 1: materialDownloadUrl
                "\"DOWNLOAD_ID\" INTEGER NOT NULL," + // 2: downloadID
                "\"MATERIAL_SIZE_BYTE\" INTEGER NOT NULL," + // 3: materialSizeByte
                "\"MATERIAL_FILE_FORMAT\" TEXT," + // 4: materialFileFormat
                "\"MATERIAL_ID\" INTEGER NOT NULL," + // 5: materialID
                "\"USER_TYPE\" INTEGER NOT NULL," + // 6: userType
                "\"MATERIAL_NAME\" TEXT," + // 7: materialName
                "\"MATERIAL_STRING_SIZE\" TEXT," + // 8: materialStringSize
                "\"SAFE_MATERIAL_SIZE_BYTE\" INTEGER NOT NULL," + // 9: safeMaterialSizeByte
                "\"SAFE_DOWNLOAD_ID\" INTEGER NOT NULL," + // 10: safeDownloadID
                "\"MATERIAL_GROUP_ID\" INTEGER NOT NULL," + // 11: materialGroupID
                "\"USER_ID\" INTEGER NOT NULL," + // 12: userID
                "\"PRODUCT_ID\" INTEGER NOT NULL," + // 13: productId
                "\"PRODUCT_NAME\" TEXT," + // 14: productName
                "\"GOODS_ID\" INTEGER NOT NULL," + // 15: goodsId
                "\"MATERIAL_UPLOAD_STATUS\" INTEGER NOT NULL," + // 16: materialUploadStatus
                "\"MATERIAL_FIRST_CATEGORY_ID\" TEXT," + // 17: materialFirstCategoryID
                "\"MATERIAL_SECOND_CATEGORY_ID\" TEXT," + // 18: materialSecondCategoryID
                "\"MATERIAL_CATEGORY_ID\" INTEGER NOT NULL," + // 19: materialCategoryID
                "\"GOODS_NAME\" TEXT," + // 20: goodsName
                "\"SCHEDULE_ID\" INTEGER NOT NULL," + // 21: scheduleId
                "\"SCHEDULE_NAME\" TEXT," + // 22: scheduleName
                "\"STAGE_GROUP_ID\" INTEGER NOT NULL," + // 23: stageGroupId
                "\"STAGE_GROUP_NAME\" TEXT," + // 24: stageGroupName
                "\"STAGE_ID\" INTEGER NOT NULL," + // 25: stageId
                "\"STAGE_NAME\" TEXT," + // 26: stageName
                "\"SCHEDULE_ALIA\" TEXT" + // 27: scheduleAlia
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL; with true the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBMATERIAL_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBMaterialDetailInfo entity) {
        // A statement may be reused across entities, so earlier values are cleared first. Every
        // skipped bind below then leaves that parameter NULL instead of carrying over the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite chooses the row id. A
        // set id, say 7, is bound as the key at index 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String materialDownloadUrl = entity.getMaterialDownloadUrl();
        // Null strings are skipped rather than bound, which after clearBindings stores SQL NULL.
        // An empty string is bound and stored as empty text, so the two cases stay distinct.
        if (materialDownloadUrl != null) {
            stmt.bindString(2, materialDownloadUrl);
        }
        // Primitive fields have no null state and are always bound, as the NOT NULL columns
        // require; an unset field goes in as 0.
        stmt.bindLong(3, entity.getDownloadID());
        stmt.bindLong(4, entity.getMaterialSizeByte());

        String materialFileFormat = entity.getMaterialFileFormat();
        if (materialFileFormat != null) {
            stmt.bindString(5, materialFileFormat);
        }
        stmt.bindLong(6, entity.getMaterialID());
        // int values are widened to long for bindLong and read back with getInt in readEntity, so
        // they round-trip unchanged.
        stmt.bindLong(7, entity.getUserType());

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(8, materialName);
        }

        String materialStringSize = entity.getMaterialStringSize();
        if (materialStringSize != null) {
            stmt.bindString(9, materialStringSize);
        }
        stmt.bindLong(10, entity.getSafeMaterialSizeByte());
        stmt.bindLong(11, entity.getSafeDownloadID());
        stmt.bindLong(12, entity.getMaterialGroupID());
        stmt.bindLong(13, entity.getUserID());
        stmt.bindLong(14, entity.getProductId());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(15, productName);
        }
        stmt.bindLong(16, entity.getGoodsId());
        stmt.bindLong(17, entity.getMaterialUploadStatus());

        // Bound as text because the entity keeps the category id as a String; a value set through
        // the Integer setter, such as 5, goes in as "5".
        String materialFirstCategoryID = entity.getMaterialFirstCategoryID();
        if (materialFirstCategoryID != null) {
            stmt.bindString(18, materialFirstCategoryID);
        }

        String materialSecondCategoryID = entity.getMaterialSecondCategoryID();
        if (materialSecondCategoryID != null) {
            stmt.bindString(19, materialSecondCategoryID);
        }
        stmt.bindLong(20, entity.getMaterialCategoryID());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(21, goodsName);
        }
        stmt.bindLong(22, entity.getScheduleId());

        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(23, scheduleName);
        }
        stmt.bindLong(24, entity.getStageGroupId());

        String stageGroupName = entity.getStageGroupName();
        if (stageGroupName != null) {
            stmt.bindString(25, stageGroupName);
        }
        stmt.bindLong(26, entity.getStageId());

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(27, stageName);
        }

        String scheduleAlia = entity.getScheduleAlia();
        if (scheduleAlia != null) {
            // Index 28 is the last parameter, one above ordinal 27 of the final property.
            stmt.bindString(28, scheduleAlia);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBMaterialDetailInfo entity) {
        // Binds the same values as the DatabaseStatement overload, but for the raw Android
        // statement. The base class may call either one, so the two bodies must stay identical
        // index for index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String materialDownloadUrl = entity.getMaterialDownloadUrl();
        if (materialDownloadUrl != null) {
            stmt.bindString(2, materialDownloadUrl);
        }
        stmt.bindLong(3, entity.getDownloadID());
        stmt.bindLong(4, entity.getMaterialSizeByte());

        String materialFileFormat = entity.getMaterialFileFormat();
        if (materialFileFormat != null) {
            stmt.bindString(5, materialFileFormat);
        }
        stmt.bindLong(6, entity.getMaterialID());
        stmt.bindLong(7, entity.getUserType());

        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(8, materialName);
        }

        String materialStringSize = entity.getMaterialStringSize();
        if (materialStringSize != null) {
            stmt.bindString(9, materialStringSize);
        }
        stmt.bindLong(10, entity.getSafeMaterialSizeByte());
        stmt.bindLong(11, entity.getSafeDownloadID());
        stmt.bindLong(12, entity.getMaterialGroupID());
        stmt.bindLong(13, entity.getUserID());
        stmt.bindLong(14, entity.getProductId());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(15, productName);
        }
        stmt.bindLong(16, entity.getGoodsId());
        stmt.bindLong(17, entity.getMaterialUploadStatus());

        String materialFirstCategoryID = entity.getMaterialFirstCategoryID();
        if (materialFirstCategoryID != null) {
            stmt.bindString(18, materialFirstCategoryID);
        }

        String materialSecondCategoryID = entity.getMaterialSecondCategoryID();
        if (materialSecondCategoryID != null) {
            stmt.bindString(19, materialSecondCategoryID);
        }
        stmt.bindLong(20, entity.getMaterialCategoryID());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(21, goodsName);
        }
        stmt.bindLong(22, entity.getScheduleId());

        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(23, scheduleName);
        }
        stmt.bindLong(24, entity.getStageGroupId());

        String stageGroupName = entity.getStageGroupName();
        if (stageGroupName != null) {
            stmt.bindString(25, stageGroupName);
        }
        stmt.bindLong(26, entity.getStageId());

        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(27, stageName);
        }

        String scheduleAlia = entity.getScheduleAlia();
        if (scheduleAlia != null) {
            stmt.bindString(28, scheduleAlia);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key of the row at the cursor's current position by reading only the _id
        // column at the given offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBMaterialDetailInfo readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and delegates to the three-argument readEntity, so the column
        // mapping lives in one place.
        DBMaterialDetailInfo entity = new DBMaterialDetailInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBMaterialDetailInfo entity, int offset) {
        // Every column index is the offset plus the property ordinal. The same code therefore
        // reads a plain query (offset 0) or a joined query where this entity's columns begin
        // later; for example, offset 5 puts _id at column 5 and MATERIAL_DOWNLOAD_URL at column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaterialDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // NOT NULL integer columns are read without a null check, straight into the primitive
        // setters.
        entity.setDownloadID(cursor.getLong(offset + 2));
        entity.setMaterialSizeByte(cursor.getLong(offset + 3));
        entity.setMaterialFileFormat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMaterialID(cursor.getLong(offset + 5));
        entity.setUserType(cursor.getInt(offset + 6));
        entity.setMaterialName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaterialStringSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSafeMaterialSizeByte(cursor.getLong(offset + 9));
        entity.setSafeDownloadID(cursor.getLong(offset + 10));
        entity.setMaterialGroupID(cursor.getLong(offset + 11));
        entity.setUserID(cursor.getLong(offset + 12));
        entity.setProductId(cursor.getInt(offset + 13));
        entity.setProductName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoodsId(cursor.getInt(offset + 15));
        entity.setMaterialUploadStatus(cursor.getInt(offset + 16));
        // The ternary has type String, so this call resolves to the String overload of
        // setMaterialFirstCategoryID; a NULL column keeps the field null.
        entity.setMaterialFirstCategoryID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMaterialSecondCategoryID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMaterialCategoryID(cursor.getInt(offset + 19));
        entity.setGoodsName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setScheduleId(cursor.getInt(offset + 21));
        entity.setScheduleName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStageGroupId(cursor.getInt(offset + 23));
        entity.setStageGroupName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStageId(cursor.getInt(offset + 25));
        entity.setStageName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setScheduleAlia(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBMaterialDetailInfo entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Writing it into the entity lets
        // a later update or delete find the same row. For an entity inserted with id null that
        // gets row 3, the id becomes 3 and 3 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBMaterialDetailInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBMaterialDetailInfo entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException. It returns true only once an id is set, whether by hand or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that stored entities of this type may be updated.
        return true;
    }
}
