/*
 * Plays media from a path or URI through an IJKMediaPlayer behind the IBaseVideoView interface,
 * with no view or window handling. setVideoPath records whether the source is local, then
 * setVideoURI builds a fresh player in openVideo and asks to start. currentState tracks what the
 * player has reached, while targetState records what callers asked for. This lets start, pause and
 * a seek requested before preparation wait until the internal onPrepared listener replays them.
 * Internal listener objects attached to each new player forward its events to the externally set
 * listeners, passing the current mediaPlayer.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import base.IBaseVideoView
import base.IBaseVideoView.OnPlayEventListener
import base.IVideoPlayer
import com.zaltenex.ijkwrapper.IJKMediaPlayer
import com.yy.android.educommon.log.Logger
import java.io.File
import java.io.IOException

/**
 * 基础视频控制器
 * 视频加载、视频时间控制
 * 不处理任何窗口相关的问题
 */
class MP3View(mContext: Context) : IBaseVideoView {
    val logTag: String = "MP3Play"
    private var videoUri: Uri? = null
    private var mediaPlayer: IVideoPlayer? = null
    private var preparedListener: IVideoPlayer.OnPreparedListener? = null
    private var completionListener: IVideoPlayer.OnCompletionListener? = null
    private var errorListener: IVideoPlayer.OnErrorListener? = null
    private var bufferingUpdateListener: IVideoPlayer.OnBufferingUpdateListener? = null
    private var playStateChangeListener: IVideoPlayer.OnPlayStateChangeListener? = null
    private var seekCompleteListener: IVideoPlayer.OnSeekCompleteListener? = null
    var context: Context = mContext
    private var currentState: Int = 0
    /**
     * The state callers last asked for; onPrepared applies it once the player is ready.
     */
    private var targetState = 0
    /**
     * Position in milliseconds to seek to in onPrepared or onBufferEnd; set by setPosition and by
     * seekTo before preparation, and reset to 0 once used.
     */
    var seekWhenPrepared: Long = 0
        private set
    /**
     * -1 marks the duration unknown; only a positive value is reused.
     */
    private var cachedDuration: Long = 0
    /**
     * 是否是本地源判断
     *
     * @return true 代表是本地源
     */
    var isLocalSource = false
        private set
    /**
     * 0 means no rate has been set; the value is kept without a player so openVideo can reapply
     * it.
     */
    private var currentPlayRate = 0f

    override fun setOnPreparedListener(l: IVideoPlayer.OnPreparedListener?) {
        this.preparedListener = l
    }

    override fun setOnCompletionListener(l: IVideoPlayer.OnCompletionListener?) {
        completionListener = l
    }

    override fun setOnErrorListener(l: IVideoPlayer.OnErrorListener?) {
        errorListener = l
    }

    override fun setOnSeekCompleteListener(l: IVideoPlayer.OnSeekCompleteListener?) {
        seekCompleteListener = l
    }

    override fun setOnBufferingUpdateListener(l: IVideoPlayer.OnBufferingUpdateListener?) {
        bufferingUpdateListener = l
    }

    override fun setOnPlayStateChangeListener(l: IVideoPlayer.OnPlayStateChangeListener?) {
        playStateChangeListener = l
    }

    /**
     * 获取状态
     */
    override fun isPlaying(): Boolean {
        var playing = false
        if (isInPlaybackState()) {
            playing = mediaPlayer != null && mediaPlayer!!.isPlaying
        }
        return playing
    }

    /**
     * Get the UI Video View duration by millisecond
     *
     * @return The duration time of the video
     */
    override fun getDuration(): Long {
        if (isInPlaybackState()) {
            if (cachedDuration > 0) {
                return cachedDuration
            }
            // Example: the first call after preparation reads 60000 and caches it, so later calls
            // skip the player. A result of 0 is stored but not reused, so the next call asks
            // again.
            cachedDuration = if (mediaPlayer != null) mediaPlayer!!.duration else 0
            return cachedDuration
        }
        // Outside playback state the cache is reset, so a new source never reports the previous
        // duration.
        cachedDuration = -1.toLong()
        return cachedDuration
    }

    override fun setPosition(position: Long) {
        // Only stores the position; it takes effect at the next onPrepared or onBufferEnd.
        seekWhenPrepared = position
    }

    override fun getCurrentPosition(): Long {
        return if (isInPlaybackState() && mediaPlayer != null) mediaPlayer!!.currentPosition else 0
    }

    /**
     * 获取当前倍速
     *
     * @return 播放倍率
     */
    override fun getCurrentPlayRate(): Float {
        // Example: before any setRate currentPlayRate is 0, so callers see 1.0.
        return if (currentPlayRate > 0) currentPlayRate else 1.0f
    }

    override fun seekTo(msec: Long) {
        if (!isInPlaybackState()) {
            // Before preparation the position is saved for onPrepared, and the seek-complete
            // listener is told at once with the current player, which may be null.
            seekWhenPrepared = msec
            if (seekCompleteListener != null) {
                seekCompleteListener!!.onSeekComplete(mediaPlayer)
            }
            return
        }

        val realMsec = if (msec <= 0) 1000 else msec
        Log.e(logTag, "seekTo: $msec")
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(realMsec.toInt())
        }
    }

    /**
     * 获取原始媒体播放器
     */
    override fun getMediaPlayer(): IVideoPlayer? {
        return mediaPlayer
    }

    // 是否处于可播放状态
    override fun isInPlaybackState(): Boolean {
        // onPrepared sets statePrepared, so this does not hold while the source is still loading.
        return mediaPlayer != null && (currentState == statePrepared || currentState == statePlaying || currentState == statePaused)
    }

    /**
     * 设置播放
     *
     * @param path 视频播放地址
     */
    override fun setVideoPath(path: String) {
        // Runs before setVideoURI, which starts loading right away.
        updateIsLocalSource(path)
        setVideoURI(Uri.parse(path))
    }

    /**
     * 是否是本地源
     *
     * @param videoPath 地址
     */
    private fun updateIsLocalSource(videoPath: String) {
        if (TextUtils.isEmpty(videoPath)) {
            isLocalSource = false
        } else {
            isLocalSource = !(videoPath.startsWith("http://") || videoPath.startsWith("https://"))
        }
    }

    override fun setVideoURI(uri: Uri) {
        videoUri = uri
        openVideo()
        // If the player is not prepared yet, start only sets targetState to playing and onPrepared
        // starts playback later.
        start()
    }

    /**
     * 设置播放倍率
     *
     * @param rate 播放倍率
     */
    override fun setRate(rate: Float) {
        if (mediaPlayer != null) {
            mediaPlayer!!.setRate(rate)
        }
        currentPlayRate = rate
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    override fun stopPlayback() {
        release()
    }

    override fun start() {
        // State change and notifications happen only in playback state; otherwise only targetState
        // is recorded.
        if (isInPlaybackState()) {
            Logger.debug("CommonVideoView", "=========Player start")

            if (mediaPlayer != null) {
                mediaPlayer!!.start()
            }
            currentState = statePlaying

            // 通知播放组件，开始播放了
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onStartEvent()
            }

            for (listener in playEventListeners) {
                listener.onMediaStart()
            }
        }
        targetState = statePlaying
    }

    override fun pause() {
        if (isInPlaybackState()) {
            Logger.debug("CommonVideoView", "=========Player pause")
            // The paused state and onPauseEvent follow only an actual pause of a playing player,
            // but every play-event listener hears onMediaPause whenever the view is in playback
            // state.
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                if (mediaPlayer != null) {
                    mediaPlayer!!.pause()
                }
                currentState = statePaused
                // 通知播放组件，暂停了
                if (playStateChangeListener != null) {
                    playStateChangeListener!!.onPauseEvent()
                }
            }

            for (listener in  playEventListeners) {
                listener.onMediaPause()
            }
        }
        targetState = statePaused
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun resume() {}

    override fun onStop() {
        pause()
    }

    override fun onStart() {

    }

    /**
     * 释放播放器
     */
    override fun release() {
        if (mediaPlayer != null) {
            // Pausing first lets listeners hear the pause before the player is freed.
            if (isPlaying()) {
                pause()
            }
            mediaPlayer!!.safeRelease()
            mediaPlayer = null
            // Both states go back to idle, so a start before a new source only records
            // targetState.
            currentState = stateIdle
            targetState = stateIdle
        }
    }

    private fun openVideo() {
        // Locked on this instance so two concurrent opens cannot build players over each other.
        synchronized(this@MP3View) {
            val uri = videoUri
            if (uri == null) {
                return
            }

            val mContext = context
            // Frees any previous player first, so at most one exists at a time.
            release()
            try {
                // Drops the cached duration of the previous source.
                cachedDuration = -1
                val player = IJKMediaPlayer(mContext)
                val externalCacheDir: File? = mContext.externalCacheDir
                if (externalCacheDir != null) {
                    // With no external cache directory, no cache path is set.
                    player.setCachePath(externalCacheDir.absolutePath)
                }
                mediaPlayer = player

                // Only the internal listeners go on the new player; the external ones stay on this
                // view and so survive a source change.
                mediaPlayer?.setOnPreparedListener(internalPreparedListener)
                mediaPlayer?.setOnVideoSizeChangedListener(internalVideoSizeChangedListener)
                mediaPlayer?.setOnCompletionListener(internalCompletionListener)
                mediaPlayer?.setOnErrorListener(internalErrorListener)
                mediaPlayer?.setOnBufferingUpdateListener(internalBufferingUpdateListener)
                mediaPlayer?.setOnPlayStateChangeListener(internalPlayStateChangeListener)
                mediaPlayer?.setOnSeekCompleteListener(internalSeekCompleteListener)
                // Reapplies a rate set before this player existed.
                if (currentPlayRate > 0) {
                    mediaPlayer?.setRate(currentPlayRate)
                }

                Logger.info(logTag, " setDataSource : " + uri)
                mediaPlayer?.setDataSource(mContext, uri)
                // Marked preparing before prepare(); onPrepared marks it prepared so that
                // getDuration, seekTo and start work there.
                currentState = statePreparing
                mediaPlayer?.prepare()
            } catch (ex: IOException) {
                // Any failure in player creation, setDataSource or prepare goes to handleError,
                // which puts both states in error and reports through the error path.
                handleError(ex)
            } catch (ex: IllegalArgumentException) {
                handleError(ex)
            } catch (ex: IllegalStateException) {
                handleError(ex)
            }catch (ex: Exception) {
                handleError(ex)
            }
        }
    }

    private val internalPreparedListener = object : IVideoPlayer.OnPreparedListener {
        override fun onPrepared(mp: IVideoPlayer?) {
            Logger.info(logTag, "onPrepared : $targetState")
            currentState = statePrepared

            if (preparedListener != null) {
                // The external listener runs before the pending seek and the deferred start or
                // pause.
                preparedListener!!.onPrepared(mediaPlayer)
            }

            // 如果有需要seek到的时间
            if (seekWhenPrepared > 0 && getDuration() > 0) {
                // Example: a saved 90000 with a 60000 ms duration seeks to 60000; a saved 30000
                // seeks to 30000.
                val realSeek = if (seekWhenPrepared > getDuration()) getDuration() else seekWhenPrepared
                seekTo(realSeek)
            }

            // Cleared even when no seek ran, so a stale position is not applied at a later buffer
            // end.
            seekWhenPrepared = 0

            // Replays the request made before preparation; an idle target leaves the player
            // prepared but not started.
            if (targetState == statePlaying) {
                start()
            } else if (targetState == statePaused) {
                pause()
            }
        }
    }

    private val internalCompletionListener = object : IVideoPlayer.OnCompletionListener {
        override fun onCompletion(mp: IVideoPlayer?) {
            // 通知播放组件播放器完成播放
            if (completionListener != null) {
                completionListener!!.onCompletion(mediaPlayer)
            }
        }
    }

    private val internalErrorListener = object : IVideoPlayer.OnErrorListener {
        override fun onError(mp: IVideoPlayer?, what: Int, extra: Int): Boolean {
            Logger.error("CommonVideoView", "MediaPlayer Error: %d, %d", what, extra)

            // isInPlaybackState is false from here until a new source is opened; with no external
            // listener the method returns true.
            currentState = stateError
            targetState = stateError
            return if (errorListener != null) {
                errorListener!!.onError(mediaPlayer, what, extra)
            } else {
                true
            }
        }
    }

    private val internalBufferingUpdateListener = object : IVideoPlayer.OnBufferingUpdateListener {

        override fun onBufferStart() {
            // Local sources forward no buffer start or progress, though onBufferEnd is still
            // forwarded.
            if (isLocalSource) {
                return
            }
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener!!.onBufferStart()
            }
        }

        override fun onBufferEnd() {
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener!!.onBufferEnd()
            }
            // A position stored by setPosition after preparation is applied once buffering ends,
            // clamped to the duration as in onPrepared, with onBufferStart sent again for the
            // duration of the seek.
            if (seekWhenPrepared > 0 && getDuration() > 0) {
                val realSeek = if (seekWhenPrepared > getDuration()) getDuration() else seekWhenPrepared
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener!!.onBufferStart()
                }

                seekTo(realSeek)
                seekWhenPrepared = 0
            }
        }

        override fun onBufferingUpdate(mp: IVideoPlayer, percent: Int) {
            if (isLocalSource) {
                return
            }
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener!!.onBufferingUpdate(mp, percent)
            }
        }
    }

    private val internalPlayStateChangeListener = object : IVideoPlayer.OnPlayStateChangeListener {
        override fun onFirstPlay() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onFirstPlay()
            }
        }

        override fun onOpenVideo() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onOpenVideo()
            }
        }

        override fun onMediaPlay() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onMediaPlay()
            }
        }

        override fun onStop() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onStop()
            }
        }

        override fun onStartEvent() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onStartEvent()
            }
        }

        override fun onPauseEvent() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onPauseEvent()
            }
        }

        override fun onMediaPause() {
            if (playStateChangeListener != null) {
                playStateChangeListener!!.onMediaPause()
            }
        }
    }

    private val internalSeekCompleteListener = object : IVideoPlayer.OnSeekCompleteListener {
        override fun onSeekComplete(mp: IVideoPlayer?) {
            if (seekCompleteListener != null) {
                // Passes this view's current player, not the callback argument.
                seekCompleteListener!!.onSeekComplete(mediaPlayer)
            }
        }
    }

    private val internalVideoSizeChangedListener = object : IVideoPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(mp: IVideoPlayer?, width: Int, height: Int) {
        }
    }

    /**
     * 处理错误
     *
     * @param ex 监听到的错误信息
     */
    private fun handleError(ex: Exception) {
        ex.printStackTrace()
        Logger.exception("", "Unable to open content: " + videoUri, ex)
        currentState = stateError
        targetState = stateError
        // MEDIA_ERROR_UNKNOWN with extra 0 is used because an exception carries no player error
        // code.
        internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
    }

    // 出错状态
    private val stateError = -1
    private val stateIdle = 0

    // 加载中
    private val statePreparing = 1

    // 加载完毕
    private val statePrepared = 2

    // 播放状态
    private val statePlaying = 3

    // 暂停状态
    private val statePaused = 4

    /**
     * Adding skips a listener already present by equals; start and pause notify each one in
     * insertion order.
     */
    private var playEventListeners = mutableListOf<OnPlayEventListener>()

    init {
        // Runs after the state constants above are set, because Kotlin runs property initializers
        // and init blocks in declaration order.
        currentState = stateIdle
        targetState = stateIdle
    }

    override fun addOnPlayEventListener(listener: OnPlayEventListener) {
        if (!playEventListeners.contains(listener)) {
            playEventListeners.add(listener)
        }
    }

    override fun removeOnPlayEventListener(listener: OnPlayEventListener?) {
        playEventListeners.remove(listener)
    }
}
