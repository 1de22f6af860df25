/*
 * Maps DBEBookNote objects to rows of the DBEBOOK_NOTE table for greenDAO's AbstractDao, which
 * supplies the generic insert, update, load and query operations. The column layout is written
 * down four times and must stay in step: the Properties ordinals, the CREATE TABLE column order,
 * the 1-based statement indexes in bindValues (ordinal plus one), and the cursor offsets in
 * readEntity (ordinal plus the offset argument). The key is the nullable Long id in column _id;
 * inserting with a null id lets SQLite assign the row id, which updateKeyAfterInsert writes back
 * into the entity. createTable and dropTable are static so DaoMaster can build or remove the table
 * before any DAO instance exists.
 */
package com.lorlanex.android.ebook.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DBEBOOK_NOTE".
*/
public class DBEBookNoteDao extends AbstractDao<DBEBookNote, Long> {

    public static final String TABLENAME = "DBEBOOK_NOTE";

    /**
     * Properties of entity DBEBookNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks id as the primary key and maps it to the _id column; every other
         * property's ordinal equals its cursor column index relative to the read offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, long.class, "goodsId", false, "GOODS_ID");
        public final static Property ObjId = new Property(2, long.class, "objId", false, "OBJ_ID");
        public final static Property ObjType = new Property(3, int.class, "objType", false, "OBJ_TYPE");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property NoteType = new Property(5, int.class, "noteType", false, "NOTE_TYPE");
        public final static Property HqMarkType = new Property(6, int.class, "hqMarkType", false, "HQ_MARK_TYPE");
        public final static Property NoteContents = new Property(7, String.class, "noteContents", false, "NOTE_CONTENTS");
        public final static Property ChapterTitle = new Property(8, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property PositionOfBook = new Property(9, long.class, "positionOfBook", false, "POSITION_OF_BOOK");
        public final static Property PositionOfChapter = new Property(10, int.class, "positionOfChapter", false, "POSITION_OF_CHAPTER");
        public final static Property Chapter = new Property(11, int.class, "chapter", false, "CHAPTER");
        public final static Property IsDeleted = new Property(12, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property IsNoYetUpload = new Property(13, boolean.class, "isNoYetUpload", false, "IS_NO_YET_UPLOAD");
        public final static Property OperateType = new Property(14, int.class, "operateType", false, "OPERATE_TYPE");
        public final static Property UpdateTime = new Property(15, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(16, long.class, "userId", false, "USER_ID");
        public final static Property BizUuid = new Property(17, String.class, "bizUuid", false, "BIZ_UUID");
    }


    /**
     * Used without a session; the DaoSession constructor uses the two-argument form so the DAO is
     * tied to that session.
     */
    public DBEBookNoteDao(DaoConfig config) {
        super(config);
    }
    
    public DBEBookNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op when the table is already there;
        // DaoMaster.OpenHelper.onCreate passes false, so it expects a fresh database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL is used for every primitive column, so readEntity can read those without null
        // checks; only _id and the four String columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK_NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 1: goodsId
                "\"OBJ_ID\" INTEGER NOT NULL ," + // 2: objId
                "\"OBJ_TYPE\" INTEGER NOT NULL ," + // 3: objType
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"NOTE_TYPE\" INTEGER NOT NULL ," + // 5: noteType
                "\"HQ_MARK_TYPE\" INTEGER NOT NULL ," + // 6: hqMarkType
                "\"NOTE_CONTENTS\" TEXT," + // 7: noteContents
                "\"CHAPTER_TITLE\" TEXT," + // 8: chapterTitle
                "\"POSITION_OF_BOOK\" INTEGER NOT NULL ," + // 9: positionOfBook
                "\"POSITION_OF_CHAPTER\" INTEGER NOT NULL ," + // 10: positionOfChapter
                "\"CHAPTER\" INTEGER NOT NULL ," + // 11: chapter
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 12: isDeleted
                "\"IS_NO_YET_UPLOAD\" INTEGER NOT NULL ," + // 13: isNoYetUpload
                "\"OPERATE_TYPE\" INTEGER NOT NULL ," + // 14: operateType
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 15: updateTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userId
                "\"BIZ_UUID\" TEXT);"); // 17: bizUuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this throws if the table is missing; DevOpenHelper.onUpgrade passes
        // true so it also works on partially created schemas.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK_NOTE\"";
        db.execSQL(sql);
    }

    /**
     * Binding indexes are 1-based, so column ordinal n goes to index n + 1; for example bizUuid at
     * ordinal 17 binds to index 18.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBookNote entity) {
        // Statements are reused between calls, so bindings are cleared first; a parameter skipped
        // below for a null value is then NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound for a null id inserts NULL into the INTEGER PRIMARY KEY column,
        // which makes SQLite allocate a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getObjId());
        stmt.bindLong(4, entity.getObjType());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getNoteType());
        stmt.bindLong(7, entity.getHqMarkType());
 
        String noteContents = entity.getNoteContents();
        if (noteContents != null) {
            stmt.bindString(8, noteContents);
        }
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(9, chapterTitle);
        }
        stmt.bindLong(10, entity.getPositionOfBook());
        stmt.bindLong(11, entity.getPositionOfChapter());
        stmt.bindLong(12, entity.getChapter());
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(13, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsNoYetUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getOperateType());
        stmt.bindLong(16, entity.getUpdateTime());
        stmt.bindLong(17, entity.getUserId());
 
        String bizUuid = entity.getBizUuid();
        if (bizUuid != null) {
            stmt.bindString(18, bizUuid);
        }
    }

    /**
     * Same binding sequence as the DatabaseStatement overload but for the raw Android statement;
     * any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBookNote entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getObjId());
        stmt.bindLong(4, entity.getObjType());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getNoteType());
        stmt.bindLong(7, entity.getHqMarkType());
 
        String noteContents = entity.getNoteContents();
        if (noteContents != null) {
            stmt.bindString(8, noteContents);
        }
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(9, chapterTitle);
        }
        stmt.bindLong(10, entity.getPositionOfBook());
        stmt.bindLong(11, entity.getPositionOfChapter());
        stmt.bindLong(12, entity.getChapter());
        stmt.bindLong(13, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsNoYetUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getOperateType());
        stmt.bindLong(16, entity.getUpdateTime());
        stmt.bindLong(17, entity.getUserId());
 
        String bizUuid = entity.getBizUuid();
        if (bizUuid != null) {
            stmt.bindString(18, bizUuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row slice starting at offset; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBEBookNote readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; the nullable String and id columns are checked with
        // isNull first so SQL NULL becomes Java null rather than a value from getString or
        // getLong.
        DBEBookNote entity = new DBEBookNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // goodsId
            cursor.getLong(offset + 2), // objId
            cursor.getInt(offset + 3), // objType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
            cursor.getInt(offset + 5), // noteType
            cursor.getInt(offset + 6), // hqMarkType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // noteContents
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterTitle
            cursor.getLong(offset + 9), // positionOfBook
            cursor.getInt(offset + 10), // positionOfChapter
            cursor.getInt(offset + 11), // chapter
            cursor.getShort(offset + 12) != 0, // isDeleted
            cursor.getShort(offset + 13) != 0, // isNoYetUpload
            cursor.getInt(offset + 14), // operateType
            cursor.getLong(offset + 15), // updateTime
            cursor.getLong(offset + 16), // userId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // bizUuid
        );
        // The returned note has no cached HQMark; it is parsed from noteContents on first
        // getHQMark call.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBEBookNote entity, int offset) {
        // Overwrites every persisted field of an existing entity in place, using the same offsets
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.getLong(offset + 1));
        entity.setObjId(cursor.getLong(offset + 2));
        entity.setObjType(cursor.getInt(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoteType(cursor.getInt(offset + 5));
        entity.setHqMarkType(cursor.getInt(offset + 6));
        entity.setNoteContents(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPositionOfBook(cursor.getLong(offset + 9));
        entity.setPositionOfChapter(cursor.getInt(offset + 10));
        entity.setChapter(cursor.getInt(offset + 11));
        // Any non-zero stored value reads as true, matching the 1 or 0 written by bindValues.
        entity.setIsDeleted(cursor.getShort(offset + 12) != 0);
        entity.setIsNoYetUpload(cursor.getShort(offset + 13) != 0);
        entity.setOperateType(cursor.getInt(offset + 14));
        entity.setUpdateTime(cursor.getLong(offset + 15));
        entity.setUserId(cursor.getLong(offset + 16));
        entity.setBizUuid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBEBookNote entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so after an insert with a null
        // id the object carries its real key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBEBookNote entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBEBookNote entity) {
        // Unlike getKey this dereferences the entity, so it must not be null; an entity with a
        // null id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refresh entities in place through
        // the three-argument readEntity.
        return true;
    }
    
}
