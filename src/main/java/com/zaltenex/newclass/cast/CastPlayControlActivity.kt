/*
 * Casts a single video URL to a DLNA renderer. It binds the DLNA service and builds a DlnaPlayer
 * once the service connects. It then attaches the player to the manager's current device, or opens
 * CastSearchDeviceActivity so the user can pick one, and starts the video at startPosition once
 * the device reports a successful connection. Buttons map to seek, volume, play/pause, speed and
 * definition changes; long presses on the seek and volume buttons repeat through uiHandler
 * messages 1–4 every 500 ms until the finger lifts. Player callbacks update position and the play
 * icon, then forward to open no-op hooks for subclasses. keepPlaying is shared by every exit path
 * so that ending casting one way does not trigger a second releaseDlna from onDestroy or the
 * onStop callback.
 */
package com.zaltenex.newclass.cast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zaltenex.newclass.base.AppBaseActivity
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.dlna.DlnaManager
import com.lorlanex.android.dlna.DlnaPlayer
import com.lorlanex.android.dlna.model.PlayerStateSink
import com.lorlanex.android.dlna.callback.PlayerCallback
import com.lorlanex.android.dlna.callback.ReadyListener
import com.lorlanex.android.dlna.listener.ServiceReadyListener
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.StatusBarUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.TitleBar
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CastActivityPlayControlBinding
import com.yy.android.educommon.log.Logger
import org.fourthline.cling.android.c

open class CastPlayControlActivity: AppBaseActivity(), View.OnClickListener, View.OnLongClickListener {

    private lateinit var binding: CastActivityPlayControlBinding

    /**
     * speedValues and rateIconResIds are parallel lists indexed by rateIndex, so both must keep
     * the same length and order.
     */
    private val speedValues = listOf(1F, 1.25F, 1.5F, 2F, 0.75F)
    private val rateIconResIds = listOf(R.mipmap.cast_ic_play_rate_1_0, R.mipmap.cast_ic_play_rate_1_2,
            R.mipmap.cast_ic_play_rate_1_5, R.mipmap.cast_ic_play_rate_2_0, R.mipmap.cast_ic_play_rate_0_8)

    /**
     * The three definition lists are parallel and indexed by definitionIndex; refreshDefinitions
     * clears and refills them together.
     */
    val definitionUrls: MutableList<String> = arrayListOf()
    val definitionLabels: MutableList<String> = arrayListOf()
    val definitionIcons = mutableListOf<Int>()


    private var rateIndex = 0
    /**
     * -1 means no definition chosen yet; onConnect then picks the last entry, and selectDefinition
     * clamps any out-of-range value.
     */
    private var definitionIndex = -1
    /**
     * Last playback position from onPositionUpdate; seek presses also move it by 5, and
     * onCompletion resets it to 0.
     */
    var position: Long = 0
    /**
     * Offset passed to startMedia; a definition change copies position into it so the new stream
     * resumes where the old one was.
     */
    var startPosition: Int = 0

    private var connectingWindow: CastConnectingWindow? = null

    private var deviceInfo: PlayerStateSink? = null
    private var player: DlnaPlayer? = null
    /**
     * Set when the connecting window is prepared; onWindowFocusChanged shows the window once the
     * activity has focus, then clears the flag.
     */
    private var pendingWindowShow = false
    private lateinit var uiHandler: ModuleBaseActivity.ActivityHandler
    /**
     * These four flags record which long-press repeat is running, so the touch listener knows
     * which handler message to cancel.
     */
    private var rewinding = false
    private var forwarding = false
    private var volumeUp = false
    private var volumeDown = false
    /**
     * Cleared by whichever exit path ends casting first, so onDestroy and the player's onStop
     * callback skip a second releaseDlna.
     */
    private var keepPlaying = true

    private val permissionNames = arrayOf(
        "android.permission.CHANGE_WIFI_MULTICAST_STATE",
        "android.permission.CHANGE_WIFI_STATE", "android.permission.CHANGE_NETWORK_STATE"
    )


    companion object {

        const val TAG = "DLNAPLAY"


        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, CastPlayControlActivity::class.java)
            intent.putExtra("extra_url", url)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Undoes bindDlnaService: closes the player, unregisters the device list listener and shuts
     * the manager down.
     */
    private fun releaseDlna(){
        player?.close()
        DlnaManager.getInstance().removeListener(deviceListListener)
        DlnaManager.getInstance().shutdown()
    }

    private fun openDeviceSearch() {
        val searchIntent = Intent(this, CastSearchDeviceActivity::class.java)
        // onActivityResult checks request code 0x01 to decide whether to connect or to end
        // casting.
        startActivityForResult(searchIntent, 0x01)
    }

    private val deviceListListener = DeviceListCallback()

    /**
     * 根据传入的url重建清晰度列表
     */
    open fun refreshDefinitions() {
        // Only the intent URL is listed, as a single entry with the SD icon; with a null or empty
        // URL the lists stay empty and selectDefinition returns early.
        definitionUrls.clear()
        definitionIcons.clear()
        definitionLabels.clear()
        val videoUri = videoUrl
        if (!videoUri.isNullOrEmpty()) {
            definitionUrls.add(videoUri)
            definitionIcons.add(R.mipmap.cast_ic_definition_sd)
            definitionLabels.add("标清")
        }
    }

    /**
     * Read from the "extra_url" extra in setupActivity; it must be set before refreshDefinitions
     * runs.
     */
    private var videoUrl: String? = null

    fun initView() {
        StatusBarUtils.fitStatusBar(this, binding.titleBar)

        // The handler is created here, so initView must run before any long press posts messages
        // to it.
        uiHandler = ModuleBaseActivity.ActivityHandler(this)

        binding.btnDefinition.setOnClickListener(this)
        binding.btnDevice.setOnClickListener(this)
        binding.btnRate.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.btnPrev.setOnClickListener(this)
        binding.btnVolumeAdd.setOnClickListener(this)
        binding.btnVolumeMinus.setOnClickListener(this)
        binding.btnPlay.setOnClickListener(this)
        binding.ivTipClose.setOnClickListener(this)
        binding.ivTipInfo.setOnClickListener(this)

        binding.btnPrev.setOnLongClickListener(this)
        binding.btnNext.setOnLongClickListener(this)
        binding.btnVolumeAdd.setOnLongClickListener(this)
        binding.btnVolumeMinus.setOnLongClickListener(this)

        // The touch listener only watches ACTION_UP to stop repeats; returning false lets click
        // and long-click handling still run.
        binding.btnPrev.setOnTouchListener(touchListener)
        binding.btnNext.setOnTouchListener(touchListener)
        binding.btnVolumeAdd.setOnTouchListener(touchListener)
        binding.btnVolumeMinus.setOnTouchListener(touchListener)

        // The stop button shows its word beside its icon.
        val view = TextView(this)
        view.text = "结束投屏"
        view.gravity = Gravity.CENTER_VERTICAL
        view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cast_ic_shut_down, 0, 0, 0)
        // Clearing keepPlaying first stops onDestroy, and the onStop callback that stop() may
        // trigger, from releasing again.
        view.setOnClickListener {
            keepPlaying = false
            player?.stop(null)
            ToastUtil.showPlainMessage(this, "结束投屏")
            releaseDlna()
            finish()
        }
        binding.titleBar.setRightCustomView(view)
        // The left title-bar action opens device search rather than leaving the screen.
        binding.titleBar.setOnLeftClickListener(object : TitleBar.OnLeftClickListener {
            override fun onLeftClick(view: View?, titleBar: TitleBar?) {
                openDeviceSearch()
            }

        })
    }

    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Removing the pending message breaks the self-reposting loop in onHandleMessage: 1 is
            // rewind, 2 forward, 3 volume up and 4 volume down.
            if (event?.action == MotionEvent.ACTION_UP) {
                if (forwarding) {
                    uiHandler.removeMessages(2)
                    forwarding = false
                }
                if (rewinding) {
                    uiHandler.removeMessages(1)
                    rewinding = false
                }
                if (volumeUp) {
                    uiHandler.removeMessages(3)
                    volumeUp = false
                }
                if (volumeDown) {
                    uiHandler.removeMessages(4)
                    volumeDown = false
                }
            }
            return false
        }

    }


    protected fun resumeCasting() {
        // With no current device, or one whose isConnected() is not true, the user picks a device.
        // Otherwise, after 500 ms the title shows the device name and, if a player exists,
        // playback restarts through selectDefinition.
        if (DlnaManager.getInstance().getCurrentDevice() == null){
            openDeviceSearch()
        } else {
            val device = DlnaManager.getInstance().getCurrentDevice()
            if (device.isConnected() == true){
                binding.root.postDelayed({
                    binding.titleBar.setTitle(device!!.getName())
                    if (player != null) {
                        selectDefinition(definitionIndex)
                    }
                }, 500)
            }
            else{
                openDeviceSearch()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x01){

            if (resultCode == Activity.RESULT_OK){

                //选择设备时，立即使用player 开始连接,连接成功后开始play
                if (data != null){
                    // The device is taken from DlnaManager, not from data; data only has to be
                    // non-null.
                    val selectDevice = DlnaManager.getInstance().getCurrentDevice()
                    if (selectDevice != null) connectDevice(selectDevice)
                }

            }
            else {
                // Cancelling device search ends casting and closes this screen.
                keepPlaying = false
                ToastUtil.showPlainMessage(this, "结束投屏")
                releaseDlna()
                finish()
            }
        }
        else{
            // Any other request code closes the screen only when no device is selected.
            if (DlnaManager.getInstance().getCurrentDevice() == null){
                finish()
            }
        }

    }

    override fun onBackPressed() {
        keepPlaying = false
        ToastUtil.showPlainMessage(this, "结束投屏")
        releaseDlna()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when {
            v === binding.btnDefinition -> {    //更改播放分辨率
                if (definitionUrls.isNotEmpty()) {
                    // The prefix increment followed by modulo wraps the index: with 3 URLs, 2
                    // becomes 0; with 1 URL it stays 0; from -1 it becomes 0.
                    definitionIndex = ++definitionIndex % definitionUrls.size
                    binding.btnDefinition.setCompoundDrawablesWithIntrinsicBounds(0, definitionIcons[definitionIndex], 0, 0)
                    binding.btnDefinition.text = definitionLabels[definitionIndex]
                    // The current position becomes the start offset, so the new definition resumes
                    // at the same point.
                    startPosition = position.toInt()
                    playVideo(definitionUrls[definitionIndex], startPosition)
                }
            }
            v === binding.btnDevice -> {        //打开选择设备列表
                openDeviceSearch()
            }
            v === binding.btnNext -> {//快进
                // Moves the locally held position by 5 and seeks there; the next onPositionUpdate
                // overwrites it with the player's value.
                position += 5
                player?.seek(position,null)
            }
            v === binding.btnPrev -> {  //倒退
                position -= 5
                player?.seek(position,null)

            }
            v === binding.btnPlay -> {  //开始/暂停

                // Pauses when getState() returns 1 and plays when it returns 2; any other state,
                // or no player, does nothing.
                if (player?.getState() == 1){
                    player?.pause(null)
                }
                else if (player?.getState() == 2) {
                    player?.play(null)
                }

            }
            v === binding.btnVolumeAdd -> { //增大音量
                if (player != null){
                    // The cached volume is checked against 100 here and 0 below; at either limit
                    // only a toast is shown and the volume is not changed.
                    if (player!!.getCachedVolume() >= 100) {
                        ToastUtil.showPlainMessage(this, "已到达最大音量")

                    } else {
                        player!!.volumeUp()
                    }
                }
            }
            v === binding.btnVolumeMinus -> {   //减小音量
                if (player != null){
                    if (player!!.getCachedVolume() == 0) {
                        ToastUtil.showPlainMessage(this, "已到达最小音量")
                    } else {
                        player!!.volumeDown()
                    }
                }
            }
            v === binding.ivTipInfo -> {
                binding.tipLayout.visibility = View.VISIBLE
            }
            v === binding.ivTipClose -> {
                binding.tipLayout.visibility = View.GONE
            }
            v === binding.btnRate -> {      //更改倍速
                // Wraps the same way as definitions over the 5 speeds: index 4 (0.75) goes back to
                // 0 (1).
                rateIndex = ++rateIndex % speedValues.size
                binding.btnRate.setCompoundDrawablesWithIntrinsicBounds(0, rateIconResIds[rateIndex], 0, 0)
                player?.playUrl(speedValues[rateIndex].toString()  , null)

                onSpeedChanged(speedValues[rateIndex])
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CastActivityPlayControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because initView and the later steps use binding; it is open
        // so subclasses can change startup.
        setupActivity()
    }

    override fun onDestroy() {
        // Only releases if no exit path has already done so.
        if (keepPlaying) {
            keepPlaying = false
            releaseDlna()
        }
        super.onDestroy()
    }

    /**
     * Each case does one step, then reposts itself after 500 ms, so a held button keeps repeating
     * until the touch listener removes the message on release.
     */
    override fun onHandleMessage(activity: Activity?, msg: Message?) {
        super.onHandleMessage(activity, msg)
        when (msg?.what) {
            1 -> {
                position -= 5
                player?.seek(position, null)
                uiHandler.sendEmptyMessageDelayed(1, 500)
            }
            2 -> {
                position += 5
                player?.seek(position, null)
                uiHandler.sendEmptyMessageDelayed(2, 500)
            }
            3 -> {
                if (player != null) {

                    if (player!!.getCachedVolume() >= 100) {
                        ToastUtil.showPlainMessage(this, "已到达最大音量")
                    } else {
                        player!!.volumeUp()
                    }
                }
                // The repost happens even at the volume limit, so the toast repeats every 500 ms
                // while the button is held.
                uiHandler.sendEmptyMessageDelayed(3, 500)
            }
            4 -> {
                if (player != null) {

                    if (player!!.getCachedVolume() == 0) {
                        ToastUtil.showPlainMessage(this, "已到达最小音量")
                    } else {
                        player!!.volumeDown()
                    }
                }
                uiHandler.sendEmptyMessageDelayed(4, 500)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        when {
            v === binding.btnPrev -> {
                rewinding = true
                uiHandler.sendEmptyMessage(1)
            }
            v === binding.btnNext -> {
                forwarding = true
                uiHandler.sendEmptyMessage(2)
            }
            v === binding.btnVolumeAdd -> {
                volumeUp = true
                uiHandler.sendEmptyMessage(3)
            }
            v === binding.btnVolumeMinus -> {
                volumeDown = true
                uiHandler.sendEmptyMessage(4)
            }
        }

        // Returning true consumes the long press, so no click fires on release.
        return true
    }

    private val playerListener = object : PlayerCallback {

        override fun onCompletion() {
            Log.i(TAG, "onCompletion: ")
            onPlaybackCompleted()
            // Reset after the hook runs, so onPlaybackCompleted still sees the last position.
            position = 0
        }

        override fun onInfo(what: Int, extra: String) {
        }

        override fun onInfo(what: Int, extra: Int) {
        }


        override fun onPositionUpdate(duration: Long, position: Long) {
            // The outer property is qualified because the parameter shadows it.
            this@CastPlayControlActivity.position = position
            onProgressUpdate(duration, position)
        }


        override fun onStart() {
            // Icon changes are posted to the view so they run on its UI thread.
            binding.btnPlay.post { binding.btnPlay.setBackgroundResource(R.mipmap.cast_ic_pause) }
            onPlaybackStarted()
        }


        override fun onLoading() {
            onPlaybackLoading()
        }


        override fun onPause() {
            binding.btnPlay.post { binding.btnPlay.setBackgroundResource(R.mipmap.cast_ic_play) }
            onPlaybackPaused()
        }


        override fun onStop() {

            onPlaybackStopped()
            // User-initiated exits clear keepPlaying first, so only a stop from elsewhere reaches
            // this branch, which then ends casting, releases DLNA and finishes.
            if (keepPlaying) {
                keepPlaying = false
                binding.root.post {
                    ToastUtil.showPlainMessage(application, "结束投屏")
                }

                releaseDlna()
                finish()
            }
        }


        override fun onVolumeChanged(volume: Float) {
            Log.i(TAG, "onVolumeChanged: $volume")
        }


        override fun onError(what: Int, extra: Int) {
        }


        override fun onSeekComplete(seek: Int) {
            onSeekDone(seek)
        }

    }
    private val castListener = object : ReadyListener() {

        override fun onConnect(deviceInfo: PlayerStateSink, result: Int) {
            // Only result 100000 is handled; any other result leaves the connecting window and the
            // rest of the UI unchanged.
            if (result == 100000) {
                this@CastPlayControlActivity.deviceInfo = deviceInfo
                ToastUtil.showPlainMessage(this@CastPlayControlActivity, "连接设备成功")

                binding.root.post {
                    if (connectingWindow != null) {
                        connectingWindow!!.showConnected()
                    }
                    binding.titleBar.setTitle(deviceInfo.getName())
                }

                // The window shows the connected state first, then is dismissed 2000 ms later.
                binding.root.postDelayed({
                    if (connectingWindow != null) {
                        connectingWindow!!.dismiss()
                    }
                }, 2000)


                //未选择清晰度时默认选中最后一项
                if (definitionIndex < 0) {
                    // Example: before any refresh the lists are empty, so this gives -1;
                    // selectDefinition then refreshes the lists and clamps -1 to index 0.
                    definitionIndex = definitionUrls.size - 1
                }
                selectDefinition(definitionIndex)

                // Every successful connection hides the rate button and resets its icon to the 1x
                // entry.
                binding.btnRate.post {
                    binding.btnRate.visibility = View.GONE
                    rateIndex = 0
                    binding.btnRate.setCompoundDrawablesWithIntrinsicBounds( 0, rateIconResIds[rateIndex], 0, 0)
                }

            }
        }

        override fun onDisconnect(deviceInfo: PlayerStateSink?, what: Int, extra: Int) {
            onDeviceDisconnected()
        }
    }

    open fun setupActivity() {
        // The service is bound before views are set up; its connection callback creates the player
        // asynchronously.
        bindDlnaService()
        initView()

        // Read before resumeCasting, so any later selectDefinition can rebuild the definition list
        // from it.
        videoUrl = intent.getStringExtra("extra_url")
        resumeCasting()
    }

    /**
     * These hooks are empty here; subclasses override them to react to speed, progress, seek,
     * device and playback events forwarded from the listeners.
     */
    open fun onSpeedChanged(speed: Float) {

    }

    open fun onProgressUpdate(duration: Long, position: Long) {

    }

    open fun onSeekDone(seekPosition: Int){

    }

    open fun onDeviceDisconnected(){

    }

    open fun onPlaybackStarted(){

    }

    open fun onPlaybackStopped(){

    }

    open fun onPlaybackPaused(){

    }

    open fun onPlaybackLoading(){

    }

    open fun onPlaybackCompleted(){

    }

    fun bindDlnaService() {

        DlnaManager.getInstance().init(this, object : ServiceReadyListener {
            override fun onServiceConnected(upnpService: c) {
                Log.i(TAG, "DLNAManager ,onConnected")
                // The player needs the service object, so it is created here; a device already
                // selected in the manager is connected straight away.
                this@CastPlayControlActivity.createPlayer(upnpService)
                DlnaManager.getInstance().searchDevices()
                if(DlnaManager.getInstance().getCurrentDevice() != null){
                    val selectDevice = DlnaManager.getInstance().getCurrentDevice()
                    connectDevice(selectDevice)
                }
            }

            override fun onServiceDisconnected() {
                Log.d(TAG, "DLNAManager ,onDisconnected")
                onDeviceDisconnected()
            }

        })
        // Controller log output goes to DlnaLogListener, and device list changes go to
        // deviceListListener, which releaseDlna removes.
        DlnaManager.getInstance().setControllerListener(DlnaLogListener())
        DlnaManager.getInstance().addListener(deviceListListener)
    }

    private fun createPlayer(upnpService: c) {
        player = DlnaPlayer(this, upnpService)
        // The ready listener receives the connect result, which triggers playback; the callback
        // receives playback events.
        player?.setReadyListener(castListener)
        player?.setPlayerCallback(playerListener)
    }

    private fun showConnectingWindow(device: PlayerStateSink) {
        // The window is reused across connections and is only shown later, from
        // onWindowFocusChanged.
        if (connectingWindow == null) {
            connectingWindow = CastConnectingWindow(this)
        }
        connectingWindow?.showDevice(device)
        pendingWindowShow = true
    }

    private fun connectDevice(device: PlayerStateSink) {
        // With no player yet this does nothing; onServiceConnected connects the current device
        // once the player exists.
        player?.let {
            it.attach(device)
            showConnectingWindow(device)
        }
    }

    /**
     * 播放传入的url
     */
    fun playVideo(sourceUrl: String, position: Int) {
        Logger.i(TAG, "playVideo: $sourceUrl")
        // Returns silently when there is no player or it has no state listener, and ignores an
        // empty URL.
        if (player == null || player!!.getStateListener() == null) {
            return
        }
        if (!TextUtils.isEmpty(sourceUrl)) {
            player!!.startMedia(sourceUrl, position)
        }
    }

    /**
     * 按分辨率选择
     */
    fun selectDefinition(requestedIndex: Int) {
        refreshDefinitions()
        if (definitionUrls.isEmpty()) return

        // Out-of-range requests fall back to the last entry: with 1 URL, both -1 and 3 become 0.
        val index = if (requestedIndex < 0 || requestedIndex >= definitionUrls.size) maxOf(0, definitionUrls.size - 1) else requestedIndex
        binding.btnDefinition.post {
            binding.btnDefinition.setCompoundDrawablesWithIntrinsicBounds(
                0,
                definitionIcons[index],
                0,
                0
            )
            binding.btnDefinition.text = definitionLabels[index]
            // The definition button is enabled only when there is more than one definition to
            // cycle through.
            binding.btnDefinition.isEnabled = definitionUrls.size > 1
        }
        // Playback uses startPosition, which stays 0 until a definition change copies the current
        // position into it.
        playVideo(definitionUrls[index], startPosition)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && pendingWindowShow) {
            // The window is anchored to the bottom of the root view, raised by 6 dp converted to
            // pixels.
            connectingWindow?.showAtLocation(
                binding.root, Gravity.BOTTOM, 0, DensityUtils.dip2px(
                    this, 6f
                )
            )
            pendingWindowShow = false
        }
    }
}
