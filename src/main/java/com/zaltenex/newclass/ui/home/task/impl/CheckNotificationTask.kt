/*
 * Shows a dialog asking the user to turn on notifications when they are off and at least seven
 * days have passed since it was last shown. The dialog's positive button opens the system
 * notification settings. The task writes lastNotificationDialogShowTime in PrefStore, which
 * CheckAppUpdateTask also reads. It moves on through trigNextTask on dismiss, or through
 * resumeContinuationSafe when nothing is shown.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.content.Context
import com.zaltenex.newclass.R
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.utils.NotificationUtils
import com.lorlanex.android.platform.widgets.HqDialog
import com.yy.android.educommon.log.Logger
import kotlinx.coroutines.CoroutineScope

/**
 * 检查推送状态任务
 */
class CheckNotificationTask(context: Context, override val priority: Int) : BaseHomeTask(context) {

    override fun handleResultInnerInMainThread(result: Any?, coroutineScope: CoroutineScope) {
        val preStore = PrefStore.getInstance()
        val lastShowDialogTimestamp = preStore.lastNotificationDialogShowTime
        // The gap is compared with 604,800,000 ms (7 × 24 × 3600 × 1000), which still fits in an
        // Int.
        val nowTimestamp = System.currentTimeMillis()
        // 距离上次超过7天
        if (!NotificationUtils.isNotificationEnabled(mContext) &&
                nowTimestamp - lastShowDialogTimestamp >= (7 * 24 * 3600 * 1000)) {
            Logger.d(this, "Notification unable!")
            // The time is stored before the dialog is shown, so however the dialog ends, the next
            // prompt waits the full seven days.
            PrefStore.getInstance().lastNotificationDialogShowTime = nowTimestamp

            val dialog = HqDialog.Builder(mContext)
                    .setMessage(R.string.notification_setup_message)
                    .setTitle(R.string.title_notification_open)
                    .setNegativeButton(R.string.refuse, null,
                            2)
                    .setPositiveButton(R.string.goto_notify_setting, object : HqDialog.OnClickListener {
                        override fun onClick(dialog: HqDialog?, which: Int) {
                            NotificationUtils.gotoNotificationSetting(mContext)
                        }
                    }, 1)
                    .create()

            dialog.setOnDismissListener {
                // 触发下个延迟任务
                trigNextTask()
            }
            dialog.show()
        } else {
            resumeContinuationSafe()
        }
    }
}
