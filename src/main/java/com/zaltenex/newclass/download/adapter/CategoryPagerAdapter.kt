/*
 * Drives a ViewPager of category tabs, keeping the full ordered tab list in fragmentPages and the
 * enabled subset in shownPages, which is what the count, item, id and title lookups read.
 * itemPositions maps each shown fragment to its index, so getItemPosition can tell the pager where
 * a fragment now sits, or POSITION_NONE to drop it. Both refreshCheckedCategories and
 * onCategoryIdsChanged rebuild shownPages and itemPositions together and then call
 * notifyDataSetChanged, so the pager always queries a map that matches the list.
 */
package com.zaltenex.newclass.download.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.zaltenex.newclass.studycenter.category.listener.OnCategoryIdsListener
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

class CategoryPagerAdapter(mFragmentManager: FragmentManager,
                                  mFragmentPages: List<CategoryTab>,
                                  mItemPosMap: HashMap<Any, Int> = HashMap<Any, Int>())
    : DownloadingPagerAdapter(mFragmentManager, mFragmentPages), OnCategoryIdsListener {

    /*
     * 存储最后一次更新的fragmentManager
     */
    var fragmentManager: FragmentManager

    /*
     * 最后一次更新的页面存储
     */
    var fragmentPages: MutableList<CategoryTab>

    /**
     * The passed map is the same instance stored here, so the clearing and refilling on init and
     * on every rebuild also change the caller's map.
     */
    var itemPositions: HashMap<Any, Int> = mItemPosMap

    /**
     * 展示的列表
     */
    var shownPages: MutableList<CategoryTab> = mutableListOf()

    /**
     * Both fields must be assigned before rebuildShownPages runs, since it reads fragmentPages and
     * writes shownPages and itemPositions.
     */
    init {
        this.fragmentManager = mFragmentManager
        this.fragmentPages = mFragmentPages.toMutableList()
        rebuildShownPages()
    }

    override fun getCount(): Int {
        return shownPages.size
    }

    override fun getItem(position: Int): Fragment {
        return shownPages[position].fragment
    }

    /**
     * Falls back to the position when the tab id is not positive or the position is past the list,
     * e.g. a tab with id 0 at position 2 gets id 2.
     */
    override fun getItemId(position: Int): Long {
        return if (shownPages.size > position && shownPages[position].id > 0) {
            shownPages[position].id
        } else {
            position.toLong()
        }
    }

    override fun getItemPosition(fragment: Any): Int {
        // A fragment missing from the map counts as removed.
        return itemPositions[fragment] ?: PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (shownPages.isEmpty() || position >= shownPages.size) {
            ""
        } else {
            shownPages[position].title
        }
    }

    /**
     * Counts every tab, including disabled ones, unlike getCount.
     */
    fun getPageCount(): Int {
        return fragmentPages.size
    }

    /**
     * 刷新大分类频道数据
     */
    fun refreshCheckedCategories(ids: List<Long>) {
        // An empty id list leaves all tabs and the pager unchanged rather than hiding every tab.
        if (ids.isEmpty()) {
            return
        }
        for (category in fragmentPages) {
            if (ids.contains(category.id)) {
                category.isEnabled = true
            } else {
                category.isEnabled = false
            }
        }
        shownPages.clear()
        itemPositions.clear()
        for (category in fragmentPages) {
            itemPositions[category.fragment] = if (category.isEnabled) {
                // count() is read before add, so the stored value is the new tab's index; tabs A
                // enabled, B disabled and C enabled give A→0, B→POSITION_NONE, C→1.
                shownPages.count().apply {
                    shownPages.add(category)
                }
            } else {
                PagerAdapter.POSITION_NONE
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 通过分类ID获取对应的tab下标
     */
    fun indexOfCategory(categoryId: Long): Int {
        // Searches only shown tabs, so a hidden category yields -1.
        shownPages.forEachIndexed { index, tab ->
            if (categoryId == tab.id) {
                return index
            }
        }
        return -1
    }

    fun getCategoryId(position: Int): Long {
        // Positions past the end give 0.
        return if (shownPages.size > position) {
            shownPages[position].id
        } else {
            0
        }
    }

    override fun onCategoryIdsChanged(categoryIds: List<Long>) {
        // Reorders fragmentPages to follow categoryIds: ids with no matching tab are skipped, tabs
        // whose id is absent are dropped, and a repeated id adds the same tab again.
        val newBatch = mutableListOf<CategoryTab>()
        categoryIds.forEach { curId ->
            run {
                for (tab in fragmentPages) {
                    if (curId == tab.id) {
                        newBatch.add(tab)
                        break
                    }
                }
            }
        }
        fragmentPages = newBatch
        // Disabled tabs are left out of itemPositions here, and getItemPosition still reads a
        // missing entry as POSITION_NONE.
        rebuildShownPages()
        notifyDataSetChanged()
    }

    private fun rebuildShownPages() {
        shownPages.clear()
        itemPositions.clear()
        for (category in fragmentPages) {
            if (category.isEnabled) {
                itemPositions[category.fragment] = shownPages.count()
                shownPages.add(category)
            }
        }
    }
}
