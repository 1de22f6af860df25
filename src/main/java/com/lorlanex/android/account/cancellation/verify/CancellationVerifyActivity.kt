/*
 * First step of account cancellation: shows a web page of notes and enables submit only while the
 * checkbox is ticked. On submit it asks CancellationVerifyPresenter whether the account may be
 * cancelled, passing the account service token. The presenter answers through onVerifySuccess,
 * which opens the code-input step with the operation name and the session user's id, or through
 * onVerifyFailure, which logs and toasts the error.
 */
package com.lorlanex.android.account.cancellation.verify

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorlanex.android.account.R
import com.lorlanex.android.account.databinding.AccountActivityCancellationVerifyBinding
import com.lorlanex.android.account.logoff.LogoffApi
import com.lorlanex.android.account.session.UserSession
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.repository.ApiClient
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.sankuai.waimai.router.annotation.RouterUri
import com.velrono.data.ApiConfig
import com.yy.android.educommon.log.Logger

@RouterUri(path = ["/cancellationVerify"])
class CancellationVerifyActivity : BaseActivity(), CancellationVerifyContract.View2 {

    private lateinit var binding: AccountActivityCancellationVerifyBinding
    private lateinit var presenter: CancellationVerifyContract.Presenter<CancellationVerifyContract.View2>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountActivityCancellationVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.loadUrl(
            "https://mapp.school.example/statics/m/xieyi/log_off_tips2.html"
        )

        // Each toggle copies the checked state onto the submit button's enabled flag.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.tvSubmit.isEnabled = isChecked
        }

        // The listener reads presenter only when clicked; presenter is assigned below, and clicks
        // are delivered only after onCreate returns.
        binding.tvSubmit.setOnClickListener {
            presenter.cancelAccount(ServiceFactory.getAccountService().hqToken)
        }

        presenter = CancellationVerifyPresenter(
            ApiClient.getInstance().createService(
                ApiConfig.japiBaseUrl,
                LogoffApi::class.java
            )
        )

        // Attaching gives the presenter this view for its callbacks; onDestroy detaches it.
        presenter.onAttach(this)

        setupProtocolTips()
    }

    private fun setupProtocolTips() {
        val tvProtocol = findViewById<TextView>(R.id.tv_protocol)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        val text = SpannableStringBuilder("我已阅读并同意")
        val linkUser = SpannableString("《示例学堂账号注销须知》")
        linkUser.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.account_theme_primary_color
                )
            ), 0, linkUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Both spans cover the whole title, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps
        // them from spreading to text inserted at either edge.
        linkUser.setSpan(LogOffTipsSpan(), 0, linkUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append(linkUser)
        tvProtocol.text = text
    }

    /**
     * Opens the detailed cancellation notes page in the in-app browser when the title is tapped.
     */
    private class LogOffTipsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterNavigator.openBrowse(
                widget.context,
                "https://mapp.school.example/statics/m/xieyi/log_off_tips_info.html"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies link styling, including an underline; turning the underline off leaves
            // the link marked only by colour.
            ds.isUnderlineText = false
        }
    }

    override fun onVerifySuccess() {
        // Moves to the SMS code step, tagging the operation as userLogoff and passing the
        // logged-in user's id.
        CancellationVerifyCodeInputActivity.start(this, "userLogoff", UserSession.getInstance().user.id)
    }

    override fun onVerifyFailure(throwable: Throwable) {
        Logger.error(this, "onVerifyFailure: ", throwable)
        ToastUtil.showError(this, throwable.message)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }
}
