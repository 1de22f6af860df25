package com.zaltenex.newclass.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaltenex.newclass.exception.AppParseException;

/**
 * Gson-backed conversion between stored json strings and objects.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Text that is not json of the target type throws AppParseException.
     */
    public static <T> T fromJson(String json, Class<T> targetClass) throws AppParseException {
        try {
            return GSON.fromJson(json, targetClass);
        } catch (JsonParseException | IllegalStateException e) {
            throw new AppParseException(e);
        }
    }
}
