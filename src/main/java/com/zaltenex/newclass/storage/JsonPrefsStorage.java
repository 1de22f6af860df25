/*
 * Stores IJsonable objects as JSON strings in SharedPreferences, one key per object, in either the
 * primary or the secondary preferences that a subclass provides. Putting null removes the key, and
 * getting an absent key returns null, so null round-trips as "absent". A stored string that fails
 * to parse surfaces as AppParseException from JsonUtils.fromJson.
 */
package com.zaltenex.newclass.storage;

import android.content.SharedPreferences;

import com.zaltenex.newclass.exception.AppParseException;
import com.zaltenex.newclass.utils.JsonUtils;
import com.lorlanex.android.platform.server.base.IJsonable;

public abstract class JsonPrefsStorage {

    public abstract SharedPreferences getPreferences();

    protected abstract SharedPreferences getSecondaryPreferences();

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a read right
     * after a put sees the new value.
     */
    protected void putJson(SharedPreferences preferences, String key, IJsonable jsonable) {
        SharedPreferences.Editor editor = preferences.edit();
        if (jsonable == null) {
            editor.remove(key).apply();
        } else {
            String json = jsonable.writeJson();
            editor.putString(key, json).apply();
        }
    }

    /**
     * The secondary variants use getSecondaryPreferences instead of getPreferences.
     */
    protected void putSecondaryJson(String key, IJsonable jsonable) {
        putJson(getSecondaryPreferences(), key, jsonable);
    }

    protected <T extends IJsonable> T getSecondaryJson(String key, Class<T> targetClass) throws AppParseException {
        return getJson(getSecondaryPreferences(), key, targetClass);
    }

    /**
     * The contains check separates "never stored" (null) from a stored value; the "" default is
     * not reached for a key that holds a string.
     */
    protected <T extends IJsonable> T getJson(SharedPreferences preferences, String key, Class<T> targetClass) throws AppParseException {
        T r = null;
        if (preferences.contains(key)) {
            String json = preferences.getString(key, "");
            r = JsonUtils.fromJson(json, targetClass);
        }
        return r;
    }

    protected void putJson(String key, IJsonable jsonable) {
        putJson(getPreferences(), key, jsonable);
    }

    protected <T extends IJsonable> T getJson(String key, Class<T> targetClass) throws AppParseException {
        return getJson(getPreferences(), key, targetClass);
    }
}
