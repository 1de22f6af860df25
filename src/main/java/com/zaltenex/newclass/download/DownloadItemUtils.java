package com.zaltenex.newclass.download;

import com.zaltenex.newclass.download.bean.DownloadItem;

import java.util.Collections;
import java.util.List;

/**
 * Download states of list items.
 */
public class DownloadItemUtils {

    /** Puts the items in their own order (lessons by their place in the course). */
    public static <T extends Comparable<? super T>> void sortItems(List<T> items) {
        if (items != null) {
            Collections.sort(items);
        }
    }

    /**
     * Reads each item's download state again; an item that already has a download can't be picked
     * for downloading, so its check is cleared.
     */
    public static void refreshDownloadStatus(List<? extends DownloadItem<?>> items) {
        if (items == null) {
            return;
        }
        for (DownloadItem<?> item : items) {
            item.isDownloadComplete();
            if (item.hasDownloaded()) {
                item.checked = false;
            }
        }
    }
}
