/*
 * Shared click listener that consumes every click without doing anything.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.view.View

internal object NoopClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
