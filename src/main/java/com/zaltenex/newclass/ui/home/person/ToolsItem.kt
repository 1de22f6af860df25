package com.zaltenex.newclass.ui.home.person

import android.view.View
import androidx.annotation.DrawableRes

/**
 * isNew and onClickCallback are vars in the primary constructor, so changing them changes equals
 * and hashCode.
 */
data class ToolsItem(
    val id: Int,
    @DrawableRes
    val drawableResId: Int,
    val title: String,
    var isNew: Boolean = false,
    var onClickCallback: ((view: View, toolsItem: ToolsItem) -> Unit)? = null
)
