package com.lorlanex.android.service.locator

/**
 * Feature switches that the screens read. Nothing configures them from outside, so each one keeps
 * its switched-on value.
 */
object FeatureFlags {

    /** Restricted mode turns off the free-course share lookup; it stays off. */
    fun isRestricted(): Boolean = false

    /** A paper opened from a lesson also carries the lesson id as its own extra. */
    fun shouldPassLessonId(): Boolean = true
}
