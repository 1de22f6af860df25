/*
 * Puts a custom theme-colored item view showing each name from tabName on the existing TabLayout
 * tab with the same index.
 */
package com.zaltenex.newclass.utils

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.zaltenex.newclass.studycenter.coursedescription.widget.FrameTextThemeColorTabItemView
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout

fun bindTabs(
    context: Context,
    tabLayout: TabLayout,
    viewPager: ViewPager,
    tabName: List<String>
) {
    for (i in tabName.indices) {
        // The tabs must already exist, because none are created here; getTabAt returns null past
        // the tab count, so extra names are skipped.
        val tab = tabLayout.getTabAt(i)
        tab?.let {
            val view = FrameTextThemeColorTabItemView.Builder(context)
                .setText(tabName[i])
                .build(i)
            tab.customView = view
            tab.setText(tabName[i])
        }
    }
}
