package com.lorlanex.android.service.share

/**
 * Whether share entries show: true once the platform's share configuration holds a channel.
 */
object ShareConfig {
    fun isShareEnabled(): Boolean =
        com.lorlanex.android.platform.share.ShareConfig.getInstance().shareChannels.isNotEmpty()
}
