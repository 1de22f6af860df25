package com.zaltenex.newclass.cspro.widget.delete

import android.content.res.Resources
import android.util.TypedValue

/**
 * Uses system display density and truncates, so 10 at density 2.75 gives 27.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
