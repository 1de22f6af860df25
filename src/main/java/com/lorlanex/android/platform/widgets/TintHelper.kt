/*
 * Recolours a view's background, an ImageView's drawable or a ProgressBar's indeterminate drawable
 * with a colour resource. Each method follows the same steps: it returns early when the view or
 * its drawable is null, resolves the colour and skips it if it equals the resolved transparent
 * colour. It then copies the drawable, tints the copy and sets it back on the view before
 * invalidating. Any exception, such as an unknown resource id, is printed and swallowed, leaving
 * the view as it was.
 */
package com.lorlanex.android.platform.widgets

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat

object TintHelper {
    @JvmStatic
    fun tintBackground(v: View?, @ColorRes colorRes: Int) {
        if (null == v || null == v.background) {
            return
        }
        try {
            val color = v.resources.getColor(colorRes)
            // The transparent check compares resolved colour values, so any resource that resolves
            // to the same value as android transparent is ignored.
            if (color == v.resources.getColor(android.R.color.transparent)) {
                return
            }
            val background = v.background

            // A new drawable is made from the constant state when one exists, so the tint lands on
            // a copy; without a constant state the view's own drawable is wrapped. Mutating gives
            // the wrapper its own state.
            val tintDrawable =
                (background.constantState?.newDrawable() ?: background).let { drawable ->
                    DrawableCompat.wrap(drawable).mutate()
                }
            // The copy gets bounds from the original drawable's intrinsic size, which is -1 for
            // drawables that have none.
            tintDrawable.setBounds(0, 0, background.intrinsicWidth, background.intrinsicHeight)
            DrawableCompat.setTint(tintDrawable, color)
            v.background = tintDrawable
            v.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun tintImage(v: ImageView?, @ColorRes colorRes: Int) {
        if (null == v || null == v.drawable) {
            return
        }
        try {
            val color = v.resources.getColor(colorRes)
            if (color == v.resources.getColor(android.R.color.transparent)) {
                return
            }
            val drawable = v.drawable

            val tintDrawable =
                (drawable.constantState?.newDrawable() ?: drawable).let { drawable ->
                    DrawableCompat.wrap(drawable).mutate()
                }
            tintDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(tintDrawable, color)
            v.setImageDrawable(tintDrawable)
            v.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun tintProgress(progress: ProgressBar?, @ColorRes colorRes: Int) {
        // Only the indeterminate drawable is handled; a progress bar without one is left
        // untouched.
        if (null == progress || null == progress.indeterminateDrawable) {
            return
        }
        try {
            val color = progress.resources.getColor(colorRes)
            if (color == progress.resources.getColor(android.R.color.transparent)) {
                return
            }
            val drawable = progress.indeterminateDrawable

            // Same copy and tint steps as above.
            val tintDrawable =
                (drawable.constantState?.newDrawable() ?: drawable).let { drawable ->
                    DrawableCompat.wrap(drawable)
                }
            tintDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            DrawableCompat.setTint(tintDrawable, color)
            progress.indeterminateDrawable = tintDrawable
            progress.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
