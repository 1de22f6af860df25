package com.lorlanex.android.service.config

/**
 * Video switches. isMallVideoEnabled: a feed's video article opens in the mall's video player
 * instead of the article detail page; off unless set. isAdaptiveVideoSizeEnabled: a feed's video
 * row sizes its player and cover from the video's own ratio.
 */
object VideoConfig {
    var isMallVideoEnabled: Boolean = false
    var isAdaptiveVideoSizeEnabled: Boolean = true
}
