/*
 * Abstract base for downloadable items, holding data of type B, a checked flag and the download
 * library's info record. It implements part of Downloadable with fixed defaults. The rest, such as
 * getState, getFilePath and getDownloadId, is left to subclasses. toKind is a static helper that
 * maps a library code to one of the KIND_ constants.
 */
package com.zaltenex.newclass.download.bean;

import com.halzhang.android.download.MyDownloadInfo;

/**
 * 需要下载的条目
 */
public abstract class DownloadItem<B> implements Downloadable {

    public static final int KIND_VIDEO = 1;
    public static final int KIND_AUDIO = 2;
    public static final int KIND_DOCUMENT = 3;
    public static final int KIND_ARCHIVE = 4;
    public static final int KIND_IMAGE = 5;
    public static final int KIND_OTHER = 6;

    public boolean checked;

    protected B data;
    protected MyDownloadInfo info;

    public DownloadItem() {
    }

    public B getData() {
        return data;
    }

    /**
     * getInfo and getDownloadInfo read the same field, and setInfo and setDownloadInfo write it,
     * so either pair can be used.
     */
    public MyDownloadInfo getInfo() {
        return info;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public DownloadItem(B data) {
        this.data = data;
    }

    /** The download manager's record of this item, or null. */
    public MyDownloadInfo getDownloadInfo() {
        return info;
    }

    public void setDownloadInfo(MyDownloadInfo info) {
        this.info = info;
    }

    public void setInfo(MyDownloadInfo info) {
        this.info = info;
    }

    public DownloadItem(B data, MyDownloadInfo info) {
        this.data = data;
        this.info = info;
    }

    /**
     * 将下载库的状态码(193 时结合 arg1)映射为本类的常量
     */
    public static int toKind(int what, int arg1) {

        // Only code 193 looks at arg1. Examples: toKind(193, 1) gives KIND_ARCHIVE, toKind(193, 0)
        // gives KIND_VIDEO and toKind(191, x) gives KIND_AUDIO. Any unlisted code gives
        // KIND_OTHER.
        switch (what) {

            case 190:
            case 194:
            case 195:
            case 197:
                return DownloadItem.KIND_VIDEO;

            case 191:
                return DownloadItem.KIND_AUDIO;

            case 192:
                return DownloadItem.KIND_DOCUMENT;

            case 193:
                int archiveType = arg1;
                if (archiveType == 1) {
                    return DownloadItem.KIND_ARCHIVE;
                } else {
                    return DownloadItem.KIND_VIDEO;
                }

            case 200:
            case 201:
                return DownloadItem.KIND_IMAGE;

            default:
                return DownloadItem.KIND_OTHER;
        }
    }

    /**
     * Returns false unless a subclass overrides it, as the other defaults below return 0, null or
     * false.
     */
    @Override
    public boolean canDownload() {
        return false;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean isDownloadComplete(com.halzhang.android.download.c manager) {
        return false;
    }

    @Override
    public long startDownload() {
        return 0;
    }

    @Override
    public long startDownload(com.halzhang.android.download.c manager, String path) {
        return 0;
    }
}
