package com.lorlanex.android.service.locator

/**
 * Feature switches that the screens read. Nothing configures them from outside, so each one keeps
 * its switched-on value.
 */
object FeatureFlags {

    /** A paper opened from a lesson also carries the lesson id as its own extra. */
    fun shouldPassLessonId(): Boolean = true
}
