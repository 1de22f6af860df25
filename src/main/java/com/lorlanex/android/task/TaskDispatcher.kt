/*
 * Runs queued Task objects against an Android Lifecycle. start attaches the lifecycle, moves
 * waiting tasks into the active queue and launches one IO coroutine that loops until the active
 * queue is empty. Each pass starts the fetch of every unstarted task in parallel but awaits only
 * the head task, hands its result to the main thread, then drops one finished or canceled task and
 * admits waiting tasks. Lifecycle events resume, pause or cancel the head task, and the two policy
 * checks answer from resultHandler or else from whether the lifecycle is resumed.
 */
package com.lorlanex.android.task

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.yy.android.educommon.log.Logger
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TaskDispatcher : LifecycleEventObserver, NextTaskTrigger, TaskResumePolicy {


    /**
     * This is the lifecycle currently observed; while it is null and no resultHandler is set, both
     * policy checks return false.
     */
    private var lifecycle: Lifecycle? = null;
    /**
     * When set, this answers both policy checks instead of the lifecycle state.
     */
    var resultHandler: TaskResumePolicy? = null;

    private val exceptionHandler =
        CoroutineExceptionHandler { coroutineContext, throwable ->
            Logger.error(this, " TaskDispatcher exceptionHandler", throwable)
        }

    /**
     * Every fetch gets this Job as its parent, so fetches are not children of job: cancelling job
     * does not cancel them, and one failing fetch does not cancel the others.
     */
    private val scope = SupervisorJob();

    /**
     * peek returns the head by Task's natural ordering, but forEach and the iterator visit tasks
     * in no particular order.
     */
    private val taskQueue = PriorityBlockingQueue<Task>();
    /**
     * Tasks wait here until moveWaitingTasks drains them in, at start and after each pass.
     */
    private val waitingTasks = PriorityBlockingQueue<Task>();

    /**
     * This is the dispatch coroutine; it stays non-null while a loop runs and is reset in that
     * loop's finally block.
     */
    var job: Job? = null;

    override fun isShouldHandleTaskResultImmediately(task: Task): Boolean {
        resultHandler?.let {
            return it.isShouldHandleTaskResultImmediately(task)
        }
        return lifecycle?.currentState == Lifecycle.State.RESUMED

    }

    override fun isShouldResumeContinuation(task: Task): Boolean {
        resultHandler?.let {
            return it.isShouldResumeContinuation(task)
        }
        return lifecycle?.currentState == Lifecycle.State.RESUMED
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifecycle = source.getLifecycle()
        // Any event seen while RESUMED checks only the head: a head that passes
        // isReadyHandleNextTask gets setResumeContinuationCallback(100L), otherwise a paused head
        // is resumed.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val task = taskQueue.peek()
            if (task != null && task.isReadyHandleNextTask()) {
                task.setResumeContinuationCallback(100L)
                //resume state 自动拉起任务
            } else if (task != null && task.isTaskPaused()) {
                task.resumeTak()
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            val task = taskQueue.peek()
            // On pause, the callback set above is removed again for a head that passes
            // isReadyHandleNextTask.
            if (task != null && task.isReadyHandleNextTask()) {
                task.removeResumeContinuationCallback()
            }
        } else {
            // On destruction every task is cancelled and the observer is removed.
            if (source.getLifecycle().currentState == Lifecycle.State.DESTROYED) {
                cancelAll()
                source.getLifecycle().removeObserver(this)
            }
        }

    }

    override fun trigNextTask() {
        // This forwards only to the head and does nothing on an empty queue.
        taskQueue.peek()?.trigNextTask()
    }

    /**
     * 根据不同业务的名称取消任务
     */
    fun cancelByTaskName(taskName: String) {
        Logger.info(this, "keepon cancelByTaskName $taskName");
        taskQueue.forEach {
            // TextUtils.equals treats two nulls as equal, so a null name matches tasks whose
            // taskName is null.
            if (TextUtils.equals(taskName, it.taskName)) {
                it.cancelTask()
            }
        }

        // Waiting tasks are cancelled too, while resume and pause below touch only the active
        // queue.
        waitingTasks.forEach {
            if (TextUtils.equals(taskName, it.taskName)) {
                it.cancelTask()
            }
        }
    }

    /**
     * 根据不同业务的名称拉起任务
     */
    fun resumeByTaskName(taskName: String) {
        Logger.info(this, "keepon resumeByTaskName $taskName");
        taskQueue.forEach {
            if (TextUtils.equals(taskName, it.taskName)) {
                it.resumeTak()
            }
        }
    }

    /**
     * 暂停某个任务
     */
    fun pauseByTaskName(taskName: String) {
        Logger.info(this, "keepon pauseByTaskName $taskName");
        taskQueue.forEach {
            if (TextUtils.equals(taskName, it.taskName)) {
                it.pauseTak()
            }
        }
    }


    fun isDispatching(): Boolean {
        // For example, a finished loop has nulled job, so this is false and start may launch
        // again; a running loop with queued tasks keeps it true.
        return job != null && taskQueue.size > 0;
    }

    @Deprecated("废弃",ReplaceWith("start(lifecycle: Lifecycle)"))
    fun startWithActivity(activity: AppCompatActivity) {
        start(activity.lifecycle)
    }

    fun start(lifecycle: Lifecycle) {
        if (isDispatching()) {
            return;
        }

        attachLifecycle(lifecycle)
        moveWaitingTasks()
        // Launched in the lifecycle's coroutineScope, the loop is cancelled when that lifecycle is
        // destroyed.
        job = lifecycle.coroutineScope.launch(Dispatchers.IO + exceptionHandler) {
            try {
            while (true) {
                // The loop ends only when the active queue is empty, and an empty queue at launch
                // ends it at once.
                if (taskQueue.size <= 0) {
                    break;
                }

                taskQueue.forEach { task ->
                    if (!task.isTaskStarted() && !task.isTaskCanceled()) {
                        task.onTaskStart()
                        val deferredNetworkData = async(scope + exceptionHandler) {
                            task.getNetworkData()
                        }
                        task.deferred = deferredNetworkData
                    }
                }

                val task = taskQueue.peek()
                if (task != null) {
                    var code: Any? = null
                    try {
                        // Only the head is awaited; a failing fetch is logged and code stays null,
                        // so the head still gets handleResultInMainThread with null.
                        if (!task.isTaskFinished() && !task.isTaskCanceled()) {
                            code = task.deferred?.await()
                        }
                    } catch (ex: Exception) {
                        Logger.error(task, " start await Exception ", ex);
                    }
                    if (!task.isTaskCanceled()) {
                        // The result is delivered on Main with the withContext scope, and
                        // onTaskComplete then runs back on the IO dispatcher.
                        withContext(Dispatchers.Main + exceptionHandler) {
                            task.handleResultInMainThread(code, this)
                        }
                        task.onTaskComplete();
                    }
                }


                // At most one canceled or finished task is removed per pass, namely the first met
                // in iterator order.
                val iterator = taskQueue.iterator()
                while (iterator.hasNext()) {
                    val itTask = iterator.next()
                    if (itTask.isTaskCanceled() || itTask.isTaskFinished()) {
                        iterator.remove()
                        Logger.info(this, "keepon remove ${itTask}");
                        break
                    }
                }

                //一个任务完成，放新的任务进来
                moveWaitingTasks()
            }

            } finally {
                // job is cleared only when it still refers to this coroutine, so a loop ending
                // after another start does not wipe the newer job.
                if (job === coroutineContext[Job]) job = null
            }
        }
        job?.start()
    }

    private fun moveWaitingTasks() {
        if (waitingTasks.size > 0) {
            Logger.info(this, "keepon addWaitingTaskToQueue ${waitingTasks.size}")
            waitingTasks.drainTo(taskQueue)
        }
    }

    private fun attachLifecycle(lifecycle: Lifecycle) {
        // Detaching first keeps the dispatcher observing a single lifecycle.
        this.lifecycle?.let { detachLifecycle(it) }
        this.lifecycle = lifecycle
        lifecycle.addObserver(this);
    }

    private fun detachLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this);
        this.lifecycle = null
    }


    fun cancelAll() {
        // Waiting tasks are dropped without cancelTask, while active ones each get cancelTask
        // before the queue is cleared.
        waitingTasks.clear()
        job?.cancel()
        job = null
        taskQueue.forEach { it.cancelTask() }
        taskQueue.clear()
        Logger.info(this, "keepon cancel ")
    }

    fun addTasks(taskList: List<Task>) {
        // Unlike addTask, this does no duplicate check by taskName.
        taskQueue.addAll(taskList)
    }

    @JvmOverloads
    fun addTask(t: Task, abortCheckDuplicate: Boolean = false) {
        // For example, with a task named A queued, addTask(newA) logs a warning and drops it,
        // while addTask(newA, true) adds it; an empty queue accepts any task.
        if (abortCheckDuplicate || taskQueue.size <= 0 || !taskQueue.any { TextUtils.equals(it.taskName, t.taskName) }) {
            taskQueue.add(t)
        } else {
            Logger.warn(this, "keepon addTask 重复 ${t} ")
        }
    }

    @JvmOverloads
    fun addWaitingTask(t: Task, abortCheckDuplicate: Boolean = false) {
        // Duplicates are checked only against waitingTasks, not against the active queue.
        if (abortCheckDuplicate || !waitingTasks.any { TextUtils.equals(it.taskName, t.taskName) }) {
            //waitingTasks为空或者满足个业务只有一个任务
            waitingTasks.add(t)
        } else {
            Logger.warn(this, "keepon addWaitingTask 重复 ${t} ")
        }
    }

    private const val TAG = "TaskDispatcher"

}
