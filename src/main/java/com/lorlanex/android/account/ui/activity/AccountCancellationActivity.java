/*
 * Shows the account-cancellation notice in a web view. After the user ticks a confirmation box,
 * the button opens a dialog whose single entry places a phone call through the base activity's
 * permission-checking helper. onCreate sets the layout and then calls init, which wires the
 * checkbox, the button and the web view in that order. onDestroy tears the web view down.
 */
package com.lorlanex.android.account.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorlanex.android.account.R;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.SelectListDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with the router under this path, so it can be opened by URI as well as
 * through start.
 */
@RouterUri(path = {"/accountCancellation"})
public class AccountCancellationActivity extends AppBasePermissionActivity {

    TitleBar titleBar;
    HqWebView webView;
    SelectListDialog selectListDialog;

    // Opens the screen with a plain Intent; the activity reads no extras.
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountCancellationActivity.class);
        context.startActivity(intent);
    }

    // The lint suppression covers the setJavaScriptEnabled(true) call made inside initWebView.
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        initWebView();
    }

    protected void initWebView() {

        webView = findViewById(R.id.detail_ttx);
        CheckBox checkBox = findViewById(R.id.checkbox);
        // Declared final so the anonymous checkbox listener can reach it; its enabled state
        // mirrors the checkbox on every change.
        final Button btnCancellation = findViewById(R.id.btn_cancellation);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                btnCancellation.setEnabled(b);
            }
        });
        btnCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards, so its one item and
                // its click listener are set only once.
                if (null == selectListDialog) {
                    selectListDialog = new SelectListDialog(AccountCancellationActivity.this) {
                        @Override
                        protected View createItemView() {
                            // Supplies the row layout the dialog inflates for each item; with a
                            // null parent, the row root's layout params are ignored.
                            return LayoutInflater.from(AccountCancellationActivity.this).inflate(R.layout.account_dialog_item_select, null);
                        }
                    };
                    SelectableItem selectableItem = new SelectableItem("呼叫 12345678");
                    List<SelectableItem> selectableItems = new ArrayList<>();
                    selectableItems.add(selectableItem);

                    selectListDialog.setItems(selectableItems);
                    selectListDialog.setOnItemClickListener(new SelectListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(SelectableItem selectableItem, int position) {
                            // Every position leads to the same call, since the list holds one
                            // entry.
                            callPhoneByCheckPermission("12345678");
                        }
                    });
                }
                selectListDialog.showDialog();
            }
        });
        // Starts the box unticked; ticking it later enables the button through the listener above.
        checkBox.setChecked(false);

        final WebSettings settings = this.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 游览器的页面布局
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Zoom is off for both gestures and on-screen controls, while JavaScript runs on the
        // loaded page.
        settings.setJavaScriptEnabled(true);
        this.webView.setCallBack(new HqWebView.CallBack() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Each time a title arrives, the view is cast back to HqWebView so fixPage can be
            // called on it.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((HqWebView) view).fixPage();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return null;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                          String failingUrl) {

            }
        });
        this.webView.loadUrl("http://mapp.example/statics/m/xieyi/log_off_tips.html");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_cannellation);
        titleBar = findViewById(R.id.title_bar);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check, together with the reset to null below, makes a repeated destroy a no-op.
        if (null != webView) {
            webView.clearFormData();
            webView.clearHistory();
            // Passing true also clears cached files on disk, not just in memory.
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view was detached from its parent on the line above; here its child views are
            // removed before destroy releases it.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
