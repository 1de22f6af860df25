/*
 * Supplies a tab pager with exactly two pages. Page 0 is a BaseDownloadVideoFragment and any other
 * position is a BaseDownloadMaterialFragment, and both are built from the same good, index, type
 * and categories.
 */
package com.zaltenex.newclass.download.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.material.BaseDownloadMaterialFragment
import com.zaltenex.newclass.download.fragment.video.BaseDownloadVideoFragment

class DownloadPagerAdapter(fragmentManager: FragmentManager, titles: List<String>,  good: DownloadGood?, index: Int = -1, type: Int = 0, categories: ArrayList<DownloadCategoryBean>? = null) : FragmentPagerAdapter(fragmentManager) {
        var fragmentManager = fragmentManager
        var titles = titles
        var good: DownloadGood? = good
        /**
         * Defaults to -1, and type defaults to 0, when the caller gives none. Both are passed
         * unchanged to each page's factory.
         */
        var index = index
        val type = type
        var categories = categories

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return BaseDownloadVideoFragment.FACTORY.newInstance(good, index, type, categories)
                else -> return BaseDownloadMaterialFragment.FACTORY.newInstance(good, index, type, categories)
        }
    }

    /**
     * Indexes titles directly, so titles needs at least two entries to match getCount.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getCount(): Int {
        return 2
    }
}
