/*
 * A fragment showing a lesson's manuscript as HTML in a WebView, or an empty-state message when
 * there is none. bindLesson is the entry point: it cancels any earlier conversion, shows the empty
 * state, then either displays the lesson's ready contentHtml or converts its raw manuscript text
 * with HtmlConverter off the main thread. A finished conversion is handed back to the host
 * MP3LessonDetailActivity together with its lesson and then displayed. The WebView is configured
 * once in onViewCreated, so bindLesson should be called after the view exists.
 */
package com.zaltenex.newclass.studycenter.mp3lession

import android.annotation.TargetApi
import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velrono.data.server.response.StudyCenterMP3LessonRes
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment
import com.lorlanex.android.platform.utils.HtmlConverter
import com.lorlanex.android.platform.widgets.HqWebView
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.Mp3ManuscriptBinding
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MP3ManuscriptFragment : StudyCenterBaseFragment() {

    private var binding: Mp3ManuscriptBinding? = null
    private var activity: MP3LessonDetailActivity? = null
    /**
     * Tracks the latest conversion so a later bindLesson can cancel it and a slow result for an
     * earlier lesson is not shown.
     */
    private var manuscriptSubscription: Subscription? = null

    companion object {

        fun newInstance(): MP3ManuscriptFragment {
            return MP3ManuscriptFragment()
        }
    }

    private fun initWebView() {
        binding?.manuscriptWebView?.let {
            configureWebView(it)
        }
    }

    private fun displayEmpty() {
        binding?.manuscriptWebView?.visibility = View.INVISIBLE
        binding?.statusView?.visibility = View.VISIBLE
        binding?.statusView?.showEmptyViewWithMargin(R.mipmap.platform_empty,"本课程暂无文字版资料")
    }

    private fun displayManuscript(manuscript: String) {
        Logger.info("MP3ManuscriptFragment", manuscript)
        binding?.manuscriptWebView?.visibility = View.VISIBLE
        binding?.statusView?.visibility = View.GONE

        // The charset in the MIME type makes the string decode as UTF-8; no base or history URL is
        // set.
        binding?.manuscriptWebView?.loadDataWithBaseURL(null, manuscript,"text/html; charset=UTF-8", null, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as? MP3LessonDetailActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = Mp3ManuscriptBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    private fun configureWebView(webView: WebView) {
        val webSettings = webView.settings

        //解决汉字乱码
        webSettings.defaultTextEncodingName = "UTF-8"
        //自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true
        // SINGLE_COLUMN reflows content to the screen width, working with the wide viewport
        // settings above.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.builtInZoomControls = false

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        //设置WebViewClient
        webView.webViewClient = object : WebViewClient() {
            //页面加载完成时
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // fixPage exists only on HqWebView, so a plain WebView skips it.
                if (view is HqWebView) {
                    view.fixPage()
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Logger.error(this, "errorCode is $errorCode")
                // Only this older callback hides the WebView; the request-based overload below
                // just logs.
                view.visibility = View.GONE
            }

            // 证书校验失败时不继续加载
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                Logger.error(this, "errorCode is ${error.description} ${error.errorCode}")
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true cancels every navigation, so links tapped inside the manuscript
                // do not open.
                return true
            }
        }
        //设置点击返回按键，回退到前一个网页，而不是退掉当前界面
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Back is consumed only while the WebView has history; otherwise the key falls
                // through to the host.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack()
                    return true //表示我已经处理好这个事件，不再交给其他人处理
                }
                return false
            }
        })
    }

    fun bindLesson(lesson: StudyCenterMP3LessonRes.AudioLesson) {
        manuscriptSubscription?.unsubscribe()
        // Showing the empty state first means a lesson with neither content nor manuscript, or one
        // whose conversion fails, is left on that state.
        displayEmpty()

        val contentHtml = lesson.contentHtml
        if (!TextUtils.isEmpty(contentHtml)) {
            // Ready HTML wins, so the manuscript is converted only when contentHtml is empty.
            displayManuscript(contentHtml)
            return
        }

        val m = lesson.manuscript
        if (!TextUtils.isEmpty(m)) {
            loadManuscript(m, lesson)
        }
    }

    private fun loadManuscript(manuscript: String, lesson: StudyCenterMP3LessonRes.AudioLesson) {
        // Added to the base fragment's mCompositeSubscription as well as stored in
        // manuscriptSubscription.
        mCompositeSubscription.add(
                Observable.create(Observable.OnSubscribe<String> {
                    try {
                        val html = HtmlConverter.toHtml(manuscript)

                        it.onNext(html)
                        it.onCompleted()
                    } catch (ex: Exception) {
                        // Conversion failures are routed to the subscriber, whose error handler is
                        // empty, so the empty state stays visible.
                        it.onError(ex)
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                        }.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // observeOn delivers this on the main thread, where the
                                    // WebView may be touched; the host receives the HTML with its
                                    // lesson before it is shown.
                                    activity?.apply {
                                        setLessonContentHtml(lesson, it)
                                    }
                                    displayManuscript(it)
                                },
                                {
                                },
                                {
                                }).also { manuscriptSubscription = it }
        )
    }
}
