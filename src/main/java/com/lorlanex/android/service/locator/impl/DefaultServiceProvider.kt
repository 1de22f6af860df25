package com.lorlanex.android.service.locator.impl

import android.content.Context
import com.lorlanex.android.service.locator.FeatureGate

/**
 * ServiceLocator's feature gate until the app sets another: every feature is there and shown
 * once init has run; none is unlocked for the user.
 */
class DefaultServiceProvider : FeatureGate {

    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context.applicationContext
    }

    override fun isAvailable(): Boolean = true

    override fun isUnlocked(): Boolean = false

    override fun isReady(): Boolean = context != null

    override fun isEnabled(): Boolean = true

    override fun isVisible(): Boolean = true
}
