/*
 * Base cast activity that plays a list of items from a chosen index and keeps a TimeKeeper in step
 * with the cast playback callbacks. It copies the keeper's timings onto the current item.
 * Subclasses must call setPlayList before calling super.setupActivity. The base setup then reads
 * playIndex, asks the subclass for its video delegate and builds the TimeKeeper. Loading resets
 * the keeper, start resumes it, and pause or stop pauses it. Progress, pause, stop, completion,
 * disconnect and destroy each record the timings and call the delegate's doSeek. Completion also
 * moves on to the next item, wrapping to the start, and finish returns the current item's state as
 * the activity result.
 */
package com.zaltenex.newclass.cast.log

import android.content.Intent
import android.os.Bundle
import base.IVideoView
import com.zaltenex.newclass.cast.CastPlayControlActivity
import com.zaltenex.newclass.cast.log.model.CastBasePlayItem
import com.zaltenex.newclass.video.BaseVideoPresenter
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import io.vov.vitamio.caidao.TimeKeeper
import io.vov.vitamio.caidao.TimeKeeperBean

abstract class CastAbsVideoLogActivity : CastPlayControlActivity() {

    /**
     * Index into playList of the item being cast. It is read from the "playIndex" extra in
     * setupActivity and advanced in onPlaybackCompleted.
     */
    private var playIndex = 0
    /**
     * Stays null until a subclass calls setPlayList, which it does before the base setupActivity
     * runs.
     */
    private var playList: ArrayList<CastBasePlayItem>? = null
    /**
     * Called once from setupActivity after playIndex has been read, so getCurrentItem already
     * returns the item that casting starts with.
     */
    abstract fun createVideoDelegate(): BaseVideoPresenter
    private var videoDelegate: BaseVideoPresenter? = null
    /**
     * Null until setupActivity runs. Every use is null-safe, so callbacks that arrive earlier
     * leave it alone.
     */
    private var timeKeeper: TimeKeeper? = null

    fun getCurrentItem(): CastBasePlayItem? {
        // Null while no list is set or while playIndex lies outside the list.
        return playList?.getOrNull(playIndex)
    }

    fun getPlayList(): ArrayList<CastBasePlayItem>? {
        return playList
    }

    fun setPlayList(playList: ArrayList<CastBasePlayItem>?) {
        this.playList = playList
    }

    override fun finish() {
        // A result is set only when there is a current item; otherwise the activity finishes with
        // no result intent.
        val currentItem = getCurrentItem()
        if (currentItem != null) {
            val intent = Intent().apply {
                putExtra("index", playIndex)
                putExtra("lessonId", currentItem.lessonId)
                putExtra("resourceId", currentItem.resourceVideoId)
                // Falls back to totalDuration when no positive position was recorded. For example,
                // currentPosition 0 and totalDuration 5000 send 5000.
                putExtra("position", if (currentItem.currentPosition > 0) currentItem.currentPosition else currentItem.totalDuration)
            }
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onSeekDone(position: Int) {
        super.onSeekDone(position)
        // Scales the seek position by 1000 before restarting the keeper's clock, so 90 becomes
        // 90000.
        timeKeeper?.resetStartTime((position.toLong() * 1000))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Records before the keeper is destroyed so that its last timings reach the item.
        recordProgress()
        timeKeeper?.onDestroy()
        videoDelegate?.doSeek(0, true)
    }

    override fun onDeviceDisconnected() {
        super.onDeviceDisconnected()
        // Stores the controller's last position on the item first, so recordProgress and finish
        // see where the device stopped.
        getCurrentItem()?.currentPosition = position
        recordProgress()
        Logger.c("TAG", "dlna saveDBUploadVideoLog onCastDisconnect")
        videoDelegate?.doSeek(0, true)
    }

    override fun setupActivity() {
        // Defaults to the first item when the extra is missing.
        playIndex = intent.getIntExtra("playIndex", 0)
        videoDelegate = createVideoDelegate()

        // Seeded from the item at playIndex, with the position and lessonId falling back to 0 when
        // there is no item.
        val bean = TimeKeeperBean().apply {
            currentPosition = getCurrentItem()?.currentPosition ?: 0
            totalPlayTime = 0
            lessonId = getCurrentItem()?.lessonId ?: 0
        }
        timeKeeper = TimeKeeper(bean)
        // Calls getCurrentItem on every read, so the keeper follows playIndex after an
        // auto-advance and sees the positions stored by onProgressUpdate.
        timeKeeper?.setVideoView(object : IVideoView {
            override fun getCurrentPosition(): Long {
                return getCurrentItem()?.currentPosition ?: 0
            }
        })

        // Runs last so that the delegate and the keeper exist before the base setup starts
        // casting.
        super.setupActivity()
    }

    override fun onPlaybackCompleted() {
        super.onPlaybackCompleted()
        Logger.c("DLNAPLAY", "timeKeeper completed")
        // The finished item is closed out first: the keeper completes, the timings are copied and
        // the delegate gets doSeek(1, true). Only then does the index move.
        timeKeeper?.completed()
        recordProgress()
        videoDelegate?.doSeek(1, true)

        // Wraps around the list. With 3 items, index 2 becomes 3 and then 0, so playback restarts
        // at the first item.
        playIndex++
        playIndex %= playList?.size!!
        // The delegate is switched to the new item before casting resumes.
        videoDelegate?.setDataSource(playList?.get(playIndex))
        Logger.c("DLNAPLAY", "autoPlay $playIndex")
        resumeCasting()
    }

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        Logger.c("DLNAPLAY", "timeKeeper resume")
        timeKeeper?.resume()
    }


    override fun onPlaybackLoading() {
        super.onPlaybackLoading()

        // Each load restarts the keeper and stamps the item with the time that loading began.
        timeKeeper?.reset()
        Logger.c("DLNAPLAY", "timeKeeper reset")

        val currentItem = getCurrentItem()

        currentItem?.setStartPlayTime(System.currentTimeMillis())
    }

    override fun onPlaybackPaused() {
        super.onPlaybackPaused()
        Logger.c("DLNAPLAY", "timeKeeper pause")
        timeKeeper?.pause()
        recordProgress()
        videoDelegate?.doSeek(0, true)
    }

    override fun onPlaybackStopped() {
        Logger.c(this, "onPlayStop: ${getCurrentItem()}")
        super.onPlaybackStopped()

        Logger.c("DLNAPLAY", "timeKeeper pause")
        timeKeeper?.pause()
        recordProgress()
        videoDelegate?.doSeek(0, true)
    }

    override fun refreshDefinitions() {
        // Rebuilds three parallel lists in the order sd, md, hd. An entry is skipped when its URL
        // is null or empty, so index i refers to the same definition in all three lists.
        definitionUrls.clear()
        definitionIcons.clear()
        definitionLabels.clear()
        val item = getCurrentItem()
        item?.sdUrl?.let {
            if (!it.isNullOrEmpty()) {
                definitionUrls.add(it)
                definitionIcons.add(R.mipmap.cast_ic_definition_sd)
                definitionLabels.add("标清")
            }
        }
        item?.mdUrl?.let {
            if (!it.isNullOrEmpty()) {
                definitionUrls.add(it)
                definitionIcons.add(R.mipmap.cast_ic_definition_hd)
                definitionLabels.add("高清")
            }
        }
        item?.hdUrl?.let {
            if (!it.isNullOrEmpty()) {
                definitionUrls.add(it)
                definitionIcons.add(R.mipmap.cast_ic_definition_fhd)
                definitionLabels.add("超清")
            }
        }

        // Taken from the item's totalDuration divided by 1000, so 125000 gives 125.
        startPosition = item?.totalDuration?.toInt()!! / 1000
    }


    override fun onSpeedChanged(speed: Float) {
        super.onSpeedChanged(speed)
        getCurrentItem()?.setPlayRate(speed)
    }

    override fun onProgressUpdate(totalDuration: Long, currentPosition: Long) {
        super.onProgressUpdate(totalDuration, currentPosition)
        // Each tick stores the position and then records, which keeps the item current for the
        // keeper's video view and for finish.
        getCurrentItem()?.currentPosition = currentPosition
        recordProgress()
    }

    // Copies the time keeper's timings, in seconds, to the current item.
    private fun recordProgress() {
        // Does nothing before setupActivity has created the keeper.
        if (timeKeeper != null) {
            var currentItem = getCurrentItem()
            currentItem?.setVideoLength((timeKeeper!!.videoPlayTime / 1000).toInt())

            currentItem?.setPlayLength((timeKeeper!!.duration / 1000).toInt())
        }
    }
}
