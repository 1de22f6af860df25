package com.zaltenex.newclass.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serializable objects kept in the app's files under a key, one file a key.
 */
public class ObjectCacheUtils {

    private static File file(Context context, String key) {
        File dir = new File(context.getFilesDir(), "object_cache");
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * A null object removes the key.
     */
    public static void save(Context context, String key, Object object) {
        File file = file(context, key);
        if (object == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static Object read(Context context, String key) throws IOException, ClassNotFoundException {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        }
    }
}
