/*
 * Appends section pairs of a kind number and a nullable list, keeping insertion order.
 */
package com.lorlanex.android.bookstore.ui.home.model

import androidx.core.util.Pair

class SectionBuilder {

    private val sections = mutableListOf<Pair<Int, List<*>?>>()

    fun addSection(pair: Pair<Int, List<*>?>) {
        sections.add(pair)
    }
}
