/*
 * Progress bookkeeping for a batch of downloads; the constructor creates both id lists, so they
 * start empty, not null.
 */
package com.zaltenex.newclass.download.bean;

import java.util.ArrayList;

public class DownloadProgressInfo {

    public ArrayList<Integer> pendingIds;
    /**
     * Holds Long ids, unlike pendingIds, which holds Integer.
     */
    public ArrayList<Long> completedIds;
    public int failed;
    public int total;
    public int finished;
    public String path;
    public int priority;
    public int retryCount;
    public long startTime;

    public DownloadProgressInfo() {
        pendingIds = new ArrayList<>();
        completedIds = new ArrayList<>();
    }
}
