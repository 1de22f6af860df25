/*
 * Font panel callbacks reporting size, family, colors with a theme id, and weight changes.
 */
package com.lorlanex.android.ebook.widgets.layout.listener

interface FontActionListener {

    fun onFontSizeChanged(fontSize: Float)

    fun onFontFamilyChanged(fontFamily: Int)

    fun onFontColorChanged(themeId: Int, fontColor: Int, bgColor: Int)

    fun onFontWeightChanged(fontWeight: Int)

}
