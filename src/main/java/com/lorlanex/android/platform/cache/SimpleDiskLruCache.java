package com.lorlanex.android.platform.cache;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A small disk cache of strings and serializable objects under the app's cache folder, evicting
 * the least recently used entries past 10 MB. Keys may be any text: each is stored under its MD5.
 * Failures are logged and read as a missing entry.
 */
public class SimpleDiskLruCache {

    private static final String TAG = "SimpleDiskLruCache";
    private static final long MAX_SIZE = 10L * 1024 * 1024;
    private static final int APP_VERSION = 1;

    private DiskLruCache cache;

    private SimpleDiskLruCache(File dir) {
        try {
            cache = DiskLruCache.open(dir, APP_VERSION, 1, MAX_SIZE);
        } catch (IOException e) {
            Log.e(TAG, "open " + dir, e);
        }
    }

    public static SimpleDiskLruCache createDefault(Context context) {
        return new SimpleDiskLruCache(new File(context.getCacheDir(), "simple_disk_cache"));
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

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(key.hashCode());
        }
    }

    private byte[] read(String key) {
        if (cache == null || key == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = cache.get(hash(key));
            if (value == null) {
                return null;
            }
            File file = value.getFile(0);
            try (InputStream in = new java.io.FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            Log.e(TAG, "read " + key, e);
            return null;
        }
    }

    private void write(String key, byte[] data) {
        if (cache == null || key == null || data == null) {
            return;
        }
        try {
            DiskLruCache.Editor editor = cache.edit(hash(key));
            if (editor == null) {
                return;
            }
            try (OutputStream out = new java.io.FileOutputStream(editor.getFile(0))) {
                out.write(data);
            }
            editor.commit();
        } catch (IOException e) {
            Log.e(TAG, "write " + key, e);
        }
    }

    public boolean contains(String key) {
        return read(key) != null;
    }

    public String getString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void putString(String key, String value) {
        write(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    /** Text is stored as text (getString reads it); any other value is serialized. */
    public void put(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Serializable) {
            putSerializable(key, (Serializable) value);
        }
    }

    public Object get(String key) {
        Object value = getSerializable(key);
        return value != null ? value : getString(key);
    }

    public void putSerializable(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.e(TAG, "serialize " + key, e);
            return;
        }
        write(key, bytes.toByteArray());
    }

    @SuppressWarnings("unchecked")
    public <T> T getSerializable(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public void close() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            cache = null;
        }
    }
}
