package com.zaltenex.newclass.download.bean;

/**
 * DownloadItem implements only canDownload, getFileSize, getTitle, the manager-based
 * isDownloadComplete and two startDownload overloads. Non-abstract subclasses must supply the
 * rest.
 */
public interface Downloadable {

    /**
     * 开始下载
     */
    long startDownload();

    /**
     * 开始下载
     */
    long startDownload(String path);

    /**
     * 通过指定的下载管理对象开始下载
     */
    long startDownload(com.halzhang.android.download.c manager, String path);

    /**
     * 判断是否下载完成
     */
    boolean isDownloadComplete(com.halzhang.android.download.c manager);

    /**
     * 判断是否已经下载了文件
     */
    boolean hasDownloaded();

    /**
     * 判断是否下载完成
     */
    boolean isDownloadComplete();

    /**
     * 文件下载状态
     *
     * @return 返回文件下载状态
     */
    int getState();

    /**
     * 文件下载路径
     *
     * @return 文件下载路径
     */
    String getFilePath();

    /**
     * 文件名称
     *
     * @return 返回文件名称
     */
    String getFileName();

    /**
     * 下载进度
     *
     * @return 返回下载进度
     */
    long getProgress();

    /**
     * 该条目的文件大小
     *
     * @return 文件大小
     */
    long getFileSize();

    /**
     * 文件长度
     */
    long getFileLength();

    /**
     * Id
     *
     * @return 返回Id
     */
    long getId();

    /**
     * Title for display. DownloadItem's default returns null.
     */
    String getTitle();

    /**
     * 可否下载
     */
    boolean canDownload();

    /**
     * 下载id
     */
    long getDownloadId();
}
