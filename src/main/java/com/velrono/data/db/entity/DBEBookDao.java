/*
 * Persists DBEBook objects in the 24-column DBEBOOK table through greenDAO's AbstractDao, which
 * drives the overridden hooks during inserts, updates, loads and refreshes. createTable and
 * dropTable manage the schema. Both bindValues overloads copy an entity into a prepared statement
 * by parameter index, and readKey and the two readEntity methods rebuild keys and objects from a
 * cursor row. updateKeyAfterInsert writes the new row id back. Each column appears in four places
 * that must agree: its ordinal in Properties, its position in createTable, its bind index (ordinal
 * + 1) and its cursor offset (offset + ordinal).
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
 * DAO for table "DBEBOOK", written as greenDAO 3 generates it.
 */
public class DBEBookDao extends AbstractDao<DBEBook, Long> {

    public static final String TABLENAME = "DBEBOOK";

    /**
     * Properties of entity DBEBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 23 without gaps in table-column order; for example IsTry is ordinal
         * 11, binds at index 12 and is read at offset + 11. Adding a field means a new Property
         * here, a column in createTable, a bind in both bindValues methods and a read in
         * readEntity, all at the same position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookType = new Property(1, int.class, "bookType", false, "BOOK_TYPE");
        public final static Property Sort = new Property(2, int.class, "sort", false, "SORT");
        public final static Property BookResourceUrl = new Property(3, String.class, "bookResourceUrl", false, "BOOK_RESOURCE_URL");
        public final static Property BookPublishTime = new Property(4, long.class, "bookPublishTime", false, "BOOK_PUBLISH_TIME");
        public final static Property ProductName = new Property(5, String.class, "productName", false, "PRODUCT_NAME");
        /**
         * Integer.class rather than int.class makes this the one nullable numeric column besides
         * the key.
         */
        public final static Property CategoryId = new Property(6, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductId = new Property(7, int.class, "productId", false, "PRODUCT_ID");
        public final static Property BookId = new Property(8, int.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(9, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookConverUrl = new Property(10, String.class, "bookConverUrl", false, "BOOK_CONVER_URL");
        public final static Property IsTry = new Property(11, String.class, "isTry", false, "IS_TRY");
        public final static Property EndTime = new Property(12, String.class, "endTime", false, "END_TIME");
        public final static Property List = new Property(13, String.class, "list", false, "LIST");
        public final static Property Entity = new Property(14, String.class, "entity", false, "ENTITY");
        public final static Property GoodsId = new Property(15, long.class, "goodsId", false, "GOODS_ID");
        public final static Property ObjId = new Property(16, long.class, "objId", false, "OBJ_ID");
        public final static Property ObjType = new Property(17, int.class, "objType", false, "OBJ_TYPE");
        public final static Property ScheduleType = new Property(18, int.class, "scheduleType", false, "SCHEDULE_TYPE");
        public final static Property UserId = new Property(19, long.class, "userId", false, "USER_ID");
        public final static Property DecryptedBookPath = new Property(20, String.class, "decryptedBookPath", false, "DECRYPTED_BOOK_PATH");
        public final static Property Download = new Property(21, String.class, "download", false, "DOWNLOAD");
        public final static Property DownloadId = new Property(22, long.class, "downloadId", false, "DOWNLOAD_ID");
        /**
         * boolean.class is stored in an INTEGER column holding 1 or 0.
         */
        public final static Property IsOpenSucceed = new Property(23, boolean.class, "isOpenSucceed", false, "IS_OPEN_SUCCEED");
    }

    public DBEBookDao(DaoConfig config) {
        super(config);
    }

    public DBEBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so an existing DBEBOOK
        // table is left as it is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for primitive fields carry NOT NULL and columns for String or boxed fields do
        // not, which matches the values bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_TYPE\" INTEGER NOT NULL," + // 1: bookType
                "\"SORT\" INTEGER NOT NULL," + // 2: sort
                "\"BOOK_RESOURCE_URL\" TEXT," + // 3: bookResourceUrl
                "\"BOOK_PUBLISH_TIME\" INTEGER NOT NULL," + // 4: bookPublishTime
                "\"PRODUCT_NAME\" TEXT," + // 5: productName
                "\"CATEGORY_ID\" INTEGER," + // 6: categoryId
                "\"PRODUCT_ID\" INTEGER NOT NULL," + // 7: productId
                "\"BOOK_ID\" INTEGER NOT NULL," + // 8: bookId
                "\"BOOK_NAME\" TEXT," + // 9: bookName
                "\"BOOK_CONVER_URL\" TEXT," + // 10: bookConverUrl
                "\"IS_TRY\" TEXT," + // 11: isTry
                "\"END_TIME\" TEXT," + // 12: endTime
                "\"LIST\" TEXT," + // 13: list
                "\"ENTITY\" TEXT," + // 14: entity
                "\"GOODS_ID\" INTEGER NOT NULL," + // 15: goodsId
                "\"OBJ_ID\" INTEGER NOT NULL," + // 16: objId
                "\"OBJ_TYPE\" INTEGER NOT NULL," + // 17: objType
                "\"SCHEDULE_TYPE\" INTEGER NOT NULL," + // 18: scheduleType
                "\"USER_ID\" INTEGER NOT NULL," + // 19: userId
                "\"DECRYPTED_BOOK_PATH\" TEXT," + // 20: decryptedBookPath
                "\"DOWNLOAD\" TEXT," + // 21: download
                "\"DOWNLOAD_ID\" INTEGER NOT NULL," + // 22: downloadId
                "\"IS_OPEN_SUCCEED\" INTEGER NOT NULL" + // 23: isOpenSucceed
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the SQL statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBook entity) {
        // Clearing first matters when a statement is reused across entities: without it, a null
        // field would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, and since _id is an INTEGER PRIMARY KEY, SQLite assigns a
        // fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are 1-based and equal the Property ordinal plus one; for example,
        // BookType has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getBookType());
        stmt.bindLong(3, entity.getSort());

        String bookResourceUrl = entity.getBookResourceUrl();
        // Each String and boxed field is bound only when non-null; otherwise clearBindings has
        // already made the slot NULL, which the nullable column accepts.
        if (bookResourceUrl != null) {
            stmt.bindString(4, bookResourceUrl);
        }
        stmt.bindLong(5, entity.getBookPublishTime());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(6, productName);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // The null check keeps the Integer from being unboxed when it is null; a present value
            // is widened to long for bindLong.
            stmt.bindLong(7, categoryId);
        }
        stmt.bindLong(8, entity.getProductId());
        stmt.bindLong(9, entity.getBookId());

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(10, bookName);
        }

        String bookConverUrl = entity.getBookConverUrl();
        if (bookConverUrl != null) {
            stmt.bindString(11, bookConverUrl);
        }

        String isTry = entity.getIsTry();
        if (isTry != null) {
            stmt.bindString(12, isTry);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(13, endTime);
        }

        String list = entity.getList();
        if (list != null) {
            stmt.bindString(14, list);
        }

        // A local named entity would clash with the parameter of that name, which the remaining
        // binds still read.
        String entityValue = entity.getEntity();
        if (entityValue != null) {
            stmt.bindString(15, entityValue);
        }
        stmt.bindLong(16, entity.getGoodsId());
        stmt.bindLong(17, entity.getObjId());
        stmt.bindLong(18, entity.getObjType());
        stmt.bindLong(19, entity.getScheduleType());
        stmt.bindLong(20, entity.getUserId());

        String decryptedBookPath = entity.getDecryptedBookPath();
        if (decryptedBookPath != null) {
            stmt.bindString(21, decryptedBookPath);
        }

        String download = entity.getDownload();
        if (download != null) {
            stmt.bindString(22, download);
        }
        stmt.bindLong(23, entity.getDownloadId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity reverses
        // this.
        stmt.bindLong(24, entity.getIsOpenSucceed() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBook entity) {
        // Same bindings as the DatabaseStatement overload above, for a raw Android
        // SQLiteStatement; any change to one must be made to the other, or the two paths will
        // write different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookType());
        stmt.bindLong(3, entity.getSort());

        String bookResourceUrl = entity.getBookResourceUrl();
        if (bookResourceUrl != null) {
            stmt.bindString(4, bookResourceUrl);
        }
        stmt.bindLong(5, entity.getBookPublishTime());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(6, productName);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(7, categoryId);
        }
        stmt.bindLong(8, entity.getProductId());
        stmt.bindLong(9, entity.getBookId());

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(10, bookName);
        }

        String bookConverUrl = entity.getBookConverUrl();
        if (bookConverUrl != null) {
            stmt.bindString(11, bookConverUrl);
        }

        String isTry = entity.getIsTry();
        if (isTry != null) {
            stmt.bindString(12, isTry);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(13, endTime);
        }

        String list = entity.getList();
        if (list != null) {
            stmt.bindString(14, list);
        }

        String entityValue = entity.getEntity();
        if (entityValue != null) {
            stmt.bindString(15, entityValue);
        }
        stmt.bindLong(16, entity.getGoodsId());
        stmt.bindLong(17, entity.getObjId());
        stmt.bindLong(18, entity.getObjType());
        stmt.bindLong(19, entity.getScheduleType());
        stmt.bindLong(20, entity.getUserId());

        String decryptedBookPath = entity.getDecryptedBookPath();
        if (decryptedBookPath != null) {
            stmt.bindString(21, decryptedBookPath);
        }

        String download = entity.getDownload();
        if (download != null) {
            stmt.bindString(22, download);
        }
        stmt.bindLong(23, entity.getDownloadId());
        stmt.bindLong(24, entity.getIsOpenSucceed() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when it is NULL, so a missing key
        // is not mistaken for 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBEBook readEntity(Cursor cursor, int offset) {
        // Builds a fresh object and delegates to the three-argument readEntity, so the column
        // mapping lives in one place.
        DBEBook entity = new DBEBook();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBEBook entity, int offset) {
        // offset is the index of this entity's first column in the cursor row, which lets the same
        // mapping read columns that start later in a wider row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive fields are read without an isNull check because their columns are NOT NULL.
        entity.setBookType(cursor.getInt(offset + 1));
        entity.setSort(cursor.getInt(offset + 2));
        entity.setBookResourceUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookPublishTime(cursor.getLong(offset + 4));
        entity.setProductName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // categoryId is the only int field with a null check, matching its nullable Integer type.
        entity.setCategoryId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setProductId(cursor.getInt(offset + 7));
        entity.setBookId(cursor.getInt(offset + 8));
        entity.setBookName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBookConverUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // IS_TRY comes back as text, unparsed; DBEBook.getSafeIsTry does the conversion when a
        // number is needed.
        entity.setIsTry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEndTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setList(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEntity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoodsId(cursor.getLong(offset + 15));
        entity.setObjId(cursor.getLong(offset + 16));
        entity.setObjType(cursor.getInt(offset + 17));
        entity.setScheduleType(cursor.getInt(offset + 18));
        entity.setUserId(cursor.getLong(offset + 19));
        entity.setDecryptedBookPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDownload(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDownloadId(cursor.getLong(offset + 22));
        // Any nonzero value counts as true, so a row written as 1 by bindValues reads back as
        // true.
        entity.setIsOpenSucceed(cursor.getShort(offset + 23) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DBEBook entity, long rowId) {
        // Stores the row id SQLite returned for the insert, so a later update or delete of this
        // object targets the new row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBEBook entity) {
        if (entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBEBook entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the three-argument readEntity overwrite the fields of an existing object,
        // which a refresh from the database relies on.
        return true;
    }
}
