/*
 * Maps DBPlayRecord to the 13-column DBPLAY_RECORD table for greenDAO's AbstractDao. The column
 * order runs from _id at ordinal 0 to UID at 12, and that single order fixes the Properties
 * ordinals, the CREATE TABLE list, the 1-based indexes in both bindValues overloads and the
 * offsets in readEntity. On insert the base class binds an entity, executes the statement and
 * hands the new row id to updateKeyAfterInsert. On load, readEntity rebuilds the object from the
 * cursor columns starting at the given offset.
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
 * DAO for table "DBPLAY_RECORD", written as greenDAO 3 generates it.
 */
public class DBPlayRecordDao extends AbstractDao<DBPlayRecord, Long> {

    public static final String TABLENAME = "DBPLAY_RECORD";

    /**
     * Properties of entity DBPlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only key property and maps to the _id column. Each ordinal here is the
         * readEntity offset and the bind index minus one, so Uid at ordinal 12 binds at index 13.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        public final static Property Cid = new Property(2, int.class, "cid", false, "CID");
        public final static Property WatchTime = new Property(3, long.class, "watchTime", false, "WATCH_TIME");
        public final static Property GoodsId = new Property(4, int.class, "goodsId", false, "GOODS_ID");
        public final static Property Lid = new Property(5, int.class, "lid", false, "LID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property WatchType = new Property(7, int.class, "watchType", false, "WATCH_TYPE");
        public final static Property LiveProductId = new Property(8, long.class, "liveProductId", false, "LIVE_PRODUCT_ID");
        public final static Property Eid = new Property(9, int.class, "eid", false, "EID");
        public final static Property CourseName = new Property(10, String.class, "courseName", false, "COURSE_NAME");
        public final static Property SubjectName = new Property(11, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property Uid = new Property(12, String.class, "uid", false, "UID");
    }

    public DBPlayRecordDao(DaoConfig config) {
        super(config);
    }

    public DBPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields become INTEGER NOT NULL columns and the four strings become nullable
        // TEXT. A new field needs its column here, a Property with the next ordinal, and matching
        // lines in both bindValues methods and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DBPLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POSITION\" INTEGER NOT NULL," + // 1: position
                "\"CID\" INTEGER NOT NULL," + // 2: cid
                "\"WATCH_TIME\" INTEGER NOT NULL," + // 3: watchTime
                "\"GOODS_ID\" INTEGER NOT NULL," + // 4: goodsId
                "\"LID\" INTEGER NOT NULL," + // 5: lid
                "\"NAME\" TEXT," + // 6: name
                "\"WATCH_TYPE\" INTEGER NOT NULL," + // 7: watchType
                "\"LIVE_PRODUCT_ID\" INTEGER NOT NULL," + // 8: liveProductId
                "\"EID\" INTEGER NOT NULL," + // 9: eid
                "\"COURSE_NAME\" TEXT," + // 10: courseName
                "\"SUBJECT_NAME\" TEXT," + // 11: subjectName
                "\"UID\" TEXT" + // 12: uid
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the drop is a no-op on a database without the table instead of an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBPLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBPlayRecord entity) {
        // Clearing resets every parameter to NULL, so the skipped binds below for null strings or
        // a null id store NULL rather than a value left over from a previous record.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are bound unconditionally. Ints widen to long for bindLong, so 90 is bound as
        // 90L and read back unchanged by getInt.
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getWatchTime());
        stmt.bindLong(5, entity.getGoodsId());
        stmt.bindLong(6, entity.getLid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getWatchType());
        stmt.bindLong(9, entity.getLiveProductId());
        stmt.bindLong(10, entity.getEid());

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(12, subjectName);
        }

        // uid is the last parameter, at index 13, one above its ordinal.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(13, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBPlayRecord entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement. Both must bind the
        // same values at the same indexes, since the base class may call either one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getWatchTime());
        stmt.bindLong(5, entity.getGoodsId());
        stmt.bindLong(6, entity.getLid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getWatchType());
        stmt.bindLong(9, entity.getLiveProductId());
        stmt.bindLong(10, entity.getEid());

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(12, subjectName);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(13, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBPlayRecord readEntity(Cursor cursor, int offset) {
        DBPlayRecord entity = new DBPlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBPlayRecord entity, int offset) {
        // Each column is read at the offset plus its ordinal; with offset 0, for example,
        // watchTime is column 3 and uid is column 12. Text columns check isNull so a stored NULL
        // becomes null, while NOT NULL integer columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
        entity.setWatchTime(cursor.getLong(offset + 3));
        entity.setGoodsId(cursor.getInt(offset + 4));
        entity.setLid(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWatchType(cursor.getInt(offset + 7));
        entity.setLiveProductId(cursor.getLong(offset + 8));
        entity.setEid(cursor.getInt(offset + 9));
        entity.setCourseName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSubjectName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBPlayRecord entity, long rowId) {
        // Writes the row id assigned on insert into the entity, so a record inserted with id null
        // and given row 8 afterwards reports id 8 and hasKey true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBPlayRecord entity) {
        // A null record yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBPlayRecord entity) {
        // Dereferences the record, so passing null throws NullPointerException; returns true once
        // the id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
