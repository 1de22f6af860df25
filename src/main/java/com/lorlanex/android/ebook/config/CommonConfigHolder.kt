package com.lorlanex.android.ebook.config

import com.lorlanex.android.repository.model.ItemInfo

/**
 * @description: 保存电子书全局配置信息
 */
object CommonConfigHolder {
    /**
     * Starts from an empty builder's result so readers never see null before a real config is
     * assigned.
     */
    var commonConfig: ItemInfo = ItemInfo.ItemInfoBuilder().build()
}
