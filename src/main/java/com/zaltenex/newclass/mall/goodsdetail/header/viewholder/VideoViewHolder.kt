/*
 * Shows a cover and play icon for one video item in the goods-detail header, and plays the video
 * through the embedded media controller. The constructor configures the controller once and
 * attaches the play-state, completion and error listeners. bind stores a one-lesson list in the
 * controller and keeps that lesson for the play tap, so bind must run before a tap can start
 * playback. The host pauses or releases the player through the public methods.
 */
package com.zaltenex.newclass.mall.goodsdetail.header.viewholder

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.IVideoPlayer
import com.bumptech.glide.Glide
import com.velrono.data.models.CourseLesson
import com.zaltenex.newclass.mall.R
import com.zaltenex.newclass.mall.binding.MallGoodsDetailHeaderVideoBinding
import com.zaltenex.newclass.mall.goodsdetail.AllScheduleActivity
import com.zaltenex.newclass.mall.goodsdetail.header.model.VideoSource
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.playercontroller.CourseDetailMediaController
import com.yy.android.educommon.log.Logger

class VideoViewHolder(val binding: MallGoodsDetailHeaderVideoBinding,
                      val autoPlay: Boolean,
                      val courseId: Int,
                      private val mediaControlListener: CourseDetailMediaController.MediaControlListener
) : RecyclerView.ViewHolder(binding.root) {
    init {

        binding.mediaController.controllerTipsView.setFirstLoadingViewBackground(R.drawable.vertical_video_play_loading_bg)
        // onFirstPlay clears the first-loading view and shows the controller. Start and pause
        // events keep the play status in sync, and a pause shows the see-more button only when
        // autoPlay is set.
        val playStateListener = object : IVideoPlayer.OnPlayStateChangeListener {
            override fun onFirstPlay() {
                binding.mediaController.hideFirstLoading()
                binding.mediaController.show()
                binding.mediaController.setPlayStatus(true)
            }

            override fun onOpenVideo() {
            }

            override fun onStartEvent() {
                binding.mediaController.setPlayStatus(true)
                binding.mediaController.hideSeeMoreButton()
            }

            override fun onPauseEvent() {
                binding.mediaController.setPlayStatus(false)
                if (autoPlay) {
                    binding.mediaController.showSeeMoreButton()
                }
            }

            override fun onMediaPlay() {
            }

            override fun onMediaPause() {
            }

            override fun onStop() {
            }
        }
        // Example: with a duration of 60000 ms, ending at 50000 (below 55000) shows the error
        // view, while ending at 56000 shows the replay state. A null player takes the replay
        // branch.
        val completionListener = IVideoPlayer.OnCompletionListener { mediaPlayer ->
            // 未播放到结尾（差距超过5秒）即结束，视为加载出错
            if (mediaPlayer != null && mediaPlayer.currentPosition < mediaPlayer.duration - 5 * 1000) {
                binding.mediaController.showLoadingError()
            } else {
                binding.mediaController.showReplayState()
                if (autoPlay) {
                    binding.mediaController.showSeeMoreButton()
                }
            }
        }
        val errorListener = object : IVideoPlayer.OnErrorListener {
            // Each error logs err_code/extra, switches the controller to its error view and shows
            // both codes in a toast.
            override fun onError(mp: IVideoPlayer, err_code: Int, extra: Int): Boolean {
                Logger.b(this, "player onError: $err_code/$extra")
                binding.mediaController.showLoadingError()
                ToastUtil.showPlainMessage(itemView.context, "播放器出错($err_code/$extra)")
                return false
            }
        }


        // Settings changes are disabled and the video-list, back and picture-in-picture buttons
        // are hidden. See-more opens AllScheduleActivity for courseId.
        binding.mediaController.run {
            isEnableChangesSettings = false
            hideVideosButton()
            updateNetSpeed()
            hideBackButton()
            hidePipButtons()

            setSeeMoreClickListener {
                AllScheduleActivity.start(itemView.context, courseId)
            }
        }
        // A tap hides the play icon and cover at once. Playback starts only if bind has set
        // courseRecord, so a tap before bind leaves the player idle.
        binding.ivPlay.setOnClickListener {
            binding.ivPlay.visibility = View.GONE
            binding.ivCover.visibility = View.GONE
            courseRecord?.let {
                binding.mediaController.run {
                    setCurrentCourse(it, true)
                    setPlayVideoPath(true)
                }
            }
        }

        // Listeners are attached once per holder, so rebinding with new data reuses them.
        binding.mediaController.run {
            commonVideoView.setOnPlayStateChangeListener(playStateListener)
            setOnCourseMediaControlClickListener(mediaControlListener)
            commonVideoView.setOnErrorListener(errorListener)
            commonVideoView.setOnCompletionListener(completionListener)
        }

    }

    /**
     * This is declared after init, but init's click lambda reads it only when tapped, which
     * happens after construction.
     */
    private var courseRecord: CourseLesson? = null
    fun release() {
        binding.mediaController.pausePlayer()
        binding.mediaController.onDestroy()
    }

    fun stopVideo() {
        binding.mediaController.onOrientationChanged()
    }

    /**
     * Pauses whenever the video view exists. pauseIfPlaying also requires the view to be in a
     * playback state.
     */
    fun stopPlayback() {
        if (binding.mediaController.commonVideoView != null) {
            binding.mediaController.pausePlayer()
        }
    }

    fun pauseIfPlaying() {
        if (binding.mediaController.commonVideoView != null && binding.mediaController.commonVideoView.isInPlaybackState) {
            binding.mediaController.pausePlayer()
        }
    }

    /**
     * 绑定和视频的关系
     *
     * @param model
     */
    fun bind(model: VideoSource) {
        // Builds a one-element lesson list. The video URL goes in teacherName and duration is
        // empty. The controller gets the list, and courseRecord keeps the same object for the play
        // tap.
        val dataList: MutableList<CourseLesson> = ArrayList(1)
        courseRecord = CourseLesson()
        courseRecord?.apply {
            teacherName = model.url
            duration = ""
        }
        dataList.add(courseRecord!!)
        binding.mediaController.setCourseRecordBeansList(dataList)
        // Shows the play icon and cover again, since an earlier tap on this recycled holder may
        // have hidden them.
        binding.ivPlay.visibility = View.VISIBLE
        binding.ivCover.visibility = View.VISIBLE
        // An empty coverUrl clears ivCover, so a recycled holder does not keep the previous
        // cover.
        if (!TextUtils.isEmpty(model.coverUrl)) {
            Glide.with(itemView).load(model.coverUrl).into(binding.ivCover)
        } else {
            Glide.with(itemView).clear(binding.ivCover)
        }
    }
}
