/*
 * Second step of account cancellation, built on VerifyCodeInputActivity. When a code is submitted,
 * loginWithCode asks for confirmation in a dialog, and confirming sends the session passport and
 * the code to CodeInputPresenter.logOff. On success the session is logged out, UidHolder is
 * cleared, the success screen is started and this activity finishes. On failure the error is
 * logged and shown as a toast.
 */
package com.lorlanex.android.account.cancellation.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlanex.android.account.api.AccountRepoFactory
import com.lorlanex.android.account.cancellation.success.AccountCancellationSuccessActivity
import com.lorlanex.android.account.UidHolder
import com.lorlanex.android.account.session.UserSession
import com.lorlanex.android.account.ui.activity.VerifyCodeInputActivity
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.yy.android.educommon.log.Logger

class CancellationVerifyCodeInputActivity : VerifyCodeInputActivity(), CodeInputContract.View2 {

    private lateinit var presenter: CodeInputContract.Presenter<CodeInputContract.View2>

    companion object {

        @JvmStatic
        fun start(context: Context, opt: String, uid: Long) {
            // Packs opt and uid into the intent as the extra_opt and extra_uid extras.
            val intent = Intent(context, CancellationVerifyCodeInputActivity::class.java)
                .putExtra("extra_opt", opt)
                .putExtra("extra_uid", uid)
            context.startActivity(intent)
        }
    }

    override fun shouldStartCountdown(): Boolean {
        // This step opts out of the base class's countdown.
        return false
    }

    override fun getServiceType(): String {
        return "账号注销"
    }

    override fun onVerifySuccess() {
        // Hides the keyboard, ends the session and drops the cached uid before opening the success
        // screen, then finishes so that Back cannot return here.
        hideKeyboard()
        UserSession.getInstance().logout(this)
        UidHolder.clearUid()
        AccountCancellationSuccessActivity.start(this)
        finish()
    }

    override fun onVerifyFailure(throwable: Throwable) {
        Logger.error(this, "onVerifyFailure: ", throwable)
        ToastUtil.showError(this, throwable.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = CodeInputPresenter(AccountRepoFactory.getInstance().userApi)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun loginWithCode(code: CharSequence?) {
        // Overrides the base submit hook: cancellation goes ahead only through the positive
        // button, while the negative button closes this screen entirely.
        CommonDialog.Builder(this)
            .setTitle("提示")
            .setMessage("注销账号成功后将不可撤回，确定注销此账号吗？")
            .setNegativeButton("取消", object : CommonDialog.OnDialogButtonClickListener {
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    finish()
                }
            })
            .setPositiveButton("注销", object : CommonDialog.OnDialogButtonClickListener {
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    // code.toString() turns a null code into the text "null" instead of throwing.
                    presenter.logOff(
                        UserSession.getInstance().user.passport,
                        code.toString()
                    )
                }
            })
            .show()
    }
}
