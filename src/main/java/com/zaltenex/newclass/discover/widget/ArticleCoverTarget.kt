/*
 * Glide target for article covers that switches the ImageView between two looks. While loading and
 * after a failure it shows a centred logo on a placeholder background with 10dp side padding. Once
 * a drawable arrives it removes the padding and background and stretches the image with FIT_XY.
 * The super calls run first in onLoadStarted and onLoadFailed, so the logo set afterwards replaces
 * whatever drawable Glide put in the view.
 */
package com.zaltenex.newclass.discover.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.discover.common.R
import com.lorlanex.android.platform.utils.DensityUtils
import com.yy.android.educommon.log.Logger

class ArticleCoverTarget(imageView: ImageView) : DrawableImageViewTarget(imageView) {
    private fun applyPlaceholderStyle() {
        val view = view
        val horizontalPadding = DensityUtils.dip2px(view.context, 10f)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        this.view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        this.view.setBackgroundResource(R.drawable.discover_common_default_image_placeholder_bg)
        this.view.setImageResource(R.mipmap.discover_common_ic_hqwx)
    }

    override fun onResourceReady(resource: Drawable,
                                 transition: Transition<in Drawable>?) {
        // 取消内边距
        view.scaleType = ImageView.ScaleType.FIT_XY
        view.setPadding(0, 0, 0, 0)
        view.setBackgroundResource(0)
        // Called last, so the loaded drawable goes into a view whose placeholder styling has
        // already been cleared.
        super.onResourceReady(resource, transition)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Logger.log(this, "keepon onLoadFailed ")
        applyPlaceholderStyle()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        applyPlaceholderStyle()
    }
}
