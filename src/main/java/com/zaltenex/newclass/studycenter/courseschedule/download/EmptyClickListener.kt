package com.zaltenex.newclass.studycenter.courseschedule.download

import android.view.View

/**
 * Set on a view so taps are consumed and trigger nothing.
 */
internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Consumes the click without any action
    }
}
