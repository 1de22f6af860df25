/*
 * Feeds a ViewPager the enabled subset of category tabs as fragments. The full list pages is
 * filtered into showPages, and itemPosMap maps each shown fragment to its index so getItemPosition
 * can report moved or vanished fragments. setCheckedCategoryIds toggles isEnabled on existing
 * tabs, while onCategoryIdsChanged reorders and trims pages to an id list; both rebuild showPages
 * and then call notifyDataSetChanged. getCount counts showPages, but getPageCount counts pages.
 */
package com.zaltenex.newclass.studycenter.category.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.zaltenex.newclass.studycenter.category.listener.OnCategoryIdsListener
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

open class CategoryPagerAdapter(var fragmentManager: FragmentManager, var pages: List<CategoryTab>,
                           var itemPosMap: HashMap<Any, Int> = HashMap()) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
        OnCategoryIdsListener {
    /**
     * Held only inside clear: it is created when null and reset after commit.
     */
    private var transaction: FragmentTransaction? = null
    var showPages: MutableList<CategoryTab> = mutableListOf()

    init {
        rebuildShowPages()
    }

    /**
     * Keeps the order of pages, so tabs A(off), B(on), C(on) give showPages [B, C] with B at 0 and
     * C at 1.
     */
    private fun rebuildShowPages() {
        showPages.clear()
        itemPosMap.clear()
        pages.forEach { page ->
            if (page.isEnabled) {
                itemPosMap[page.fragment] = showPages.size
                showPages.add(page)
            }
        }
    }

    /**
     * Removes every shown fragment at once; commitNowAllowingStateLoss runs it synchronously even
     * after state is saved, and showPages is left as it was.
     */
    fun clear() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction()
        }
        transaction?.let { fragmentTransaction ->
            for (i in 0 until showPages.size) {
                showPages[i].fragment?.let { fragmentTransaction.remove(it) }
            }
            fragmentTransaction.commitNowAllowingStateLoss()
            transaction = null
        }
    }

    fun getPageCount(): Int {
        return pages.size
    }

    /**
     * Re-stamps each shown fragment with its current index; entries for fragments no longer shown
     * stay in the map.
     */
    fun updateItemPositions() {
        for (i in 0 until showPages.size) {
            showPages[i].fragment.let {
                itemPosMap[it] = i
            }
        }
    }

    //返回页面数量
    override fun getCount(): Int {
        return showPages.size
    }

    //返回相应位置的Fragment
    override fun getItem(position: Int): Fragment {
        return showPages[position].fragment
    }

    override fun getItemId(position: Int): Long {
        // With pages shown, the tab id becomes the item id FragmentPagerAdapter uses to tag and
        // reuse fragments.
        return if (showPages.size > 0) {
            showPages[position].id
        } else position.toLong()
    }

    //返回item的位置
    override fun getItemPosition(fragment: Any): Int {
        val i = itemPosMap[fragment]
        // POSITION_NONE makes the pager drop that fragment on notifyDataSetChanged.
        return i ?: POSITION_NONE
    }

    //返回相应位置显示的标题
    override fun getPageTitle(position: Int): CharSequence? {
        return if (showPages.isNotEmpty() && position < showPages.size) {
            showPages[position].title
        } else {
            ""
        }
    }

    fun setCheckedCategoryIds(ids: List<Long>) {
        // An empty list leaves the current selection unchanged instead of hiding every tab.
        if (ids.size == 0) {
            return
        }
        //标记是否显示
        pages.forEach {
            // Ids [2] over tabs 1, 2, 3 enable only tab 2.
            it.isEnabled = ids.contains(it.id)
        }

        //重建viewpager页面
        showPages.clear()
        itemPosMap.clear()
        pages.forEach { page ->
            if (page.isEnabled) {
                itemPosMap[page.fragment] = showPages.size
                showPages.add(page)
            }
        }
        notifyDataSetChanged()
    }

    fun findPositionById(id: Long): Int {
        for (i in 0 until showPages.size) {
            if (id == showPages[i].id) {
                return i
            }
        }
        // -1 means the id is not among the shown tabs.
        return -1
    }

    fun getItemIdAt(position: Int): Long {
        return if (showPages.size > position) {
            showPages[position].id
        } else 0
    }

    override fun onCategoryIdsChanged(categoryIds: List<Long>) {
        val newPages = mutableListOf<CategoryTab>()
        // Order comes from categoryIds: the first tab matching each id is taken, return@breaking
        // leaves the inner loop, and unknown ids are skipped, so ids [3, 1, 9] over tabs 1, 2, 3
        // give [3, 1].
        categoryIds.forEach { catId->
            run breaking@{
                pages.forEach { tab ->
                    if (catId == tab.id) {
                        newPages.add(tab)
                        return@breaking
                    }
                }
            }
        }
        // Tabs not named are dropped from pages, not just hidden.
        pages = newPages

        //re-build show pages
        rebuildShowPages()
        notifyDataSetChanged()
    }
}
