package com.zaltenex.newclass.storage;

/**
 * A DAO over one table of the app database.
 */
public abstract class TableDao extends BaseDao {

    public TableDao() {
        super(AppDbHelper.getInstance());
    }

    /**
     * Deletes every row of this DAO's table.
     */
    public abstract void clear();
}
