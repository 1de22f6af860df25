package com.lorlanex.android.ebook.widgets.layout.listener

/**
 * 主题改变
 */
interface ThemeChangeListener {
    /**
     * 主题Id变化
     * @param themeId
     */
    fun onThemeChanged(themeId: Int)
}
