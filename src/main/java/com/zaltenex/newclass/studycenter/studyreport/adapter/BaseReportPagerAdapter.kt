/*
 * Supplies ViewPager pages from CategoryTab entries, each giving a page's fragment and title, and
 * keeps the FragmentManager tag of each added fragment so its live instance can be fetched by
 * position. instantiateItem writes that tag table and getFragment reads it. The table is created
 * only when the constructor gets at least one page.
 */
package com.zaltenex.newclass.studycenter.studyreport.adapter

import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velrono.data.server.cspro.response.CSProCategoryRes.CSProCategory
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

open class BaseReportPagerAdapter(
    mFm: FragmentManager, mFragmentPages: List<CategoryTab>,
    mCSProCategories: ArrayList<CSProCategory>
) : FragmentPagerAdapter(mFm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    open var fragmentManager: FragmentManager = mFm
    open var fragmentPages: List<CategoryTab> = mFragmentPages
    open var csProCategories: ArrayList<CSProCategory> = mCSProCategories
    /**
     * Stays null when built with no pages, so getFragment then always returns null.
     */
    var fragmentTags: SparseArray<String>? = null

    override fun getCount(): Int {
        return fragmentPages.size
    }

    /**
     * Null until the page at position has been instantiated, or when the manager no longer holds a
     * fragment with the recorded tag.
     */
    fun getFragment(position: Int): Fragment? {
        var tag: String? = null
        if (fragmentTags != null) {
            tag = fragmentTags!![position]
        }
        if (!TextUtils.isEmpty(tag)) {
            return fragmentManager.findFragmentByTag(tag)
        }
        return null
    }

    override fun getItem(position: Int): Fragment {
        return fragmentPages[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentPages[position].title
    }

    /**
     * Records the tag the superclass gave the fragment, keyed by position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            val tag = fragment.tag
            if (fragmentTags != null) {
                fragmentTags!!.put(position, tag)
            }
        }
        return fragment
    }

    init {
        // 读取的是构造参数，而非可被子类覆盖的属性（子类构造期间其值尚未赋值）
        if (!mFragmentPages.isNullOrEmpty()) {
            fragmentTags = SparseArray<String>(mFragmentPages.size)
        }
    }
}
