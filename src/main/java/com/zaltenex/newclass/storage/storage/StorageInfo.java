package com.zaltenex.newclass.storage.storage;

/**
 * One storage of the device that downloads can go to: its root path, the name shown for it and
 * the bytes still free on it.
 */
public class StorageInfo {

    private final String path;
    private final String name;
    private final Long size;
    private Long total;

    public StorageInfo(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public StorageInfo(String path, String name, long size, long total) {
        this(path, name, size);
        this.total = total;
    }

    /** The storage's whole size in bytes (0 when unknown). */
    public Long getTotalSize() {
        return total != null ? total : 0L;
    }

    /** The storage's whole space in bytes, as the size summary reads it. */
    public Long getSpaceInfo() {
        return getTotalSize();
    }

    /** The free bytes. */
    public Long getAvailableSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** The free bytes. */
    public Long getSize() {
        return size;
    }
}
