/*
 * Binds one book's detail data into a list row: the cover through Glide, optional text rows shown
 * or hidden by whether their field is empty, and the HTML content rendered in an embedded WebView.
 * The WebView is set up once in init, but bind can run many times on the same holder. For that
 * reason the pending content conversion is kept in a field and cancelled at the start of every
 * bind. The conversion runs on the io scheduler, and its result is loaded into the WebView on the
 * main thread. The nested clients consume link clicks, cancel loads that hit SSL errors and map
 * the back key onto WebView history.
 */
package com.lorlanex.android.bookstore.ui.detail.holder

import android.annotation.TargetApi
import android.net.http.SslError
import android.os.Build
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.binding.BookInfoBinding
import com.lorlanex.android.bookstore.data.response.BookDetailRes
import com.lorlanex.android.platform.utils.HtmlConverter
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.HqWebView
import com.yy.android.educommon.log.Logger
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BookInfoViewHolder(private val binding: BookInfoBinding) : BaseViewHolder2(binding.root) {

    /**
     * Pending content conversion, or null when none is running; only bind sets or cancels it.
     */
    private var contentSubscription: Subscription? = null

    /**
     * WebView settings and clients are applied once per holder, not per bind.
     */
    init {
        setupWebView(binding.webView)
    }

    override fun bind(data: Any?) {
        // data must be a BookDetailDataBean; any other value, null included, makes the cast throw.
        val book = data as BookDetailRes.BookDetailDataBean
        Glide.with(itemView.context)
            .load(book.pic)
            .apply(RequestOptions.placeholderOf(R.mipmap.book_default_cover_big).error(R.mipmap.book_default_cover_big))
            .into(binding.ivBookCover)

        binding.tvBookName.text = book.name
        // Each optional field sets visibility both ways, because a reused holder may have hidden
        // the view for an earlier book.
        if (book.author.isNullOrEmpty()) {
            binding.tvAuthor.visibility = View.GONE
        } else {
            binding.tvAuthor.visibility = View.VISIBLE
            binding.tvAuthor.text = "${book.author} 著"
        }
        if (book.publish.isNullOrEmpty()) {
            binding.tvPublish.visibility = View.GONE
        } else {
            binding.tvPublish.visibility = View.VISIBLE
            binding.tvPublish.text = "${book.publish} 出版"
        }
        if (book.summary.isNullOrEmpty()) {
            binding.tvIntro.visibility = View.GONE
        } else {
            binding.tvIntro.visibility = View.VISIBLE
            binding.tvIntro.text = book.summary
        }
        // The ISBN value, its label and the divider are shown or hidden together.
        if (book.isbn.isNullOrEmpty()) {
            binding.tvIsbn.visibility = View.GONE
            binding.tvIsbnLabel.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            binding.tvIsbn.visibility = View.VISIBLE
            binding.tvIsbnLabel.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.tvIsbn.text = book.isbn
        }
        // Cancelling the earlier conversion keeps a late result for a previous book from landing
        // in this WebView.
        contentSubscription?.unsubscribe()
        contentSubscription = null
        if (!book.content.isNullOrEmpty()) {
            contentSubscription = HtmlConverter.parseContent(book.content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The converted content goes through Html.fromHtml and toString before
                    // HtmlConverter.wrapHtml builds the page; the base URL and history URL are
                    // null.
                    binding.webView.loadDataWithBaseURL(null, HtmlConverter.wrapHtml(Html.fromHtml(it).toString()), "text/html", "utf-8", null)
                }, {
                    // Failures are only logged, and the WebView keeps whatever it showed before.
                    Logger.logError(this, "bind: ", it)
                })
        } else {
            // With no content, a blank page replaces the previous book's content.
            binding.webView.loadUrl("about:blank")
        }

    }

    private fun setupWebView(webView: WebView) {
        val settings = webView.settings
        settings.defaultTextEncodingName = "UTF-8"
        // Wide viewport, overview mode and single-column layout together fit the page to the
        // view's width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.javaScriptEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.builtInZoomControls = false
        webView.webChromeClient = BookDetailChromeClient()
        webView.webViewClient = BookDetailWebViewClient()
        webView.setOnKeyListener(BookDetailKeyListener(webView))
    }

    private class BookDetailChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    private class BookDetailWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The extra page fix only runs when the view is an HqWebView.
            if (view is HqWebView) {
                view.fixPage()
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            Logger.log(this, "errorCode is $errorCode")
            // This older error callback hides the whole WebView, while the request-based overload
            // below only logs.
            view.visibility = View.GONE
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling the handler aborts the load instead of continuing past the certificate
            // error.
            handler.cancel()
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            val errorMessage: CharSequence = error.description
            val errorCode: Int = error.errorCode
            Logger.log(this, "errorCode is $errorMessage $errorCode")
        }

        // 不在WebView内打开链接
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }

    private class BookDetailKeyListener(private val webView: WebView) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
            // 在WebView中激活返回事件
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed only while there is history; returning false lets the activity
                // handle it.
                if (webView.canGoBack()) {
                    webView.goBack()
                    return true
                }
            }
            return false
        }
    }
}
