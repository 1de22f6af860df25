/*
 * Lets a caller take touch gestures away from this layout's children: the callback set through
 * setListener is asked first on each intercept check, and when it returns true the layout
 * intercepts.
 */
package com.zaltenex.newclass.cspro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class CSProConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var mListener: (event: MotionEvent?) -> Boolean

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Until setListener runs, the lateinit callback is unset, so the isInitialized check falls
        // back to normal ConstraintLayout interception instead of throwing.
        if (::mListener.isInitialized && mListener(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setListener(listener: (event: MotionEvent?) -> Boolean) {
        mListener = listener
    }
}
