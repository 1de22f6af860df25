/*
 * Custom ConstraintLayout that inflates the HomeTips binding into itself from every constructor
 * and then runs initViews, whose body is empty. A HomeListener can be stored through
 * setToolBarMoreClickListener, which replaces any earlier one; passing null clears it.
 */
package com.zaltenex.newclass.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltenex.newclass.studycenter.home.HomeListener

class StudyCenterHomeTipsView : ConstraintLayout {
    private var binding: com.lorlanex.android.studycenter.binding.HomeTipsBinding
    private var listener: HomeListener? = null
    private var hasTips = false

    constructor(context: Context) : super(context) {
        // attachToParent is true, so the inflated layout is added to this view immediately rather
        // than returned detached.
        binding = com.lorlanex.android.studycenter.binding.HomeTipsBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = com.lorlanex.android.studycenter.binding.HomeTipsBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = com.lorlanex.android.studycenter.binding.HomeTipsBinding.inflate(LayoutInflater.from(context), this, true)
        initViews(context)
    }

    fun setToolBarMoreClickListener(listener: HomeListener?) {
        this.listener = listener
    }

    private fun initViews(context: Context) {
    }
}
