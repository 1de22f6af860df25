package com.lorlanex.android.distribution.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lorlanex.android.distribution.binding.ProfitCenterGuideBinding

/**
 * The one-time guide over the profit center: the given layout over the whole screen; a tap on its
 * tips closes it.
 */
class ProfitCenterGuidePopup(context: Context?, layoutRes: Int) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutRes, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
) {
    init {
        val binding = ProfitCenterGuideBinding.bind(contentView)
        binding.ivGuideTips.setOnClickListener { dismiss() }
        binding.ivGuideCode.setOnClickListener { dismiss() }
    }
}
