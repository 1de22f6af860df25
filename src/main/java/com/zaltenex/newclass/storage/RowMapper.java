package com.zaltenex.newclass.storage;

import android.database.Cursor;

/**
 * Turns the cursor's current row into one object.
 */
public interface RowMapper<T> {

    T mapRow(Cursor cursor) throws Exception;
}
