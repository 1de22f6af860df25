/*
 * Public counters for a batch of downloads, all starting at 0; nothing here keeps them consistent.
 */
package com.zaltenex.newclass.download.bean;

public class DownloadCounters {
    public int totalCount;
    public int successCount;
    public int failureCount;
    public int skippedCount;
    public int runningCount;
    public int waitingCount;
}
