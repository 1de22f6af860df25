package com.lorlanex.android.platform.widgets

import android.widget.SectionIndexer
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

/**
 * Sections held as (section, items) pairs in mPairs; adapter positions run across the items of
 * all sections, one row an item.
 */
abstract class BaseSectionAdapter<S, T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>(), SectionIndexer {
    protected var mPairs: MutableList<Pair<S, MutableList<T>>> = arrayListOf()

    fun setData(data: List<Pair<S, MutableList<T>>>) {
        mPairs = ArrayList(data)
    }

    /** The item at position, or null past the last one. */
    fun getItem(position: Int): T? {
        var start = 0
        for (pair in mPairs) {
            val size = pair.second?.size ?: 0
            if (position >= start && position < start + size) {
                return pair.second?.get(position - start)
            }
            start += size
        }
        return null
    }

    override fun getItemCount(): Int = mPairs.sumOf { it.second?.size ?: 0 }

    /** The first position of section, clamped to the sections there are. */
    override fun getPositionForSection(section: Int): Int {
        val index = section.coerceAtMost(mPairs.size - 1)
        var position = 0
        for (i in 0 until index) {
            position += mPairs[i].second?.size ?: 0
        }
        return position
    }

    /** The section that holds position; positions outside every section give 0. */
    override fun getSectionForPosition(position: Int): Int {
        var start = 0
        for (i in mPairs.indices) {
            val size = mPairs[i].second?.size ?: 0
            if (position >= start && position < start + size) {
                return i
            }
            start += size
        }
        return 0
    }

    override fun getSections(): Array<Any> = arrayOf()
}
