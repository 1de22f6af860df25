/*
 * Shows a make-up study report page in a WebView and lets the user share it. onCreate reads the
 * category, goods and product ids from the launch intent. ReportUrlBuilder appends them, together
 * with the user's authorization and the app and school settings, as query parameters to a fixed
 * base address, and the WebView loads the result. The page reaches the app only through app links
 * on the report host: the last path segment "back" closes the activity and "share" opens the share
 * popup. The popup strips the passport parameter from the current page address before sharing it.
 */
package com.zaltenex.newclass.cspro.activity.makeup

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velrono.data.DataApiConfig
import com.zaltenex.newclass.constant.StudyCenterConst
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.model.ShareItem
import com.lorlanex.android.platform.widgets.HqWebView
import com.lorlanex.android.platform.widgets.SharePopWindowV2
import com.lorlanex.android.studycenter.binding.CsproActivityMakeUpReportBinding
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger

class CSProMakeUpReportActivity : BaseActivity() {

    /**
     * Each id defaults to 0 when the launch intent lacks its extra, and is then sent to the page
     * as "0".
     */
    private var categoryId = 0
    private var goodsId = 0
    private var productId = 0

    companion object {
        private const val EXTRA_CATEGORY_ID = "extra_category_id"
        private const val EXTRA_GOODS_ID = "extra_goods_id"
        private const val EXTRA_PRODUCT_ID = "extra_product_id"

        fun launch(context: Context, categoryId: Int, goodsId: Int, productId: Int) {
            val intent = Intent(context, CSProMakeUpReportActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_GOODS_ID, goodsId)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            context.startActivity(intent)
        }
    }

    /**
     * The base ends with "?", so the first pair from ReportUrlBuilder follows it directly.
     */
    private var reportUrl = "https://mapp.edu.example/statics/m/js/AppLivePush/#/pages/alStudyReport/index?"

    private fun getVersionName(): String {
        // 去掉版本号中的 -SNAPSHOT 后缀
        var versionName = "1.0"
        // The check runs on the literal "1.0", which has no "-SNAPSHOT" suffix, so the result is
        // always "1.0"; with a value like "2.3-SNAPSHOT" the substring would keep "2.3".
        if ("1.0".contains("-SNAPSHOT")) {
            versionName = "1.0".substring(0, "1.0".indexOf("-SNAPSHOT"))
        }
        return versionName
    }

    /**
     * 读取Intent中传入的数据
     */
    private fun readIntentExtras() {
        categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        goodsId = intent.getIntExtra(EXTRA_GOODS_ID, 0)
        productId = intent.getIntExtra(EXTRA_PRODUCT_ID, 0)
    }

    private fun showSharePopup() {
        // The address comes from the page shown now, not from the built url, so after in-page
        // navigation it can differ; the passport carrying the authorization is removed before the
        // address is shared.
        val shareUrl = stripPassport(binding.wbContent.url)
        val sharePopup = SharePopWindowV2(this@CSProMakeUpReportActivity, shareUrl)
        sharePopup.setCommonSharePopListener(object : SharePopWindowV2.CommonSharePopListener {
            override fun onPublishToCommunityClick(s: String?) {}
            override fun onShareClick(shareTypeModel: ShareItem) {
                // Every share target gets the same fixed title and the stripped address.
                sharePopup.shareWeChatWebType(this@CSProMakeUpReportActivity, shareTypeModel.shareMedia, "补学结业报告", shareUrl)
            }

            override fun onShareSuccess(media: SHARE_MEDIA?) {}
        })
        sharePopup.setFullScreen()
        sharePopup.height = WindowManager.LayoutParams.MATCH_PARENT
        sharePopup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)

    }

    private fun stripPassport(url: String?): String {
        // Keeps the separator that came before passport and drops one following "&". For example,
        // "x?passport=abc&goodsId=2" becomes "x?goodsId=2", and "x?a=1&passport=abc" becomes
        // "x?a=1&". A null url yields an empty string.
        return url.orEmpty().replace(Regex("([?&#])passport=[^&#]*&?"), "$1")
    }

    private lateinit var binding: CsproActivityMakeUpReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        binding = CsproActivityMakeUpReportBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        mLoadingDataStatusView = binding.statusView
        // Must run before the builder below, which reads the three ids.
        readIntentExtras()
        // Clients and settings are installed before loadUrl, so they apply from the first request.
        configureWebView(binding.wbContent)

        val builder = ReportUrlBuilder(reportUrl)
        // Values are appended verbatim, without URL encoding, in this order. For example, the
        // first call turns the base "...index?" into "...index?_os=1&", and the final url keeps a
        // trailing "&".
        builder.addParam("_os", "1")
                .addParam("passport", UserHelper.getAuthorization())
                .addParam("categoryId", categoryId.toString())
                .addParam("goodsId", goodsId.toString())
                .addParam("productId", productId.toString())
                .addParam("org_id", StudyCenterConst.ORG_ID.toString())
                .addParam("_appid", StudyCenterConst.B_APP_ID)
                .addParam("_v", getVersionName())
                .addParam("platform", "android")
                .addParam("pschId", DataApiConfig.getConfig().pschId.toString())
                .addParam("schId", DataApiConfig.getConfig().schId.toString())
        val url = builder.build()

        // Logs the base address, not the built url, so the passport value does not appear in this
        // line.
        Logger.info(this, "report url = $reportUrl")
        binding.wbContent.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy and is not used again.
        binding.wbContent.destroy()
    }

    private fun configureWebView(webView: WebView) {
        val settings = webView.settings
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.javaScriptEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.builtInZoomControls = false
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                Logger.error(this, "errorCode is "
                        + error.description + " " + error.errorCode)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Logger.error(this, "errorCode is $errorCode")
                view.visibility = View.GONE
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any SSL error cancels the request, so a page with a certificate problem does not
                // load.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                if (uri != null && !TextUtils.isEmpty(uri.scheme) && uri.scheme.equals("app") && uri.authority.equals("mapp.edu.example")) {
                    val param = uri.lastPathSegment
                    if (param.equals("back")) {
                        finish()
                    }
                    if (param.equals("share")) {
                        showSharePopup()
                    }
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (view is HqWebView) {
                }
            }
        }

        /** 返回键优先让网页后退  */
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Back is consumed only on key down, and only while the page has history.
                // Otherwise false lets the activity handle back and close.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack()
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Chained builder: the base url goes in first, each addParam appends "key=value&" and returns
     * the same builder, and build returns everything appended so far.
     */
    class ReportUrlBuilder(var url: String) {
        var builder = StringBuilder()
        fun build(): String {
            return builder.toString()
        }

        fun addParam(key: String, value: String): ReportUrlBuilder {
            builder.append(key).append("=").append(value).append("&")
            return this
        }

        /**
         * Runs after the builder property above is initialized, since Kotlin runs initializers in
         * declaration order, so the base always comes before any parameter.
         */
        init {
            builder.append(url)
        }
    }
}
