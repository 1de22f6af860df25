/*
 * Shows one points-mall item and lets the user spend points on it. onCreate reads the item id,
 * attaches listener objects to two presenters, then loadData requests the user's balance and the
 * item; the goods listener renders the coupon text, the counts and the button state. Tapping
 * exchange checks the cached goods and userIntegration, then asks for confirmation before calling
 * the exchange presenter. On success the listener patches the local counts and balance, posts two
 * EventBus refresh events, reloads both, and opens a coupon detail screen chosen by thirdCoupon.
 */
package com.zaltenex.newclass.integration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.velrono.data.server.integration.entity.IntegrationGoods
import com.velrono.data.server.integration.entity.UserIntegration
import com.zaltenex.newclass.R
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.binding.ActivityIntegrationCouponDetailBinding
import com.zaltenex.newclass.coupon.ThirdCouponDetailActivity
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity
import com.zaltenex.newclass.integration.presenter.ExchangePresenter
import com.zaltenex.newclass.integration.presenter.IntegrationInfoPresenter
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.utils.SessionHelper
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog

import java.text.DecimalFormat

import de.greenrobot.event.EventBus

class IntegrationCouponDetailActivity : AppBaseActivity() {

    /**
     * Read from the "integrationId" extra and 0 when the extra is absent; every goods request uses
     * it.
     */
    var integrationId = 0L
    /**
     * Null until onGetGoodsSuccess runs; the exchange click does nothing while it is null.
     */
    var goods: IntegrationGoods? = null

    /**
     * Latest balance from the presenter; while null, the click handler skips the balance check.
     */
    var userIntegration: UserIntegration? = null
    private val userIntegrationListener = object : IntegrationInfoPresenter.UserIntegrationListener {
        override fun onGetUserIntegrationSuccess(info: UserIntegration) {
            userIntegration = info
            mBinding.bottomBuyLayout.myRemainScoreView.text = "${info.credit}"
        }

        override fun showLoadingView() {
            this@IntegrationCouponDetailActivity.showLoadingView()
        }

        override fun hideLoadingView() {
            this@IntegrationCouponDetailActivity.hideLoadingView()
        }

        // A failure message is ignored, so the balance view keeps its previous text.
        override fun onGetUserIntegrationFailure(failTips: String) {}

        // Shows the error view, whose click listener in bindClickListeners reloads everything.
        override fun onError(e: Throwable) {
            mBinding.statusView.showErrorView()
        }
    }

    private var exchangePresenter: ExchangePresenter? = null
    private lateinit var mIntegrationPresenter: IntegrationInfoPresenter

    /**
     * Set to true only when a loaded coupon reports isThirdCoupon, and it picks which detail
     * screen opens after an exchange.
     */
    private var thirdCoupon = false

    private val exchangeListener = object : ExchangePresenter.ExchangeListener {
        override fun showLoadingDialog() {
            LoadingDialogUtils.show(this@IntegrationCouponDetailActivity)
        }

        // Counts are patched locally first so the screen changes at once; with limit 3 and
        // exchangeCount 1, the text becomes 可兑换次数：1次.
        override fun onExchangeSuccess(id: Long) {
            ToastUtil.showMessage(this@IntegrationCouponDetailActivity, "兑换成功")
            //这里直接更新本地数据
            goods!!.apply {
                totalExchange += 1
                exchangeCount += 1
            }
            userIntegration?.apply {
                // Subtracts the item's price from the cached balance; with no cached balance
                // nothing is subtracted.
                credit -= goods!!.credit
            }
            mBinding.tvExchangeTime.text = "可兑换次数：${goods!!.limit - goods!!.exchangeCount}次"
            mBinding.tvExchangeCount.text = "已兑人数：${goods!!.totalExchange}"
            userIntegration?.let { mBinding.bottomBuyLayout.myRemainScoreView.text = "${it.credit}" }


            //通知用户信息发生了变化
            val userCreditEventData = EventData(EventType.ON_REFRESH_USER_CREDIT)
            // Lets any EventBus subscribers to these two event types refresh their own data.
            EventBus.getDefault().post(userCreditEventData)
            val goodsEventData = EventData(EventType.ON_REFRESH_INTEGRATION_GOODS)
            EventBus.getDefault().post(goodsEventData)

            //获取用户积分信息
            mIntegrationPresenter.getUserIntegration(mCompositeSubscription, SessionHelper.getToken(), false)
            // The reloaded goods replace the locally patched values with the server's.
            exchangePresenter!!.getIntegrationGoods(SessionHelper.getToken(), integrationId) //渲染兑换数据信息

            //进入优惠券详情
            if (thirdCoupon) {
                ThirdCouponDetailActivity.start(this@IntegrationCouponDetailActivity, id)
            } else {
                CouponDetailActivity.startByCouponInstId(this@IntegrationCouponDetailActivity, id)
            }
        }

        override fun dismissLoadingDialog() {
            LoadingDialogUtils.dismiss()
        }

        override fun onError(e: Throwable) {
            ToastUtil.showPlainMessage(this@IntegrationCouponDetailActivity, "兑换失败，请重试")
        }

        override fun onExchangeFailure(failTips: String) {
            ToastUtil.showPlainMessage(this@IntegrationCouponDetailActivity, failTips)
        }
    }

    private val goodsListener = object : ExchangePresenter.GoodsListener {
        // Loading state for goods is shown by statusView instead: loadData shows the progress view
        // and success hides it.
        override fun showLoadingDialog() {

        }

        override fun dismissLoadingDialog() {

        }

        override fun onGetGoodsSuccess(integrationGoods: IntegrationGoods) {
            mBinding.statusView.hide()

            integrationGoods.let {
                goods = integrationGoods

                //render ui view
                if (it.type == 2 && it.coupon != null) {
                    val builder = SpannableStringBuilder()

                    // Discount value times 10, rounded to one decimal, then trailing zeros
                    // stripped: 0.8 gives "8.0" and then "8折", while 0.75 gives "7.5折".
                    if (it.coupon.type == 0) {
                        //折扣券
                        mBinding.tvCouponType.text = "折扣"

                        val size = 23
                        val format = DecimalFormat("##0.0")
                        val value = format.format(it.coupon.couponRuleCondition.value * 10)
                                .toBigDecimal().stripTrailingZeros().toPlainString()

                        val valueSpannable = SpannableString(value)
                        // Enlarges only the number, to 23 dp because the second argument is true.
                        valueSpannable.setSpan(AbsoluteSizeSpan(size, true), 0, valueSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.append(valueSpannable)
                        builder.append("折")
                    } else {
                        //满减券
                        mBinding.tvCouponType.text = "满减"

                        val size = 23
                        builder.append("￥")
                        val valueSpannable = SpannableString("${it.coupon.couponRuleCondition.value.toInt()}")
                        valueSpannable.setSpan(AbsoluteSizeSpan(size, true), 0, valueSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.append(valueSpannable)
                    }

                    // The red colour covers only the text appended so far, and EXCLUSIVE_EXCLUSIVE
                    // keeps it from spreading to the condition appended next.
                    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.order_theme_red)), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Completes text such as "￥20 满100可用"; cond_value1 is appended as it is.
                    builder.append(" 满").append(it.coupon.couponRuleCondition.cond_value1).append("可用")

                    mBinding.tvCouponCondition.text = builder
                    mBinding.tvRule.text = it.name
                    mBinding.tvDesc.text = it.description

                    //兑换规则
                    val coupon = it.coupon
                    // A third-party coupon shows its exchangeRule as HTML, in compact mode on API
                    // 24 and later, and gets its own tag background and colour.
                    if (coupon.isThirdCoupon) {
                        thirdCoupon = true
                        if (!TextUtils.isEmpty(it.exchangeRule)) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                mBinding.textRule.text = Html.fromHtml(it.exchangeRule, Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                mBinding.textRule.text = Html.fromHtml(it.exchangeRule)
                            }
                        } else {
                            mBinding.textRule.text = ""
                        }

                        mBinding.tvCouponType.setBackgroundResource(R.drawable.order_coupon_bg_type_third)
                        mBinding.tvCouponType.setTextColor(ContextCompat.getColor(applicationContext, R.color.order_theme_primary_color))
                    }
                }

                // Remaining exchanges for this user are limit minus exchangeCount, so limit 5 with
                // 2 used shows 3次.
                mBinding.tvExchangeTime.text = "可兑换次数：${it.limit - it.exchangeCount}次" //我还可以兑换多少次
                mBinding.tvExchangeLimit.text = "限兑人数：${it.total}" //总共可兑换多少个人
                mBinding.tvExchangeCount.text = "已兑人数：${it.totalExchange}" //当前兑换了多少个人

                mBinding.bottomBuyLayout.valueView.text = it.credit.toString()

                // Only the background changes; the click listener stays active and repeats these
                // checks with a toast.
                if (goods!!.totalExchange >= goods!!.total || goods!!.exchangeCount >= goods!!.limit) {
                    mBinding.bottomBuyLayout.exchangeView.setBackgroundResource(R.drawable.bg_integration_exchange_disable)
                }
            }
        }

        override fun onGetGoodsFailure(failTips: String) {
            mBinding.statusView.showErrorView()
        }

        override fun onError(e: Throwable) {
            mBinding.statusView.showErrorView()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, integrationId: Long) {
            val intent = Intent(context, IntegrationCouponDetailActivity::class.java)
            intent.putExtra("integrationId", integrationId)
            context.startActivity(intent)
        }
    }

    /**
     * Starts both requests and then covers the page with the progress view until the goods arrive.
     */
    private fun loadData(refresh: Boolean) {
        mIntegrationPresenter.getUserIntegration(mCompositeSubscription, SessionHelper.getToken(), refresh)
        exchangePresenter!!.getIntegrationGoods(SessionHelper.getToken(), integrationId)

        mBinding.statusView.showLoadingProgressBarView()
    }

    private fun bindClickListeners() {
        mBinding.bottomBuyLayout.exchangeView.setOnClickListener {
            StatAgent2.onEvent(this@IntegrationCouponDetailActivity, "PointsMall_AwardDetail_clickExchange")
            goods?.let {
                // Checks run in order: this user's limit, then the total limit, then the balance;
                // the first to fail shows its toast and stops.
                if (it.exchangeCount >= goods!!.limit) {
                    ToastUtil.showPlainMessage(this@IntegrationCouponDetailActivity, "兑换次数已达上限")
                    return@let
                }

                if (it.totalExchange >= goods!!.total) {
                    ToastUtil.showPlainMessage(this@IntegrationCouponDetailActivity, "兑换人数已满")
                    return@let
                }

                // With no balance loaded yet, this check is skipped and the server decides.
                if (userIntegration != null && userIntegration!!.credit < goods!!.credit) {
                    ToastUtil.showPlainMessage(this@IntegrationCouponDetailActivity, "积分不足")
                    return@let
                }

                val dialog = CommonDialog(this@IntegrationCouponDetailActivity).apply {
                    setContent("是否确认兑换该奖品？")
                    setLeftButtonText("取消")
                    setRightButtonText("确定")
                    setRightButtonClickListener(object : CommonDialog.OnDialogButtonClickListener {
                        // The outcome reaches exchangeListener, which handles the toasts, local
                        // updates and navigation.
                        override fun onClick(dialog: CommonDialog?, which: Int) {
                            exchangePresenter?.exchange(SessionHelper.getToken(), goods!!.id)
                        }
                    })
                }

                dialog.show()
            }
        }

        // Tapping the error view retries both requests with refresh set to true.
        mBinding.statusView.setOnClickListener { loadData(true) }
    }

    /**
     * The binding must exist before bindClickListeners, and both presenters need their listeners
     * before loadData, because the callbacks write to the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityIntegrationCouponDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        integrationId = intent.getLongExtra("integrationId", 0L)

        bindClickListeners()

        mIntegrationPresenter = IntegrationInfoPresenter()
        mIntegrationPresenter.apply {
            setUserIntegrationListener(userIntegrationListener)
        }

        // Shares the activity's subscription container with the balance requests.
        exchangePresenter = ExchangePresenter(mCompositeSubscription)
        exchangePresenter!!.setExchangeListener(exchangeListener)
        exchangePresenter!!.setGoodsListener(goodsListener)

        //获取积分信息
        loadData(true)
    }

    /**
     * Assigned first in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityIntegrationCouponDetailBinding
}
