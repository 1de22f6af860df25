/*
 * A text view that always reports itself as focused, so marquee scrolling set on it keeps running
 * even when another view holds the real input focus.
 */
package com.lorlanex.android.mall.video.home.playList.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 自定义的跑马灯效果
 */
class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 欺骗系统获得焦点
     */
    override fun isFocused(): Boolean {
        return true
    }
}
