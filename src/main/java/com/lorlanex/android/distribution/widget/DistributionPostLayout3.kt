/*
 * Poster variant that inflates poster layout 3 into itself, fixes its root at the full poster
 * width and height, and then shrinks it with setScale. It keeps the base class's 3dp course cover
 * corners.
 */
package com.lorlanex.android.distribution.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.databinding.DistributionLayoutPoster3Binding

class DistributionPostLayout3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DistributionBasePostLayout(context, attrs, defStyleAttr) {
    var binding: DistributionLayoutPoster3Binding
    init {
        // Attaching to this ConstraintLayout gives the root margin-capable params for setScale's
        // negative margins.
        binding = DistributionLayoutPoster3Binding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = binding.root.layoutParams
        layoutParams.width = binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_width)
        layoutParams.height = binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_height)
        setScale(binding.root)
    }
}
