/*
 * Maps DBQuestionRecord objects to and from the DBQUESTION_RECORD table through greenDAO's
 * AbstractDao, which calls these overridden hooks on insert, load and update. One fixed column
 * order, from _id first to TASK_ID last, is shared by the Properties indexes, the SQL in
 * createTable, the cursor offsets in readEntity and, plus one, the bind parameter numbers. Adding,
 * removing or reordering a column means updating all four together, and both bindValues overloads
 * alike. createTable and dropTable are static and run against a Database directly.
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
 * DAO for table "DBQUESTION_RECORD", written as greenDAO 3 generates it.
 */
public class DBQuestionRecordDao extends AbstractDao<DBQuestionRecord, Long> {

    public static final String TABLENAME = "DBQUESTION_RECORD";

    /**
     * Properties of entity DBQuestionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; it must equal the offset readEntity adds and
         * be one less than the bind number. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PaperId = new Property(1, int.class, "paperId", false, "PAPER_ID");
        public final static Property Source = new Property(2, int.class, "source", false, "SOURCE");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property RecordJson = new Property(4, String.class, "recordJson", false, "RECORD_JSON");
        public final static Property LastPosition = new Property(5, int.class, "lastPosition", false, "LAST_POSITION");
        public final static Property Usetime = new Property(6, int.class, "usetime", false, "USETIME");
        public final static Property SafeLastPosition = new Property(7, int.class, "safeLastPosition", false, "SAFE_LAST_POSITION");
        public final static Property CourseId = new Property(8, int.class, "courseId", false, "COURSE_ID");
        public final static Property LessonId = new Property(9, int.class, "lessonId", false, "LESSON_ID");
        public final static Property PracticeTime = new Property(10, int.class, "practiceTime", false, "PRACTICE_TIME");
        public final static Property DoMode = new Property(11, int.class, "doMode", false, "DO_MODE");
        public final static Property SafePracticeTime = new Property(12, long.class, "safePracticeTime", false, "SAFE_PRACTICE_TIME");
        public final static Property SafeLessonId = new Property(13, int.class, "safeLessonId", false, "SAFE_LESSON_ID");
        public final static Property TaskId = new Property(14, int.class, "taskId", false, "TASK_ID");
    }

    public DBQuestionRecordDao(DaoConfig config) {
        super(config);
    }

    public DBQuestionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and RECORD_JSON is NOT NULL, which matches the primitive fields.
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with no id bound gets a
        // new one.
        db.execSQL("CREATE TABLE " + constraint + "\"DBQUESTION_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAPER_ID\" INTEGER NOT NULL," + // 1: paperId
                "\"SOURCE\" INTEGER NOT NULL," + // 2: source
                "\"USER_ID\" INTEGER NOT NULL," + // 3: userId
                "\"RECORD_JSON\" TEXT," + // 4: recordJson
                "\"LAST_POSITION\" INTEGER NOT NULL," + // 5: lastPosition
                "\"USETIME\" INTEGER NOT NULL," + // 6: usetime
                "\"SAFE_LAST_POSITION\" INTEGER NOT NULL," + // 7: safeLastPosition
                "\"COURSE_ID\" INTEGER NOT NULL," + // 8: courseId
                "\"LESSON_ID\" INTEGER NOT NULL," + // 9: lessonId
                "\"PRACTICE_TIME\" INTEGER NOT NULL," + // 10: practiceTime
                "\"DO_MODE\" INTEGER NOT NULL," + // 11: doMode
                "\"SAFE_PRACTICE_TIME\" INTEGER NOT NULL," + // 12: safePracticeTime
                "\"SAFE_LESSON_ID\" INTEGER NOT NULL," + // 13: safeLessonId
                "\"TASK_ID\" INTEGER NOT NULL" + // 14: taskId
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, the statement fails when the table is absent; with it, a missing
        // table is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBQUESTION_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBQuestionRecord entity) {
        // Resets all parameters, so any parameter left unbound below is NULL rather than a value
        // from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unset id stays NULL, so SQLite allocates a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPaperId());
        stmt.bindLong(3, entity.getSource());
        stmt.bindLong(4, entity.getUserId());

        String recordJson = entity.getRecordJson();
        // A null recordJson leaves parameter 5 as NULL, which the TEXT column allows; readEntity
        // turns NULL back into null.
        if (recordJson != null) {
            stmt.bindString(5, recordJson);
        }
        // The int fields are widened to long by bindLong, and the INTEGER column holds them
        // exactly.
        stmt.bindLong(6, entity.getLastPosition());
        stmt.bindLong(7, entity.getUsetime());
        stmt.bindLong(8, entity.getSafeLastPosition());
        stmt.bindLong(9, entity.getCourseId());
        stmt.bindLong(10, entity.getLessonId());
        stmt.bindLong(11, entity.getPracticeTime());
        stmt.bindLong(12, entity.getDoMode());
        // safePracticeTime is already a long, so it is bound with no widening.
        stmt.bindLong(13, entity.getSafePracticeTime());
        stmt.bindLong(14, entity.getSafeLessonId());
        stmt.bindLong(15, entity.getTaskId());
    }

    /**
     * Makes the same bindings for Android's own statement type; keep it matching the overload
     * above parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBQuestionRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPaperId());
        stmt.bindLong(3, entity.getSource());
        stmt.bindLong(4, entity.getUserId());

        String recordJson = entity.getRecordJson();
        if (recordJson != null) {
            stmt.bindString(5, recordJson);
        }
        stmt.bindLong(6, entity.getLastPosition());
        stmt.bindLong(7, entity.getUsetime());
        stmt.bindLong(8, entity.getSafeLastPosition());
        stmt.bindLong(9, entity.getCourseId());
        stmt.bindLong(10, entity.getLessonId());
        stmt.bindLong(11, entity.getPracticeTime());
        stmt.bindLong(12, entity.getDoMode());
        stmt.bindLong(13, entity.getSafePracticeTime());
        stmt.bindLong(14, entity.getSafeLessonId());
        stmt.bindLong(15, entity.getTaskId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key; offset 0 reads the key from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBQuestionRecord readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the overload below, so both read paths share
        // one column mapping.
        DBQuestionRecord entity = new DBQuestionRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBQuestionRecord entity, int offset) {
        // Only _id and RECORD_JSON are checked for NULL, since the other columns are NOT NULL. For
        // example, offset 2 reads PAPER_ID from column 3 and TASK_ID from column 16.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaperId(cursor.getInt(offset + 1));
        entity.setSource(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setRecordJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastPosition(cursor.getInt(offset + 5));
        entity.setUsetime(cursor.getInt(offset + 6));
        entity.setSafeLastPosition(cursor.getInt(offset + 7));
        entity.setCourseId(cursor.getInt(offset + 8));
        entity.setLessonId(cursor.getInt(offset + 9));
        entity.setPracticeTime(cursor.getInt(offset + 10));
        entity.setDoMode(cursor.getInt(offset + 11));
        // Read with getLong to match the long field; the other numeric columns except USER_ID use
        // getInt and so keep only values within int range.
        entity.setSafePracticeTime(cursor.getLong(offset + 12));
        entity.setSafeLessonId(cursor.getInt(offset + 13));
        entity.setTaskId(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBQuestionRecord entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBQuestionRecord entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBQuestionRecord entity) {
        // A null id marks a record that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for these entities.
        return true;
    }
}
