/*
 * Forwards DLNA controller log calls at each level to Logger under CastPlayControlActivity.TAG, so
 * all cast logging shares one tag.
 */
package com.zaltenex.newclass.cast

import com.lorlanex.android.dlna.controller.DlnaController
import com.yy.android.educommon.log.Logger

class DlnaLogListener : DlnaController.ControllerListener{
    /**
     * The controller's own tag becomes the first line of the logged message, with the message text
     * below it.
     */
    override fun d(tag: String?, msg: String?) {
        Logger.d(CastPlayControlActivity.TAG, "$tag\n$msg")
    }

    override fun e(tag: String?, msg: String?) {
        Logger.e(CastPlayControlActivity.TAG, "$tag\n$msg")
    }

    override fun i(tag: String?, msg: String?) {
        Logger.i(CastPlayControlActivity.TAG, "$tag\n$msg")
    }

    override fun w(tag: String?, msg: String?) {
        Logger.w(CastPlayControlActivity.TAG, "$tag\n$msg")

    }

}
