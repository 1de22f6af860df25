package com.zaltenex.newclass.pip.helper

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** Hides the status bar while a page shows in the picture-in-picture window, and brings it back. */
object PipHelper {

    fun hideStatusBar(activity: Activity, root: View) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        root.requestLayout()
    }

    fun showStatusBar(activity: Activity, root: View) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        root.requestLayout()
    }
}
