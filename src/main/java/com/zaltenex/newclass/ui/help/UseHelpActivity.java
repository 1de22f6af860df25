/*
 * Shows either the help page or the user agreement in a WebView, chosen by the integer "type"
 * extra. Type 1 sets the header to settings/help and loads the help page, and type 2 sets it to
 * register/user agreement and loads the agreement. Any other value, including the default 0, keeps
 * the layout's header text and loads nothing. Without a network connection the WebView is hidden
 * and an error layout is shown instead. A progress bar follows loading, and the back key walks the
 * WebView history before leaving.
 */
package com.zaltenex.newclass.ui.help;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.NetworkType2;
import com.lorlanex.android.base.module.ModuleBaseActivity;

public class UseHelpActivity extends ModuleBaseActivity implements View.OnClickListener {

    TextView headerLeftText;
    TextView titleText;
    ImageView headerRightIcon;
    TextView headerRightText;
    RelativeLayout headerLayout;
    WebView webView;
    LinearLayout errorLayout;
    ProgressBar progressBar;

    private int helpType = 0;

    private void setupHeader(){
        if(1 == helpType){
            headerLeftText.setText("设置");
            titleText.setText("使用帮助");
        }else if(2 == helpType){
            headerLeftText.setText("注册");
            titleText.setText("用户协议");
        }
        // Only the left header text gets this listener; onClick finishes the activity when that
        // view is tapped.
        headerLeftText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_com_header_left){
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_use_help);

        headerLeftText = (TextView)findViewById(R.id.iv_com_header_left);
        titleText = (TextView)findViewById(R.id.tv_com_header_tittle);
        headerRightIcon = (ImageView)findViewById(R.id.iv_com_header_right);
        headerRightText = (TextView)findViewById(R.id.tv_com_header_right);
        headerLayout = (RelativeLayout)findViewById(R.id.rlyt_common_header);
        webView = (WebView)findViewById(R.id.mine_use_helper);
        errorLayout = (LinearLayout)findViewById(R.id.llyt_error_page);
        progressBar = (ProgressBar)findViewById(R.id.progessbar);
        // Read before setupHeader and the page load below, both of which branch on it; a missing
        // extra gives 0.
        helpType = getIntent().getIntExtra("type", 0);
        setupHeader();

        webView.setWebViewClient(new WebViewClient() {

            // Loads every link in this WebView and returns true, keeping navigation inside the
            // page history that onKeyDown walks.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The network is checked once here; if it is unavailable, no URL is loaded and the error
        // layout replaces the WebView.
        if(NetworkType2.isNetworkAvailable(UseHelpActivity.this)){
            if(1 == helpType){
                webView.loadUrl("http://www.learning-portal.example/subject/b2cfqa/");
            }else if(2 == helpType){
                webView.loadUrl("http://www.learning-portal.example/aboutus/useragreement.html");
            }
        }else{
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes to the previous page; otherwise default
        // key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
