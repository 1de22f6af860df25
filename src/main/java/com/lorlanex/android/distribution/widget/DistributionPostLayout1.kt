/*
 * Poster variant that inflates poster layout 1 into itself, fixes its root at the full poster
 * width and height, and then shrinks it with setScale. It keeps the base class's 3dp course cover
 * corners.
 */
package com.lorlanex.android.distribution.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.databinding.DistributionLayoutPoster1Binding

class DistributionPostLayout1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DistributionBasePostLayout(context, attrs, defStyleAttr) {
    var binding: DistributionLayoutPoster1Binding
    init {
        // Inflating with this as the attached parent gives the root ConstraintLayout params, which
        // are margin params, so setScale can apply its negative margins.
        binding = DistributionLayoutPoster1Binding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.root.layoutParams
        layoutParams.width = binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_width)
        layoutParams.height = binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_height)
        setScale(binding.root)
    }

}
