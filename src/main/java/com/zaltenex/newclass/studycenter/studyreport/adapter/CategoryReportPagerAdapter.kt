/*
 * Pages only the enabled CategoryTab entries and keeps a fragment-to-position map so ViewPager can
 * move or drop pages after notifyDataSetChanged. It can also reorder pages to follow a new
 * category id order. fragmentPages and csProCategories are treated as parallel lists matched by
 * index, and every change rebuilds the shown list and the map before notifying.
 */
package com.zaltenex.newclass.studycenter.studyreport.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velrono.data.server.cspro.response.CSProCategoryRes.CSProCategory
import com.zaltenex.newclass.studycenter.category.listener.OnCategoryIdsListener
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

class CategoryReportPagerAdapter(
    mFm: FragmentManager, mFragmentPages: List<CategoryTab>,
    mCSProCategories: ArrayList<CSProCategory>
) : BaseReportPagerAdapter(mFm, mFragmentPages, mCSProCategories), OnCategoryIdsListener {
    override var fragmentManager: FragmentManager = mFm
    override var fragmentPages: List<CategoryTab> = mFragmentPages
    override var csProCategories: ArrayList<CSProCategory> = mCSProCategories
    /**
     * Keyed by fragment instance; getItemPosition answers ViewPager from it, and a fragment
     * missing from it counts as removed.
     */
    private val itemPositions = HashMap<Any, Int>()
    private val shownFragmentPages: MutableList<CategoryTab> = ArrayList()

    private fun rebuildShownPages() {
        shownFragmentPages.clear()
        itemPositions.clear()
        for (i in fragmentPages.indices) {
            val categoryTab = fragmentPages[i]
            if (categoryTab.isEnabled) {
                itemPositions[categoryTab.fragment] = shownFragmentPages.size
                shownFragmentPages.add(categoryTab)
            }
        }
    }

    /**
     * Example: tabs with ids 1, 2, 3 and ids [1, 3] show tabs 1 and 3 at positions 0 and 1, and
     * tab 2's fragment maps to POSITION_NONE. An empty list changes nothing. isEnabled is written
     * on the shared CategoryTab objects.
     */
    fun filterByCategoryIds(ids: List<Long>) {
        if (ids.size == 0) {
            return
        }
        for (categoryTab in fragmentPages) {
            categoryTab.isEnabled = ids.contains(categoryTab.id)
        }
        shownFragmentPages.clear()
        itemPositions.clear()
        for (categoryTab in fragmentPages) {
            if (categoryTab.isEnabled) {
                itemPositions[categoryTab.fragment] = shownFragmentPages.size
                shownFragmentPages.add(categoryTab)
            } else {
                itemPositions[categoryTab.fragment] = POSITION_NONE
            }
        }
        notifyDataSetChanged()
    }

    val totalCount: Int
        get() = fragmentPages.size

    override fun getCount(): Int {
        return shownFragmentPages.size
    }

    override fun getItem(position: Int): Fragment {
        return shownFragmentPages[position].fragment
    }

    /**
     * FragmentPagerAdapter names fragments from this id, so a positive tab id keeps a fragment's
     * tag stable when it moves; otherwise the position is used.
     */
    override fun getItemId(position: Int): Long {
        return if (shownFragmentPages.size > position && shownFragmentPages[position].id > 0) shownFragmentPages[position].id else position.toLong()
    }

    override fun getItemPosition(fragment: Any): Int {
        val position = itemPositions[fragment]
        return position ?: POSITION_NONE
    }

    /**
     * Searches csProCategories, which includes filtered-out tabs, so the index can differ from a
     * shown position.
     */
    fun indexOfCategoryId(categoryId: Long): Int {
        for (i in csProCategories.indices) {
            if (categoryId == csProCategories[i].categoryId.toLong()) {
                return i
            }
        }
        return -1
    }

    fun getCategoryIdAt(position: Int): Long {
        return if (csProCategories.size > position) {
            csProCategories[position].categoryId.toLong()
        } else {
            0
        }
    }

    /**
     * Ignored unless the id count equals the page count. Each id is matched in csProCategories and
     * the page at the same index is taken. For example, categories 10, 20, 30 with ids [30, 10,
     * 20] reorder the pages to 30, 10, 20, and ids with no match are dropped.
     */
    override fun onCategoryIdsChanged(categoryIds: List<Long>) {
        if (fragmentPages.size != categoryIds.size) {
            return
        }
        val categoryListCopy: MutableList<CategoryTab> = ArrayList()
        val cProCategories = ArrayList<CSProCategory>()
        for (i in categoryIds.indices) {
            val id = categoryIds[i]
            for (j in csProCategories.indices) {
                val category = csProCategories[j]
                if (id != category.categoryId.toLong()) continue
                categoryListCopy.add(fragmentPages[j])
                itemPositions[fragmentPages[j].fragment] = i
                cProCategories.add(category)
                break
            }
        }
        this.fragmentPages = categoryListCopy
        this.csProCategories = cProCategories
        rebuildShownPages()
        notifyDataSetChanged()
    }

    /**
     * Runs after the property initializers above, so the list and map already exist.
     */
    init {
        rebuildShownPages()
    }
}
