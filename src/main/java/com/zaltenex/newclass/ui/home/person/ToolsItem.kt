package com.zaltenex.newclass.ui.home.person

import android.view.View
import androidx.annotation.DrawableRes

/**
 * isNewFlag and clickCallback are vars in the primary constructor, so changing them changes equals
 * and hashCode.
 */
data class ToolsItem(
    val itemId: Int,
    @DrawableRes
    val iconResId: Int,
    val titleText: String,
    var isNewFlag: Boolean = false,
    var clickCallback: ((view: View, toolsItem: ToolsItem) -> Unit)? = null
)
