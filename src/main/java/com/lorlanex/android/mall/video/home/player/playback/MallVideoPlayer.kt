/*
 * Wraps a playerbase BasePlayer as one shared instance that plays a list of mall video items, with
 * PlayListManager tracking which item is current. Callers fill the list with addToPlayList or
 * replacePlayList, then call play or playNextItem; play checks the URL, points the list index at
 * the item and hands it to the base player. Audio focus callbacks from MediaFocusRelationManager
 * pause and resume playback through the pausedByFocusLoss flag, which player state events can also
 * clear. destroy releases listeners and focus and clears the singleton.
 */
package com.lorlanex.android.mall.video.home.player.playback

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import base.BasePlayListItem
import base.MediaFocusRelationManager
import com.lorlanex.android.base.module.AbsApp
import com.lorlanex.android.mall.video.home.playList.player.item.MallVideoPlayItem
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs
import com.yy.android.educommon.log.Logger
import playerbase.SuperContainer
import playerbase.player.AssistPlayEventHandler
import playerbase.player.BasePlayer
import playerbase.player.PlayerControl
import playerbase.player.RelationAssist
import playerbase.receiver.ReceiverListener
import playerbase.render.RenderAspect

class MallVideoPlayer : BasePlayer {

    // 播放列表控制
    private var playList: PlayListManager = PlayListManager()

    /**
     * True while playback is paused because audio focus was lost; onGainFocus resumes only when
     * this flag is set, so playback that was already paused before the loss stays paused.
     */
    private var pausedByFocusLoss: Boolean = false

    private lateinit var mediaFocusRelationManager: MediaFocusRelationManager
    /**
     * setReceiverGroup and destroy register and unregister whichever listener this field holds at
     * the time of the call.
     */
    private var receiverEventListener: ReceiverListener.EventListener = PlayerEventListener()

    private constructor(context: Context) : super(context)

    private fun applySavedSpeed(context: Context?) {
        if (context != null) {
            val rate = PlayerPrefs.getSpeedIndex(mContext)
            val speed = BaseVideoPlaySpeedView.SPEED_VALUES[rate]
            setRate(speed)
        }
    }

    override fun requestFocus() {
        mediaFocusRelationManager.requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN)
    }

    val currentItem: MallVideoPlayItem?
        get() = playList.currentItem

    fun getCurrentIndex(): Int {
        return playList.getCurrentIndex()
    }

    val nextItem: MallVideoPlayItem?
        get() = playList.peekNextItem()

    val duration: Int
        get() = mRelationAssist.getDuration()

    fun getReceiverEventListener(): ReceiverListener.EventListener {
        return receiverEventListener
    }

    fun getPlayList(): List<MallVideoPlayItem> {
        return playList.getItems()
    }

    fun getSuperContainer(): SuperContainer? {
        return mRelationAssist.getSuperContainer()
    }

    fun getVideoHeight(): Int {
        return mRelationAssist.getVideoHeight()
    }

    fun getVideoWidth(): Int {
        return mRelationAssist.getVideoWidth()
    }

    fun hasNextItem(): Boolean {
        return playList.peekNextItem() != null
    }

    /**
     * advanceToNext has already moved the index when the item is checked, so an invalid item stops
     * playback with the index left on that item; with no next item, nothing happens.
     */
    fun playNextItem() {
        val data = playList.advanceToNext()
        if (data != null) {
            if (!data.isValidVideo()) {
                stopPlayback()
                ToastUtil.showPlainMessage(AbsApp.getAppInstance(), "视频资源异常！")
                return
            }

            // 获取下一个视频资源
            val nextItem: MallVideoPlayItem? = currentItem
            if (nextItem == null) return
            play(nextItem)
        }
    }

    fun play(dataSource: MallVideoPlayItem) {
        // A null or empty URL stops playback and shows a toast; this returns before selectItem, so
        // the list index stays where it was.
        if (TextUtils.isEmpty(dataSource.getPlayVideoUrl())) {
            stopPlayback()
            ToastUtil.showPlainMessage(AbsApp.getAppInstance(), "所要播放视频资源异常！")
            return
        }

        // 确保index指向正确
        playList.selectItem(dataSource)
        super.play(dataSource)
    }

    /**
     * 添加播放列表数据
     */
    fun addToPlayList(data: List<MallVideoPlayItem>) {
        playList.addItems(data)
    }

    /**
     * 替换播放列表数据
     */
    fun replacePlayList(data: List<MallVideoPlayItem>) {
        playList.replaceItems(data)
    }

    override fun initPlayer(context: Context?) {
        applySavedSpeed(context)

        // requestFocus, onPlayerStateEvent and destroy all use this lateinit manager, so they must
        // not run before initPlayer.
        mediaFocusRelationManager = MediaFocusRelationManager(context)
        mediaFocusRelationManager.registerAlarmHeadsetReceiver()
        // 声音焦点变化监听处理
        mediaFocusRelationManager.setPhoneAndHeadsetStateListener(object : MediaFocusRelationManager.AudioPlayStateChangeListener {
            override fun onGainFocus() {
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false
                    this@MallVideoPlayer.resume()
                }
            }

            override fun onLossFocus() {
                // The flag stays set across repeated losses: after an earlier loss has paused
                // playback, isPlaying() is false but the flag remains true, so the next gain still
                // resumes.
                pausedByFocusLoss = this@MallVideoPlayer.isPlaying() || pausedByFocusLoss
                if (this@MallVideoPlayer.isPlaying()) {
                    this@MallVideoPlayer.pause()
                }
            }

            override fun onLossFocusTransient() {
                onLossFocus()
            }
        })
    }

    override fun onPlayListItemChanged(item: BasePlayListItem?) {}

    override fun abandonFocus() {}

    fun setReceiverEventListener(eventListener: ReceiverListener.EventListener) {
        receiverEventListener = eventListener
    }

    override fun onPlayerStateEvent(eventCode: Int, bundle: Bundle?) {
        // Event -99001 clears pausedByFocusLoss, so a later focus gain will not resume playback;
        // the two codes in the middle branch request gain focus again.
        when (eventCode) {
            // 播放完成后从头重新播放
            -99016 -> playFrom(dataSource, 0, true)
            -99006, -99004 -> mediaFocusRelationManager.requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN)
            -99001 -> pausedByFocusLoss = false
            else -> {}
        }
    }

    override fun createRelationAssist(context: Context): RelationAssist {
        val relationAssist = RelationAssist(context.applicationContext)
        relationAssist.setEventAssistHandler(AssistPlayAdapter())
        relationAssist.setAspectRatio(RenderAspect.AspectRatio_FIT_PARENT)
        return relationAssist
    }

    override fun onPlayerError(eventCode: Int, bundle: Bundle?) {
        // Only error code -88011 is handled, and only when both a data source and a bundle exist;
        // its two int arguments are logged and shown in the toast.
        if (eventCode == -88011 && dataSource != null && bundle != null) {
            Logger.logError("video", "player onError: " +  bundle.getInt("int_arg1") + " /"+ bundle.getInt("int_arg2"))
            stopPlayback()
            ToastUtil.showPlainMessage(mContext, "播放器出错(" +
                    bundle.getInt("int_arg1") + " / " + bundle.getInt("int_arg2"))
        }
    }

    /**
     * With a new group, the listener is registered on it; with null, the listener is removed from
     * the group currently held, which must happen before super.setReceiverGroup replaces that
     * group.
     */
    override fun setReceiverGroup(receiverGroup: ReceiverListener?) {
        if (receiverGroup != null) {
            receiverGroup.getGroupValue().registerListener(receiverEventListener)
        } else {
            val currentReceiverGroup = getReceiverGroup()
            if (currentReceiverGroup != null) {
                currentReceiverGroup.getGroupValue().unregisterListener(receiverEventListener)
            }
        }
        super.setReceiverGroup(receiverGroup)
    }

    override fun onPlaybackEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -112 -> if (isInPlaybackState()) {
                resume()
            } else {
                play(dataSource)
            }

            -111 -> reset()
        }
    }

    private class PlayerEventListener : ReceiverListener.EventListener {
        override fun onReceiverEvent(
            eventKey: String?,
            data: Any?
        ) {
            when (eventKey) {
                "video_definition" -> {}
                "video_play_speed" -> {}
            }
        }

        override fun getEventKeys(): Array<String> {
            return arrayOf(
                "video_definition",
                "video_play_speed"
            )
        }
    }

    private class AssistPlayAdapter : AssistPlayEventHandler() {
        override fun onAssistPlayEvent(assistPlay: PlayerControl, bundle: Bundle?) {
            super.onAssistPlayEvent(assistPlay, bundle)
        }
    }

    companion object InstanceHolder {
        private var instance: MallVideoPlayer? = null

        /**
         * Creation is double-checked under the MallVideoPlayer class lock, the same lock destroy
         * holds while clearing instance, so a player is built on the app instance only when none
         * exists.
         */
        @JvmStatic
        fun getInstance(): MallVideoPlayer {
            if (instance == null) {
                synchronized(MallVideoPlayer::class.java) {
                    if (instance == null) {
                        instance = MallVideoPlayer(AbsApp.getAppInstance())
                    }
                }
            }
            return instance!!
        }
    }

    private fun stopPlayback() {
        mRelationAssist.stop()
    }

    /**
     * The receiver listener and headset receiver are released first; super.destroy and clearing
     * instance run under the lock shared with getInstance, and audio focus is abandoned last.
     */
    override fun destroy() {
        val receiverGroup: ReceiverListener? = getReceiverGroup()
        if (receiverGroup != null) {
            receiverGroup.getGroupValue().unregisterListener(receiverEventListener)
        }
        mediaFocusRelationManager.unregisterAlarmHeadsetReceiver()
        synchronized(MallVideoPlayer::class.java) {
            super.destroy()
            instance = null
        }
        mediaFocusRelationManager.abandonAudioFocus()
    }
}
