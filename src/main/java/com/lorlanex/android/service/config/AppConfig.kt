package com.lorlanex.android.service.config

/**
 * App-wide switches. isSingleIntention: the user keeps one intended exam only (the first the
 * server gives); off, all of them are kept.
 */
object AppConfig {
    var isSingleIntention: Boolean = false
    /** Posts may carry a video as well as pictures. */
    var isVideoEnabled: Boolean = true
}
