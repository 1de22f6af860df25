package com.lorlanex.android.ebook.note

import android.os.Handler
import android.os.HandlerThread

/**
 * Runs the e-book note work (database and sync calls) one task at a time on its own background
 * thread, in the order the tasks were posted.
 */
class TaskRunner private constructor() {

    private val thread = HandlerThread("ebook-note-task").apply { start() }
    private val handler = Handler(thread.looper)

    fun handler(): Handler = handler

    fun post(task: () -> Unit) {
        handler.post(task)
    }

    companion object {
        val instance: TaskRunner by lazy { TaskRunner() }
    }
}
