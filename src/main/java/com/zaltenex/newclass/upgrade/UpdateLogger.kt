/*
 * Adapts the update library's Logger to the app's EduLog, sending every level under one fixed tag
 * and ignoring the tag passed in.
 */
package com.zaltenex.newclass.upgrade

import com.duowan.appupdatelib.log.Logger
import com.yy.android.educommon.log.Logger as EduLog

class UpdateLogger : Logger {
    public override fun logThrowable(tag: String, t: Throwable) {
        // No message goes with the throwable here, unlike errorWithThrowable.
        EduLog.logThrowable("JoyyUpdateLogger", null, t)
    }

    public override fun debug(tag: String, msg: String?) {
        EduLog.debug("JoyyUpdateLogger", msg)
    }

    public override fun error(tag: String, msg: String?) {
        EduLog.error("JoyyUpdateLogger", msg)
    }

    public override fun info(tag: String, msg: String?) {
        EduLog.info("JoyyUpdateLogger", msg)
    }

    public override fun verbose(tag: String, msg: String?) {
        // EduLog.info is called here, so verbose messages are logged at info level.
        EduLog.info("JoyyUpdateLogger", msg)
    }

    public override fun warn(tag: String, msg: String?) {
        EduLog.warn("JoyyUpdateLogger", msg)
    }

    public override fun errorWithThrowable(tag: String, msg: String?, t: Throwable) {
        EduLog.logThrowable("JoyyUpdateLogger", msg, t)
    }
}
