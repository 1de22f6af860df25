/*
 * Flattens a list of groups, each a key paired with a list of rows, into one run of adapter
 * positions. A group's rows are numbered after all rows of earlier groups, and a null row list
 * counts as zero rows. Every lookup walks the groups from the start, so the cost grows with the
 * number of groups. With group sizes [2, 3, 1], positions 0–1 are group 0, 2–4 are group 1 and 5
 * is group 2.
 */
package com.lorlanex.android.platform.widgets

import android.widget.SectionIndexer
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

abstract class SectionAdapter<F : Any?> : RecyclerView.Adapter<BaseViewHolder2>(), SectionIndexer {
    /**
     * 二维列表，外层的index控制分组
     */
    var sectionGroups: List<Pair<F, List<*>>> = arrayListOf()

    /**
     * 获取此position在section中的坐标
     *
     * @param position item总的position
     */
    open fun getOffsetInSection(position: Int): Int {
        // With sizes [2, 3, 1], position 3 is in group 1, which starts at 2, so the offset is 1.
        return position - getPositionForSection(getSectionForPosition(position))
    }

    /**
     * 此position是否是一组的第一个
     */
    fun isSectionStart(position: Int): Boolean {
        return getPositionForSection(getSectionForPosition(position)) == position
    }

    /**
     * 此position是否是一组的最后一个
     */
    fun isSectionEnd(position: Int): Boolean {
        val sectionForPosition = getSectionForPosition(position)
        val positionForSection = getPositionForSection(sectionForPosition)
        // With sizes [2, 3, 1], position 4 is in group 1, which starts at 2 and has 3 rows; 2 + 3
        // - 1 = 4, so it is the last row.
        return position == positionForSection + (sectionGroups[sectionForPosition].second?.size
            ?: 0) - 1
    }

    /**
     * 获取一组当中的一条数据
     *
     * @return 返回为 null 有可能是越界了或者是该条目为空值引起的
     */
    fun getItem(position: Int): Any? {
        // Same scan as getSectionForPosition, but returns the row at the offset inside the
        // matching group.
        val length = sectionGroups.size
        var start = 0
        for (i in 0 until length) {
            if (position >= start && position < start + (sectionGroups[i].second?.size ?: 0)) {
                return sectionGroups[i].second?.get(position - start)
            }
            start += sectionGroups[i].second?.size ?: 0
        }
        return null
    }

    override fun getItemCount(): Int {
        var itemCount = 0
        sectionGroups.forEach {
            itemCount += it.second?.size ?: 0
        }
        return itemCount
    }

    override fun getPositionForSection(section: Int): Int {
        var index = section
        if (index < 0) {
            index = 0
        }
        // Out-of-range sections are clamped into 0..size-1; with no groups the index becomes -1,
        // the loop never runs, and 0 is returned.
        if (index > sectionGroups.size - 1) {
            index = sectionGroups.size - 1
        }
        if (index == 0) {
            return 0
        }
        var positionForSection = 0
        for (i in 0 until index) {
            positionForSection += sectionGroups[i].second?.size ?: 0
        }
        return positionForSection
    }

    override fun getSectionForPosition(position: Int): Int {
        // Shortcut for the first row when group 0 has rows.
        if (position == 0 && !sectionGroups.firstOrNull()?.second.isNullOrEmpty()) {
            return 0
        }
        val length = sectionGroups.size
        var start = 0
        for (i in 0 until length) {
            if (position >= start && position < start + (sectionGroups[i].second?.size ?: 0)) {
                return i
            }
            start += sectionGroups[i].second?.size ?: 0
        }
        // A position beyond every group, or any position when all groups are empty, falls back to
        // section 0.
        return 0
    }

    /**
     * No section labels are exposed; only the position and section mapping is implemented.
     */
    override fun getSections(): Array<Any> {
        return arrayOf()
    }

}
