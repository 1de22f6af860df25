/*
 * Controls how a Glide image load appears in a live-card cover ImageView. While loading and on
 * failure, the view shows a fixed icon centered inside a fixed background. When the drawable
 * arrives, it is fit-centered over the same background. Each callback sets the scale type and
 * background itself, because the view may be reused between loads.
 */
package com.lorlanex.android.livechannel.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.platform.utils.DensityUtils

class CoverImageTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        // onLoadStarted and onLoadFailed do not clear this top padding, so it stays on the view
        // until other code resets it.
        view.setPadding(0, DensityUtils.dpToPx(view.context, 23f), 0, 0)
        view.setBackgroundResource(R.mipmap.ec_live_bg_1)
        view.setImageDrawable(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setBackgroundResource(R.mipmap.ec_live_bg_1)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setBackgroundResource(R.mipmap.ec_live_bg_1)
        view.setImageResource(R.mipmap.ec_live_ic_hqwx)
    }
}
