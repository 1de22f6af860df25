/*
 * Holds the Intent extra keys shared by the download screens and builds their tab rows;
 * BaseDownloadPresenter reads several of these keys in handleIntent. Both setupTabs overloads
 * follow the same steps for two TabLayout types. They rebuild the tabs from the given names, each
 * with a DownloadedTabItemView built from its index, then link the ViewPager and the TabLayout in
 * both directions.
 */
package com.zaltenex.newclass.download.util

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.zaltenex.newclass.download.widget.DownloadedTabItemView
import com.google.android.material.tabs.TabLayout

object DownloadTabs {
    const val EXTRA_FROM = "extra_from"
    const val EXTRA_CATEGORY_NAME = "extra_category_name"
    const val EXTRA_FOLDER_NAME = "extra_folder_name"
    const val EXTRA_FOLDER_ID = "extra_folder_id"
    const val KEY_CATEGORY_NAME = "key_category_name"
    const val EXTRA_DOWNLOAD_GOOD = "extra_download_good"

    const val EXTRA_IS_CSPRO = "extra_is_cspro"

    const val EXTRA_RESOURCE_TYPE = "extra_resource_type"

    const val EXTRA_CSPRO_STUDY_BEANS = "extra_cspro_study_beans"
    const val EXTRA_CSPRO_CATEGORY_BEANS = "extra_cspro_category_beans"

    @JvmStatic
    fun setupTabs(
        context: Context, tabLayout: TabLayout, viewPager: ViewPager,
        tabName: List<String>
    ) {
        // Existing tabs are removed first, so a repeat call with the same names does not add a
        // second set of tabs.
        tabLayout.removeAllTabs()
        for (i in tabName.indices) {
            var tab = tabLayout.newTab()
            val itemViewBuilder =
                DownloadedTabItemView.Builder(context)
            tab.customView = itemViewBuilder.setText(tabName[i])
                .build(i)
            tab.text = tabName[i]
            tabLayout.addTab(tab)
        }
        // Swiping pages moves the tab selection, and selecting a tab switches the page.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }


    @JvmStatic
    fun setupTabs(
        context: Context, tabLayout: com.lorlanex.android.platform.widgets.tabLayout.TabLayout, viewPager: ViewPager,
        tabName: List<String>
    ) {
        // Same steps as the overload above, for the platform TabLayout, which uses setter calls in
        // place of property assignment.
        tabLayout.removeAllTabs()
        for (i in tabName.indices) {
            var tab = tabLayout.newTab()
            val itemViewBuilder =
                DownloadedTabItemView.Builder(context)
            tab.setCustomView(itemViewBuilder.setText(tabName[i])
                .build(i))
            tab.setText(tabName[i])
            tabLayout.addTab(tab)
        }
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.setOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    /**
     * 2000 milliseconds, that is, two seconds.
     */
    const val DELAY_MILLIS: Long = 2000
}
