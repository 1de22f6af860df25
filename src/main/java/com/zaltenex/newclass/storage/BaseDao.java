/*
 * Thin delegating base for DAOs, routing every query, write and transaction call to a single
 * AppSqliteHelper. Only executeSafely and deleteAll swallow exceptions; the other calls pass
 * through whatever the helper does.
 */
package com.zaltenex.newclass.storage;

import android.database.sqlite.SQLiteDatabase;

import com.yy.android.educommon.log.Logger;

import java.util.List;

public abstract class BaseDao {
    /**
     * Transactions begun here apply to this helper's writable database on the calling thread, so
     * statements issued through the same helper join them.
     */
    private AppSqliteHelper helper;

    public BaseDao() {
    }

    public BaseDao(AppSqliteHelper helper) {
        this.helper = helper;
    }

    /**
     * Unlike AppSqliteHelper.deleteAll, a failure here is logged instead of thrown.
     */
    public void deleteAll(String table) {
        executeSafely("DELETE FROM " + table, new Object[]{});
    }

    public void execute(String sql, Object[] args) {
        helper.execute(sql, args);
    }

    public int queryInt(String sql, Object[] args) {
        return helper.queryInt(sql, args);
    }

    public <T> List<T> queryList(String sql, RowMapper<T> mapper, Object[] args) {
        return helper.queryList(sql, mapper, args);
    }

    /**
     * Because errors are swallowed, a failed statement inside a transaction never reaches the
     * caller's catch. The transaction can still be marked successful, and the other statements
     * commit.
     */
    public void executeSafely(String sql, Object[] args) {
        try {
            helper.executeWithArgs(sql, args);
        } catch (Exception e) {
            Logger.error(this, e);
        }
    }

    public <T> T queryOne(String sql, RowMapper<T> mapper, Object[] args) {
        return helper.queryOne(sql, mapper, args);
    }

    protected SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Each call must be matched by endTransaction in a finally. If setTransactionSuccessful was
     * not called first, the end rolls back.
     */
    protected void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    protected void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    protected void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }
}
