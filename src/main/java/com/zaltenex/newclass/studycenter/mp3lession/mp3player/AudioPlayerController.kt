/*
 * Drives audio lesson playback through a view created as an MP3View, keeping an optional progress
 * bar and a play-time tracker in step with the player. Player and seek-bar events arrive through
 * listener objects, update the shared flags (ready, seeking, buffering, completed) and are
 * forwarded to a single PlayerCallback. open() resets the tracker's bean and starts two handler
 * loops: a progress refresh about once a second and an upload signal every 60 seconds. The handler
 * also fires one extra upload signal when playback is within 10 seconds of the end, and release()
 * stops both loops.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import base.IBaseVideoView
import base.IVideoPlayer
import com.velrono.data.server.response.StudyCenterMP3LessonRes
import com.zaltenex.newclass.widget.AudioProgressBar
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.WeakHandler
import com.lorlanex.android.service.ServiceFactory
import io.vov.vitamio.caidao.TimeKeeper
import io.vov.vitamio.caidao.TimeKeeperBean
import io.vov.vitamio.utils.StringUtils

class AudioPlayerController(var context: Context, var progressBar: AudioProgressBar?) {
  private var callback: PlayerCallback? = null
  var videoView: IBaseVideoView? = null
    private set
  private var tracker: TimeKeeperController? = null
  private var lesson: StudyCenterMP3LessonRes.AudioLesson? = null
  private  var userId: Long = 0
  private var completed = false
  var startTime: Long = 0
    private set
  /**
   * Gates fastForward, rewind and restart so that only one jump runs at a time; those methods
   * clear it, and only the seek-complete listener sets it back to true.
   */
  private var ready = true
  private var released = false
  /**
   * While seeking or buffering is true, the progress loop skips reading the player position, so
   * the bar is not pulled away from where the user is dragging.
   */
  private var seeking = false
  private var buffering = false
  /**
   * What codes for the two handler loops; handleMessage matches on these values.
   */
  private val progressMessage = 2
  private val uploadMessage = 6
  private val uploadIntervalMillis = 60 * 1000
  private val playEventListener: IBaseVideoView.OnPlayEventListener = EmptyPlayEventListener()
  private val completionListener: IVideoPlayer.OnCompletionListener = object : IVideoPlayer.OnCompletionListener {
    public override fun onCompletion(player: IVideoPlayer?) {
      callback?.onCompletion()
    }
  }
  private val preparedListener: IVideoPlayer.OnPreparedListener = object : IVideoPlayer.OnPreparedListener {
    public override fun onPrepared(player: IVideoPlayer?) {
      syncPosition()
      callback?.onPrepared()
    }
  }
  private val errorListener: IVideoPlayer.OnErrorListener = object : IVideoPlayer.OnErrorListener {
    public override fun onError(player: IVideoPlayer?, what: Int, extra: Int): Boolean {
      callback?.onError()
      return false
    }
  }
  private val bufferingListener: IVideoPlayer.OnBufferingUpdateListener = object : IVideoPlayer.OnBufferingUpdateListener {
    public override fun onBufferingUpdate(player: IVideoPlayer?, percent: Int) {
    }

    public override fun onBufferStart() {
      buffering = true
    }

    public override fun onBufferEnd() {
      buffering = false
    }
  }
  private val seekCompleteListener: IVideoPlayer.OnSeekCompleteListener = object : IVideoPlayer.OnSeekCompleteListener {
    public override fun onSeekComplete(player: IVideoPlayer?) {
      seeking = false
      ready = true
      // Moves the tracker's start time to where the player actually landed, which may differ from
      // the requested target.
      tracker?.resetStartTime(videoView?.getCurrentPosition() ?: 0L)
    }
  }
  private val playStateListener: IVideoPlayer.OnPlayStateChangeListener = EmptyPlayStateListener()
  private val seekListener: AudioProgressBar.SeekListener = object : AudioProgressBar.SeekListener {
    override fun onSeekStart() {
      seeking = true
    }

    override fun onSeekEnd(progress: Int, maxProgress: Int) {
      // Maps the bar position back to milliseconds, e.g. duration 200000 ms with progress 50 of
      // max 200 gives 200000 × 0.25 = 50000 ms.
      val toSeekPosition =
        ((videoView?.getDuration() ?: 0L) * (progress * 1.0 / maxProgress)).toLong()
      seekTo(toSeekPosition)
      // While buffering, the position is also set directly on the view in addition to the seek.
      if (buffering) {
        setPosition(toSeekPosition)
      }
      seeking = false
      tracker?.resetStartTime(toSeekPosition)
      callback?.onProgressBarSeek()
      // A drag on the bar always leaves the audio playing, even if it was paused before.
      if (videoView != null && !videoView!!.isPlaying()) {
        play()
      }
    }

    override fun onSeeking(progress: Int, maxProgress: Int) {
      showSeekTime(progress)
    }
  }
  private var handler: PlayHandler? = null

  /**
   * The view, tracker and listeners are wired here once, so open() can be called again for a new
   * URL without re-registering anything.
   */
  init {
    handler = PlayHandler(this)
    val view = MP3View(context)
    videoView = view
    tracker = TimeKeeperController(view)
    videoView?.addOnPlayEventListener(playEventListener)
    videoView?.setOnCompletionListener(completionListener)
    videoView?.setOnPreparedListener(preparedListener)
    videoView?.setOnErrorListener(errorListener)
    videoView?.setOnBufferingUpdateListener(bufferingListener)
    videoView?.setOnPlayStateChangeListener(playStateListener)
    videoView?.setOnSeekCompleteListener(seekCompleteListener)
    progressBar?.setSeekListener(seekListener)
    userId = ServiceFactory.getAccountService().getUid()
  }

    /**
     * 获取 Mp3 播放位置
     */
  private val mp3Position: Long
    get() = if (videoView is MP3View) (videoView as MP3View).getCurrentPosition() else 0L

  val timeKeeper: TimeKeeper?
    get() = tracker?.timeKeeper

  fun setPlayerCallback(listener: PlayerCallback) {
    callback = listener
  }

  /**
   * 快进15秒
   */
  fun fastForward() {
    if (!ready) return
    seeking = true
    ready = false
    videoView?.pause()
    // E.g. at 190000 ms of a 200000 ms track, the target is 205000 ms, which is clamped to 200000.
    val currentPosition: Long = (videoView?.getCurrentPosition() ?: 0L) + 15 * 1000
    val duration: Long = videoView?.getDuration() ?: 0L
    seekTo(if (currentPosition > duration) duration else currentPosition)
    videoView?.start()
  }

  /**
   * 设置音频地址并重新开始计时
   */
  fun open(url: String) {
    // Clearing completed re-arms the one-time near-end upload for the new audio.
    completed = false
    // An existing TimeKeeper is reset and reused, and a new one is created only on the first open.
    val timeKeeper: TimeKeeper? = tracker?.timeKeeper
    if (null == timeKeeper) {
      tracker?.setTimeKeeper(
        TimeKeeper(
          createTimeKeeperBean(
            if (lesson == null) 0 else (lesson!!.id), 0
          )
        )
      )
    } else {
      timeKeeper.reset()
      timeKeeper.setTimeKeeperBean(
        createTimeKeeperBean(
          if (lesson == null) 0 else (lesson!!.id), 0
        )
      )
    }
    tracker?.resume(0L)
    startTime = System.currentTimeMillis()
    videoView?.setVideoPath(url)
    // Both loop starters return early if their message is already queued, so repeated open() calls
    // do not stack loops.
    sendProgressMessage()
    scheduleUpload()
  }

  private fun createTimeKeeperBean(resourceId: Int, isLive: Int): TimeKeeperBean {
    val bean = TimeKeeperBean()
    bean.setCurrentPosition(0L)
    bean.setTotalPlayTime(0L)
    return bean
  }

  /**
   * The tracker is paused and its start time moved before the player seeks, then resumed at the
   * target, so time spent seeking is not counted as play time.
   */
  fun seekTo(position: Long) {
    tracker?.pause()
    tracker?.resetStartTime(position)
    videoView?.seekTo(position)
    tracker?.resume(position)
  }

  fun setPlaybackRate(rate: Float) {
    videoView?.setRate(rate)
  }

  /**
   * 快退15秒
   */
  fun rewind() {
    if (!ready) return
    seeking = true
    ready = false
    videoView?.pause()
    val currentPosition: Long = (videoView?.getCurrentPosition() ?: 0L) - 15 * 1000
    // E.g. at 9000 ms the target is −6000, which is clamped to 0.
    seekTo(if (currentPosition < 0) 0 else currentPosition)
    videoView?.start()
  }

  fun reset() {
    updateProgressBar(0)
    showSeekTime(0)
  }

  fun release() {
    released = true
    // Clearing the queue stops both loops, and the released flag makes any message still delivered
    // a no-op.
    handler?.removeCallbacksAndMessages(null)
    videoView?.removeOnPlayEventListener(playEventListener)
    videoView?.release()
    tracker?.destroy()
  }

  fun pause() {
    videoView?.pause()
    tracker?.pause()
  }

  fun restart() {
    if (!ready) return
    seeking = true
    ready = false
    videoView?.pause()
    seekTo(0)
    videoView?.start()
    completed = false
  }

  fun play() {
    videoView?.start()
    tracker?.resume(0L)
  }

  private fun pausePlayback() {
    videoView?.pause()
    tracker?.pause()
  }

  private fun sendProgressMessage() {
    if (handler?.hasMessages(progressMessage) == true) return
    handler?.sendSignalMessage(handler?.obtainMessage(progressMessage))
  }

  private fun scheduleUpload() {
    if (handler?.hasMessages(uploadMessage) == true) return
    // The upload loop is only started if the network is connected at the time of the call. Once it
    // is running, the handler reschedules it every 60 seconds without checking the network again.
    if (NetworkUtils.isNetworkConnected(context)) {
      handler?.sendSignalMessageDelayed(
        handler?.obtainMessage(uploadMessage),
        uploadIntervalMillis.toLong()
      )
    }
  }

  /**
   * Returns the position it read so the progress loop can align its next tick to it.
   */
  private fun syncPosition(): Long {
    if (videoView == null) {
      return 0
    }
    val currentPosition: Long = videoView?.getCurrentPosition() ?: 0
    updateProgressBar(currentPosition)
    updateTimeText(currentPosition)
    return currentPosition
  }

  private fun updateTimeText(currentPosition: Long) {
    val duration: Long = videoView?.getDuration() ?: 0L
    progressBar?.setCenterText(
      StringUtils.generateTime(
        currentPosition
      ) + "/" + StringUtils.generateTime(duration)
    )
  }

  fun setPosition(position: Long) {
    tracker?.resetStartTime(position)
    videoView?.setPosition(position)
  }

  private fun updateProgressBar(currentPosition: Long) {
    val duration: Long = videoView?.getDuration() ?: 0L
    // The bar works in whole seconds, e.g. duration 125400 ms gives a max of 125, and 61999 ms
    // gives progress 61.
    progressBar?.setProgressMax((duration / 1000).toInt())
    progressBar?.setCurrentProgress((currentPosition / 1000).toInt())
  }

  private fun showSeekTime(progress: Int) {
    if (videoView == null) {
      return
    }
    // Seek-bar progress is in seconds, so it is scaled back to milliseconds before formatting. The
    // label is updated during a drag without moving the player.
    updateTimeText((progress * 1000).toLong())
  }

  fun setPlaying(isPlaying: Boolean) {
    if (isPlaying) play() else pausePlayback()
  }


  /**
   * onUploadByIntervalHandler is raised both by the 60-second loop and once when playback nears
   * the end.
   */
  interface PlayerCallback {
    fun onPrepared()
    fun onProgressUpdate()
    fun onError()
    fun onCompletion()
    fun onProgressBarSeek()
    fun onUploadByIntervalHandler()
  }

  @SuppressLint("HandlerLeak")
  private inner class PlayHandler(owner: AudioPlayerController?) :
    WeakHandler<AudioPlayerController>(owner) {
    /**
     * Each message reschedules its own kind, so each loop keeps running until release() clears the
     * queue.
     */
    override fun handleMessage(controller: AudioPlayerController?, message: Message?) {
      if (controller == null) return
      if (controller.released) return
      val what = message?.what ?: -1
      if (what == progressMessage) {
        // While seeking or buffering, the fixed value 100 stands in for the position, giving a
        // delay of 900 ms.
        val position = if (!controller.seeking && !controller.buffering) syncPosition() else 100L
        val progressMsg = obtainMessage(progressMessage)
        val interval = 1000L
        // 下一次刷新对齐到整秒，间隔限制在 800~1000 毫秒
        val delay = Math.min(Math.max(800L, interval - position % interval), 1000L)
        callback?.onProgressUpdate()
        sendSignalMessageDelayed(progressMsg, delay)
      } else if (what == uploadMessage) {
        callback?.onUploadByIntervalHandler()
        sendSignalMessageDelayed(obtainMessage(uploadMessage), uploadIntervalMillis.toLong())
      }
      // 距结束不足 10 秒时上报一次
      val duration = videoView?.getDuration() ?: 0L
      if (duration - (videoView?.getCurrentPosition() ?: 0L) <= 10000 && !completed) {
        // Requiring a positive duration stops it firing before the duration is known, when 0 − 0
        // would already be within 10000.
        if ((videoView?.getDuration() ?: 0L) > 0L) {
          completed = true
          callback?.onUploadByIntervalHandler()
        }
      }
    }
  }

  /**
   * Registered only because the view takes a listener; both callbacks do nothing.
   */
  private class EmptyPlayEventListener : IBaseVideoView.OnPlayEventListener {
    override fun onMediaPause() {
    }

    override fun onMediaStart() {
    }
  }

  /**
   * A no-op state listener; play state is tracked through the other listeners instead.
   */
  private class EmptyPlayStateListener : IVideoPlayer.OnPlayStateChangeListener {
    public override fun onFirstPlay() {
    }

    public override fun onMediaPause() {
    }

    public override fun onMediaPlay() {
    }

    public override fun onOpenVideo() {
    }

    public override fun onPauseEvent() {
    }

    public override fun onStartEvent() {
    }

    public override fun onStop() {
    }
  }


}
