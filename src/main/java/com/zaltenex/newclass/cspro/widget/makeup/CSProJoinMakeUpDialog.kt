/*
 * Dialog with the hq_progress_dialog style that shows the make-up-finish layout and centers its
 * window once it is created.
 */
package com.zaltenex.newclass.cspro.widget.makeup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.lorlanex.android.studycenter.R

class CSProJoinMakeUpDialog : Dialog {
    constructor(context: Context) : super(context, R.style.hq_progress_dialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cspro_dislog_make_up_finish)
        val window = window
        // The attributes are written back so that the gravity applies. A null window leaves
        // everything unchanged.
        val p = window?.attributes
        p?.gravity = Gravity.CENTER
        window?.attributes = p
    }
}
