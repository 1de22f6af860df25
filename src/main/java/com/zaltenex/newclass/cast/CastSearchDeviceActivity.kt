/*
 * Lists the cast devices that DlnaManager finds and lets the user pick one. Choosing a row stores
 * it as the current device and finishes with RESULT_OK; back or the title bar's left button finish
 * with RESULT_CANCELED. The scanning flag and the devices list together decide the adapter's rows.
 * A scan starts from onCreate or the refresh button, and a handler message ends it after 20
 * seconds or as soon as a search ends.
 */
package com.zaltenex.newclass.cast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.base.AppBaseActivity
import com.lorlanex.android.dlna.DlnaManager
import com.lorlanex.android.dlna.model.PlayerStateSink
import com.lorlanex.android.dlna.listener.DlnaListener
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.WeakHandler
import com.lorlanex.android.platform.widgets.ListDividerDecoration
import com.lorlanex.android.platform.widgets.TitleBar
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CastSearchDeviceBinding
import com.lorlanex.android.studycenter.binding.CastItemDeviceBinding
import com.lorlanex.android.studycenter.binding.CastItemDeviceEmptyBinding
import com.lorlanex.android.studycenter.binding.CastItemSearchBinding
import v.c.a.k.w.l
import v.c.a.m.d

/**
 * 投屏设备列表
 */
class CastSearchDeviceActivity : AppBaseActivity() {
    private lateinit var binding: CastSearchDeviceBinding
    /**
     * True while a search is shown as running. It adds a trailing search row, and only endScanning
     * resets it.
     */
    private var scanning = false
    /**
     * Set in onCreate before beginScanning and the listener registration, since both use it.
     */
    private lateinit var adapter: DeviceAdapter

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CastSearchDeviceActivity::class.java))
        }
    }

    inner class DeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rows are the devices plus a search row while scanning, and there is always exactly one
         * row when the list is empty; e.g. 3 devices while scanning gives 4 rows, and 0 devices
         * gives 1.
         */
        override fun getItemCount(): Int {
            val size = devices.size
            return if (size > 0) {
                if (scanning) size + 1 else size
            } else {
                1
            }
        }

        /**
         * Only the last row can differ: it is a search row while scanning, an empty row when there
         * are no devices, and otherwise a device; e.g. with 2 devices and no scan, position 1 is a
         * device.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == itemCount - 1) {
                when {
                    scanning -> {
                        TYPE_SEARCH
                    }
                    devices.isEmpty() -> {
                        TYPE_EMPTY
                    }
                    else -> {
                        TYPE_DEVICE
                    }
                }
            } else TYPE_DEVICE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is DeviceViewHolder -> {
                    // Binds only positions that map to a device; the search and empty holders need
                    // no data.
                    if (devices.isNotEmpty() && position <= devices.size - 1) {
                        holder.bindDevice(devices[position])
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_SEARCH -> {
                    SearchViewHolder(
                        CastItemSearchBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        )
                    )
                }
                TYPE_EMPTY -> {
                    EmptyViewHolder(
                        CastItemDeviceEmptyBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        )
                    )
                }
                else -> {
                    DeviceViewHolder(
                        CastItemDeviceBinding.inflate(
                            LayoutInflater.from(
                                parent.context
                            ), parent, false
                        )
                    )
                }
            }
        }

        inner class DeviceViewHolder(private val binding: CastItemDeviceBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // The tapped device is read from the row's tag, which bindDevice sets, so a reused
                // holder picks up its current row's device.
                binding.root.setOnClickListener {
                    val info = it.tag as PlayerStateSink
                    DlnaManager.getInstance().currentDevice = info
                    // RESULT_OK tells the starting screen that a device was chosen and is now
                    // DlnaManager's current device.
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }

            fun bindDevice(device: PlayerStateSink) {
                binding.tvDeviceName.text = device.name
                binding.root.tag = device
            }
        }

        inner class SearchViewHolder(private val binding: CastItemSearchBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class EmptyViewHolder(private val binding: CastItemDeviceEmptyBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    private val devices: MutableList<PlayerStateSink> = mutableListOf()

    /**
     * Every message it handles ends scanning, whatever its what value; a null activity is skipped.
     */
    private var handler = SearchHandler(this)

    private class SearchHandler(activity: CastSearchDeviceActivity): WeakHandler<CastSearchDeviceActivity>(activity) {
        override fun handleMessage(activity: CastSearchDeviceActivity?, message: Message?) {
            activity?.endScanning()
        }
    }


    private var dlnaListener = object : DlnaListener() {
        // Replaces the whole list with the latest result rather than merging, then redraws all
        // rows.
        override fun onDevicesChanged(deviceInfoList: MutableList<out PlayerStateSink>) {
            devices.clear()
            devices.addAll(deviceInfoList)
            adapter.notifyDataSetChanged()
        }

        // A failed search restarts the scanning state and its 20-second timer without calling
        // searchDevices again.
        override fun onSearchFailed(device: d?, error: l?) {
            super.onSearchFailed(device, error)
            beginScanning()
        }

        override fun onSearchEnd(device: d?) {
            super.onSearchEnd(device)
            // Sent with no delay, so scanning ends through the same handler path as the timeout.
            handler.sendSignalMessage(handler.obtainMessage(0))
        }
    }

    /**
     * Shows the search row and restarts the timeout. Removing pending message 0 first stops an
     * earlier scan's timer from ending this one early; 20000 ms later the handler calls
     * endScanning.
     */
    private fun beginScanning() {
        scanning = true
        adapter.notifyDataSetChanged()
        handler.removeMessages(0)
        handler.sendSignalMessageDelayed(handler.obtainMessage(0), 20000)
    }

    /**
     * Hides the search row; with no devices, the list falls back to the single empty row.
     */
    private fun endScanning() {
        scanning = false
        adapter.notifyDataSetChanged()

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CastSearchDeviceBinding.inflate(layoutInflater).apply {
            setContentView(root)
            recycleView.layoutManager =
                LinearLayoutManager(
                    this@CastSearchDeviceActivity,
                    RecyclerView.VERTICAL,
                    false
                )
            adapter = DeviceAdapter()
            recycleView.adapter = adapter

            recycleView.addItemDecoration(ListDividerDecoration(this@CastSearchDeviceActivity, 1))

            val view = ImageView(this@CastSearchDeviceActivity).apply {
                setImageResource(R.mipmap.cast_ic_refresh)
                setOnClickListener {
                    // Refresh starts a new DLNA search and resets the scanning row and its timer.
                    DlnaManager.getInstance().searchDevices()
                    beginScanning()
                }
            }

            titleBar.setRightCustomView(view)

            titleBar.setOnLeftClickListener(object : TitleBar.OnLeftClickListener {
                override fun onLeftClick(v: View?, titleBar: TitleBar?) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })

            // Mobile is checked before Wi-Fi, and any other state reads as no connection.
            if (NetworkUtils.isMobileNetwork(applicationContext)) {
                //移动网络
                wifiInfoText.text = "当前连接移动网络"
            } else if (NetworkUtils.isWifiNetwork(applicationContext)) {
                //wifi
                val wifiManager =
                    applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val info: WifiInfo = wifiManager.connectionInfo
                val wifiName = info.ssid
                // The platform reports this placeholder when the SSID cannot be read, so it is
                // shown as unknown.
                if (wifiName == "<unknown ssid>") {
                    wifiInfoText.text = "当前WiFi：未知"
                } else {
                    wifiInfoText.text = "当前WiFi：$wifiName"
                }
            } else {
                wifiInfoText.text = "当前无网络连接"
            }

            // The scanning row is shown before the listener is added; no searchDevices call is
            // made here.
            beginScanning()
            DlnaManager.getInstance().addListener(dlnaListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops later device callbacks from reaching this destroyed
        // activity's list and adapter.
        DlnaManager.getInstance().removeListener(dlnaListener)
        handler.stop()
    }
}
