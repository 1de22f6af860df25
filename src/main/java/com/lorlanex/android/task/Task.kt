/*
 * Base class for a unit of work that a coroutine-driven dispatcher runs and orders by priority,
 * with lifecycle flags and listener callbacks for start, pause, resume, cancel and complete. The
 * suspending handleResultInMainThread either hands the result to the subclass's main-thread
 * handler at once, or parks the continuation, result and scope and pauses itself until resumeTak
 * replays them. While the handler runs, the caller stays suspended on resumeContinuation. It is
 * released by resumeContinuationSafe, which is reached through run() after trigNextTask posts this
 * task on the Activity's decor view, or directly when dispatching throws.
 */
package com.lorlanex.android.task

import android.app.Activity
import android.content.Context
import com.lorlanex.android.task.mainthread.MainThreadHandler
import com.yy.android.educommon.log.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import rx.subscriptions.CompositeSubscription

/**
 * 任务抽象基类, 实现通用逻辑;
 * 代表一件事情，可以做一些事情之前的准备，与事情的处理；
 */
abstract class Task(mContext: Context) : Task2, Runnable, TaskResumePolicy {
    /**
     * The delayed-resume posting and its removal act only when this is an Activity, so with any
     * other Context run() is never scheduled by this class.
     */
    var mContext: Context = mContext
        protected set

    override var deferred: Deferred<Any?>? = null

    // 任务名
    var taskName: String = javaClass.name

    //等待任务最长等待的超时时间
    var timeOutMills: Long = 10000L

    /**
     * Cleared on cancel; clear() unsubscribes the current subscriptions but leaves the container
     * usable for new ones.
     */
    var mCompositeSubscription: CompositeSubscription = CompositeSubscription()

    companion object {
        // One tag shared by all tasks for lifecycle logging.
        var mTag = "TaskDispatcher ${javaClass}.name"
    }

    // 是否触发下一个任务的执行
    protected var isTriggerNextTasked: Boolean = false
        set(value) {
            field = value
        }
        get() = field

    // 是否是开始状态
    protected var isStart: Boolean = false
        set(value) {
            field = value
        }
        get() = field

    // 是否被取消
    protected var isCanceled: Boolean = false
        set(value) {
            field = value
        }
        get() = field

    // 是否已经结束完成
    protected var isFinished: Boolean = false
        set(value) {
            field = value
        }
        get() = field

    // 是否已经暂停
    protected var isPaused: Boolean = false
        set(value) {
            field = value
        }
        get() = field

    /**
     * Set together with netWorkResult and coroutineScope only when handleResultInMainThread defers
     * a result.
     */
    protected var innerPauseResumeContinuation: Continuation<kotlin.Unit>? = null

    override var taskNotificationListener: TaskCallback? = null


    // 取消任务
    open fun cancelTask() {
        isCanceled = true
        onTaskCancel()
    }

    /**
     * 暂停任务
     */
    open fun pauseTak() {
        isPaused = true
        onTaskPause()
    }

    /***
     * 是否允许继续执行任务
     */
    open fun resumeTak(): Boolean {
        // Succeeds only after a deferred result was parked; a pause from pauseTak alone leaves
        // isPaused true and returns false.
        if (isPaused && innerPauseResumeContinuation != null && coroutineScope != null) {
            isPaused = false
            onTaskResume()
            // Replays the held result, then clears the parked state so a second call returns
            // false.
            handleResultInNoPause(innerPauseResumeContinuation, netWorkResult, coroutineScope!!)
            netWorkResult = null
            coroutineScope = null
            innerPauseResumeContinuation = null
            return true
        }
        return false
    }

    protected var coroutineScope: CoroutineScope? = null

    protected var netWorkResult: Any? = null

    /** 处理返回的数据
     */
    final override suspend fun handleResultInMainThread(netWorkResult: Any?, coroutineScope: CoroutineScope) {
        // The caller stays suspended until resumeContinuationSafe resumes this continuation, not
        // when the handler returns.
        return suspendCoroutine<kotlin.Unit> {
            var shouldHandleTaskResultImmediately = isShouldHandleTaskResultImmediately(this)
            Logger.debug(this@Task, "keepon handleResultInMainThread shouldHandleTaskResultImmediately=${shouldHandleTaskResultImmediately}")
            if (shouldHandleTaskResultImmediately) {
                handleResultInNoPause(it, netWorkResult, coroutineScope)
            } else {
                innerPauseResumeContinuation = it
                this.netWorkResult = netWorkResult
                this.coroutineScope = coroutineScope
                // Marks the task paused and notifies the listener's onPause.
                pauseTak()//自动暂停
            }
        }
    }

    private fun handleResultInNoPause(it: Continuation<kotlin.Unit>?,
                                      netWorkResult: Any?,
                                      coroutineScope: CoroutineScope) {
        try {
            // Stored before dispatching so run() or the failure path can later resume the
            // suspended caller.
            resumeContinuation = it
            if (MainThreadHandler.isMainThread()) {
                handleResultInnerInMainThread(netWorkResult, coroutineScope)
            } else {
                // The posted block runs after this try has exited, so exceptions thrown inside it
                // are not caught here.
                MainThreadHandler.post(Runnable {
                    handleResultInnerInMainThread(netWorkResult, coroutineScope)
                })
            }
        } catch (e: Exception) {
            // On failure the caller is resumed at once rather than waiting for trigNextTask.
            resumeContinuationSafe()
            Logger.error(this, " doTask ", e)
        }
    }

    /**
     * MainThread
     */
    abstract fun handleResultInnerInMainThread(netWorkResult: Any?, coroutineScope: CoroutineScope)

    override fun isShouldHandleTaskResultImmediately(task: Task): Boolean {
        return TaskDispatcher.isShouldHandleTaskResultImmediately(task)
    }

    override fun isShouldResumeContinuation(task: Task): Boolean {
        return TaskDispatcher.isShouldResumeContinuation(task)
    }

    var resumeContinuation: Continuation<kotlin.Unit>? = null


    /**
     * Drops any pending delayed run(), so a suspended caller is not resumed by it;
     * resumeContinuation itself is left untouched.
     */
    override fun onTaskCancel() {
        this.isCanceled = true
        Logger.info(mTag, "Task onTaskCancel  $this  ${System.currentTimeMillis()}")
        mCompositeSubscription.clear()
        taskNotificationListener?.onCancel(this)
        removeResumeContinuationCallback()
    }

    /**
     * Drops resumeContinuation without resuming it, and removes any pending delayed run().
     */
    override fun onTaskComplete() {
        Logger.info(mTag, "Task onTaskComplete  $this  ${System.currentTimeMillis()}")
        this.isTriggerNextTasked = false
        this.isFinished = true
        this.resumeContinuation = null
        taskNotificationListener?.onComplete(this)
        removeResumeContinuationCallback()
    }

    override fun onTaskPause() {
        Logger.debug(mTag, "Task onTaskPause  $this  ${System.currentTimeMillis()}")
        taskNotificationListener?.onPause(this)
    }

    override fun onTaskResume() {
        Logger.debug(mTag, "Task onTaskResume  $this  ${System.currentTimeMillis()}")
        taskNotificationListener?.onResume(this)
    }

    override fun onTaskStart() {
        Logger.info(mTag, "Task onTaskStart  $this  ${System.currentTimeMillis()}")
        this.isStart = true
        taskNotificationListener?.onStart(this)
    }

    /**
     * Reached when the decor view runs the posted callback; the dispatcher's check decides whether
     * the waiting caller is released, and nothing here reposts on a refusal.
     */
    override fun run() {
        var shouldResumeContinuation = isShouldResumeContinuation(this)
        if (shouldResumeContinuation) {
            resumeContinuationSafe()
        }
        Logger.debug(mTag, "Task shouldResumeContinuation  $shouldResumeContinuation")
    }

    fun removeResumeContinuationCallback() {
        if (mContext is Activity) {
            (mContext as Activity).window?.decorView?.removeCallbacks(this)
        }
    }

    /**
     * Nulling after resuming makes a second call a no-op; resuming the same continuation twice
     * would throw IllegalStateException.
     */
    fun resumeContinuationSafe() {
        resumeContinuation?.resume(kotlin.Unit)
        resumeContinuation = null
        Logger.debug(mTag, "Task resumeContinuationSafe  $this  ${System.currentTimeMillis()}")
    }

    override fun trigNextTask() {
        this.isTriggerNextTasked = true
        // For example, with an Activity context, run() fires about 200 ms later on the main
        // thread.
        setResumeContinuationCallback(200L)
        Logger.info(mTag, "Task trigNextTask  $this  ${System.currentTimeMillis()}")
    }

    /**
     * Removing first keeps at most one pending post of this task, so repeated calls restart the
     * delay instead of stacking runs.
     */
    fun setResumeContinuationCallback(timeOutMills: Long) {
        if (mContext is Activity) {
            (mContext as Activity).window?.decorView?.removeCallbacks(this)
            (mContext as Activity).window?.decorView?.postDelayed(this, timeOutMills)
        }
    }

    /**
     * Orders by priority alone; two tasks of equal priority compare as 0, so sorted collections
     * may treat them as duplicates.
     */
    override fun compareTo(other: Task2): Int {
        if (priority == other.priority) {
            return 0
        } else if (priority < other.priority) {
            return -1
        } else {
            return 1
        }
    }

    open fun isTaskPaused(): Boolean {
        return isPaused
    }

    open fun isTaskCanceled(): Boolean {
        return isCanceled
    }

    open fun isTaskFinished(): Boolean {
        return isFinished
    }

    /**
     * 当前任务是否已经开始执行
     */
    public open fun isTaskStarted(): Boolean {
        return isStart
    }

    /***
     * 是否可以进行下一个任务的裁决
     */
    public fun isReadyHandleNextTask(): Boolean {
        // True from trigNextTask until the continuation is resumed or cleared by completion.
        var ret = isTriggerNextTasked && resumeContinuation != null
        Logger.debug(this, "keepon isReadyHandleNextTask $ret")
        return ret
    }
}
