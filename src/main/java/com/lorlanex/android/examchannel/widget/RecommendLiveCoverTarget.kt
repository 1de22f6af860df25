/*
 * A Glide target for a live cover that keeps the same background drawable behind the image in
 * every load state. While loading and after a failure it shows a centered fallback icon; once
 * loaded, the image is aligned to the end edge over that background.
 */
package com.lorlanex.android.examchannel.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.platform.utils.DensityUtils

class RecommendLiveCoverTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {

    private val cornerRadius = DensityUtils.dpToPxFloat(view.context, 4f)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)

        // Runs after super has set the drawable, and the drawable is set again with the
        // end-aligned scale type.
        view.scaleType = ImageView.ScaleType.FIT_END
        view.setBackgroundResource(R.mipmap.ec_recommend_live_bg)
        view.setImageDrawable(resource)
    }

    /**
     * super is not called, so Glide's error drawable is not shown and the fallback icon is used
     * instead.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setBackgroundResource(R.mipmap.ec_recommend_live_bg)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)

        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setBackgroundResource(R.mipmap.ec_recommend_live_bg)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }
}
