/*
 * Supplies tab pages to a ViewPager, one fragment and one title per CategoryTab, with only the
 * current page resumed. instantiateItem records each fragment's tag by position, and getFragment
 * uses that tag to find the fragment in the FragmentManager, so it returns null for a page not yet
 * instantiated.
 */
package com.zaltenex.newclass.download.adapter

import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

open class DownloadingPagerAdapter(
    open var mFragmentManager: FragmentManager,
    open var mFragmentPages: List<CategoryTab>,
    var tabs: List<String> = mutableListOf()
) : FragmentPagerAdapter(mFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The capacity is only a sizing hint; getCount reads the list on each call.
     */
    protected var fragmentTags: SparseArray<String> = if (mFragmentPages.isNotEmpty()) {
        SparseArray(mFragmentPages.size)
    } else {
        SparseArray()
    }

    override fun getCount(): Int {
        return mFragmentPages.size
    }

    fun getFragment(position: Int): Fragment? {
        val fragmentTag: String? = fragmentTags.get(position)
        return if (TextUtils.isEmpty(fragmentTag)) {
            null
        } else mFragmentManager.findFragmentByTag(fragmentTag)
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
     * fragment comes from CategoryTab.getFragment.
     */
    public override fun getItem(position: Int): Fragment {
        return mFragmentPages[position].getFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // An out-of-range position gives null instead of throwing.
        if  (mFragmentPages.isNotEmpty() && mFragmentPages.size > position) {
            return mFragmentPages[position].title
        }
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj: Any = super.instantiateItem(container, position)
        if (obj is Fragment) {
            val fragment: Fragment = obj
            fragmentTags.put(position, fragment.tag)
        }
        return obj
    }
}
