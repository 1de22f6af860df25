/*
 * Feeds a ViewPager every tab in pages with no filtering or reordering, so position n always shows
 * pages[n].
 */
package com.zaltenex.newclass.studycenter.category.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

class FixedCategoryPagerAdapter(var fragmentManager: FragmentManager, var pages: List<CategoryTab>) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    //返回页面数量
    override fun getCount(): Int {
        return pages.size
    }

    //返回相应位置的Fragment
    override fun getItem(position: Int): Fragment {
        return pages[position].fragment
    }

    override fun getItemId(position: Int): Long {
        // A negative id or out-of-range position falls back to the position, so id -1 at position
        // 2 gives item id 2.
        return if (pages.size > position &&  pages[position].id >= 0) {
            pages[position].id
        } else position.toLong()
    }

    //返回相应位置显示的标题
    override fun getPageTitle(position: Int): CharSequence? {
        return if (pages.isNotEmpty() && position < this.pages.size) {
            pages[position].title
        } else {
            ""
        }
    }

}
