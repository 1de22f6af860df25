/*
 * A slider that can show a text or image at either end of the bar, fill tick marks up to the
 * current progress tick, round off the bar ends and recolour itself when the skin changes. Each
 * side-view setter removes the previous view on that side, inserts the new one at child index 0
 * and records a padding. onLayoutChildren then uses that padding to place the view, centred
 * vertically, against the left or right edge. The base class drives drawing through the drawBar,
 * drawBarPoint and drawTicks overrides. applySkinAttrs reloads the bar colours and the side text
 * colour from the theme and then invalidates.
 */
package com.lorlanex.android.ebook.widgets.seekbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.SimpleArrayMap

import com.lorlanex.android.ebook.R
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.skin.SkinAttrApplier
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.SkinAttrs
import com.lorlanex.android.skin.ui.SKinSeekBar
import com.lorlanex.android.skin.ui.SkinSlider

class EBookSeekBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : SKinSeekBar(context, attributeSet), SkinAttrApplier {
    var thumbRender: ((QMUIQQFaceView, Int, Int) -> Unit)? = null
    var drawTick: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    /**
     * Fill colour for ticks up to the progress tick. It is set once in init, and applySkinAttrs
     * does not change it.
     */
    private var tickColor: Int = 0
    private var thumbText: String? = null
    /**
     * One dp converted to pixels. It is the width of each tick rectangle and is also taken out of
     * the spacing calculation in drawTicks.
     */
    val tickWidth: Int


    /**
     * At most one left view exists at a time; setLeftText and setLeftImageView both replace it.
     */
    private var leftView: View? = null
    /**
     * Pixel distance from the left edge to the left view: 11dp after setLeftText, 10dp after
     * setLeftImageView.
     */
    private var leftPadding: Int = 0
    private var rightView: View? = null
    private var rightPadding: Int = 0

    /**
     * Called once for every tick index in drawTicks, after any fill for that tick, with the
     * canvas, index, tick centre x, top and bottom. It runs for unfilled ticks as well.
     */
    var tickDrawEffectAction: ((Canvas, Int, Float, Float, Float) -> Unit)? = null

    init {
        // Lets child views draw outside their own bounds instead of being clipped.
        clipChildren = false
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.EBookSeekBar, defStyleAttr, 0)
        thumbText = a.getString(R.styleable.EBookSeekBar_thumb_text)
        a.recycle()
        // The XML thumb_text only takes effect if the thumb view implements ThumbLabelSetter.
        thumbText?.let { setThumbText(it) }
        tickColor = Color.parseColor("#f7f8f8")
        tickWidth = DensityUtils.dp2px(context, 1f)
    }

    private fun createThumbTextView(): QMUIQQFaceView {
        return QMUIQQFaceView(context).apply {
            textSize = 11f
        }
    }

    /**
     * Inserting at index 0 makes the side view the first child drawn, so later children draw over
     * it. The new view is returned so the caller can style it further.
     */
    fun setLeftText(str: String): QMUIQQFaceView {
        if (leftView != null) {
            removeView(leftView)
        }
        val textView = createThumbTextView().apply {
            this.text = str
        }
        addView(textView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        leftPadding = DensityUtils.dp2px(context, 11f)
        leftView = textView
        return textView
    }

    fun setRightText(str: String): QMUIQQFaceView {
        if (rightView != null) {
            removeView(rightView)
        }
        val textView = createThumbTextView().apply {
            this.text = str
        }
        addView(textView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        rightView = textView
        rightPadding = DensityUtils.dp2px(context, 11f)
        return textView
    }

    /**
     * The image variant uses the same replace-and-insert steps as setLeftText, but with a 10dp
     * padding and no return value.
     */
    fun setLeftImageView(@DrawableRes imageId: Int) {
        if (leftView != null) {
            removeView(leftView)
        }
        val imageView = createImageView().apply {
            setImageResource(imageId)
        }
        addView(imageView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        leftView = imageView
        leftPadding = DensityUtils.dp2px(context, 10f)
    }

    fun setRightImageView(@DrawableRes imageId: Int) {
        if (rightView != null) {
            removeView(rightView)
        }
        val imageView = createImageView().apply {
            setImageResource(imageId)
        }
        addView(imageView, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
        rightView = imageView
        rightPadding = DensityUtils.dp2px(context, 10f)
    }

    /**
     * Does nothing when the thumb view is not a ThumbLabelSetter.
     */
    fun setThumbText(thumbText: String) {
        val thumbLabelSetter = thumbView as? ThumbLabelSetter
        thumbLabelSetter?.setLabel(thumbText)
    }

    private fun createImageView(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    /**
     * Runs after the base layout. The left view's left edge sits at leftPadding and the right
     * view's right edge at width minus rightPadding, both centred on half the height. Halving uses
     * integer division: with height 40 and a view 15 tall, top is 20-7=13 and bottom is 27, so the
     * view gets 14 px.
     */
    override fun onLayoutChildren(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayoutChildren(changed, left, top, right, bottom)
        val width = right - left
        val centerY = (bottom - top) / 2
        leftView?.let {
            it.layout(leftPadding, centerY - it.measuredHeight / 2,
                    leftPadding + it.measuredWidth, centerY + it.measuredHeight / 2)
        }
        rightView?.let {
            it.layout(width - rightPadding - it.measuredWidth, centerY - it.measuredHeight / 2,
                    width - rightPadding, centerY + it.measuredHeight / 2)
        }
    }

    override fun drawBarPoint(canvas: Canvas, rectF: RectF, paint: Paint) {
        // The point is a circle whose diameter equals the bar height, drawn at the centre of the
        // rect.
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), barHeight / 2f, paint)
    }

    override fun drawTicks(canvas: Canvas, progressTick: Int, segmentCount: Int, left: Int, right: Int, centerY: Float, paint: Paint, progressLeft: Int, progressRight: Int) {
        // Returns early when ticks are off, tickCount is zero or less, or there are no segments.
        // The segmentCount check also keeps the division below from dividing by zero.
        if (!drawTick || tickCount <= 0 || segmentCount < 1) {
            return
        }
        // Integer spacing between tick centres. Example: left 0, right 310, tickWidth 2, barHeight
        // 8, segmentCount 3 gives (310-2-8)/3=100. startX is then 0+4+1=5, so ticks fall at 5,
        // 105, 205 and 305.
        val space = (right - left - tickWidth - barHeight) / segmentCount
        val top: Float = centerY - barHeight / 2f
        val bottom: Float = centerY + barHeight / 2f
        val count = tickCount
        var startX = left + barHeight / 2 + tickWidth / 2f

        for (index in 0 until count) {
            // Index 0 is never filled. Indexes 1 to progressTick are filled, and a progressTick of
            // 0 fills nothing.
            if (index in 1..progressTick) {
                paint.color = tickColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(
                        startX - tickWidth / 2f,
                        top,
                        startX + tickWidth / 2f,
                        bottom,
                        paint
                )
            }
            tickDrawEffectAction?.invoke(canvas, index, startX, top, bottom)
            startX += space
        }
    }

    override fun drawBar(canvas: Canvas, rect: RectF, barHeight: Int, paint: Paint, isNormal: Boolean) {
        if (isNormal) {
            // For the normal part only, the right edge of the rect the caller passed is moved out
            // by half the bar height. The change is visible to the caller.
            rect.right += barHeight / 2f
        }
        // The corner radius uses integer halving, so a bar height of 9 gives a radius of 4.
        canvas.drawRoundRect(rect, (barHeight / 2).toFloat(), (barHeight / 2).toFloat(), paint)
    }

    override fun createThumbView(context: Context, thumbTouchSize: Int, barHeight: Int): SkinSlider.ThumbView =
            DefaultThumbViewV3(context, thumbTouchSize, barHeight)

    override fun applySkinAttrs(skinManager: SkinManager, skinType: Int, runtime: Resources.Theme, attrMap: SimpleArrayMap<String, Int>?) {
        // Both bar colours are read again from the runtime theme each time the skin is applied.
        // Only side views that are TextView instances get the side text colour; image views are
        // left unchanged.
        barProgressColor = SkinAttrs.getAttrColor(runtime, R.attr.skin_support_slider_bar_progress_color)
        barNormalColor = SkinAttrs.getAttrColor(runtime, R.attr.skin_support_slider_bar_normal_color)
        (leftView as? TextView)?.setTextColor(SkinAttrs.getAttrColor(runtime, R.attr.skin_support_slider_side_text_color))
        (rightView as? TextView)?.setTextColor(SkinAttrs.getAttrColor(runtime, R.attr.skin_support_slider_side_text_color))
        invalidate()
    }
}
