package com.zaltenex.newclass.storage.storage;

/**
 * One storage of the device that downloads can go to: its root path, the name shown for it and
 * the bytes still free on it.
 */
public class StorageInfo {

    private final String path;
    private final String name;
    private final Long size;

    public StorageInfo(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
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
