package com.lorlanex.android.service.locator

/**
 * Feature switches that the screens read. Nothing configures them from outside, so each one keeps
 * its switched-on value.
 */
object FeatureFlags {

    /** Restricted mode turns off the free-course share lookup; it stays off. */
    fun isRestricted(): Boolean = false
    /** Paper lessons of a course schedule get their own row with the exam countdown. */
    fun isPaperLessonEnabled(): Boolean = true

    /** Mock exam papers open with their own choices (continue, redo, analyze). */
    fun isMockExamEnabled(): Boolean = true

    /** Debug-only diagnostics stay off in this build. */
    fun isDebugEnabled(): Boolean = false

    /** A paper opened from a lesson also carries the lesson id as its own extra. */
    fun shouldPassLessonId(): Boolean = true
}
