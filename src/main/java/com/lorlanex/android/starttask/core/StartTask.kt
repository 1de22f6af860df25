package com.lorlanex.android.starttask.core

/**
 * One step of the app's start (config, SDK and database set-up): run() does the work.
 */
abstract class StartTask : Runnable {

    abstract override fun run()
}
