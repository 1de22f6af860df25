/*
 * Shows an earnings center screen with the user's profile, account balance and totals, today's
 * trade summary and ambassador status. It fills these through two presenters, attached in
 * onCreateView and detached in onDestroyView. Each onResume, a logged-in user triggers ambassador,
 * account and trade requests, and the results come back through the show and error callbacks that
 * write into the binding. Ambassador state lives in AmbassadorManager. While the account is
 * frozen, the fragment fetches a sale code and shows a sale dialog, and it remembers per uid in
 * preferences whether the user closed that dialog. Withdrawal checks real-name status first, then
 * opens verification or the commission home.
 */
package com.lorlanex.android.distribution.ui.fragment

import de.greenrobot.event.EventBus
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.binding.ProfitCenterBinding
import com.lorlanex.android.distribution.data.bean.AmbassadorManager
import com.lorlanex.android.distribution.data.bean.DistributionAccountInfoBean
import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean
import com.lorlanex.android.distribution.data.bean.DistributionTradeSumInfoBean
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes
import com.lorlanex.android.distribution.presenter.OverviewContract
import com.lorlanex.android.distribution.presenter.OverviewPresenterImpl
import com.lorlanex.android.distribution.presenter.RealApplyStatusPresenter
import com.lorlanex.android.distribution.presenter.RealNameApplyContract
import com.lorlanex.android.distribution.ui.activity.DistributionCommissionGroupListActivity
import com.lorlanex.android.distribution.ui.activity.DistributionCommissionHomeActivity
import com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity
import com.lorlanex.android.distribution.ui.activity.DistributionProfitDetailGroupListActivity
import com.lorlanex.android.distribution.ui.activity.DistributionRealVerificationActivity
import com.lorlanex.android.distribution.ui.activity.DistributionRegisterDialogActivity
import com.lorlanex.android.distribution.ui.activity.DistributionRuleDialogActivity
import com.lorlanex.android.distribution.widget.ProfitCenterGuidePopup
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.MoneyUtil
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.StatusBarUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

/**
 * 收益中心
 */

class DistributionProfitCenterFragment : BaseFragment(), OverviewContract.OverviewView, RealNameApplyContract.RealNameApplyView{
    /**
     * Assigned in onCreateView and never reset. Every callback writes through it, so it must be
     * set before any presenter result arrives.
     */
    private lateinit var binding: ProfitCenterBinding
    /**
     * Serves ambassador, account, trade summary and sale code loads. The request helpers return
     * silently when it is null.
     */
    private var accountPresenter: OverviewContract.OverviewPresenter<OverviewContract.OverviewView>? = null
    /**
     * Used only on the withdrawal path to check real-name status.
     */
    private var realApplyPresenter: RealNameApplyContract.RealNameApplyPresenter<RealNameApplyContract.RealNameApplyView>? = null
    /**
     * Raw balance from showAccountInfo, passed to the commission home screen. It stays 0 until
     * account info first arrives.
     */
    private var balance = 0F // 账户余额
    /**
     * Sale dialog built by showSaleGuide. The reference is kept after dismissal, so checks must
     * use isShowing rather than null.
     */
    private var dialog: Dialog? = null

    /**
     * Cached by showSaleCode, so the appeal button can re-show the frozen dialog without a new
     * request.
     */
    private var saleCodeBean : CrmSaleCodeBean? = null
    /**
     * True until the first onResume finishes; it is read only through isFirstVisit.
     */
    private var firstVisit = true

    companion object{
        /**
         * The account uid is appended, so each account keeps its own closed-dialog flag.
         */
        const val FROZEN_DIALOG_KEY_PREFIX = "distribution_ever_close_frozen_dialog_"

        @JvmStatic
        fun newInstance(): DistributionProfitCenterFragment {
            val args: Bundle = Bundle();
            val fragment = DistributionProfitCenterFragment();
            fragment.arguments = args;
            return fragment;
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is returned from this method.
        binding = ProfitCenterBinding.inflate(inflater)
        // Both presenters are attached before any listener is set, so a click can never request
        // through a detached presenter.
        accountPresenter = OverviewPresenterImpl(DistributionApiProvider.getApi())
        accountPresenter?.onAttach(this)
        realApplyPresenter = RealApplyStatusPresenter(DistributionApiProvider.getApi())
        realApplyPresenter?.onAttach(this)
        // Fills the header now so it is not blank before onResume, which repeats this call.
        updateUserProfile()
        binding.tvWithdrawal.setOnClickListener {
            // Non-ambassadors get the register dialog. Ambassadors go through the real-name status
            // check, answered in showRealApplyStatus or onRealApplyStatusError.
            if (!AmbassadorManager.isAmbassador) {
                DistributionRegisterDialogActivity.start(it.context, true)
            } else {
                requestRealApplyStatus()
            }
        }
        binding.tvAdviser.setOnClickListener {
            if (!AmbassadorManager.isAmbassador) {
                DistributionRegisterDialogActivity.start(it.context, true)
            } else {
                // Asks for the sale code; the answer arrives in showSaleCode, which shows the sale
                // dialog.
                requestAmbassadorFrozen(true)
            }
        }
        binding.tvRegister.setOnClickListener {
            DistributionRegisterDialogActivity.start(it.context, true)
        }
        binding.tvRule.setOnClickListener {
            DistributionRuleDialogActivity.start(it.context, 2)
        }
        binding.tvCommission.setOnClickListener {
            DistributionCommissionGroupListActivity.start(activity)
        }
        binding.tvProfitDetail.setOnClickListener {
            DistributionProfitDetailGroupListActivity.start(activity)
        }
        binding.tvAppeal.setOnClickListener {
            // While frozen with a cached bean, the dialog is re-shown directly. Otherwise this
            // falls back to the adviser button, which registers or requests the sale code.
            if(AmbassadorManager.isAmbassadorFrozenStatus && getSaleCodeBean() != null) {
                showSaleGuide(getSaleCodeBean()!!,false)
            }else {
                getBinding().tvAdviser.performClick()
            }
        }
        // Gives the appeal view 5 dp of padding on every side.
        val padding = DensityUtils.dpToPx(activity, 5f)
        StatusBarUtils.setViewPadding(
            binding.tvAppeal,
            padding,
            padding,
            padding,
            padding
        )
        // Paired with the unregister in onDestroyView, so events reach onEventMainThread only
        // while the view exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accountPresenter?.onDetach()
        realApplyPresenter?.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so figures are fresh after returning from withdrawal or
        // registration screens.
        refreshAccountData()
        updateUserProfile()
        firstVisit = false;
    }

    override fun onAccountError(throwable: Throwable) {
        Logger.log(this, " onGetAccountInfoFailed ", throwable)
        // Zeros are written only when the network is up. Offline, the previous figures stay
        // visible; online, all three fields show formatMoney(0F).
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val money: String = MoneyUtil.formatMoney(0F)
            binding.tvReward.text = money
            binding.tvTotalProfit.text = "累计收入金额 $money 元"
            binding.tvTotalCommission.text = money
        }
    }

    override fun onTradeSummaryError(throwable: Throwable) {
        Logger.log(this, " onGetTradeSumInfoFailed ", throwable)
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val money: String = MoneyUtil.formatMoney(0F)
            binding.tvTodayCommission.text = money
            binding.tvTodayOrderCount.text = money
        }
    }

    override fun onSaleCodeError(throwable: Throwable) {
        Logger.log(this, " onError ", throwable)
        // ApiException messages are shown as they are; any other failure gets the generic retry
        // text.
        if (throwable is ApiException) {
            ToastUtil.showPlainMessage(activity, throwable.message)
        } else {
            ToastUtil.showPlainMessage(activity, "获取失败,请稍后重试")
        }
    }

    override fun onRealApplyStatusError(throwable: Throwable) {
        // Even on failure, the user is sent to the commission home with the current balance.
        // hideLoading ends the spinner started in requestRealApplyStatus.
        if (activity != null) {
            hideLoading()
            DistributionCommissionHomeActivity.start(activity!!, balance)
        }
    }

    override fun onError(throwable: Throwable) {
        Logger.log(this, " onError ", throwable)
        // Ambassadors keep their layout on errors. For others, the register button replaces the
        // adviser button.
        if (AmbassadorManager.isAmbassador) return
        binding.tvRegister.visibility = View.VISIBLE
        binding.tvAdviser.visibility = View.GONE
    }

    override fun showAmbassador(ambassadorBean: DistributionAmbassadorBean) {
        // 大使账户本次已解冻，关闭冻结弹窗
        if (AmbassadorManager.isAmbassadorFrozenStatus && !ambassadorBean.isFrozenStatus) {
            dismissDialog()
        }
        AmbassadorManager.ambassadorBean = ambassadorBean
        // The appeal tips show and withdrawal is disabled exactly while the account is frozen.
        binding.layoutAppealTips.visibility = if (AmbassadorManager.isAmbassadorFrozenStatus) View.VISIBLE else View.GONE
        binding.tvWithdrawal.isEnabled = !AmbassadorManager.isAmbassadorFrozenStatus
        // A non-empty ID string selects the ambassador layout and may show the one-time guide.
        if (!TextUtils.isEmpty(AmbassadorManager.iDString)) {
            binding.tvAmbassador.visibility = View.VISIBLE
            binding.ivAmbassador.visibility = View.VISIBLE
            binding.tvAdviser.visibility = View.VISIBLE
            binding.tvRegister.visibility = View.GONE
            showProfitCenterGuide()
        } else {
            binding.tvAmbassador.visibility = View.GONE
            binding.ivAmbassador.visibility = View.GONE
            binding.tvAdviser.visibility = View.GONE
            binding.tvRegister.visibility = View.VISIBLE
        }
        // 冻结弹窗
        if (AmbassadorManager.isAmbassadorFrozenStatus) {
            // 弹窗不显示，且没有关闭弹窗
            if(!isDialogShowing() && !isFrozenDialogClosed()) {
                // Passes false for the automatic request. This happens only when no dialog is open
                // and this uid has not closed it before.
                requestAmbassadorFrozen(false)
            }
        } else {
            // Clears the closed flag once unfrozen, so a later freeze shows the dialog again.
            saveFrozenDialogClosed(false)
        }
    }

    override fun showAccountInfo(accountInfoBean: DistributionAccountInfoBean) {
        // Keeps the numeric balance for navigation; the screen uses the preformatted strings.
        balance = accountInfoBean.balance
        binding.tvReward.text = accountInfoBean.balanceString
        binding.tvTotalProfit.text = "累计收入金额 " + " " + accountInfoBean.amountString + " 元"
        binding.tvTotalCommission.text = accountInfoBean.amountString
        // The pending-amount row appears only when frozen is above 0; zero or a negative value
        // hides it.
        if (accountInfoBean.frozen > 0) {
            binding.tvFrozenMoney.visibility = View.VISIBLE
            binding.tvFrozenMoney.text = "待入账金额： ¥" + accountInfoBean.frozenString
        } else {
            binding.tvFrozenMoney.visibility = View.GONE
        }
    }

    override fun showTradeSummary(tradeSumInfoBean: DistributionTradeSumInfoBean) {
        binding.tvTodayCommission.text = tradeSumInfoBean.totalString
        binding.tvTodayOrderCount.text = tradeSumInfoBean.count.toString()
    }

    override fun showRealApplyStatus(bean: DistributionRealApplyStatusRes.RealApplyStatusInfo) {
        if (activity != null) {
            hideLoading()
            // A failed or in-progress verification opens the verification screen; any other status
            // goes to the commission home.
            if (bean.isVerifyFailed || bean.isVerifying) {
                DistributionRealVerificationActivity.start(activity!!, bean)
            } else {
                DistributionCommissionHomeActivity.start(activity!!, balance)
            }
        }
    }

    fun onEventMainThread(message: EventData) {
        // On registration success, ambassador info is reloaded so the layout switches to the
        // ambassador state.
        if (message.key === EventType.ON_REGISTER_AMBASSADOR_SUCCESS) {
            requestAmbassadorInfo()
            // The guide is shown only when the event carries from_profit_center as Boolean true; a
            // missing or non-Boolean value is ignored.
            if (message.get("from_profit_center") != null && message.get("from_profit_center") is Boolean && (message.get("from_profit_center") as Boolean?)!!) {
                showProfitCenterGuide()
            }
        }
    }

    /**
     * Dismisses but keeps the reference, so isDialogShowing then returns false through isShowing.
     */
    fun dismissDialog() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    fun getBinding(): ProfitCenterBinding {
        return binding
    }

    fun setBinding(binding: ProfitCenterBinding) {
        this.binding = binding
    }

    override fun showSaleCode(crmSaleCodeBean: CrmSaleCodeBean,isClickTouchOutside:Boolean) {
        // Cached first so the appeal button can reuse this bean later.
        saleCodeBean = crmSaleCodeBean;
        showSaleGuide(crmSaleCodeBean,isClickTouchOutside)
    }

    fun setFirstVisit(firstVisit: Boolean) {
        this.firstVisit = firstVisit
    }

    fun setSaleCodeBean(saleCodeBean:  CrmSaleCodeBean?) {
        this.saleCodeBean = saleCodeBean
    }

    fun getSaleCodeBean():  CrmSaleCodeBean? {
        return saleCodeBean
    }

    fun getAccountPresenter(): OverviewContract.OverviewPresenter<OverviewContract.OverviewView>? {
        return accountPresenter
    }

    fun setAccountPresenter(accountPresenter: OverviewContract.OverviewPresenter<OverviewContract.OverviewView>?) {
        this.accountPresenter = accountPresenter
    }

    fun getBalance(): Float {
        return balance
    }

    fun setBalance(balance: Float) {
        this.balance = balance
    }

    fun getRealApplyPresenter(): RealNameApplyContract.RealNameApplyPresenter<RealNameApplyContract.RealNameApplyView>? {
        return realApplyPresenter
    }

    fun setRealApplyPresenter(realApplyPresenter: RealNameApplyContract.RealNameApplyPresenter<RealNameApplyContract.RealNameApplyView>?) {
        this.realApplyPresenter = realApplyPresenter
    }

    fun isDialogShowing(): Boolean {
        // False when no dialog was ever created or the last one is dismissed.
        if (dialog != null && dialog!!.isShowing) {
            return true
        }
        return false
    }

    fun isFirstVisit(): Boolean {
        return firstVisit
    }

    private fun requestAmbassadorFrozen(isClickTouchOutside: Boolean) {
        // Does nothing if the presenter is null. The flag is passed through to loadSaleCode and
        // returns in showSaleCode.
        val presenter = accountPresenter ?: return
        val hqToken = ServiceFactory.getAccountService().hqToken
        presenter.loadSaleCode(hqToken, isClickTouchOutside)
    }

    private fun showSaleGuide(bean : CrmSaleCodeBean, isClickTouchOutside: Boolean) {
        // Writes the texts into the bean itself, so the cached bean carries whichever texts
        // matched the frozen state at its last show.
        if (AmbassadorManager.isAmbassadorFrozenStatus) {
            bean.setTitle("您的账户存在异常，已被冻结！");
            bean.setDescription("添加你的专属顾问，请进行申诉解冻");
        } else {
            bean.setTitle("获取课程推广指南 轻松赚佣金");
            bean.setDescription("分销指导 · 推课福利 · 专属答疑");
        }
        // Set before getJsonString, so these values are included in the JSON handed to
        // createSaleDialog.
        bean.setFromPage(5)
        bean.setTerminalPage("-1")
        // Never stacks a second dialog. An open one is closed only when the account is not frozen,
        // so a frozen notice stays up.
        if (isDialogShowing()) {
            // 弹窗已显示：非冻结状态下关闭
            if (!AmbassadorManager.isAmbassadorFrozenStatus) {
                dismissDialog()
            }
            return
        }
        // The home activity can block the dialog through isPageBlocked; other hosts are never
        // blocked.
        if (activity != null && activity is DistributionHomeActivity) {
            if ((activity as DistributionHomeActivity).isPageBlocked()) {
                return
            }
        }
        // The first listener dismisses the dialog and, when frozen, records it as closed. The
        // second only records the closed flag.
        dialog = ServiceFactory.getWechatSaleService().createSaleDialog(activity, bean.getJsonString(), View.OnClickListener { // 关闭弹窗回调
            dialog?.dismiss()
            if (AmbassadorManager.isAmbassadorFrozenStatus) {
                saveFrozenDialogClosed(true)
            }

        }, View.OnClickListener {
            if (AmbassadorManager.isAmbassadorFrozenStatus) {
                saveFrozenDialogClosed(true)
            }
        })
        if (dialog != null) {
            // The back key dismisses the dialog and consumes the event, but it does not set the
            // closed flag. So an automatic frozen dialog can appear again on the next
            // showAmbassador.
            dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                // 返回键关闭弹窗
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    val page = activity
                    // Tells the home activity only when frozen, the closed flag is unset and that
                    // activity is the host.
                    if (AmbassadorManager.isAmbassadorFrozenStatus && !isFrozenDialogClosed() && page is DistributionHomeActivity) {
                        page.onFrozenDialogDismissed()
                    }
                    return@OnKeyListener true
                }
                false
            })
            // Touches outside the dialog never close it; only the listeners or the back key do.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.show()
        }
    }

    private fun requestAmbassadorInfo() {
        val presenter = accountPresenter ?: return
        val hqToken = ServiceFactory.getAccountService().hqToken
        presenter.loadAmbassador(hqToken)
    }

    private fun saveFrozenDialogClosed(isClosed: Boolean) {
        // Does nothing if the preference service or its preferences are null. apply writes
        // asynchronously.
        ServiceFactory.getAppPrefService()?.preferences?.edit()?.let {
            val accountService = ServiceFactory.getAccountService()
            it.putBoolean(FROZEN_DIALOG_KEY_PREFIX + accountService.uid, isClosed).apply()
        }
    }

    private fun isFrozenDialogClosed(): Boolean {
        // Returns false when the key is absent or no preferences exist, so the dialog is allowed
        // by default.
        return ServiceFactory.getAppPrefService()?.preferences?.getBoolean(FROZEN_DIALOG_KEY_PREFIX + ServiceFactory.getAccountService().uid, false) ?: false
    }

    private fun requestAccountInfo() {
        val presenter = accountPresenter ?: return
        val hqToken = ServiceFactory.getAccountService().hqToken
        presenter.loadAccountInfo(hqToken)
    }

    private fun requestRealApplyStatus() {
        // The loading indicator shown here is hidden by showRealApplyStatus or
        // onRealApplyStatusError.
        showLoading()
        val presenter = realApplyPresenter ?: return
        val hqToken = ServiceFactory.getAccountService().hqToken
        presenter.loadRealApplyStatus(hqToken)
    }

    private fun requestTradeSumInfo() {
        val presenter = accountPresenter ?: return
        val hqToken = ServiceFactory.getAccountService().hqToken
        presenter.loadTradeSummary(hqToken)
    }

    private fun updateUserProfile() {
        // Logged-in users get an avatar and name. Logged-out users get the login entry and lose
        // the ambassador views.
        if (ServiceFactory.getAccountService().isLoggedIn) {
            val avatar = ServiceFactory.getAccountService().avatar
            if (TextUtils.isEmpty(avatar)) {
                binding.ivAvatar.setImageResource(R.mipmap.default_ic_avatar)
            } else {
                // Needs an attached activity. The default avatar shows while loading and stays if
                // loading fails.
                Glide.with(activity!!)
                    .load(avatar)
                    .placeholder(R.mipmap.default_ic_avatar)
                    .dontAnimate()
                    .into(binding.ivAvatar)
            }
            // Shows the nickname when it is non-empty, otherwise the name.
            if (TextUtils.isEmpty(ServiceFactory.getAccountService().nickname)) {
                binding.tvName.text = ServiceFactory.getAccountService().name
            } else {
                binding.tvName.text = ServiceFactory.getAccountService().nickname
            }
            binding.tvName.visibility = View.VISIBLE
            binding.tvLogin.visibility = View.GONE
        } else {
            binding.tvName.visibility = View.GONE
            binding.tvAmbassador.visibility = View.GONE
            binding.ivAmbassador.visibility = View.GONE
            binding.tvAdviser.visibility = View.GONE
            binding.tvLogin.visibility = View.VISIBLE
            // The login listener is set only in the logged-out state; it opens phone login.
            binding.tvLogin.setOnClickListener { RouterNavigator.openPhoneLoginClear(getActivity()) }
        }
    }

    private fun refreshAccountData() {
        // Three independent requests, each answered through its own show or error callback.
        if (ServiceFactory.getAccountService().isLoggedIn) {
            requestAmbassadorInfo()
            requestAccountInfo()
            requestTradeSumInfo()
        }
    }

    private fun showProfitCenterGuide() {
        // 展示收益中心指引
        try {
            // Any exception in this guide logic is caught and logged, so a failure here never
            // breaks the ambassador callback.
            if (getActivity() == null) return
            if (!AmbassadorManager.isAmbassador) return
            if (getActivity() is DistributionHomeActivity) {
                // The host decides whether the guide may show; only the home activity can allow
                // it.
                if ((getActivity() as DistributionHomeActivity).canShowProfitGuide()) {
                    val preferences = ServiceFactory.getAppPrefService().preferences
                    if (preferences != null) {
                        val accountService = ServiceFactory.getAccountService()
                        // The per-uid key means each account sees the guide once.
                        val key = "distribution_profit_center_guide_" + accountService.uid
                        if (preferences.getBoolean(key, false)) {
                            // 已经显示过
                        } else {
                            val popupWindow = ProfitCenterGuidePopup(
                                getActivity(),
                                R.layout.distribution_profit_center_guide
                            )
                            // Anchored to tvGuideAnchor with bottom gravity and zero offsets.
                            popupWindow.showAtLocation(
                                binding.tvGuideAnchor,
                                Gravity.BOTTOM,
                                0,
                                0
                            )
                            // Written only after showAtLocation returns, so a show that throws
                            // leaves the flag unset and the guide is retried next time.
                            preferences.edit().putBoolean(key, true).apply()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log(this, " DistributionProfitCenterFragment showGuide ", e)
        }
    }
}
