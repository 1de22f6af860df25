/*
 * Keeps one shared play-time tally for video playback, measured with SystemClock.elapsedRealtime
 * so changes to the wall clock do not affect it. A caller marks the start of each play span and
 * adds the elapsed time when the span ends, so accumulatedTime sums the spans. getInstance returns
 * the one instance from a lazy value backed by a nested holder object.
 */
package com.zaltenex.newclass.discover.video

import android.os.SystemClock

/**
 * 播放时长计时器（单例）
 */
class PlayDurationTimer private constructor() {


    var totalDuration = 0L
        private set

    private var startTime = 0L
    /**
     * Sum of finished spans in milliseconds; setAccumulatedTime can overwrite it directly.
     */
    private var accumulatedTime = 0L

    fun getAccumulatedTime(): Long {
        return accumulatedTime
    }

    /**
     * Adds the time since the last markStart, e.g. start at 1000 ms and call here at 4000 ms adds
     * 3000; each span needs its own markStart or it is counted again.
     */
    fun accumulateElapsed() {
        accumulatedTime += SystemClock.elapsedRealtime() - startTime
    }

    fun markStart() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun reset() {
        startTime = 0L
        accumulatedTime = 0L
        totalDuration = 0L
    }

    fun updateTotalDuration(duration: Long) {
        // Only grows until reset clears it.
        totalDuration = maxOf(totalDuration, duration)
    }

    fun setAccumulatedTime(accumulatedTime: Long) {
        this.accumulatedTime = accumulatedTime
    }

    companion object {

        private val lazyInstance: Lazy<PlayDurationTimer> = lazy {
            TimerSingletonHolder.timer
        }

        @JvmStatic
        fun getInstance(): PlayDurationTimer {
            return lazyInstance.value
        }

    }


    private object TimerSingletonHolder {
        val timer = PlayDurationTimer()
    }


}
