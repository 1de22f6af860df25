package com.lorlanex.android.service.config

/**
 * Video switches. isMallVideoEnabled: a feed's video article opens in the mall's video player
 * instead of the article detail page; off unless set.
 */
object VideoConfig {
    var isMallVideoEnabled: Boolean = false
}
