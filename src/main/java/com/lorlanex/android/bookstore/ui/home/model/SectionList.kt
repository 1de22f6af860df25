/*
 * Ordered sections, each a kind number with its items; hasSections stays false until one is added.
 */
package com.lorlanex.android.bookstore.ui.home.model

import androidx.core.util.Pair

class SectionList {

    val sections = mutableListOf<Pair<Int, List<*>>>()

    fun hasSections(): Boolean = sections.size > 0

    fun addSection(pair: Pair<Int, List<*>>) {
        sections.add(pair)
    }
}
