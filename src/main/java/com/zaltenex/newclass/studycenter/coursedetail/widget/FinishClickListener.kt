/*
 * Click listener that closes the screen: when the given context is an Activity that is not already
 * finishing, any click finishes it.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * 点击关闭
 */
internal class FinishClickListener(
    private val mContext: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mContext is Activity) {
            if (!mContext.isFinishing) {
                mContext.finish()
            }
        }
    }

}
