/*
 * Poster variant that inflates poster layout 2, fixes its root at the full poster size and shrinks
 * it with setScale. It also overrides the radius hooks that handleData uses for the course cover.
 */
package com.lorlanex.android.distribution.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.databinding.DistributionLayoutPoster2Binding
import com.lorlanex.android.platform.utils.DensityUtils

class DistributionPostLayout2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DistributionBasePostLayout(context, attrs, defStyleAttr) {
    var binding: DistributionLayoutPoster2Binding
    init {
        // The root is attached to this ConstraintLayout, so its params support the margins that
        // setScale sets.
        binding = DistributionLayoutPoster2Binding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.root.layoutParams
        layoutParams.width = binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_width)
        layoutParams.height = binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_height)
        setScale(binding.root)
    }

    /**
     * Rounds the course cover's top corners by 5dp instead of the base 3dp.
     */
    override fun getTopCornerRadius(context: Context): Float {
        return DensityUtils.dpToFloat(context, 5f)
    }

    /**
     * A 0dp bottom radius leaves the cover's bottom corners square.
     */
    override fun getBottomCornerRadius(context: Context): Float {
        return DensityUtils.dpToFloat(context, 0f)
    }
}
