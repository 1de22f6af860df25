/*
 * Routes SLog output into EBookLog, then initializes the e-book database, the reader themes and
 * the SDK, in that order. An exception from any of these steps is logged and skips the steps after
 * it. A non-null bookSource is stored as the common config even when initialization failed.
 */
package com.lorlanex.android.ebook.start

import android.content.Context
import com.zaltenex.ebook.log.SLog
import com.lorlanex.android.ebook.config.CommonConfigHolder
import com.lorlanex.android.ebook.database.EBookDatabase
import com.lorlanex.android.ebook.settings.ReaderSkin
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.ebook.util.EBookSdkController
import com.lorlanex.android.repository.model.ItemInfo
import com.lorlanex.android.starttask.core.StartTask

class EBookStartTask @JvmOverloads constructor(val context: Context, val bookSource: ItemInfo? = null) : StartTask() {

    override fun run() {
        // The logger is installed before the try block so that messages SLog emits during the
        // initialization below reach EBookLog.
        SLog.setLogger(LogAdapter())
        try {
            EBookDatabase.getInstance().init(context)
            ReaderSkin.registerThemes(context)
            EBookSdkController.initSdk(context.applicationContext)
        } catch (e: Exception) {
            EBookLog.error(TAG, e)
        }
        bookSource?.let {
            CommonConfigHolder.commonConfig = it
        }
    }

    private class LogAdapter : SLog.Logger {
        override fun d(tag: String, msg: String) {
            EBookLog.debug(tag, msg)
        }

        override fun e(tag: String, msg: String) {
            EBookLog.error(tag, msg)
        }

        override fun i(tag: String, msg: String) {
            EBookLog.info(tag, msg)
        }

        override fun w(tag: String, msg: String) {
            EBookLog.warn(tag, msg)
        }
    }

    companion object {
        private const val TAG = "EBookStartTask"
    }
}
