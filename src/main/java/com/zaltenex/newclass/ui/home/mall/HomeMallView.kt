/*
 * Contract for a home mall screen: load state, reloading tabs, refresh control, scrolling to top,
 * message count, gift entrance and empty view.
 */
package com.zaltenex.newclass.ui.home.mall

import com.velrono.data.server.newgift.entity.GiftEntranceInfo

interface HomeMallView {
    fun isDataLoaded(): Boolean
    fun reloadCategoryAndTabs()
    fun hideMessageCount()
    fun scrollCurrentPageToTop()
    fun showGiftEntrance(data: GiftEntranceInfo?)
    fun refreshData()
    fun showMessageCount(count: Int)
    fun showEmptyView()
    fun setRefreshEnabled(refreshEnable: Boolean)
}
