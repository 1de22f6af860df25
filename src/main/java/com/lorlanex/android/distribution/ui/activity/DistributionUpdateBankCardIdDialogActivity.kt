/*
 * Full-window activity that shows a rejected bank card number, takes a replacement number and
 * submits it through RealApplyPresenterImpl. onCreate wires the views, then creates and attaches
 * the presenter. A submit click checks the length and calls updateRealApply. The presenter reports
 * back through the RealApplyView callbacks: showRealApplyInfo posts an EventBus event and closes,
 * and onError shows a toast. onDestroy detaches the presenter again.
 */
package com.lorlanex.android.distribution.ui.activity

import de.greenrobot.event.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.data.bean.DistributionRealApplyBean
import com.lorlanex.android.distribution.databinding.DistributionActivityChangeBankCardBinding
import com.lorlanex.android.distribution.presenter.RealApplyContract
import com.lorlanex.android.distribution.presenter.RealApplyPresenterImpl
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

class DistributionUpdateBankCardIdDialogActivity : Activity(), RealApplyContract.RealApplyView {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DistributionActivityChangeBankCardBinding

    /**
     * Both come from the launch intent and stay null if the extra was not supplied; cardId is only
     * displayed, requestId is sent with the update.
     */
    var cardId: String? = null
    var requestId: String? = null
    var presenter: RealApplyContract.RealApplyPresenter<RealApplyContract.RealApplyView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DistributionActivityChangeBankCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        cardId = intent.getStringExtra(EXTRA_CARD_ID)
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID)
        // Stretches the window to the whole screen rather than letting it wrap its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val errorText = SpannableStringBuilder("*错误银行卡卡号： ")
        val color = Color.parseColor("#F35063")
        // The span covers only index 0 to 1, so only the leading asterisk turns red and the rest
        // keeps the default colour.
        errorText.setSpan(ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvErrorBankcardNumberLabel.text = errorText
        cardId?.let {
            binding.tvBankCardNumber.text = it
        }
        binding.tvSubmit.setOnClickListener {
            // Spaces are removed before the length check, so a grouped entry such as "6222 0212
            // 3456" counts as 12 characters.
            val cardNumber = binding.etBankCardNumber.text.toString().replace(" ", "")
            // 卡号不足13位时提示错误
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length < 13) {
                // Empty input is not rejected here and goes on to the request, while non-empty
                // input of 1 to 12 characters returns before any request is made.
                binding.bankCardInputView.showError()
                return@setOnClickListener
            }
            binding.bankCardInputView.hideError()
            // The request uses the account's hqToken; a null requestId is sent as an empty string.
            // The outcome arrives later through showRealApplyInfo or onError.
            presenter?.updateRealApply(ServiceFactory.getAccountService().hqToken, cardNumber, requestId ?: "")
        }
        binding.bankCardInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only clears the error, for raw lengths 13 to 19 inclusive (spaces counted here);
                // showing it happens only on submit.
                if (s != null && 13 <= s.length && 19 >= s.length) {
                    binding.bankCardInputView.hideError()
                }
                // Submit is enabled whenever any text is present, whatever its length.
                binding.tvSubmit.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.ivClose.setOnClickListener {
            finish()
        }
        // Created last in onCreate; until then the submit handler's safe call does nothing.
        presenter = RealApplyPresenterImpl(DistributionApiProvider.getApi())
        presenter?.onAttach(this)

    }

    override fun onDestroy() {
        // Pairs with onAttach in onCreate, so the presenter is no longer attached to this view
        // once the activity is destroyed.
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun showLoadingView() {
    }

    override fun showLoading() {
        LoadingDialogUtils.show(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.hide()
    }

    /**
     * Reports active until finish has been called.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun hideLoadingView() {
    }

    override fun showRealApplyInfo(bean: DistributionRealApplyBean) {
        // Subscribers to ON_UPDATE_BANK_CARD are notified before the toast and finish.
        EventBus.getDefault().post(EventData.create(EventType.ON_UPDATE_BANK_CARD))
        ToastUtil.showPlainMessage(this, "申请成功")
        finish()
    }

    override fun onError(throwable: Throwable) {
        Logger.error(this, " onError ", throwable)
        // An ApiException shows its own message; any other failure shows a generic retry text.
        if (throwable is ApiException) {
            ToastUtil.showPlainMessage(this, throwable.message)
        } else {
            ToastUtil.showPlainMessage(this, "申请失败,请重试")
        }
    }


    companion object Launcher {
        private const val EXTRA_CARD_ID = "extra_card_id"
        private const val EXTRA_REQUEST_ID = "extra_requestId"
        @JvmStatic
        fun start(context: Context, bankCardId: String, requestId: String) {
            // The extra keys match those read back in onCreate.
            context.startActivity(Intent(context, DistributionUpdateBankCardIdDialogActivity::class.java)
                .putExtra(EXTRA_CARD_ID, bankCardId)
                .putExtra(EXTRA_REQUEST_ID, requestId))
        }
    }
}
