/*
 * Shows a web page inside a tab. newInstance stores the URL in the fragment arguments, onCreate
 * appends user parameters to it, and the page loads into an HqWebView when the view is created.
 * The fragment acts as the web view's callback: when a page finishes, the status overlay is
 * hidden, and when loading fails, a network error view is shown. Tapping the overlay reloads the
 * page. Each navigation is first offered to BrowseInterceptorChain; if the chain does not take it,
 * the URL is loaded in the same view.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.binding.FragmentTabActivityBinding
import com.zaltenex.newclass.ui.browse.BrowseInterceptorChain
import com.zaltenex.newclass.utils.UrlHelper
import com.lorlanex.android.platform.widgets.HqWebView
import com.lorlanex.android.platform.widgets.sonic.SonicClient
import com.tencent.sonic.sdk.SonicSession

class TabActivityFragment : AppBaseFragment(), HqWebView.Callback {

    private lateinit var binding: FragmentTabActivityBinding
    private var sonicSession: SonicSession? = null
    private var sonicClient: SonicClient? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the URL under the same key that newInstance writes; the result is null when there
        // are no arguments.
        url = arguments?.getString("args_url")
        url = UrlHelper.appendUserParams(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTabActivityBinding.inflate(layoutInflater)

        binding.webView.setCallBack(this)

        // The loading view stays up until onPageFinished or onReceivedError replaces it.
        binding.statusView.showLoadingProgressBarView()
        // Tapping the status view retries: it shows the loading view again and reloads the page.
        binding.statusView.setOnClickListener {
            binding.statusView.showLoadingProgressBarView()
            binding.webView.reload()
        }

        binding.webView.loadUrl(url)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the web view when the fragment's view is torn down.
        binding.webView.destroy()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (!BrowseInterceptorChain.getInstance().interceptUrl(requireContext(), view, url)) {
            view!!.loadUrl(url)
        }
        // Returning true means the web view never loads the URL by itself; either the interceptor
        // handles it or the explicit load above does.
        return true
    }

    override fun onLoadResource(view: WebView?, url: String?) {}

    override fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?) {}

    override fun onProgressChanged(view: WebView?, newProgress: Int) {}

    override fun onPageFinished(view: WebView?, url: String?) {
        binding.statusView.hide()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        binding.statusView.showNetErrorView()
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // Returning null lets every request load from the network as usual.
        return null;
    }

    companion object {

        @JvmStatic
        fun newInstance(url: String?): TabActivityFragment {
            val fragment = TabActivityFragment()
            val bundle = Bundle()
            bundle.putString("args_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun title(): String {
        return "频道活动页"
    }
}
