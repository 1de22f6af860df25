package com.zaltenex.newclass.utils;

import com.lorlanex.android.platform.utils.FileSizeUtils;

/**
 * A byte count written for display, such as "1.5MB".
 */
public class SizeFormatter {
    private final long bytes;

    public SizeFormatter(long bytes) {
        this.bytes = bytes;
    }

    public String format() {
        return FileSizeUtils.formatSize(bytes);
    }
}
