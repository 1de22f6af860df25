/*
 * Popup shown while connecting to a cast device. It dims the background when shown and shows the
 * chosen device name through showDevice. It plays the connecting animation from creation and
 * switches to a success icon and text through showConnected.
 */
package com.zaltenex.newclass.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.lorlanex.android.dlna.model.PlayerStateSink
import com.lorlanex.android.platform.widgets.HqPopupWindow
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CastConnectingWindowBinding

class CastConnectingWindow constructor(val appContext: Context) : HqPopupWindow(appContext) {

    /**
     * Inflated at construction, so the close button and the animated connecting image are ready
     * before any show call.
     */
    private val binding = CastConnectingWindowBinding.inflate(LayoutInflater.from(mContext)).apply {
        configWindow(root)
        ivClose.setOnClickListener {
            // the selected device is only read here, the window is closed in any case
            device
            dismiss()
        }
        Glide.with(mContext).load(R.mipmap.cast_connecting).into(ivConnecting)
    }

    private var device: PlayerStateSink? = null

    fun showConnected() {
        binding.apply {
            ivConnecting.setImageResource(R.mipmap.cast_ic_connect_success)
            tvConnecting.text = "连接成功"
            // update() is called after the image and text change so that the popup reflects them
            // while it is showing.
            update()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        setBackgroundAlpha(0.5f)
        super.showAtLocation(parent, gravity, x, y)
    }

    fun showDevice(lelinkServiceInfo: PlayerStateSink) {
        device = lelinkServiceInfo
        binding.apply {
            tvDeviceName.text = lelinkServiceInfo.name
        }
    }

    override fun onSetupAnimationStyle(): Int {
        return R.style.BookBuyWindowAnimStyle
    }
}
