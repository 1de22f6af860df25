package com.zaltenex.newclass.ui.home.mall

import com.velrono.data.server.newgift.entity.GiftEntranceInfo

/**
 * Implemented by BaseHomeMallFragment, which leaves every method to concrete subclasses.
 */
interface HomeMallView {
    fun isDataLoaded(): Boolean
    fun showLoadingView3()
    fun hideLoadingView5()
    fun showNetError()
    fun showGiftEntrance(data: GiftEntranceInfo?)
    fun refreshData()
    fun selectTab(tabIndex: Int)
    fun showEmptyView()
    fun setRefreshEnabled(refreshEnable: Boolean)
}
