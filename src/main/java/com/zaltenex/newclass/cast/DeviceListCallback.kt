/*
 * Registered with DlnaManager in bindDlnaService and removed in releaseDlna; it ignores device
 * list changes.
 */
package com.zaltenex.newclass.cast

import com.lorlanex.android.dlna.model.PlayerStateSink
import com.lorlanex.android.dlna.listener.DlnaListener

class DeviceListCallback : DlnaListener() {
    override fun onDeviceListChanged(deviceInfoList: List<PlayerStateSink>) {
    }
}
