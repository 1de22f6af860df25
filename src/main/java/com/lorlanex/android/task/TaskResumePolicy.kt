/*
 * Two yes-or-no checks decide when a task's result is handled or resumed.
 */
package com.lorlanex.android.task

interface TaskResumePolicy {
    fun isShouldHandleTaskResultImmediately(task: Task): Boolean

    fun isShouldResumeContinuation(task: Task): Boolean

}
