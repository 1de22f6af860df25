/*
 * Pairs a second category name with a download count and a total size that is exposed only through
 * its getter.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class ExamCategory implements Serializable {
    public String second_category_name;
    public int mDownloadCount;
    private long totalSize;

    public long getTotalSize() {
        return totalSize;
    }
}
