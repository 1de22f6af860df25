/*
 * Subclasses supply the tab views, pager adapter and click handling. setUpTabs connects them,
 * setting the pager adapter before linking the TabLayout so that tabs are built from the adapter's
 * pages.
 */
package com.zaltenex.newclass.studycenter.category.listener

import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout

abstract class CategoryTabBinder {

    abstract fun getTabLayout(): TabLayout

    abstract fun getViewPager(): ViewPager

    abstract fun getAdapter(): FragmentPagerAdapter

    abstract fun getClickTarget(): View

    abstract fun getClickListener(): View.OnClickListener


    fun setUpTabs() {
        getClickTarget().setOnClickListener(getClickListener())
        getViewPager().adapter = getAdapter()
        getTabLayout().setupWithViewPager(getViewPager())
    }
}
