package com.lorlanex.android.service.statistics;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 统计事件上报接口。
 *
 */
public interface StatisticsTracker {

    /**
     * 判断某个统计事件是否启用
     *
     * @param context 上下文
     * @param eventId 事件 id
     * @return 是否启用
     */
    boolean isEventEnabled(Context context, String eventId);

    /**
     * 判断某个统计事件是否上报
     *
     * @param context 上下文
     * @param eventId 事件 id
     * @return 是否已经上报
     */
    boolean isEventReported(Context context, String eventId);

    /**
     * 获取某个统计事件的参数 value
     * @param context 上下文
     * @param formatted id 被 format 后的 id
     * @return 参数的 value 值
     */
    @Nullable
    String getEventValue(Context context, String formatted);

    /**
     * 记录事件
     */
    long recordEvent(Context context, String id, String event, String value, String sourceKey,
                     String sourceId, String eventValue);

    /**
     * 查询某个事件上报了多少次
     */
    int queryEventCount(Context context, long eventIndex);

    /**
     * 已下载完成的文件路径，未下载完成时为 null
     */
    @Nullable
    String getLocalFilePath(Context context, String url);

    /**
     * 该地址是否正在下载
     */
    boolean isDownloading(Context context, String url);

    /**
     * 开始下载，返回下载任务 id
     */
    long startDownload(Context context, String url, String mimeType, String fileName, String savePath,
                       String title, String notifyClass);

    /**
     * 该地址最近一次下载是否失败
     */
    boolean isDownloadFailed(Context context, String url);

    /**
     * 删除下载任务及其文件
     */
    void removeDownload(Context context, long downloadId);
}
