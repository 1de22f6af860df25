package com.lorlanex.android.platform.model

/**
 * A menu entry of the given name and id, as the filter menus list them.
 */
fun CategoryItem(name: String?, id: Number): CategoryItem = object : CategoryItem {
    override fun getId(): Long = id.toLong()

    override fun getName(): String? = name
}
