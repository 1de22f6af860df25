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
}
