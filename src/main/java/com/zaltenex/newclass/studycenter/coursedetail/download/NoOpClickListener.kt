package com.zaltenex.newclass.studycenter.coursedetail.download

import android.view.View

// Swallows clicks without doing anything
internal object NoOpClickListener : View.OnClickListener {
    /**
     * One shared stateless instance serves every view that uses it.
     */
    override fun onClick(v: View) {
    }
}
