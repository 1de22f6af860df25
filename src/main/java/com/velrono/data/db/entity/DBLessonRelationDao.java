/*
 * Maps DBLessonRelation objects to rows of the DBLESSON_RELATION SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id in _id. createTable and dropTable manage the schema,
 * bindValues writes an entity into a statement and readEntity fills an entity from a cursor row.
 * All three follow the ordinals in Properties: ordinal n is cursor column offset+n and parameter
 * n+1. The two safe columns are written from the entity's derived getters, so saving and reloading
 * a row can change safeLessonDownloadId and safeLesson_id to the values of lessonDownloadId and
 * lessonId.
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
 * DAO for table "DBLESSON_RELATION", written as greenDAO 3 generates it.
 */
public class DBLessonRelationDao extends AbstractDao<DBLessonRelation, Long> {

    /**
     * Exposed for queries and raw SQL; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DBLESSON_RELATION";

    /**
     * Properties of entity DBLessonRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the column order shared by createTable, both bindValues overloads and
         * readEntity; Id at ordinal 0 is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonDownloadId = new Property(1, long.class, "lessonDownloadId", false, "LESSON_DOWNLOAD_ID");
        /**
         * Stored as INTEGER NOT NULL, while LessonCanDownload at ordinal 8 is a nullable TEXT
         * column.
         */
        public final static Property SafeLessonCanDownload = new Property(2, int.class, "safeLessonCanDownload", false, "SAFE_LESSON_CAN_DOWNLOAD");
        public final static Property SafeLessonDownloadId = new Property(3, int.class, "safeLessonDownloadId", false, "SAFE_LESSON_DOWNLOAD_ID");
        public final static Property LessonTitle = new Property(4, String.class, "lessonTitle", false, "LESSON_TITLE");
        public final static Property SafeLesson_id = new Property(5, int.class, "safeLesson_id", false, "SAFE_LESSON_ID");
        public final static Property LessonLearnState = new Property(6, int.class, "lessonLearnState", false, "LESSON_LEARN_STATE");
        /**
         * Integer.class rather than int.class makes LESSON_ID a nullable column, unlike
         * SAFE_LESSON_ID.
         */
        public final static Property LessonId = new Property(7, Integer.class, "lessonId", false, "LESSON_ID");
        public final static Property LessonCanDownload = new Property(8, String.class, "lessonCanDownload", false, "LESSON_CAN_DOWNLOAD");
        public final static Property LessonWatchStatus = new Property(9, int.class, "lessonWatchStatus", false, "LESSON_WATCH_STATUS");
        public final static Property CourseId = new Property(10, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property GoodsId = new Property(11, Integer.class, "goodsId", false, "GOODS_ID");
        public final static Property CategoryId = new Property(12, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property UserId = new Property(13, long.class, "userId", false, "USER_ID");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public DBLessonRelationDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public DBLessonRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id aliases SQLite's rowid, so a NULL id on insert gets a fresh key; only LESSON_TITLE,
        // LESSON_ID, LESSON_CAN_DOWNLOAD, COURSE_ID and GOODS_ID may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLESSON_RELATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON_DOWNLOAD_ID\" INTEGER NOT NULL," + // 1: lessonDownloadId
                "\"SAFE_LESSON_CAN_DOWNLOAD\" INTEGER NOT NULL," + // 2: safeLessonCanDownload
                "\"SAFE_LESSON_DOWNLOAD_ID\" INTEGER NOT NULL," + // 3: safeLessonDownloadId
                "\"LESSON_TITLE\" TEXT," + // 4: lessonTitle
                "\"SAFE_LESSON_ID\" INTEGER NOT NULL," + // 5: safeLesson_id
                "\"LESSON_LEARN_STATE\" INTEGER NOT NULL," + // 6: lessonLearnState
                "\"LESSON_ID\" INTEGER," + // 7: lessonId
                "\"LESSON_CAN_DOWNLOAD\" TEXT," + // 8: lessonCanDownload
                "\"LESSON_WATCH_STATUS\" INTEGER NOT NULL," + // 9: lessonWatchStatus
                "\"COURSE_ID\" INTEGER," + // 10: courseId
                "\"GOODS_ID\" INTEGER," + // 11: goodsId
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 12: categoryId
                "\"USER_ID\" INTEGER NOT NULL" + // 13: userId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false a missing table causes an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLESSON_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLessonRelation entity) {
        // Null fields are skipped rather than bound, so clearing first is what leaves them NULL on
        // a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLessonDownloadId());
        stmt.bindLong(3, entity.getSafeLessonCanDownload());
        // Binds the getter, not the raw field: with lessonDownloadId 42 the column gets 42 even if
        // safeLessonDownloadId was 7, and reading the row back then sets safeLessonDownloadId to
        // 42.
        stmt.bindLong(4, entity.getSafeLessonDownloadId());

        String lessonTitle = entity.getLessonTitle();
        if (lessonTitle != null) {
            stmt.bindString(5, lessonTitle);
        }
        // In the same way, SAFE_LESSON_ID receives lessonId whenever lessonId is non-null, e.g.
        // lessonId 15 stores 15.
        stmt.bindLong(6, entity.getSafeLesson_id());
        stmt.bindLong(7, entity.getLessonLearnState());

        // Boxed Integer fields are bound only when non-null, leaving NULL otherwise; the unboxed
        // value is widened to long.
        Integer lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(8, lessonId);
        }

        String lessonCanDownload = entity.getLessonCanDownload();
        if (lessonCanDownload != null) {
            stmt.bindString(9, lessonCanDownload);
        }
        stmt.bindLong(10, entity.getLessonWatchStatus());

        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(11, courseId);
        }

        Integer goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(12, goodsId);
        }
        stmt.bindLong(13, entity.getCategoryId());
        stmt.bindLong(14, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLessonRelation entity) {
        // Same mapping for the raw Android SQLiteStatement; both overloads must bind the same
        // positions in the same way.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLessonDownloadId());
        stmt.bindLong(3, entity.getSafeLessonCanDownload());
        stmt.bindLong(4, entity.getSafeLessonDownloadId());

        String lessonTitle = entity.getLessonTitle();
        if (lessonTitle != null) {
            stmt.bindString(5, lessonTitle);
        }
        stmt.bindLong(6, entity.getSafeLesson_id());
        stmt.bindLong(7, entity.getLessonLearnState());

        Integer lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(8, lessonId);
        }

        String lessonCanDownload = entity.getLessonCanDownload();
        if (lessonCanDownload != null) {
            stmt.bindString(9, lessonCanDownload);
        }
        stmt.bindLong(10, entity.getLessonWatchStatus());

        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(11, courseId);
        }

        Integer goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(12, goodsId);
        }
        stmt.bindLong(13, entity.getCategoryId());
        stmt.bindLong(14, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, so a missing key is not mistaken for 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLessonRelation readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument overload, so the column mapping lives in one place.
        DBLessonRelation entity = new DBLessonRelation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLessonRelation entity, int offset) {
        // offset lets the row start partway into a cursor, e.g. after another table's columns;
        // each field reads offset plus its ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonDownloadId(cursor.getLong(offset + 1));
        entity.setSafeLessonCanDownload(cursor.getInt(offset + 2));
        // Stores the raw column value; the getter may still report lessonDownloadId instead
        // whenever that is positive.
        entity.setSafeLessonDownloadId(cursor.getInt(offset + 3));
        entity.setLessonTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSafeLesson_id(cursor.getInt(offset + 5));
        entity.setLessonLearnState(cursor.getInt(offset + 6));
        // The isNull check keeps a NULL lessonId as null rather than 0, which decides what
        // getSafeLesson_id returns.
        entity.setLessonId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLessonCanDownload(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLessonWatchStatus(cursor.getInt(offset + 9));
        entity.setCourseId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGoodsId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCategoryId(cursor.getLong(offset + 12));
        entity.setUserId(cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLessonRelation entity, long rowId) {
        // Runs after an insert: stores SQLite's row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLessonRelation entity) {
        // Null-safe: a null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBLessonRelation entity) {
        // Calls getId directly, so entity must not be null; true means the entity already carries
        // an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be updated and refreshed
        // through this DAO.
        return true;
    }
}
