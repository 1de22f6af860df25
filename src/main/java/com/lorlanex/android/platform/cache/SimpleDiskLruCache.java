/*
 * Keeps each value in its own file, named by the MD5 hex of its key, so any string key maps to a
 * fixed, filesystem-safe name. Text and serialized objects share that one file per key, so a put
 * of either kind replaces the other. A write that fails deletes the file, and a read that fails
 * returns null, which callers see as absent. Nothing is held open between calls, so instances over
 * the same folder see the same data.
 */
package com.lorlanex.android.platform.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small values kept on disk under a key, one file a key in the app's cache folder. A value that
 * cannot be read back is reported as absent.
 */
public class SimpleDiskLruCache {

    private final File dir;

    public SimpleDiskLruCache(Context context) {
        dir = new File(context.getCacheDir(), "simple_disk_cache");
        dir.mkdirs();
    }

    private SimpleDiskLruCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /** A cache kept in the given folder. */
    public static SimpleDiskLruCache create(Context context, File dir) {
        return new SimpleDiskLruCache(dir);
    }

    /**
     * Each default factory below builds a new instance over the same cacheDir folder, so they all
     * read and write the same files.
     */
    public static SimpleDiskLruCache createDefault(Context context) {
        return new SimpleDiskLruCache(context);
    }

    public static SimpleDiskLruCache open(Context context) {
        return createDefault(context);
    }

    public static SimpleDiskLruCache newInstance(Context context) {
        return createDefault(context);
    }

    public static SimpleDiskLruCache getInstance(Context context) {
        return createDefault(context);
    }

    private File file(String key) {
        try {
            // A 16-byte digest becomes 32 hex characters, because %02x pads each byte to two
            // lowercase digits: byte 10 becomes 0a.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public void putString(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Removes a half-written file, so a later read does not return truncated text.
            file(key).delete();
        }
    }

    public String getString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so this loops. If the file shrank in the
            // meantime, a negative count ends the loop and only the bytes read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public void putSerializable(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    public Serializable getSerializable(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Nothing stays open between calls, so there is nothing to release.
     */
    public void closeQuietly() {
    }

    public void close() {
    }

    /** Text is stored as text (getString reads it); any other value is serialized. */
    public void put(String key, Object value) {
        // A value that is neither text nor Serializable is not written, and the key keeps its old
        // value.
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Serializable) {
            putSerializable(key, (Serializable) value);
        }
    }

    public Object get(String key) {
        // Tries the serialized form first. Text stored by putString makes that return null, so get
        // falls back to reading the file as text: after put(k, "hi"), get(k) returns "hi".
        Object value = getSerializable(key);
        return value != null ? value : getString(key);
    }
}
