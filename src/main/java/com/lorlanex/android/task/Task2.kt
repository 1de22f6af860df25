/*
 * Describes a prioritized, comparable task with start, pause, resume, cancel and complete hooks.
 * getNetworkData does the fetch step and handleResultInMainThread receives its result with a
 * coroutine scope. deferred can hold the running fetch, and taskNotificationListener can hold a
 * callback.
 */
package com.lorlanex.android.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

interface Task2 : NextTaskTrigger, Comparable<Task2> {

    var taskNotificationListener: TaskCallback?
    var deferred: Deferred<Any?>?
    /**
     * 任务执行优先级
     */
    val priority: Int

    /**
     * 任务开始执行之前调用
     */
    fun onTaskStart();


    /**
     * 取消任务
     */
    fun onTaskCancel();


    /**
     * 任务执行完成回调
     */
    fun onTaskComplete();

    /**
     * 任务暂停
     */
    fun onTaskPause();

    /**
     * 任务恢复
     */
    fun onTaskResume();


    /**
     * 获取网络数据放在这一步
     */
    suspend fun getNetworkData(): Any? {
        // The default returns null, so a task without a network step receives a null result.
        return null;
    }

    /**
     * 拉到网络数据后会回调
     */
    suspend fun handleResultInMainThread(result: Any?, coroutineScope: CoroutineScope);

}
