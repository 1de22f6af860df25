/*
 * Single callback asking an implementer to advance to its next task.
 */
package com.lorlanex.android.task

interface NextTaskTrigger {
    fun trigNextTask();
}
