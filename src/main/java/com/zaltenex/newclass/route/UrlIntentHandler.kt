/*
 * Handles URLs that contain either course path fragment by starting an ACTION_VIEW activity in a
 * new task and returning true; every other URL is passed on to DefaultChecker.
 */
package com.zaltenex.newclass.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorlanex.android.platform.checker.DefaultChecker

class UrlIntentHandler : DefaultChecker() {
    override fun canUse(context: Context?, url: String?): Boolean {
        return if ((url?.contains("courses.example/ke/detail") == true) || (url?.contains("courses.example/ke/class") == true)) {
            Intent().apply {
                setAction(Intent.ACTION_VIEW)
                setData(Uri.parse(url))
                // NEW_TASK lets a context that is not an Activity start the activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.let {
                context?.startActivity(it)
            }
            true
        } else {
            super.canUse(context, url)
        }
    }
}
