package com.lorlanex.android.service.locator

import com.lorlanex.android.service.api.ServiceApi
import com.lorlanex.android.service.config.VideoConfig
import com.lorlanex.android.service.locator.impl.DefaultServiceApi
import com.lorlanex.android.service.locator.impl.DefaultServiceProvider

import kotlin.jvm.JvmField

object ServiceLocator {

    @JvmField
    var api : ServiceApi = DefaultServiceApi()

    @JvmField
    var provider : FeatureGate = DefaultServiceProvider()

    /** Sharing is on: nothing in the app switches it off. */
    fun isShareDisabled(): Boolean = false

    /** The feature switches, read as ServiceLocator.FeatureFlags. */
    @JvmField
    val FeatureFlags: com.lorlanex.android.service.locator.FeatureFlags = com.lorlanex.android.service.locator.FeatureFlags

    /** The video switches that the feed's video rows read. */
    @JvmField
    var settings : VideoConfig = VideoConfig

}
