/*
 * Pages only the enabled CategoryTab entries and reports moved or removed fragments through a
 * fragment-to-position map. Titles, id lookups and reordering all work on the shown tabs and their
 * own ids, not on csProCategories. Filtering and reordering both rebuild the shown list and the
 * map, then call notifyDataSetChanged so ViewPager re-asks getItemPosition for each live fragment.
 */
package com.zaltenex.newclass.studycenter.studyreport.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velrono.data.server.cspro.response.CSProCategoryRes.CSProCategory
import com.zaltenex.newclass.studycenter.category.listener.OnCategoryIdsListener
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

class FilteredReportPagerAdapter(
    mFm: FragmentManager, mFragmentPages: List<CategoryTab>,
    mCSProCategories: ArrayList<CSProCategory>, mItemPosMap: HashMap<Any, Int> = HashMap()
) : BaseReportPagerAdapter(mFm, mFragmentPages, mCSProCategories), OnCategoryIdsListener {
    override var fragmentManager: FragmentManager = mFm
    override var fragmentPages: List<CategoryTab> = mFragmentPages
    override var csProCategories: ArrayList<CSProCategory> = mCSProCategories
    /**
     * The map passed to the constructor is used as is, so the caller's map is cleared and refilled
     * at construction and on every change.
     */
    var itemPositions: HashMap<Any, Int> = mItemPosMap
    var shownFragmentPages: MutableList<CategoryTab> = ArrayList()

    private fun rebuildShownPages() {
        shownFragmentPages.clear()
        itemPositions.clear()
        for (tab in fragmentPages) {
            if (tab.isEnabled) {
                itemPositions[tab.fragment] = shownFragmentPages.size
                shownFragmentPages.add(tab)
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise only tabs whose id is in ids stay shown, and
     * hidden tabs' fragments map to POSITION_NONE so ViewPager removes them.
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
     * A positive tab id keeps the fragment's tag stable across moves.
     */
    override fun getItemId(position: Int): Long {
        return if (shownFragmentPages.size > position && shownFragmentPages[position].id > 0) shownFragmentPages[position].id else position.toLong()
    }

    override fun getItemPosition(fragment: Any): Int {
        val position = itemPositions[fragment]
        return position ?: POSITION_NONE
    }

    /**
     * Returns an empty title for a position outside the shown tabs.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (shownFragmentPages.isNotEmpty() && position < shownFragmentPages.size) {
            shownFragmentPages[position].title
        } else ""
    }

    /**
     * Gives a position among the shown tabs, or -1 when the id is hidden or absent.
     */
    fun indexOfCategoryId(categoryId: Long): Int {
        var i = 0
        for (page in shownFragmentPages) {
            if (categoryId == page.id) {
                return i
            }
            i++
        }
        return -1
    }

    fun getCategoryIdAt(position: Int): Long {
        return if (shownFragmentPages.size > position) {
            shownFragmentPages[position].id
        } else 0
    }

    /**
     * Accepts an id list of any length. For example, tabs 1, 2, 3 with ids [3, 1] leave pages 3
     * and 1, dropping tab 2, and unknown ids are skipped. csProCategories is left unchanged.
     */
    override fun onCategoryIdsChanged(categoryIds: List<Long>) {
        val categoryList: MutableList<CategoryTab> = ArrayList<CategoryTab>()
        for (id in categoryIds) {
            for (categoryTab in fragmentPages) {
                if (id == categoryTab.id) {
                    categoryList.add(categoryTab)
                    break
                }
            }
        }
        this.fragmentPages = categoryList
        // 重新计算展示的Pages
        rebuildShownPages()
        notifyDataSetChanged()
    }

    init {
        rebuildShownPages()
    }
}
