/*
 * General settings screen, opened through start. onCreate inflates the binding, copies four stored
 * flags into switches and only then attaches listeners. Auto-play and background-download write to
 * PrefStore directly. The flow-mode switch keeps its flag in SPProxy and tells the download
 * manager, and turning it on needs confirmation. Turning off stop-download-on-play needs
 * confirmation in a dialog that cannot be cancelled.
 */
package com.zaltenex.newclass.ui.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.R
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.zaltenex.newclass.binding.ActivityGeneralSettingBinding
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.storage.SPProxy
import com.zaltenex.newclass.utils.MobileDataPrompter
import com.zaltenex.newclass.utils.NetworkType2
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.platform.widgets.CommonDialog

/**
 * 通用设置
 */
class GeneralSettingActivity : AppBasePermissionActivity() {
    /**
     * Null until onCreate inflates it; every later use asserts non-null and so assumes onCreate
     * has run.
     */
    private var binding: ActivityGeneralSettingBinding? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GeneralSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneralSettingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Settings load before listeners are attached, so restoring the checked states does not
        // fire the listeners and write the same values back.
        loadSettings()
        initListener()
    }

    /**
     * 初始化加载设置
     */
    private fun loadSettings() {
        // Flow mode is read from SPProxy, while the other three switches are read from PrefStore.
        val enabled: Boolean = SPProxy.g().isFlowModeEnabled
        binding!!.importedSwitch.isChecked = enabled
        binding!!.autoPlayListVideoSwitch.isChecked =
            PrefStore.getInstance().isAutoPlayListVideo

        //允许后台下载开关状态
        binding!!.allowBgDownloadSwitch.isChecked =
            PrefStore.getInstance().isAllowBgDownload

        //播放视频停止下载
        val isPlayDown: Boolean = PrefStore.getInstance().isPlayVideoStopDownload
        binding!!.stopDownloadSwitch.isChecked = isPlayDown
    }

    /**
     * 初始化设置监听器
     */
    private fun initListener() {
        binding!!.autoPlayListVideoSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            PrefStore.getInstance().setAutoPlayListVideo(isChecked)
        }

        //流量模式
        binding!!.importedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The switch is already on while this prompt shows. Confirming keeps it on, while
                // cancelling turns it off, which fires this listener again with false and runs the
                // else branch.
                MobileDataPrompter.showConfirmDialog(
                    this@GeneralSettingActivity,
                    "提示",
                    getResources().getString(R.string.wifisetup),
                    "开启",
                    "取消",
                    object : Runnable {
                        override fun run() {
                            // The switch is already checked, so this fires no listener; only the
                            // flag and the download manager are updated.
                            binding!!.importedSwitch.isChecked = true
                            SPProxy.g().isFlowModeEnabled = true
                            val downloadManager: DownloadManager =
                                DownloadManager.getInstance(applicationContext)
                            downloadManager.a(true)
                        }
                    },
                    object : Runnable {
                        override fun run() {
                            // Switching from on to off re-enters this listener, so the else branch
                            // repeats these writes and its network check.
                            binding!!.importedSwitch.isChecked = false
                            SPProxy.g().isFlowModeEnabled = false
                            val downloadManager: DownloadManager =
                                DownloadManager.getInstance(applicationContext)
                            downloadManager.a(false)
                        }
                    })
            } else {
                binding!!.importedSwitch.isChecked = false
                SPProxy.g().isFlowModeEnabled = false
                val downloadManager: DownloadManager =
                    DownloadManager.getInstance(applicationContext)
                downloadManager.a(false)

                val type: NetworkType2.NetType = NetworkType2.getNetType(this@GeneralSettingActivity)
                // Only the G2 and G3 types lead to the extra download-manager call below; any
                // other type skips it.
                if (type === NetworkType2.NetType.G2 || type === NetworkType2.NetType.G3) {
                    // 流量下，暂停下载
                    val downloadManager: DownloadManager =
                        DownloadManager.getInstance(applicationContext)
                    downloadManager.n()
                }
            }
        }
        //允许后台下载
        binding!!.allowBgDownloadSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            PrefStore.getInstance().setAllowBgDownload(isChecked)
        }
        //播放视频停止下载
        binding!!.stopDownloadSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Turning this on needs no confirmation, and the switch is already checked, so
                // setting it again fires nothing.
                binding!!.stopDownloadSwitch.isChecked = true
                PrefStore.getInstance().setPlayVideoStopDownload(true)
                return@setOnCheckedChangeListener
            }
            // Turning it off asks first: the switch shows off while the dialog is up, and the
            // stored value changes only when a button is pressed. A non-cancellable dialog means
            // one of the two buttons always decides.
            CommonDialog.Builder(this@GeneralSettingActivity).setTitle(R.string.tips)
                .setMessage(R.string.play_video_stop_download_notice)
                .setLeftButton(R.string.cancel,
                    object : CommonDialog.OnDialogButtonClickListener {
                        override fun onClick(dialog: CommonDialog?, which: Int) {
                            // Re-checking fires this listener with true, which takes the early
                            // branch above and stores true again.
                            binding!!.stopDownloadSwitch.isChecked = true
                            PrefStore.getInstance().setPlayVideoStopDownload(true)
                        }
                    })
                .setRightButton(R.string.ok,
                    object : CommonDialog.OnDialogButtonClickListener {
                        override fun onClick(dialog: CommonDialog?, which: Int) {
                            // The switch is already off, so no listener fires and only false is
                            // stored.
                            binding!!.stopDownloadSwitch.isChecked = false
                            PrefStore.getInstance().setPlayVideoStopDownload(false)
                        }
                    })
                .setCancelable(false)
                .show()
        }
    }
}
