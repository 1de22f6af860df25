package com.lorlanex.android.platform.server.base;

import com.google.gson.Gson;

/**
 * An object that can be stored as json text and read back with Gson.
 */
public interface IJsonable {

    default String writeJson() {
        return new Gson().toJson(this);
    }
}
