/*
 * Shows a service protocol dialog once, to a logged-in user whose call auth state is 0. The user's
 * answer is saved as auth state 1 on agree or 2 on close.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.content.Context
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.utils.UserHelper
import com.zaltenex.newclass.widget.ServiceProtocolDialog
import com.lorlanex.android.account.auth.CallAuthStore
import kotlinx.coroutines.CoroutineScope

/**
 * 检查上报使用协议任务
 */
class CheckServiceDialogTask constructor(context: Context, override val priority: Int) : BaseHomeTask(context) {

    override fun handleResultInnerInMainThread(result: Any?, coroutineScope: CoroutineScope) {
        // Being logged out, having the PrefStore flag already set, or having any non-zero auth
        // state skips the dialog.
        if (!UserHelper.isLoggedIn() || PrefStore.getInstance().isShowServiceProtocolDialog || CallAuthStore.getCallAuthState(mContext) != 0) {
            resumeContinuationSafe()
        } else {
            val dialog = ServiceProtocolDialog(mContext, object : ServiceProtocolDialog.ReportPresenterContract {
                override fun onAgree() {
                    CallAuthStore.saveAuthState(mContext, 1)
                }

                override fun onClose() {
                    CallAuthStore.saveAuthState(mContext, 2)
                }
            })
            // The flag is set before the dialog is shown, so it is not offered again even if the
            // user leaves without answering.
            PrefStore.getInstance().isShowServiceProtocolDialog = true
            dialog.setOnDismissListener {
                // 触发下个延迟任务
                trigNextTask()
            }
            dialog.show()
        }
    }
}
