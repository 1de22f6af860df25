/*
 * A Gson deserializer that rewrites a copy of the JSON tree before binding it. It walks Homework
 * and its nested model types by reflection, turns any object or array found under a String field
 * into that value's JSON text, and then lets a plain Gson bind the result.
 */
package com.velrono.data.server.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.velrono.data.server.entity.Homework;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a Homework whose text fields may come as structured JSON: question content, options and
 * analysis arrive either as plain text or as an array or object of rich-text elements. Such a value
 * is kept as its JSON text in the String field, for the views to parse; everything else is read as
 * Gson reads it.
 */
public class HomeworkTypeAdapter implements JsonDeserializer<Homework> {

    /**
     * A fresh Gson without this adapter, so binding the flattened copy never calls deserialize
     * again.
     */
    private final Gson gson = new Gson();

    @Override
    public Homework deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON null, array or primitive yields a null Homework rather than an error.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        // Works on a deep copy, so the caller's tree is left as it was.
        JsonObject copy = json.getAsJsonObject().deepCopy();
        flatten(copy, Homework.class);
        return gson.fromJson(copy, Homework.class);
    }

    private void flatten(JsonObject object, Class<?> type) {
        // Climbs the superclasses up to Object, so inherited fields are flattened too.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                SerializedName name = field.getAnnotation(SerializedName.class);
                // The JSON key Gson will use: the SerializedName value if there is one, otherwise
                // the field name.
                String key = name != null ? name.value() : field.getName();
                JsonElement value = object.get(key);
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                if (field.getType() == String.class) {
                    // Only objects and arrays are rewritten; for example, content {"a":1} becomes
                    // the string {"a":1}, while a number stays as it is for Gson to read as text.
                    if (!value.isJsonPrimitive()) {
                        object.add(key, new JsonPrimitive(value.toString()));
                    }
                } else if (List.class.isAssignableFrom(field.getType()) && value.isJsonArray()) {
                    Type arg = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    // Recursion reaches only model classes, so a List of String is left alone.
                    if (arg instanceof Class && isModel((Class<?>) arg)) {
                        JsonArray array = value.getAsJsonArray();
                        for (JsonElement item : array) {
                            if (item.isJsonObject()) {
                                flatten(item.getAsJsonObject(), (Class<?>) arg);
                            }
                        }
                    }
                } else if (isModel(field.getType()) && value.isJsonObject()) {
                    flatten(value.getAsJsonObject(), field.getType());
                }
            }
        }
    }

    /**
     * A type counts as a model when its class name starts with the com.velrono.data. package
     * prefix.
     */
    private static boolean isModel(Class<?> type) {
        return type.getName().startsWith("com.velrono.data.");
    }
}
