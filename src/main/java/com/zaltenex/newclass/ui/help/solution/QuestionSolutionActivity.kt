/*
 * Shows one help-center solution. onCreate builds the views, creates and attaches the presenter,
 * reads the id from the intent and requests the solution. The title then fills a TextView and the
 * body fills a WebView. Two buttons send feedback for that same id, 1 for helpful and 0 for
 * unhelpful, and a tappable span opens customer service. A failed load shows the empty state,
 * which retries when tapped, while page errors inside the WebView show the network-error state
 * instead.
 */
package com.zaltenex.newclass.ui.help.solution

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.velrono.data.DataApiFactory
import com.velrono.data.server.helpcenter.response.HotProblemDetailRes
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.binding.ActivityQuestionSolutionBinding
import com.zaltenex.newclass.utils.KFHelper
import com.lorlanex.android.platform.widgets.HqWebView
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.yy.android.educommon.log.Logger

/**
 * 问题解决方案详情
 */
@RouterUri(path = ["/questionSolution"])
class QuestionSolutionActivity : AppBaseActivity(), HelpContract.HelpView {

    /**
     * Assigned in onCreate after initViews has run. The click listeners set there read this field
     * only when tapped, by which time it is set.
     */
    private lateinit var presenter: HelpContract.HelpPresenter<HelpContract.HelpView>

    private lateinit var binding: ActivityQuestionSolutionBinding

    // 帮助文档数据ID（查询后台对应的解决方案详情时使用）
    private var extraId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before setContentView and before initViews, which reads every child view
        // through this binding.
        binding = ActivityQuestionSolutionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        val dataApiFactory = DataApiFactory.getInstance()
        presenter = HelpSolutionPresenter(dataApiFactory.helpCenterApi)
        // Attached before loadSolution so that the result callbacks have a view to call.
        presenter.onAttach(this)

        // A missing extra yields 0, which is still sent to loadSolution.
        extraId = intent.getIntExtra(EXTRA_ID, 0)
        // 请求问题解决方案
        presenter.loadSolution(extraId)
    }


    override fun onDestroy() {
        presenter.onDetach()
        binding.solutionView.destroy()
        super.onDestroy()
    }

    private fun initViews() {
        // Both buttons start unselected; after that, the selection reflects only the last tap.
        binding.helpfulView.isSelected = false
        binding.helplessView.isSelected = false
        // The inherited status view is assigned here because both showLoadError and the WebView
        // error handler use it.
        mLoadingDataStatusView = binding.loadingStatusView
        binding.helpfulView.setOnClickListener {
            presenter.submitFeedback(1, extraId)
            // Selection changes right away, whatever the feedback request returns, since both
            // feedback callbacks are empty.
            binding.helpfulView.isSelected = true
            binding.helplessView.isSelected = false
        }
        binding.helplessView.setOnClickListener {
            presenter.submitFeedback(0, extraId)
            binding.helpfulView.isSelected = false
            binding.helplessView.isSelected = true
        }

        // Without LinkMovementMethod, the ClickableSpan below would not receive taps.
        binding.contactKfView.movementMethod = LinkMovementMethod.getInstance()

        val builder = SpannableStringBuilder("问题仍未解决？")
        val kf = SpannableString("联系客服")
        // All three spans cover indexes 0 to kf.length of the appended part only, so the leading
        // prompt stays plain and cannot be clicked.
        kf.setSpan(ForegroundColorSpan(Color.parseColor("#FF366DE8")), 0, kf.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        kf.setSpan(UnderlineSpan(), 0, kf.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        kf.setSpan(ContactSpan(), 0, kf.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(kf)
        binding.contactKfView.text = builder
        setupWebView(binding.solutionView)
    }

    /**
     * Declared as a nested class, not an inner one, so it holds no activity reference and takes
     * its context from the clicked widget.
     */
    class ContactSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            KFHelper.openAfterSale(widget, widget.context, "", "帮助中心", null)
        }

    }

    /**
     * Each failure sets a new tap listener that retries with the same extraId, replacing the
     * previous listener.
     */
    override fun showLoadError(throwable: Throwable) {
        mLoadingDataStatusView.showEmptyView()
        mLoadingDataStatusView.setOnClickListener {
            presenter.loadSolution(extraId)
        }
    }

    override fun onFeedbackSuccess() {
    }

    override fun onFeedbackError(throwable: Throwable) {
    }

    /**
     * Null data is ignored: neither the title nor the body changes.
     */
    override fun showSolution(data: HotProblemDetailRes.Data?) {
        if (data != null) {
            binding.questionView.text = "Q：" + data.title
            // 解决方案的正文,以text/html形式展示
            binding.solutionView.loadDataWithBaseURL(null, Html.fromHtml(data.content).toString(), "text/html; charset=UTF-8", null, null)
        }
    }

    /**
     * Configures the solution WebView once, from initViews, before any content is loaded.
     */
    private fun setupWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        // Wide viewport together with overview mode scales the page to fit the view's width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.javaScriptEnabled = true //支持js
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Pinch zoom stays enabled, but no on-screen zoom buttons are shown.
        webSettings.builtInZoomControls = false
        webView.setWebChromeClient(ChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // fixPage is called only when the view is an HqWebView.
                if (view is HqWebView) {
                    view.fixPage()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true cancels every navigation the page starts, so link taps leave the
                // loaded content in place.
                return true
            }

            // Hides the WebView and shows the network-error state in its place.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Logger.error(this, "errorCode is $errorCode")
                mLoadingDataStatusView.showNetErrorView()
                mLoadingDataStatusView.visibility = View.VISIBLE
                view.visibility = View.GONE
            }

            @TargetApi(23)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // This overload only logs; it leaves the views unchanged.
                Logger.error(this, "errorCode is " + error.description + " " + error.errorCode)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书校验失败时不继续加载
                handler.cancel()
            }
        })

        webView.setOnKeyListener(BackKeyListener(webView))
    }


    class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Consumes a back key only on ACTION_DOWN and only while the WebView has history. Otherwise it
     * returns false, so the activity handles back as usual.
     */
    class BackKeyListener(private val webView: WebView) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键,时的操作
                    if (webView.canGoBack()) {
                        webView.goBack() //后退
                        return true //已处理
                    }
                }
            }
            return false
        }
    }

    companion object {
        /**
         * The same key is written by start and read in onCreate.
         */
        private const val EXTRA_ID = "extra_id"

        @JvmStatic
        fun start(context: Context, helpId: Int) {
            val intent = DefaultUriRequest(context, "/questionSolution")
                    .putExtra(EXTRA_ID, helpId)
                    .d(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.k()
        }
    }
}
