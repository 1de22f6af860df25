/*
 * Forwards playback lifecycle calls to an optional TimeKeeper, and every call does nothing until
 * setTimeKeeper has supplied one.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import base.IBaseVideoView

import io.vov.vitamio.caidao.TimeKeeper

class TimeKeeperController(private val playView: IBaseVideoView) {
    var timeKeeper: TimeKeeper? = null
        private set

    fun resume(position: Long) {
        timeKeeper?.resume()
    }

    /**
     * 播放完成
     */
    fun complete() {
        timeKeeper?.completed()
    }

    /**
     * 暂停
     */
    fun pause() {
        timeKeeper?.pause()
    }

    /**
     * Also hands the new keeper the playView given at construction.
     */
    fun setTimeKeeper(timeKeeper: TimeKeeper) {
        this.timeKeeper = timeKeeper
        timeKeeper?.setVideoView(playView)
    }

    fun destroy() {
        timeKeeper?.onDestroy()
    }

    fun resetStartTime(time: Long) {
        timeKeeper?.resetStartTime(time)
    }

}
