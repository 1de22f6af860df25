package com.lorlanex.android.service.config

/**
 * Build switches the screens ask. isShareHidden: a build without sharing hides the share
 * entries; nothing configures it, so this build shares.
 */
object BuildConfigHelper {
    fun isShareHidden(): Boolean = false
}
