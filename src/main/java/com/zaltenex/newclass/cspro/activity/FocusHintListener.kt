/*
 * Shows the evaluation hint only while the EditText lacks focus; attaching this to a view that is
 * not an EditText throws ClassCastException.
 */
package com.zaltenex.newclass.cspro.activity

import android.view.View
import android.widget.EditText

internal object FocusHintListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        (v as EditText).apply {
            hint = if (!hasFocus)
                "写下您对本次学习体验的评价和建议，帮助我们更好地为您服务"
            else
                ""
        }
    }
}
