package com.lorlanex.android.ebook.config

import com.lorlanex.android.repository.model.ItemInfo

/**
 * @description: 保存电子书全局配置信息
 */
object CommonConfigHolder {
    private val eBookConfig = EBookConfig()

    /** The e-book SDK's sign settings (the app id, the second extra and the SDK type). */
    fun getEBookConfig(): EBookConfig = eBookConfig

    class EBookConfig(var sdkAppId: String? = null, var extraInfo2: String? = null, var sdkType: Int = 0)

    /**
     * Starts from an empty builder's result so readers never see null before a real config is
     * assigned.
     */
    var commonConfig: ItemInfo = ItemInfo.ItemInfoBuilder().build()
}
