/*
 * Withdraws commission: it shows the available amount passed in by the caller, checks the user's
 * real-name verification, and submits the amount the user enters. onCreate reads the amount and
 * attaches both presenters. It wires the views and only then requests the verification status.
 * showRealApplyStatus stores the status in realApplyStatusInfo, which gates the submit button and
 * the bank-card taps. A valid submit goes to the commission presenter, whose result either closes
 * the screen or keeps it open for a retry. Both presenters are attached in onCreate and detached
 * in onDestroy.
 */
package com.lorlanex.android.distribution.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.binding.DistributionCommissionBinding
import com.lorlanex.android.distribution.data.bean.DistributionApplyCommissionBean
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes.RealApplyStatusInfo
import com.lorlanex.android.distribution.interceptor.DistributionAmbassadorInterceptor
import com.lorlanex.android.distribution.presenter.CommissionApplyPresenter
import com.lorlanex.android.distribution.presenter.CommissionContract.CommissionPresenter
import com.lorlanex.android.distribution.presenter.CommissionContract.CommissionView
import com.lorlanex.android.distribution.presenter.RealApplyStatusPresenter
import com.lorlanex.android.distribution.presenter.RealNameApplyContract.RealNameApplyPresenter
import com.lorlanex.android.distribution.presenter.RealNameApplyContract.RealNameApplyView
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.MoneyUtil
import com.lorlanex.android.platform.utils.ClickUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceFactory
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.yy.android.educommon.log.Logger

/**
 * The route path must match the one used by start(), and the router runs the listed interceptor on
 * the way to this screen.
 */
@RouterUri(path = ["/distributionCommissionHome"], interceptors = [DistributionAmbassadorInterceptor::class])
class DistributionCommissionHomeActivity : BaseActivity(), RealNameApplyView, CommissionView {

    lateinit var binding: DistributionCommissionBinding
    /**
     * This is the upper bound for a withdrawal; for example, with 250.5 the accepted range is 100
     * to 250.5.
     */
    var rewardMoney: Float = 0F

    private var statusPresenter: RealNameApplyPresenter<RealNameApplyView>? = null
    private var commissionPresenter: CommissionPresenter<CommissionView>? = null

    /**
     * This stays null until showRealApplyStatus runs, so until then the button stays disabled and
     * bank taps open verification with null.
     */
    var realApplyStatusInfo: RealApplyStatusInfo? = null


    companion object {
        private const val EXTRA_REWARD_MONEY = "extra_reward_money"

        @JvmStatic
        fun start(context: Context, rewardMoney: Float) {
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context.
            DefaultUriRequest(context, "/distributionCommissionHome")
                .putExtra(EXTRA_REWARD_MONEY, rewardMoney).setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DistributionCommissionBinding.inflate(layoutInflater)
        // If the extra is absent, rewardMoney keeps its default of 0, which the amount checks
        // below refuse.
        intent?.apply { rewardMoney = getFloatExtra(EXTRA_REWARD_MONEY, rewardMoney) }
        setContentView(binding.root)

        // Both presenters must be attached before loadRealApplyStatus at the end of onCreate,
        // because that call goes through statusPresenter.
        statusPresenter = RealApplyStatusPresenter(DistributionApiProvider.getApi())
        statusPresenter?.onAttach(this)
        commissionPresenter = CommissionApplyPresenter(DistributionApiProvider.getApi())
        commissionPresenter?.onAttach(this)

        // The card number and the card row behave the same way, and tapping either does nothing
        // once verification has succeeded.
        binding.tvBankNumber.setOnClickListener {
            openRealVerification()
        }

        binding.layoutBankCard.setOnClickListener {
            openRealVerification()
        }

        binding.tvRewardMoneyTotal.text = "当前可提现佣金金额为：¥${MoneyUtil.formatMoney(rewardMoney)}"

        binding.tvRewardMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The button needs both a non-empty amount and a successful real-name check; this
                // re-runs when the amount text changes and when the status arrives.
                binding.btnAuthentication.isEnabled =
                    s != null && !TextUtils.isEmpty(s.toString()) && isRealVerifySuccess()
            }
        })

        // An amount that does not parse, such as "1.2.3", is dropped silently. With rewardMoney
        // 150, entering 80 shows the minimum toast, 200 shows the over-limit toast, and 120 calls
        // applyCommission with 120f.
        binding.btnAuthentication.setOnClickListener {
            if (!ClickUtils.isValidClick()) {
                return@setOnClickListener
            }
            val s = binding.tvRewardMoney.text ?: return@setOnClickListener
            if (TextUtils.isEmpty(s.toString())) {
                return@setOnClickListener
            }
            val money = s.toString().toFloatOrNull() ?: return@setOnClickListener
            // The minimum is checked against the entered amount.
            if (money < 100) {
                ToastUtil.showPlainMessage(this@DistributionCommissionHomeActivity, "提现金额不足100元")
                return@setOnClickListener
            }
            if (money > rewardMoney) {
                ToastUtil.showPlainMessage(this@DistributionCommissionHomeActivity, "不能超过可提取佣金")
                return@setOnClickListener
            }
            commissionPresenter?.applyCommission(ServiceFactory.getAccountService().hqToken, money)
        }

        binding.tvCommissionRule.setOnClickListener {
            // Both rule links open the same dialog activity and differ only in the number passed.
            DistributionRuleDialogActivity.start(this, 4)
        }

        binding.tvWithdrawRule.setOnClickListener {
            DistributionRuleDialogActivity.start(this, 3)
        }

        loadRealApplyStatus()
    }


    /**
     * Detaching here pairs with the onAttach calls in onCreate.
     */
    override fun onDestroy() {
        statusPresenter?.onDetach()
        commissionPresenter?.onDetach()

        super.onDestroy()
    }

    /**
     * An ApiException shows its own message, and any other error shows the generic failure text;
     * status-load failures go to onRealApplyStatusError instead, which only logs.
     */
    override fun onError(t: Throwable) {
        Logger.error(this, " onError ", t)
        if (t is ApiException) {
            ToastUtil.showPlainMessage(this, t.message)
        } else {
            ToastUtil.showPlainMessage(this, "申请失败，请稍后重试")
        }
    }

    /**
     * A missing status counts as not verified.
     */
    fun isRealVerifySuccess(): Boolean {
        return realApplyStatusInfo?.isVerifySuccess ?: false
    }

    private fun openRealVerification() {
        if (realApplyStatusInfo?.isVerifySuccess == true) {
            return
        }
        DistributionRealVerificationActivity.start(this, realApplyStatusInfo)
    }

    private fun loadRealApplyStatus() {
        statusPresenter?.apply {
            val hqToken = ServiceFactory.getAccountService().hqToken
            loadRealApplyStatus(hqToken)
        }
    }

    /**
     * The button state is recomputed here because the text watcher fires only on edits, so an
     * amount typed before the status arrived becomes submittable now. Once verified, the masked
     * card number replaces the placeholder, its drawables are removed and its colour darkens. If
     * realApply is null, the card view is left unchanged.
     */
    override fun showRealApplyStatus(bean: RealApplyStatusInfo) {
        realApplyStatusInfo = bean
        binding.btnAuthentication.isEnabled =
            !TextUtils.isEmpty(binding.tvRewardMoney.text?.toString()) && isRealVerifySuccess()
        if (realApplyStatusInfo?.isVerifySuccess == true) {
            realApplyStatusInfo?.realApply?.apply {
                binding.tvBankNumber.text = starBankCardId
                binding.tvBankNumber.setCompoundDrawables(null, null, null, null)
                binding.tvBankNumber.setTextColor(
                    resources.getColor(R.color.distribution_theme_primary_black)
                )
            }
        }
    }

    override fun onRealApplyStatusError(t: Throwable) {
        Logger.error(this, " onRealApplyStatusFailed ", t)
    }

    /**
     * Only a successful result finishes the screen; on failure the screen stays open with the
     * entered amount, so the user can submit again.
     */
    override fun showCommissionResult(bean: DistributionApplyCommissionBean) {
        if (bean.isSuccessful) {
            ToastUtil.showPlainMessage(this, "申请成功")
            finish()
        } else {
            ToastUtil.showPlainMessage(this, "申请失败，请稍后重试")
        }
    }
}
