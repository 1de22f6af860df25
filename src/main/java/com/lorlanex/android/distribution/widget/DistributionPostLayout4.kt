/*
 * Builds a poster view by inflating the poster binding into itself, sizing its root from the
 * poster width and height dimension resources, and then handing that root to the base class's
 * setScale. The corner-radius overrides give the poster square top corners and 5dp rounded bottom
 * corners.
 */
package com.lorlanex.android.distribution.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.binding.DistributionPosterBinding
import com.lorlanex.android.platform.utils.DensityUtils

class DistributionPostLayout4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DistributionBasePostLayout(context, attrs, defStyleAttr) {

    lateinit var binding: DistributionPosterBinding

    init {
        // Attaching to this layout means the parent supplies the root's layout params, so they
        // exist when width and height are overwritten.
        binding = DistributionPosterBinding.inflate(LayoutInflater.from(context), this, true).apply {
            root.layoutParams.apply {
                width = root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_width)
                height = root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_height)
            }
        }
        // This runs after the size is set, so setScale receives a root that already has its final
        // poster dimensions.
        setScale(binding.root)
    }

    /**
     * 0dp converts to 0 pixels on every density.
     */
    override fun getTopCornerRadius(context: Context): Float = DensityUtils.dpToFloat(context, 0f)

    override fun getBottomCornerRadius(context: Context): Float {
        return DensityUtils.dpToFloat(context, 5f)
    }
}
