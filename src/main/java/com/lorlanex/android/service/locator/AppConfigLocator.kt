package com.lorlanex.android.service.locator

import com.lorlanex.android.service.config.AppConfig

/** Where the screens find the app's configuration switches (AppConfig). */
object AppConfigLocator {
    @JvmField
    val provider: AppConfig = AppConfig
}
