/*
 * Completion callback whose onComplete does nothing when it is called.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.callback.DownloadController

class InstallCallback : DownloadController.Completion {
    override fun onComplete() {
    }
}
