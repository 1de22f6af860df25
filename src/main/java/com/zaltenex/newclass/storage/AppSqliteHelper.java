/*
 * Base SQLite helper whose subclasses supply the table schema through three hooks: create
 * statements, table names to drop, and an upgrade routine. On a fresh database it runs the create
 * statements in order. On a downgrade it drops the listed tables and recreates them, which loses
 * their data; upgrades go entirely to the subclass. It also gives DAOs shared query helpers that
 * turn arguments into strings, map rows through a RowMapper, close the cursor, and log and swallow
 * exceptions raised while reading.
 */
package com.zaltenex.newclass.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class AppSqliteHelper extends SQLiteOpenHelper {

    protected AppSqliteHelper(Context context, String dbName, int dbVersion) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Tables that getCreateStatements creates but getDropTableNames omits still exist when
     * createTables runs, so their create statements must tolerate that.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer) {
        dropTables(db);
        createTables(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        upgradeTables(db, oldVer, newVer);
    }

    protected abstract void upgradeTables(SQLiteDatabase db, int oldVer, int newVer);

    protected abstract String[] getCreateStatements();

    /**
     * Statements run in array order, and an exception aborts onCreate.
     */
    private void createTables(SQLiteDatabase db) {
        String[] statements = getCreateStatements();
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    /**
     * The table name is concatenated because SQL placeholders bind values, not identifiers. Unlike
     * BaseDao.deleteAll, exceptions propagate to the caller.
     */
    public void deleteAll(String table) {
        executeWithArgs("DELETE FROM " + table, new Object[]{});
    }

    public void execute(String sql, Object[] args) {
        getWritableDatabase().execSQL(sql, args);
    }

    /**
     * Same behaviour as execute; BaseDao.executeSafely wraps this one with logging.
     */
    public void executeWithArgs(String sql, Object[] sqlArg) {
        getWritableDatabase().execSQL(sql, sqlArg);
    }

    // rawQuery only takes string arguments
    private String[] toStringArgs(Object[] args) {
        // Null or empty input gives an empty array. Each value goes through String.valueOf, so
        // {42L, "7"} becomes {"42", "7"}, and a null element becomes the text "null".
        String[] stringArgs;
        if (args == null || args.length == 0) {
            stringArgs = new String[0];
        } else {
            stringArgs = new String[args.length];
            for (int i = 0, size = args.length; i < size; i++) {
                stringArgs[i] = String.valueOf(args[i]);
            }
        }
        return stringArgs;
    }

    /**
     * Maps only the first row. It returns null when the cursor is null, when there are no rows, or
     * when the mapper throws (after logging).
     */
    public <T> T queryOne(String sql, RowMapper<T> mapper, Object[] args) {
        SQLiteDatabase db = getReadableDatabase();
        String[] stringArgs = toStringArgs(args);
        Cursor cursor = db.rawQuery(sql, stringArgs);
        T result = null;
        if (null == cursor) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                result = mapper.mapRow(cursor);
            }
        } catch (Exception e) {
            Logger.error(this, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns an empty list when nothing matches. A mapper exception stops the loop, and the rows
     * mapped before it are still returned.
     */
    public <T> List<T> queryList(String sql, RowMapper<T> mapper, Object[] args) {
        SQLiteDatabase db = getReadableDatabase();
        List<T> rows = new ArrayList<T>();
        String[] queryArgs = toStringArgs(args);
        Cursor cursor = db.rawQuery(sql, queryArgs);
        try {
            while (cursor.moveToNext()) {
                T row = mapper.mapRow(cursor);
                rows.add(row);
            }
        } catch (Exception e) {
            Logger.error(this, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * Reads column 0 of the first row. With no rows, getInt throws, the exception is logged and 0
     * is returned, so 0 can mean a real zero or a failure.
     */
    public int queryInt(String sql, Object[] args) {
        SQLiteDatabase db = getReadableDatabase();
        String[] stringArgs = toStringArgs(args);
        Cursor cursor = db.rawQuery(sql, stringArgs);
        int result = 0;
        try {
            if (cursor != null) {
                cursor.moveToFirst();
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.error(this, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    protected abstract String[] getDropTableNames();

    private void dropTables(SQLiteDatabase db) {
        String[] tables = getDropTableNames();
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    /**
     * Empties every table in getDropTableNames but keeps the schema. Each delete runs on its own,
     * outside any shared transaction, and the first exception stops the remaining tables.
     */
    public void clearAllTables() {
        String[] tables = getDropTableNames();
        for (String table : tables
                ) {
            deleteAll(table);
        }
    }
}
