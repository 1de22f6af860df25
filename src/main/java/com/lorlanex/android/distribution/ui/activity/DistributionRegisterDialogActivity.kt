/*
 * Shows the ambassador registration dialog. The user must tick the agreement checkbox before
 * confirm asks the presenter to register. The policy text gets a clickable, recolored span for
 * each pattern match, and each span opens the protocol page. On success, `showSaleCode` stores a
 * new ambassador bean holding the user's uid and posts a registration event carrying the
 * `from_profit_center` flag. It then records a stat, cancels the distribution sync, opens the sale
 * page when a bean was returned, and closes. Every close goes through the overridden `finish`,
 * which asks the distribution service to sync when it reports nothing pending.
 */
package com.lorlanex.android.distribution.ui.activity

import de.greenrobot.event.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.binding.DistributionRegisterBinding
import com.lorlanex.android.distribution.data.bean.AmbassadorManager
import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean
import com.lorlanex.android.distribution.presenter.PromoteAmbassadorContract
import com.lorlanex.android.distribution.presenter.PromoteAmbassadorPresenterImpl
import com.lorlanex.android.distribution.stat.DistributionStat
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.login.LoginInterceptor
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.yy.android.educommon.log.Logger
import java.util.regex.Pattern

/**
 * The route path is the same one `start` requests, so launching through `start` always goes
 * through `LoginInterceptor` first.
 */
@RouterUri(
    path = ["/distributionRegister"],
    interceptors = [LoginInterceptor::class]
)
class DistributionRegisterDialogActivity : Activity(), PromoteAmbassadorContract.PromoteAmbassadorView {

    companion object Launcher {
        const val EXTRA_FROM_PROFIT_CENTER = "from_profit_center"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, fromProfitCenter: Boolean = false) {
            DefaultUriRequest(context, "/distributionRegister")
                .putExtra(EXTRA_FROM_PROFIT_CENTER, fromProfitCenter)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start()
        }
    }

    private lateinit var binding:DistributionRegisterBinding
    /**
     * The value is read once from the launch intent and used twice: it is passed to
     * `loadPromoteAmbassador` and echoed in the success event.
     */
    private var fromProfitCenter = false

    private lateinit var presenter: PromoteAmbassadorContract.PromoteAmbassadorPresenter<PromoteAmbassadorContract.PromoteAmbassadorView>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DistributionRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.let {
            fromProfitCenter = it.getBooleanExtra(EXTRA_FROM_PROFIT_CENTER, false)
            Log.e("TAG", "DistributionRegisterDialogActivity onCreate [] $fromProfitCenter:")
        }

        val sourceString = resources.getString(R.string.distribution_policy_sub_message)
        val spanBuilder = SpannableStringBuilder(sourceString)

        val protocol = ""
        val pattern: Pattern = Pattern.compile(protocol)
        val matcher = pattern.matcher(sourceString)
        // For each match, one span opens the protocol URL when tapped and draws without an
        // underline, and a second span over the same range sets the text color.
        while (matcher.find()){
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    Log.e("TAG", "DistributionRegisterDialogActivity onClick [view]:")
                    RouterNavigator.openBrowse(view.context, resources.getString(R.string.distribution_protocol_url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            spanBuilder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.distribution_theme_primary_black))
            spanBuilder.setSpan(colorSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // `LinkMovementMethod` is needed for the `ClickableSpan` taps to reach `onClick`; without
        // it the text would only show the color.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProtocol.text = spanBuilder

        binding.btnClose.setOnClickListener { finish() }
        // Registration runs only while the checkbox is ticked; otherwise a toast is shown and
        // nothing is requested.
        binding.btnConfirm.setOnClickListener { v ->
            if (binding.checkbox.isChecked) {
                presenter.loadPromoteAmbassador(fromProfitCenter)
            } else {
                ToastUtil.showPlainMessage(v.context, "")
            }
        }

        // `presenter` is `lateinit` and is assigned after the click listeners are set. That works
        // because the confirm listener only reads it at click time, after `onCreate` has finished.
        presenter = PromoteAmbassadorPresenterImpl(DistributionApiProvider.getApi())
        presenter.onAttach(this)
    }

    /**
     * Every close goes through here: the close button, the success path in `showSaleCode`, and any
     * other `finish` call. A sync is started only when the service reports no pending sync.
     */
    override fun finish() {
        if (!ServiceFactory.getDistributionService().hasPendingSync()) {
            ServiceFactory.getDistributionService().syncNow()
        }
        super.finish()
    }

    override fun onDestroy() {
        // The presenter is detached before `super.onDestroy()`, so no callbacks arrive after
        // teardown.
        presenter.onDetach()
        super.onDestroy()
    }

    // PromoteAmbassadorView
    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * A null bean still stores the ambassador, posts the event, records the stat and closes the
     * dialog; only the sale page is skipped.
     */
    override fun showSaleCode(bean: CrmSaleCodeBean?) {
        ToastUtil.showPlainMessage(this, "")
        val ambassadorBean = DistributionAmbassadorBean().apply {
            uid = ServiceFactory.getAccountService().uid
        }
        AmbassadorManager.ambassadorBean = ambassadorBean
        EventBus.getDefault().post(EventData.create(EventType.ON_REGISTER_AMBASSADOR_SUCCESS)
                .put("from_profit_center", fromProfitCenter))

        DistributionStat.trackPromoterApplySuccess(this, "", "", "", "", "")
        ServiceFactory.getDistributionService().cancelSync()

        // The bean's fields are assigned before `jsonString` is read and passed to
        // `openWechatSale`.
        bean?.apply {
            title = ""
            description = ""
            fromPage = 5
            terminalPage = "-1"
            RouterNavigator.openWechatSale(this@DistributionRegisterDialogActivity, this.jsonString, "")
        }
        finish()
    }

    override fun onError(throwable: Throwable) {
        Logger.error(this, " onError ", throwable)
        // For an `ApiException`, the server's message is shown; any other throwable gets the fixed
        // toast text. Both cases are logged first.
        if (throwable is ApiException) {
            ToastUtil.showPlainMessage(this, throwable.message)
        } else {
            ToastUtil.showPlainMessage(this, "")
        }

    }

    /**
     * The view reports itself inactive from the moment finishing begins, not only after
     * `onDestroy`.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }
}
