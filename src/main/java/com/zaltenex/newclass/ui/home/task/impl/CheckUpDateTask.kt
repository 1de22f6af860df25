/*
 * Asks the server for an upgrade, using a request built from the device id and the app's channel.
 * On the main thread, UpgradeChecker then builds an update dialog from a successful response. The
 * task waits for that dialog's dismissal before triggering the next task, and resumes at once when
 * there is no result or no dialog.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.app.Activity
import android.content.Context
import com.velrono.data.server.upgrade.entity.UpgradeReq
import com.velrono.data.server.upgrade.entity.UpgradeRes
import com.zaltenex.newclass.ui.home.task.network.TaskNetwork
import com.zaltenex.newclass.upgrade.UpgradeChecker
import com.zaltenex.newclass.utils.ChannelUtils
import com.google.gson.Gson
import com.lorlanex.android.did.DeviceIdentifier
import kotlinx.coroutines.CoroutineScope

/**
 * 检查更新任务
 */
class CheckUpDateTask constructor(context: Context, override val priority: Int) : BaseHomeTask(context) {

    override suspend fun getNetworkData(): Any? {
        val udid = DeviceIdentifier.instance.getDeviceId(mContext.applicationContext)
        val upgradeReq = UpgradeReq(126, "1.2.1", "app_oneglobal", udid)
        upgradeReq.channel = ChannelUtils.getChannel(mContext)
        // The whole request, channel included, is serialised to JSON with Gson, and that string is
        // what TaskNetwork.checkUpdate receives.
        val json = Gson().toJson(upgradeReq)
        // Unlike CheckHomeActivityTask, no exception is caught here, so a failing request
        // propagates out of getNetworkData.
        return TaskNetwork.checkUpdate(json)
    }

    override fun handleResultInnerInMainThread(result: Any?, coroutineScope: CoroutineScope) {
        if (result == null || result !is UpgradeRes || !result.isSuccessful) {
            resumeContinuationSafe()
            return
        }
        // 显示更新弹窗
        val mUpgradeChecker = UpgradeChecker(mContext, true)
        // The cast requires mContext to be an Activity; showUpdateDialog may return null, and then
        // the task resumes instead of waiting for a dismiss.
        val dialog = mUpgradeChecker.showUpdateDialog(mContext as Activity, result)
        if (dialog == null) {
            resumeContinuationSafe()
        } else {
            // 设置对话框dismiss监听，以用来触发延迟任务
            dialog.setOnDismissListener {
                // 触发下个延迟任务
                trigNextTask()
            }
            dialog.show()
        }
    }
}
