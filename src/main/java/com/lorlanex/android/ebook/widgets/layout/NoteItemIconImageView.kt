/*
 * An image view that draws the icon for a note entry, picking its drawable from the current skin
 * theme by a numeric type. It registers with the skin manager while attached to a window, and each
 * skin callback stores the theme and redraws the icon. setIconResource redraws only once a theme
 * is known, so an icon set before the first skin callback appears when that callback arrives.
 */
package com.lorlanex.android.ebook.widgets.layout

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.SimpleArrayMap
import com.lorlanex.android.ebook.R
import com.lorlanex.android.skin.SkinAttrApplier
import com.lorlanex.android.skin.SkinManager
import com.lorlanex.android.skin.util.SkinAttrs

class NoteItemIconImageView @JvmOverloads constructor(context: Context,
                                                                     attrs: AttributeSet? = null,
                                                                     defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs), SkinAttrApplier {

    /**
     * Selects the drawable attribute in setImageDrawableByTheme; any value other than 1, 2, 3 or
     * 5, including the default 0, leaves the current drawable unchanged.
     */
    var type: Int = 0

    var resourceId: Int = -1

    /**
     * Null until applySkinAttrs or setTheme runs; while null, setIconResource only stores its
     * arguments.
     */
    private var skinTheme : Resources.Theme? = null

    fun getTheme(): Resources.Theme? {
        return skinTheme
    }

    /**
     * Only stores the theme; nothing is redrawn until the next setIconResource or skin callback.
     */
    fun setTheme(theme : Resources.Theme?) {
        this.skinTheme = theme;
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinManager.defaultInstance(context).register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the register call in onAttachedToWindow, so a detached view gets no skin
        // callbacks.
        SkinManager.defaultInstance(context).unregister(this)
    }

    override fun applySkinAttrs(manager: SkinManager, i: Int, theme: Resources.Theme, simpleArrayMap: SimpleArrayMap<String, Int>?) {
        skinTheme = theme
        setImageDrawableByTheme(theme)
    }

    /***
     * 设置icon资源和类型
     */
    fun setIconResource(resourceId: Int, type: Int) {
        this.resourceId = resourceId
        this.type = type
        skinTheme?.let {
            setImageDrawableByTheme(it)
        }
    }

    private fun setImageDrawableByTheme(theme: Resources.Theme) {
        when (type) {
            1 -> {
                //下划线
                setImageDrawable(SkinAttrs.getAttrDrawable(context,
                        theme, R.attr.ebook_skin_note_under_line_res))
            }
            2 -> {
                //波浪线
                setImageDrawable(SkinAttrs.getAttrDrawable(context,
                        theme, R.attr.ebook_skin_note_wavy_line_res))

            }
            3 -> {
                //高亮显示
                setImageDrawable(SkinAttrs.getAttrDrawable(context,
                        theme, R.attr.ebook_skin_note_high_line_res))
            }
            5 -> {
                //书签
                setImageDrawable(SkinAttrs.getAttrDrawable(context,
                        theme, R.attr.ebook_skin_note_book_mark_res))
            }
        }
    }


}
