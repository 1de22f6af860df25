package com.lorlanex.android.platform.widgets

import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over sections: each pair is a section header of type S and its rows of type T,
 * flattened into one run of positions.
 */
abstract class SectionRecyclerAdapter<S, T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var mPairs: MutableList<Pair<S, MutableList<T>>> = arrayListOf()

    fun setData(data: List<Pair<S, MutableList<T>>>) {
        mPairs = data.toMutableList()
    }

    override fun getItemCount(): Int = mPairs.sumOf { it.second?.size ?: 0 }

    fun getItem(position: Int): T? {
        val section = getSectionForPosition(position)
        return mPairs.getOrNull(section)?.second?.getOrNull(position - getPositionForSection(section))
    }

    fun getSectionForPosition(position: Int): Int {
        var start = 0
        mPairs.forEachIndexed { index, pair ->
            start += pair.second?.size ?: 0
            if (position < start) return index
        }
        return mPairs.size - 1
    }

    fun getPositionForSection(section: Int): Int {
        var start = 0
        for (i in 0 until section.coerceAtMost(mPairs.size)) {
            start += mPairs[i].second?.size ?: 0
        }
        return start
    }
}
