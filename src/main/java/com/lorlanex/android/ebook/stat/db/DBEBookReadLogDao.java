/*
 * greenDAO data-access class for the DBEBOOK_READ_LOG table that maps each DBEBookReadLog entity
 * to one row of sixteen columns. Properties fixes each column's ordinal and name. createTable and
 * dropTable manage the table. The two bindValues overloads write an entity's fields into a
 * statement's 1-based parameters, and the readEntity methods read them back from cursor columns
 * starting at an offset. Every one of these methods relies on the same column order, so adding or
 * moving a field means editing all of them in step.
 */
package com.lorlanex.android.ebook.stat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorlanex.android.ebook.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBEBOOK_READ_LOG".
 */
public class DBEBookReadLogDao extends AbstractDao<DBEBookReadLog, Long> {

    public static final String TABLENAME = "DBEBOOK_READ_LOG";

    /**
     * Properties of entity DBEBookReadLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by readEntity (offset + ordinal) and, plus
         * one, by bindValues. Only Id is flagged as the primary key, and it maps to the SQLite
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id",
                true, "_id");
        /**
         * Together with GoodsName, ObjName and WordRanges, this is one of four nullable String
         * columns. All the other non-key columns are primitives and are declared NOT NULL in
         * createTable.
         */
        public final static Property BizUuid = new Property(1, String.class, "bizUuid",
                false,"BIZ_UUID");
        public final static Property SecondCategoryId = new Property(2, int.class, "secondCategoryId",
                false, "SECOND_CATEGORY_ID");
        public final static Property CategoryId = new Property(3, int.class, "categoryId",
                false,"CATEGORY_ID");
        public final static Property GoodsId = new Property(4, long.class, "goodsId",
                false,"GOODS_ID");
        public final static Property GoodsName = new Property(5, String.class, "goodsName",
                false,"GOODS_NAME");
        public final static Property ObjId = new Property(6, long.class, "objId",
                false, "OBJ_ID");
        public final static Property ObjName = new Property(7, String.class, "objName",
                false, "OBJ_NAME");
        public final static Property ObjType = new Property(8, int.class, "objType",
                false, "OBJ_TYPE");

        public final static Property Status = new Property(9, int.class, "status",
                false, "STATUS");
        public final static Property StudyDuration = new Property(10, int.class, "studyDuration",
                false, "STUDY_DURATION");

        public final static Property ReadWord = new Property(11, long.class, "readWord",
                false, "READ_WORD");
        public final static Property TotalWord = new Property(12, long.class, "totalWord",
                false, "TOTAL_WORD");
        public final static Property WordRanges = new Property(13, String.class, "wordRanges",
                false, "WORD_RANGES");

        public final static Property NoteCount = new Property(14, int.class, "noteCount",
                false, "NOTE_COUNT");
        public final static Property Uid = new Property(15, long.class, "uid",
                false, "UID");
    }

    public DBEBookReadLogDao(DaoConfig config) {
        super(config);
    }

    public DBEBookReadLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so running this against an existing table does nothing
        // instead of failing. The upgrade path relies on that.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so when an insert leaves it NULL,
        // SQLite assigns a new rowid that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK_READ_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIZ_UUID\" TEXT," + // 1: bizUuid
                "\"SECOND_CATEGORY_ID\" INTEGER NOT NULL ," + // 2: secondCategoryId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 4: goodsId
                "\"GOODS_NAME\" TEXT," + // 5: goodsName
                "\"OBJ_ID\" INTEGER NOT NULL ," + //6: objId
                "\"OBJ_NAME\" TEXT," + //7: objName
                "\"OBJ_TYPE\" INTEGER NOT NULL ," + //8: objType
                "\"STATUS\" INTEGER NOT NULL ," + //9: status
                "\"STUDY_DURATION\" INTEGER NOT NULL ," + //10: studyDuration
                "\"READ_WORD\" INTEGER NOT NULL ," + //11: readWord
                "\"TOTAL_WORD\" INTEGER NOT NULL ," + //12: totalWord
                "\"WORD_RANGES\" TEXT," + //13: wordRanges
                "\"NOTE_COUNT\" INTEGER NOT NULL ," + //14: noteCount
                "\"UID\" INTEGER NOT NULL );"); // 15: uid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK_READ_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBookReadLog entity) {
        // Clearing first resets every parameter to NULL. A null field is then simply skipped and
        // is stored as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id stores NULL in _id, so SQLite picks the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookBizUuid = entity.getBizUuid();
        if (bookBizUuid != null) {
            stmt.bindString(2, bookBizUuid);
        }
        // Primitive getters cannot return null, so these columns are always bound and always
        // satisfy their NOT NULL constraints.
        stmt.bindLong(3, entity.getSecondCategoryId());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getGoodsId());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }

        stmt.bindLong(7, entity.getObjId());

        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(8, objName);
        }

        stmt.bindLong(9, entity.getObjType());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getStudyDuration());
        stmt.bindLong(12, entity.getReadWord());
        stmt.bindLong(13, entity.getTotalWord());

        String wordRanges = entity.getWordRanges();
        if (wordRanges != null) {
            stmt.bindString(14, wordRanges);
        }

        stmt.bindLong(15, entity.getNoteCount());
        // The parameter number is always the Properties ordinal plus one, so UID at ordinal 15 is
        // parameter 16.
        stmt.bindLong(16, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBookReadLog entity) {
        // Same slot order and null handling as the Database overload above, but for a raw Android
        // SQLiteStatement; keep the two in sync.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bookBizUuid = entity.getBizUuid();
        if (bookBizUuid != null) {
            stmt.bindString(2, bookBizUuid);
        }
        stmt.bindLong(3, entity.getSecondCategoryId());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getGoodsId());

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }

        stmt.bindLong(7, entity.getObjId());

        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(8, objName);
        }

        stmt.bindLong(9, entity.getObjType());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getStudyDuration());
        stmt.bindLong(12, entity.getReadWord());
        stmt.bindLong(13, entity.getTotalWord());

        String wordRanges = entity.getWordRanges();
        if (wordRanges != null) {
            stmt.bindString(14, wordRanges);
        }

        stmt.bindLong(15, entity.getNoteCount());
        stmt.bindLong(16, entity.getUid());
    }

    @Override
    protected final Long updateKeyAfterInsert(DBEBookReadLog entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so a later update or delete can
        // find the row by its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBEBookReadLog entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet
        // because its id is still null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBEBookReadLog entity) {
        // Unlike getKey, this dereferences entity directly, so the entity passed in must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated in place through this DAO.
        return true;
    }

    @Override
    public DBEBookReadLog readEntity(Cursor cursor, int offset) {
        // Reads the sixteen columns starting at offset, so the entity can be read from a cursor
        // where these columns come after others. For example, with offset 3, _id is column 3 and
        // UID is column 18. Only the nullable columns are checked with isNull; the primitive
        // columns are read directly.
        DBEBookReadLog entity = new DBEBookReadLog(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bizUuid
                cursor.getInt(offset + 2), // secondCategoryId
                cursor.getInt(offset + 3), // categoryId
                cursor.getLong(offset + 4), // goodsId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsName
                cursor.getLong(offset + 6), // objId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // objName
                cursor.getInt(offset + 8), // objType
                cursor.getInt(offset + 9), // status
                cursor.getInt(offset + 10), // studyDuration
                cursor.getLong(offset + 11), // readWord
                cursor.getLong(offset + 12), // totalWord
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wordRanges
                cursor.getInt(offset + 14), // noteCount
                cursor.getLong(offset + 15) // uid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBEBookReadLog entity, int offset) {
        // Refills an existing entity from the same column layout, following the constructor order
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBizUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSecondCategoryId(cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setGoodsId(cursor.getLong(offset + 4));
        entity.setGoodsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setObjId(cursor.getLong(offset + 6));
        entity.setObjName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObjType(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setStudyDuration(cursor.getInt(offset + 10));
        entity.setReadWord(cursor.getLong(offset + 11));
        entity.setTotalWord(cursor.getLong(offset + 12));
        entity.setWordRanges(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNoteCount(cursor.getInt(offset + 14));
        entity.setUid(cursor.getLong(offset + 15));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, which is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
