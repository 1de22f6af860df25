package com.zaltenex.newclass.studycenter.mp3lession

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.velrono.data.db.entity.DBUploadVideoLog
import com.velrono.data.server.response.StudyCenterMP3LastStudyRes
import com.velrono.data.server.response.StudyCenterMP3LessonRes
import com.velrono.data.server.wechatsale.entity.WechatSaleBean
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.coursedetail.CourseDetailEvaluateListFragment
import com.zaltenex.newclass.studycenter.coursedetail.dialog.PlaySettingDialog
import com.zaltenex.newclass.studycenter.mp3lession.adapter.MP3LessonPagerAdapter
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.zaltenex.newclass.studycenter.mp3lession.bean.MP3LessonModel
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.AudioPlayerController
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3View
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.PlayLogUploader
import com.zaltenex.newclass.studycenter.mp3lession.presenter.StudyLogContract
import com.zaltenex.newclass.studycenter.mp3lession.presenter.StudyLogPresenter
import com.zaltenex.newclass.studycenter.setting.PlaySettingManager
import com.zaltenex.newclass.video.BaseVideoPresenter
import com.zaltenex.newclass.video.VideoPlayPresenter
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.metrics.MetricsReporter
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.StatusBarUtil
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.ActivityMp3LessonDetailBinding
import com.sankuai.waimai.router.annotation.RouterUri
import io.vov.vitamio.caidao.VolumeManager
import java.util.ArrayList
import de.greenrobot.event.EventBus

/**
 * 音频课程播放页
 */
@RouterUri(path = ["/MP3LessonDetailAct"])
class MP3LessonDetailActivity : StudyCenterBaseActivity(), StudyLogContract.View {

    /**
     * Lessons kept after onGetLessonDataSuccess filters them by isShow. The list is created empty
     * in onCreate and reused, so playLessonAt indices and the neighbour search of the previous and
     * next buttons refer to this filtered order.
     */
    private var lessonList: MutableList<StudyCenterMP3LessonRes.AudioLesson>? = null
    /**
     * Lesson the player is on. It is set before a lesson starts, by the navigation methods and by
     * updateListFragment, and read by saveProgress, logDelegate and the evaluate flow. It is null
     * until the first lesson is chosen.
     */
    private var currentLesson: StudyCenterMP3LessonRes.AudioLesson? = null

    private var presenter: StudyLogContract.Presenter? = null
    private var diskCache: SimpleDiskLruCache? = null
    private var playController: BaseVideoPresenter? = null
    /**
     * Rate in effect, 1.0 until onGetLocalStatusSuccess restores the saved one. checkSpeedChange
     * compares a new rate against it, so it must only be overwritten after that check.
     */
    private var playSpeed = 1.0f
    /**
     * True for list loop, where completion moves to the next lesson; false for single loop, where
     * completion restarts the same lesson.
     */
    private var loopListMode = true
    private var productId = 0
    private var orderId: Long = 0
    private var goodsId = 0
    private var productName = ""
    private var updateCount = 0
    private var finishCount = 0
    private var secondCategory = 0
    /**
     * Lesson id to start on, or -1 when the launch gave none. When set, it overrides the lesson of
     * the last study log.
     */
    private var enterPlayLessonId = 0
    /**
     * Ids to flag with isUpdateType when the lessons arrive; may be null.
     */
    private var updateLessonIds: ArrayList<Int>? = null
    /**
     * Counts consecutive invalid lessons skipped by playNextLesson or playPreviousLesson; reset
     * whenever a lesson starts.
     */
    private var retryCount = 0
    private val defaultRetryLimit = 1
    /**
     * Returned as productType by logDelegate.
     */
    private val progressLimit = 24
    private val playerEventListener = object : VideoPlayPresenter.PositionListener {
        override fun onSeekTo(position: Int) {
            if (position != 1 && logDelegate.getTotalDuration() <= 30) {
            }
        }
    }
    private var pagerAdapter: MP3LessonPagerAdapter? = null
    private var mp3Player: AudioPlayerController? = null
    /**
     * Mirror of the play button state, set by the handlers and callbacks and read by
     * updatePlayIcon and onResume; it is not read back from the player.
     */
    private var isPlaying = false
    private var binding: ActivityMp3LessonDetailBinding? = null

    /** 获取当前音量，返回0-100范围 */
    private fun getCurrentVolumePercent(): Float {
        val current = volumeManager?.currentVolume ?: 0
        val max = volumeManager?.maxVolume ?: 0
        // Integer division happens before the conversion: a current volume of 7 with a max of 15
        // gives 700 / 15 = 46, so the result is 46.0 and never fractional.
        return (current * 100 / max).toFloat()
    }

    /**
     * Listener for the play settings dialog. Each change is applied at once, and the loop mode and
     * speed are also stored through the presenter.
     */
    private val speedDialogListener = object : PlaySettingDialog.SimpleSettingListener() {
        override fun onPlaybackOptionSelected(current: String) {
            // Any option label other than the single-loop one selects list loop.
            loopListMode = current != "单曲循环"
            updateLoopIcon()
            saveLoopStatus()
        }

        override fun onBackgroundPlayChanged(checked: Boolean) {
            PlaySettingManager.getInstance().setBackgroundPlay(application, checked)
        }

        override fun onSpeedChanged(speed: Float) {
            // Runs before playSpeed is overwritten, so it can compare the old and new rates.
            checkSpeedChange(speed)
            // Maps the dialog's entry of PLAY_SPEEDS to a rate by its position; a value matching
            // none of the five falls back to 1.0.
            playSpeed = when (speed) {
                BaseVideoPlaySpeedView.PLAY_SPEEDS[0] -> 0.7f
                BaseVideoPlaySpeedView.PLAY_SPEEDS[1] -> 1.0f
                BaseVideoPlaySpeedView.PLAY_SPEEDS[2] -> 1.25f
                BaseVideoPlaySpeedView.PLAY_SPEEDS[3] -> 1.5f
                BaseVideoPlaySpeedView.PLAY_SPEEDS[4] -> 2.0f
                else -> 1.0f
            }
            setPlayerSpeed(playSpeed)
            updateSpeedText(playSpeed)
            saveSpeedPreference(playSpeed)
        }

        override fun onVolumeChanged(value: Int) {
            // Only records the value; nothing here changes the device volume.
            volumePercent = value.toFloat()
        }

        override fun onBrightnessChanged(brightness: Int) {
        }
    }

    /**
     * Listener for MP3PlaySpeedSelectDialog. It takes the same steps as the settings dialog but
     * uses the chosen rate as it is.
     */
    private val speedSelectListener = object : MP3PlaySpeedSelectDialog.OnSpeedSelectListener {
        override fun onSpeedSelected(speed: Float) {
            checkSpeedChange(speed)
            playSpeed = speed
            setPlayerSpeed(speed)
            updateSpeedText(speed)
            saveSpeedPreference(speed)
        }
    }

    /**
     * Reports player state to the PlayLogUploader and to trackPageEvent. Every getter copes with a
     * missing player or lesson, so it can be read in onCreate before the player exists and after
     * onDestroy clears it.
     */
    private val logDelegate: VideoPlayPresenter.VideoPlayInfo = object : PlayLogUploader.VideoLogParams {
        fun getStartPosition(): Long {
            // Reads the startPosition that startLesson copies from the progress log it seeks to.
            return currentLesson?.studyProgressLog?.startPosition ?: 0L
        }

        override fun getCurrentPosition(): Long {
            val pos = mp3Player?.videoView?.currentPosition ?: 0L
            // Converts milliseconds to whole seconds, floored at 1: 45300 ms gives 45, while 0 ms
            // or no player gives 1.
            val seconds = pos / 1000L
            return if (seconds <= 0L) 1L else seconds
        }

        override val duration: Long get() {
            // Unlike getCurrentPosition, this returns the view's value as it is, without
            // conversion.
            return mp3Player?.videoView?.duration ?: 0L
        }

        override val productType: Int get() {
            return progressLimit
        }

        override fun isUploadEnabled(): Boolean {
            // True only when the view is an MP3View that is playing; any other view, or no player,
            // gives false.
            return (mp3Player?.videoView as? MP3View)?.isPlaying() ?: false
        }

        override fun getCurrentPlayRate(): Float {
            return mp3Player?.videoView?.currentPlayRate ?: 1f
        }

        override fun getLessonId(): Int {
            return currentLesson?.id ?: 0
        }

        override fun getUploadLog(): DBUploadVideoLog? {
            return mp3Player?.timeKeeper?.dbUploadVideoLog
        }

        override val productId: Int get() {
            return this@MP3LessonDetailActivity.productId
        }

        override val goodsId: Int get() {
            return this@MP3LessonDetailActivity.goodsId
        }

        override val videoSrc: Int get() {
            return 0
        }

        override fun getTotalDuration(): Long {
            // Converts the time keeper duration from milliseconds to seconds, floored at 1 like
            // the position: 90500 gives 90, and 0 gives 1.
            val s = mp3Player?.timeKeeper?.duration?.toInt() ?: 0
            val sc = s / 1000
            return if (sc <= 0) 1L else sc.toLong()
        }

        override fun getVideoUrl(): String? {
            return ""
        }

        override fun getResourceVideoId(): Long {
            return 0
        }

        override fun getUploadIntervalSeconds(): Int {
            val interval = mp3Player?.timeKeeper?.videoPlayTime?.toInt() ?: 0
            // Converts milliseconds to seconds without a floor, so anything under 1000 ms gives 0.
            return interval / 1000
        }

        override fun getLastUploadTime(): Long {
            return mp3Player?.startTime ?: 0
        }

        override val tutorType: Int get() {
            return 0
        }

        override fun getVideoType(): Int {
            return 0
        }

        override fun getPlayState(): Int {
            return 0
        }
    }
    private var volumeManager: VolumeManager? = null
    /**
     * Set from the device volume in onCreate and from the settings dialog; the dialog itself is
     * filled from getCurrentVolumePercent, not from this field.
     */
    private var volumePercent = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported before the player and lesson exist, so logDelegate supplies lesson id 0 and 1
        // for both position and total.
        trackPageEvent("进入播放页", 0L)
        binding = ActivityMp3LessonDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        setupStatusBar()
        // Needs the binding, because it also fills the header title and counts.
        parseIntent()
        // Must run before any getFragment call: the list, manuscript and evaluate pages sit at
        // indices 0, 1 and 2.
        setupViewPager()
        setupClickListeners()
        // Controls stay disabled until lesson data arrives and a lesson starts.
        setControlsEnabled(false)

        lessonList = ArrayList()

        diskCache = SimpleDiskLruCache.getInstance(this)
        // The presenter saves the last lesson, the speed and the loop mode through this cache;
        // onDestroy closes it.
        presenter = StudyLogPresenter(diskCache!!)
        presenter?.onAttach(this)

        // 初始化播放器（传入进度条）
        mp3Player = AudioPlayerController(
            this,
            binding?.mp3ProgressBar
        )

        // 设置回调监听器
        mp3Player?.setPlayerCallback(object : AudioPlayerController.PlayerCallback {
            override fun onPrepared() {
            }

            override fun onCompletion() {
                // Completion clears the play state; then list loop moves to the next lesson and
                // single loop restarts the same one through resumePlayback.
                resumeTimer()
                isPlaying = false
                updatePlayIcon()
                if (loopListMode) {
                    playNextLesson()
                } else {
                    resumePlayback()
                }
            }

            override fun onError() {
                ToastUtil.showPlainMessage(this@MP3LessonDetailActivity, "播放出错")
                // Controls stay disabled until another lesson starts through startLesson.
                setControlsEnabled(false)
                isPlaying = false
                updatePlayIcon()
                controlPlayerTimer(false)
                saveProgress()
            }

            override fun onProgressUpdate() {
            }

            override fun onProgressBarSeek() {
                // A drag on the progress bar counts as playing, so the icon and the timer follow
                // it.
                isPlaying = true
                updatePlayIcon()
                controlPlayerTimer(true)
                saveProgress()
            }

            override fun onUploadByIntervalHandler() {
                controlPlayerTimer(true)
            }
        })
        // The uploader reads all its values from logDelegate and shares the activity's
        // subscriptions.
        playController =
            PlayLogUploader(this, getCompositeSubscriptionInternal(), logDelegate)
        playController?.setPositionListener(playerEventListener)
        // The pager adds its fragments in the first layout, and the lessons are handed to them:
        // the request starts after that layout, so a quick answer finds them.
        binding?.root?.post { presenter?.loadLessonData(goodsId, orderId, productId) }
        // Restores speed and loop mode through onGetLocalStatusSuccess.
        presenter?.loadLocalStatus()
        // Needed for onEvent to receive the evaluate-commit event; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        volumeManager = VolumeManager.getInstance(this)
        volumePercent = getCurrentVolumePercent()
    }

    private fun setupStatusBar() {
        // On Lollipop and later the layout extends under a transparent status bar, keeping the
        // flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            val flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = systemUiVisibility or flags
            window.statusBarColor = Color.TRANSPARENT
        }
        StatusBarUtil.setStatusBarLightMode(this, false)
    }

    private fun parseIntent() {
        val intent = intent
        productId = intent.getIntExtra(EXTRA_PRODUCT_ID, 0)
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0)
        goodsId = intent.getIntExtra(EXTRA_GOODS_ID, 0)
        productName = intent.getStringExtra(EXTRA_PRODUCT_NAME) ?: ""
        updateCount = intent.getIntExtra(EXTRA_UPDATE_COUNT, 0)
        finishCount = intent.getIntExtra(EXTRA_FINISH_COUNT, 0)
        secondCategory = intent.getIntExtra(EXTRA_SECOND_CATEGORY, 0)
        // -1 means no lesson was requested. start() never sets this key, so only launchers that
        // add it themselves choose a lesson.
        enterPlayLessonId = intent.getIntExtra(EXTRA_ENTER_PLAY_LESSON, -1)
        // Null when absent; start() never puts it.
        updateLessonIds = intent.getIntegerArrayListExtra(EXTRA_UPDATE_LESSON_ID)

        // 更新顶部标题 UI（标题、更新/完成数）
        binding?.run {
            tvTitle.text = productName
            // Shows the counts from the launch; when updateCount is 0, onGetLessonDataSuccess
            // recounts them from the list.
            tvUpdateFinish.text = getString(R.string.sc_product_update_finish_info, updateCount, finishCount)
        }
    }

    private fun setupViewPager() {
        val fragments = mutableListOf<Fragment>()
        fragments.add(MP3LessonListFragment.newInstance())
        fragments.add(MP3ManuscriptFragment.newInstance())
        // Evaluate page for this goods and product; notifyEvaluateLesson later points it at the
        // playing lesson.
        val commentFragment =
            CourseDetailEvaluateListFragment.newInstance(0, 0, goodsId, productId, "")
        fragments.add(commentFragment)
        val titles = listOf("音频目录", "文稿", "评价")

        pagerAdapter = MP3LessonPagerAdapter(supportFragmentManager, fragments, titles)
        binding?.run {
            hackyViewPager.adapter = pagerAdapter
            // A limit of 3 with three pages keeps none of them destroyed when the user switches
            // tabs.
            hackyViewPager.offscreenPageLimit = 3
            tabLayout.setupWithViewPager(hackyViewPager)
        }
    }

    private fun setupClickListeners() {
        binding?.run {
            // Speed selector
            btnSpeedSelect.setOnClickListener { showSpeedSelector() }

            // Play/Pause button
            ivPlay.setOnClickListener {
                // Flips the local state and pushes it to the player; the icon then shows the new
                // state.
                isPlaying = !isPlaying
                mp3Player?.setPlaying(isPlaying)
                updatePlayIcon()
            }

            // Fast forward button
            ivMp3AddTo.setOnClickListener {
                // Seeking forward or back always leaves the state as playing.
                isPlaying = true
                mp3Player?.fastForward()
                updatePlayIcon()
            }
            // Rewind button
            ivMp3CutBack.setOnClickListener {
                isPlaying = true
                mp3Player?.rewind()
                updatePlayIcon()
            }

            // Loop mode toggle
            btnloop.setOnClickListener {
                toggleLoopMode()
            }
            // Back button
            back.setOnClickListener { finish() }
            // Previous lesson
            btnPrevious.setOnClickListener { playPreviousLesson() }
            // Next lesson
            btnNext.setOnClickListener { playNextLesson() }
            // Play settings
            llPlayspeed.setOnClickListener { showPlaySettingsDialog() }

            llFavor.setOnClickListener {
                // With an order, the presenter first fetches sale info and onGetWechatSaleSuccess
                // opens the feedback page with it; without one, the plain feedback page opens.
                if (orderId > 0L) {
                    loadWechatSaleInfo()
                } else {
                    openFeedback()
                }
            }
        }
    }

    private fun updatePlayIcon() {
        binding?.ivPlay?.run {
            if (isPlaying) {
                setImageResource(R.mipmap.sc_mp3_ic_player_now_playing)
            } else {
                setImageResource(R.mipmap.sc_mp3_ic_player_pause_playback)
            }
            // the word over the control tells what a tap does
            contentDescription = if (isPlaying) "暂停" else "播放"
            (parent as View).findViewById<android.widget.TextView>(R.id.tv_mp3_play_word).text = contentDescription
        }
    }

    /**
     * Callers pass true when playback continues or switches (next, previous, seek, speed change,
     * after data loads) and false when it stops (error, onPause).
     */
    private fun controlPlayerTimer(show: Boolean) {
        playController?.seekTo(0, show)
    }

    private fun setControlsEnabled(enabled: Boolean) {
        binding?.run {
            ivMp3AddTo.isEnabled = enabled
            ivMp3CutBack.isEnabled = enabled
            ivPlay.isEnabled = enabled
            mp3ProgressBar.setEnableDrag(enabled)
        }
    }

    private fun updateLoopIcon() {
        if (loopListMode) {
            showListLoopIcon()
        } else {
            showSingleLoopIcon()
        }
    }

    private fun toggleLoopMode() {
        loopListMode = !loopListMode
        updateLoopIcon()
        // Stored so that onGetLocalStatusSuccess restores the mode next time.
        saveLoopStatus()
    }

    private fun showListLoopIcon() {
        binding?.run {
            ivLoop.setImageResource(R.mipmap.sc_mp3_ic_player_loop)
            tvLoop.text = "列表循环"
        }
    }


    private fun showSingleLoopIcon() {
        binding?.run {
            ivLoop.setImageResource(R.mipmap.sc_mp3_ic_player_single_loop)
            tvLoop.text = "单曲循环"
        }
    }

    private fun showMenu() {
        val mp3LessonDetailMenuWindow = MP3LessonDetailMenuWindow(this)
        val onMenuItemClickListener = object : MP3LessonDetailMenuWindow.OnMenuClickListener {
            override fun onCommentClick() {
                commentOnLesson()
            }

            override fun onShareClick() {
                handleSecondMenuItem()
            }
        }
        mp3LessonDetailMenuWindow.listener = onMenuItemClickListener
    }

    private fun playNextLesson() {
        // Closes out the leaving lesson first: the timer call and saveProgress write its position
        // before currentLesson moves.
        controlPlayerTimer(true)
        saveProgress()

        // Nothing happens before a lesson has started or without a list.
        val currentId = currentLesson?.id ?: return
        val list = lessonList ?: return

        // The current lesson must still be in the list; if it is not, an error toast shows and
        // nothing changes.
        val currentIndex = list.indexOfFirst { it.id == currentId }
          .takeIf { it >= 0 }
          ?: run {
              ToastUtil.showPlainMessage(this, "播放错误")
              return
          }

        // Wraps at the end: with 3 lessons, index 2 moves to 0.
        val nextIndex = (currentIndex + 1).let { if (it >= list.size) 0 else it }

        // Advanced before the validity check, so a recursive call searches onward from the skipped
        // lesson.
        currentLesson = list[nextIndex]

        // Stops once more invalid lessons have been skipped than the list holds. With 3 lessons
        // that are all invalid, the calls raise retryCount to 1, 2, 3 and 4, and the fifth call
        // finds 4 > 3 and shows the not-yet-updated toast.
        if (retryCount > list.size) {
            ToastUtil.showPlainMessage(this, "音频暂未更新，请耐心等待！")
            return
        }

        if (currentLesson?.isValidMP3Lesson == false) {
            // Skips the invalid lesson by repeating the whole step from it, including the timer
            // call and saveProgress.
            retryCount++
            playNextLesson()
        } else {
            retryCount = 0
            playLesson(list[nextIndex])
            isPlaying = true
            updatePlayIcon()
        }
    }

    private fun checkSpeedChange(speed: Float) {
        // Compares the floats for equality, so only a different value triggers
        // controlPlayerTimer(true).
        if (playSpeed != speed) {
            controlPlayerTimer(true)
        }
    }

    private fun setPlayerSpeed(speed: Float) {
        mp3Player?.setPlaybackRate(speed)
    }

    private fun updateSpeedText(speed: Float) {
        // 1.0 shows the normal-speed label and any other rate shows its number; for example, 1.25
        // gives 1.25倍速.
        val speedText = if (speed == 1.0f) {
            "正常倍速"
        } else {
            "${speed}倍速"
        }
        binding?.run { tvSpeed.text = speedText }
    }

    private fun showSpeedSelector() {
        val speedSelector = MP3PlaySpeedSelectDialog(this)
        speedSelector.setCurrentSpeed(playSpeed)
        speedSelector.setOnSpeedSelectListener(speedSelectListener)
        speedSelector.show()
    }

    private fun showPlaySettingsDialog() {
        val dialog = PlaySettingDialog(this, true)
        dialog.setGroupVisible(true)
        dialog.setBackgroundPlayChecked(PlaySettingManager.getInstance().isBackgroundPlay(application))
        dialog.setPlayMode(if (loopListMode) "列表循环" else "单曲循环")
        dialog.setSpeedLabel(
            when (playSpeed) {
                0.7f -> BaseVideoPlaySpeedView.SPEED_OPTIONS[0]
                1.0f -> BaseVideoPlaySpeedView.SPEED_OPTIONS[1]
                1.25f -> BaseVideoPlaySpeedView.SPEED_OPTIONS[2]
                1.5f -> BaseVideoPlaySpeedView.SPEED_OPTIONS[3]
                2.0f -> BaseVideoPlaySpeedView.SPEED_OPTIONS[4]
                else -> BaseVideoPlaySpeedView.SPEED_OPTIONS[1]
            }
        )
        dialog.setVolume(getCurrentVolumePercent())
        dialog.setSettingListener(speedDialogListener)
        dialog.show()
    }

    private fun playPreviousLesson() {
        controlPlayerTimer(true)
        saveProgress()

        val currentId = currentLesson?.id ?: return
        val list = lessonList ?: return

        val currentIndex = list.indexOfFirst { it.id == currentId }
          .takeIf { it >= 0 }
          ?: run {
              ToastUtil.showPlainMessage(this, "播放错误")
              return
          }

        // Wraps at the start: index 0 moves to the last lesson, size - 1. Otherwise this mirrors
        // playNextLesson.
        val nextIndex = (currentIndex - 1).let { if (it < 0) list.size - 1 else it }

        currentLesson = list[nextIndex]

        // Same skip limit as playNextLesson, counted in the same retryCount.
        if (retryCount > list.size) {
            ToastUtil.showPlainMessage(this, "音频暂未更新，请耐心等待！")
            return
        }

        if (currentLesson?.isValidMP3Lesson == false) {
            retryCount++
            playPreviousLesson()
        } else {
            retryCount = 0
            playLesson(list[nextIndex])
            isPlaying = true
            updatePlayIcon()
        }
    }
    private fun playLesson(lesson: StudyCenterMP3LessonRes.AudioLesson) {
        val progressLog = lesson.studyProgressLog
        // No progress log: start from the beginning.
        if (progressLog == null) {
            startLesson(lesson, null)
            return
        }

        // Within 10 of the end counts as finished and restarts from 0. With a duration of 300,
        // position 295 gives 295 >= 290 and counts as finished, while position 200 resumes at 200.
        val isFinished = progressLog.audioPosition >= progressLog.audioDuration - 10
        if (isFinished) {
            startLesson(lesson, null)
            return
        }

        // Resumes from the log; startLesson seeks to its position.
        startLesson(lesson, progressLog)
    }
    private fun updateListFragment(lesson: StudyCenterMP3LessonRes.AudioLesson) {
        // Also moves currentLesson, so every started lesson becomes current here.
        currentLesson = lesson
        // Index 0 is the list page; as? leaves it untouched if that page is not an
        // MP3LessonListFragment.
        val fragment = pagerAdapter?.getFragment(0) as? MP3LessonListFragment
        fragment?.selectLesson(lesson)
    }

    fun notifyEvaluateLesson(lessonId: Int, lessonTitle: String) {
        // Index 2 is the evaluate page; it learns which lesson a new evaluation refers to.
        val fragment = pagerAdapter?.getFragment(2) as? CourseDetailEvaluateListFragment
        fragment?.setObjName(lessonTitle)
        fragment?.setHandoutId(lessonId)
    }

    private fun resumePlayback() {
        // Used by single-loop completion to play the same lesson again.
        mp3Player?.restart()
        isPlaying = true
        updatePlayIcon()
    }

    private fun startLesson(
        lesson: StudyCenterMP3LessonRes.AudioLesson,
        local: StudyCenterMP3LessonRes.StudyProgressLogDTO?
    ) {
        // Invalid lessons are ignored here as well, so for callers that do not check, such as
        // playLesson, nothing starts.
        if (!lesson.isValidMP3Lesson) return

        retryCount = 0
        updateListFragment(lesson)
        notifyEvaluateLesson(lesson.id, lesson.title)
        showManuscript(lesson)
        binding?.run {
            // 设置专辑封面
            Glide.with(this@MP3LessonDetailActivity)
              .load(lesson.productPic)
              .into(ivAlbumCover)
            // 设置标题
            tvAudioTitle.text = lesson.title
        }
        // 重置播放器并加载新资源
        mp3Player?.reset()
        // 起播位置取自传入的学习记录
        local?.let { progressItem ->
            mp3Player?.seekTo(progressItem.audioPosition * 1000)
            // Records where this run started, for logDelegate.getStartPosition. Positions are in
            // seconds, hence the * 1000 for the seek above.
            progressItem.startPosition = progressItem.audioPosition
        }
        // 播放音频地址
        val videoUrl = lesson.downloadUrl
        mp3Player?.open(videoUrl)
        // Marks the state as playing and enables the controls, which onError or a failed load may
        // have disabled.
        isPlaying = true
        setControlsEnabled(true)
        updatePlayIcon()
        // Stores the last played lesson through the presenter for this goods and product.
        saveLessonLog(lesson)
    }

    private fun saveLessonLog(lesson: StudyCenterMP3LessonRes.AudioLesson) {
        presenter?.saveLastStudyLesson(goodsId, productId, lesson.id)
    }

    private fun saveSpeedPreference(speed: Float) {
        // Saved under the key from the companion; onGetLocalStatusSuccess restores it.
        presenter?.saveLocalStatus(getPlayerSpeedKey(), speed)
    }

    private fun saveLoopStatus() {
        val status = loopListMode
        presenter?.saveLocalStatus(getLoopStatusKey(), status)
    }

    /**
     * Called from outside with a lesson position; sectionIndex must lie within lessonList, or
     * list[sectionIndex] throws.
     */
    fun playLessonAt(sectionIndex: Int, elementIndex: Int) {
        // Saves the leaving lesson before the switch, as the previous and next buttons do.
        controlPlayerTimer(true)
        saveProgress()

        val list = lessonList ?: return
        currentLesson = list[sectionIndex]
        // Unlike next and previous, an invalid lesson is not skipped: startLesson returns and
        // nothing new starts.
        playLesson(list[sectionIndex])
    }

    private fun saveProgress() {
        // Does nothing before a lesson exists or after onDestroy has cleared playController.
        currentLesson ?: return
        playController ?: return
        val progressLog = currentLesson!!.studyProgressLog
        // Writes the position in seconds, floored at 1 by logDelegate, into the lesson's log, and
        // playLesson reads it on the next visit. A lesson without a log keeps no position.
        progressLog?.audioPosition = logDelegate.getCurrentPosition()
    }

    fun showManuscript(lesson: StudyCenterMP3LessonRes.AudioLesson) {
        // Index 1 is the manuscript page.
        val manuscriptFragment = pagerAdapter?.getFragment(1) as? MP3ManuscriptFragment
        manuscriptFragment?.bindLesson(lesson)
    }

    fun setLessonContentHtml(
        lesson: StudyCenterMP3LessonRes.AudioLesson,
        htmlContent: String
    ) {
        // Caches the HTML on the matching lesson of the list; a lesson not in the list is ignored.
        lessonList?.find { it.id == lesson.id }?.let {
            it.contentHtml = htmlContent
        }
    }

    private fun commentOnLesson() {
        val commentFragment =
            pagerAdapter?.getFragment(2) as CourseDetailEvaluateListFragment?
        val existingEvaluate = commentFragment?.evaluate
        // If the evaluate page already holds an evaluation, the lesson has been rated, and a
        // second rating is refused with a toast.
        if (existingEvaluate != null) {
            ToastUtil.showPlainMessage(applicationContext, "无法重复评价！")
        } else {
            val lessonId = currentLesson?.id ?: 0
            val productId = this.productId
            val title = currentLesson?.title
            val courseName = null
            val teacherName = currentLesson?.teacherName

            RouterNavigator
                .openCourseEvaluateCommit(
                    this@MP3LessonDetailActivity,
                    lessonId,
                    0,
                    goodsId,
                    productId,
                    title,
                    courseName,
                    teacherName
                )
        }
    }

    /**
     * EventBus delivers posted events to methods named onEvent on registered objects.
     */
    fun onEvent(msg: EventData) {
        // After an evaluation is committed, the evaluate page is pointed at the current lesson and
        // shown.
        if (EventType.ON_COMMIT_EVALUATE_SUCCESS == msg.key) {
            currentLesson?.let { lesson ->
                val lessonId = lesson.id
                val title = lesson.title
                notifyEvaluateLesson(lessonId, title)
                binding?.hackyViewPager?.setCurrentItem(2)
            }
        }
    }

    private fun handleSecondMenuItem() {
    }

    override fun onStop() {
        super.onStop()
        // Pauses only when background play is off; with it on, the audio keeps going while the
        // page is hidden.
        if (!PlaySettingManager.getInstance().isBackgroundPlay(application)) {
            mp3Player?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reported before the player is released, so the trace still carries its position and
        // rate.
        trackPageEvent("退出播放页", 0L)
        EventBus.getDefault().unregister(this)
        releaseTimer()
        diskCache?.close()
        presenter?.onDetach()
        // Clearing the player and the uploader makes the logDelegate getters return defaults and
        // saveProgress return early.
        mp3Player?.release()
        mp3Player = null
        playController = null
    }

    override fun onResume() {
        super.onResume()
        trackPageEvent("切换前台", 0L)
        // This resumes only in the same case onStop paused, which is when background play is off,
        // and only if the audio was playing.
        if (isPlaying && !PlaySettingManager.getInstance().isBackgroundPlay(application)) {
            mp3Player?.play()
        }
    }

    override fun onPause() {
        super.onPause()
        trackPageEvent("切换后台", 0L)
        // Each time the page leaves the foreground, the timer call runs with false and the
        // position is saved.
        controlPlayerTimer(false)
        saveProgress()
    }

    private fun releaseTimer() {
        playController?.init(this)
    }

    private fun resumeTimer() {
        playController?.seekTo(1, true)
    }

    override fun onGetLessonListFailure(throwable: Throwable) {
        // Controls stay off and no lesson starts.
        setControlsEnabled(false)
        ToastUtil.showPlainMessage(this, "获取课程失败")
    }

    override fun onGetLocalStatusSuccess(localStatus: StudyLogContract.LocalStatus) {
        // Applies the saved speed and mode to the fields, the labels and the player.
        playSpeed = localStatus.playSpeed
        loopListMode = localStatus.isLoopList
        updateLoopIcon()
        updateSpeedText(playSpeed)
        setPlayerSpeed(playSpeed)
    }

    override fun onGetLessonDataSuccess(mp3Model: MP3LessonModel) {
        val res = mp3Model.lessonRes
        val lessonData = res?.data
        val lastStudyRes = mp3Model.lastStudyRes
        val studyProgressLog = lastStudyRes?.data
        // Cleared so that a repeat load replaces the earlier lessons instead of appending to them.
        if (lessonList != null) {
            lessonList!!.clear()
        }
        if (lessonData != null) {
            val ids = updateLessonIds
            // Flags each lesson whose id is listed for update; ids with no matching lesson are
            // ignored.
            if (ids != null && ids.isNotEmpty()) {
                for (id in ids) {
                    for (item in lessonData) {
                        if (id == item.id) {
                            item.isUpdateType = true
                        }
                    }
                }
            }
            if (lessonList != null) {
                // Only lessons with isShow == 1 are kept; the others are left out of navigation
                // and the list page.
                lessonList!!.addAll(lessonData.filter { it.isShow == 1 })
            }
        }
        val validLessons = lessonList ?: return
        // With no visible lesson, the method returns and the controls stay disabled from onCreate.
        if (validLessons.size <= 0) {
            return
        }
        setControlsEnabled(true)
        if (updateCount == 0) {
            // a page opened without counts (from a class record) counts the lessons it lists
            updateCount = validLessons.size
            // A lesson with statusX == 1 counts as finished.
            finishCount = validLessons.count { it.studyProgressLog?.statusX == 1 }
            binding?.tvUpdateFinish?.text = getString(R.string.sc_product_update_finish_info, updateCount, finishCount)
        }
        val fragment = pagerAdapter?.getFragment(0)
        val lessonListFragment = fragment as? MP3LessonListFragment
        lessonListFragment?.setLessons(validLessons)
        // Defaults to the lesson of the last study log, if that lesson is in the list.
        var selectedLesson: StudyCenterMP3LessonRes.AudioLesson? = findLessonByProgress(validLessons, studyProgressLog)
        // A requested lesson id replaces that choice; if no listed lesson has the id, the choice
        // becomes null and the first lesson plays.
        if (enterPlayLessonId != -1) {
            selectedLesson = null
            for (lesson in validLessons) {
                if (lesson.id == enterPlayLessonId) {
                    selectedLesson = lesson
                    break
                }
            }
        }

        val lessonToPlay = selectedLesson ?: validLessons[0]
        // If this lesson is invalid, nothing starts, although the controls were enabled above.
        if (!lessonToPlay.isValidMP3Lesson) return
        // The last study log gives the start only for its own lesson; another lesson starts from
        // its own log.
        startLesson(lessonToPlay, studyProgressLog?.takeIf { it.lessonId == lessonToPlay.id } ?: lessonToPlay.studyProgressLog)

        binding?.let { b ->
            b.root.postDelayed({
                controlPlayerTimer(true)
            }, 1000)
        }
    }

    override fun onGetLastStudyLogFailure(throwable: Throwable) {
    }

    override fun onGetLastStudyLogSuccess(lastStudyLog: StudyCenterMP3LastStudyRes) {
    }

    private fun findLessonByProgress(
        lessons: MutableList<StudyCenterMP3LessonRes.AudioLesson>,
        progressLog: StudyCenterMP3LessonRes.StudyProgressLogDTO?
    ): StudyCenterMP3LessonRes.AudioLesson? {
        // No log, or no lesson with its lessonId, gives null.
        progressLog ?: return null
        return lessons.find { it.id == progressLog.lessonId }
    }

    fun loadWechatSaleInfo() {
        // The result arrives in onGetWechatSaleSuccess.
        presenter?.getWechatSaleInfo(orderId)
    }

    /**
     * Sends a play trace built from logDelegate. eventName must not be null, since the !! throws;
     * duration is taken in milliseconds and sent in seconds, and every caller here passes 0.
     */
    protected fun trackPageEvent(eventName: String?, duration: Long) {
        val delegate = logDelegate
        // The delegate always returns an empty URL, so the trace carries an empty string.
        val playUrl = delegate.getVideoUrl() ?: ""
        MetricsReporter.reportPlayTrace(
            eventName!!,
            delegate.getLessonId().toLong(),
            delegate.getTotalDuration().toLong(),
            delegate.getUploadIntervalSeconds().toLong(),
            delegate.getLastUploadTime(),
            delegate.getCurrentPlayRate(),
            0,
            0,
            delegate.getPlayState(),
            delegate.getCurrentPosition(),
            duration / 1000,
            playUrl,
            "音频播放页"
        )
    }

    override fun openFeedback() {
        RouterNavigator.openFeedback(this)
    }

    override fun onGetWechatSaleSuccess(wechatSaleBean: WechatSaleBean) {
        // Opens the play feedback page with the fetched sale data and this order.
        RouterNavigator.openPlayFeedBack(this, wechatSaleBean.jsonString, orderId)
    }

    companion object Launcher {
        private const val EXTRA_PRODUCT_ID = "extra_product_id"
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_GOODS_ID = "extra_goods_id"
        private const val EXTRA_PRODUCT_NAME = "extra_product_name"
        private const val EXTRA_UPDATE_COUNT = "extra_update_count"
        private const val EXTRA_FINISH_COUNT = "extra_finish_count"
        private const val EXTRA_SECOND_CATEGORY = "extra_second_category"
        /**
         * Public so other launchers can add the updated lesson ids and the start lesson, which
         * start() does not set.
         */
        const val EXTRA_UPDATE_LESSON_ID = "extra_update_lesson_id"
        const val EXTRA_ENTER_PLAY_LESSON = "extra_enter_play_lesson"

        private const val KEY_PLAYER_SPEED = "key_player_speed"
        private const val KEY_LOOP_STATUS = "key_loop_status"

        /**
         * Keys under which the presenter saves the speed and the loop mode.
         */
        fun getPlayerSpeedKey(): String {
            return KEY_PLAYER_SPEED
        }

        fun getLoopStatusKey(): String {
            return KEY_LOOP_STATUS
        }

        /**
         * Launches with the product, order and goods ids and the header counts; passing an
         * updateCount of 0 makes the page count the lessons itself.
         */
        fun start(
            context: Context,
            productId: Int,
            orderId: Long,
            goodsId: Int,
            productName: String?,
            updateCount: Int,
            finishCount: Int,
            productCategory: Int
        ) {
            val intent = Intent(context, MP3LessonDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_GOODS_ID, goodsId)
            intent.putExtra(EXTRA_PRODUCT_NAME, productName)
            intent.putExtra(EXTRA_UPDATE_COUNT, updateCount)
            intent.putExtra(EXTRA_FINISH_COUNT, finishCount)
            // Sent under the second category key; parseIntent reads it into secondCategory.
            intent.putExtra(EXTRA_SECOND_CATEGORY, productCategory)
            context.startActivity(intent)
        }
    }
}
