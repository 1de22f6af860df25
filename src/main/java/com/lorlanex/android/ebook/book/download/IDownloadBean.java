package com.lorlanex.android.ebook.book.download;

import com.halzhang.android.download.c;

/**
 * 下载的生命周期方法
 *
 */

public interface IDownloadBean {

    /**
     * 获取下载单元的 Id
     *
     * @return Id
     */
    long getId();

    /**
     * 标题
     *
     * @return 标题
     */
    String getTitle();

    /**
     * 文件大小
     *
     * @return 文件大小
     */
    long getFileSize();

    /**
     * 文件长度
     *
     * @return 文件长度
     */
    long getFileLength();

    /**
     * 获得下载进度
     * <p>getProgress * 100 / getFileLength</p>
     *
     * @return 下载进度
     */
    long getProgress();

    /**
     * 获取下载单元的状态
     *
     * @return 下载单元的状态，见 AbsDownloadBean 的 STATE_ 常量
     */
    int getState();

    /**
     * 文件路径
     *
     * @return 文件路径
     */
    String getFilePath();

    /**
     * 文件名
     *
     * @return 文件名
     */
    String getFileName();


    /**
     * 获得下载的Id
     *
     * @return 下载的Id
     */
    long getDownloadId();


    /**
     * 能否下载
     *
     * @return 能否下载
     */
    boolean canDownload();


    /**
     * 是否存在已经支持下载/对应 DownloadId <= 0的时候表示没有任何下载进度
     *
     * @return true:已经下载 false:未下载
     */
    boolean hasDownloaded();


    /**
     * 是否下载完成
     *
     * @return true:真：下载完成，false：没有下载完成
     * @see #isDownloadComplete(c)
     */
    boolean isDownloadComplete();

    /**
     * 是否下载完成
     *
     * @return true:真：下载完成，false：没有下载完成
     */
    boolean isDownloadComplete(c manager);

    /**
     * 启动下载
     *
     * @return 下载任务Id
     */
    long startDownload();

    /**
     * 启动下载
     *
     * @param title 传递的参数
     * @return 下载任务Id
     */
    long startDownload(String title);


    /**
     * 启动下载
     *
     * @param manager 下载管理器
     * @param title   传递的参数
     * @return 下载任务Id
     */
    long startDownload(c manager, String title);
}
