/*
 * Runs update tasks one at a time on a single worker thread, with up to ten queued tasks waiting
 * behind it.
 */
package com.duowan.appupdatelib.api

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor {
    companion object {
        var executor = ThreadPoolExecutor(
            1, 1, 5, TimeUnit.SECONDS, LinkedBlockingQueue(10)
        )

        fun execute(r: Runnable) {
            executor.execute(r)
        }
    }
}
