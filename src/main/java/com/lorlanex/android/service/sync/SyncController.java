package com.lorlanex.android.service.sync;

import android.content.Context;

/**
 * 数据同步控制器接口
 *
 */
public interface SyncController {

    /**
     * 立即执行数据同步
     */
    void syncNow();

    /**
     * 设置是否自动同步数据
     *
     * @param context 上下文
     * @param enabled 是否启用自动同步
     */
    void setAutoSync(Context context, boolean enabled);

    /**
     * 检查是否正在进行数据同步
     *
     * @return 是否正在同步
     */
    boolean isSyncing();

    /**
     * 检查是否有待处理的同步任务
     *
     * @return 是否有待处理的同步任务
     */
    boolean hasPendingSync();

    /**
     * 取消同步
     */
    void cancelSync();

    /**
     * 添加同步状态监听器
     *
     * @param listener 同步状态监听器
     */
    void addSyncListener(SyncListener listener);

    /**
     * 移除同步状态监听器
     *
     * @param listener 同步状态监听器
     */
    void removeSyncListener(SyncListener listener);

    /**
     * 同步状态监听接口
     */
    interface SyncListener {
        /**
         * 同步开始
         */
        void onSyncStarted();

        /**
         * 同步完成
         */
        void onSyncFinished();
    }
}
