package com.zaltenex.edu.module.coupon.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zaltenex.edu.base.model.UrlParamsModel;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.ghost.utils.StringUtils2;
import com.zaltenex.ghost.widget.webview.WebViewExt;
import com.zaltenex.ghost.widget.webview.BaseWebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 优惠券弹窗页
 */

public class CouponWebView extends WebViewExt {
    private static final String TAG = "CouponWebView";

    /**
     * Optional listener; every use checks it for null first, so the page works with none set.
     */
    private Callback callback; // 弹窗事件回调
    /**
     * Written by onSetData and sent back as the isset_ids parameter on the next loadCouponUrl; it
     * is never null and is empty when nothing is selected.
     */
    private String selectedCouponIds = ""; // 选中的优惠券ID
    /**
     * Set only after a load reaches 100% progress, and read by notifyFullScreenChanged so that no
     * script call goes to a page that has not finished loading.
     */
    private boolean pageLoaded = false;

    /**
     * Raised from the web client's link handling and from page-finished events, on whatever thread
     * the WebView uses for those calls.
     */
    public interface Callback {
        /**
         * Called only with a non-empty list of the IDs that parsed as integers.
         */
        void onCouponsSelected(List<Integer> couponIds);

        void onClose();

        void onPageLoaded();
    }

    public CouponWebView(Context context) {
        super(context);
        initView();
    }

    public CouponWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CouponWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Splits a comma list and keeps only the parts that parse as integers, dropping the rest
     * silently. For example, "3,x,7" gives [3, 7], and "1,,2" gives [1, 2] because the empty part
     * fails to parse. Null, empty or the text "null" in any letter case gives an immutable empty
     * list.
     */
    private List<Integer> parseActivityIds(String activityIds) {
        if (TextUtils.isEmpty(activityIds) || activityIds.equalsIgnoreCase("null")) {
            return Collections.emptyList();
        }

        String[] strArray = activityIds.split(",");
        List<Integer> idList = new ArrayList<>(strArray.length);
        for (int i = 0; i < strArray.length; i++) {
            try {
                idList.add(Integer.parseInt(strArray[i]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return idList;
    }

    /**
     * Returning true tells the WebView the app has handled the link, so it does not try to load
     * the custom scheme.
     */
    private boolean onCloseWindow(String clickUrl) {
        if (callback != null) {
            callback.onClose();
        }
        return true;
    }

    private boolean onGetCoupon(String clickUrl) {
        Logger.debug(TAG, "get coupon " + clickUrl);
        try {
            Uri uri = Uri.parse(clickUrl);
            List<Integer> activityIds = parseActivityIds(uri.getQueryParameter("activity_id"));
            if (callback != null && activityIds.size() > 0) {
                callback.onCouponsSelected(activityIds);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "parse get coupon fail, url: " + clickUrl);
        }

        return true;
    }

    /**
     * Reads isset_cids from the link. When it is missing, empty or "null", the stored selection is
     * reset to an empty string. On an exception the previous value is kept.
     */
    private boolean onSetData(String clickUrl) {
        Logger.debug(TAG, "selected coupon id " + clickUrl);
        try {
            Uri uri = Uri.parse(clickUrl);
            String selectedIds = uri.getQueryParameter("isset_cids");
            selectedCouponIds = !TextUtils.isEmpty(selectedIds) && !selectedIds.equalsIgnoreCase("null") ? selectedIds : "";
        } catch (Exception e) {
            Logger.warn(TAG, "parse selected coupon id fail, url: " + clickUrl);
        }

        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void initView() {
        // 重设
        pageLoaded = false;

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        // 开启 DomStorage 缓存
        settings.setDomStorageEnabled(true);

        // An anonymous subclass, so the handlers can read the outer callback and pageLoaded fields
        // directly.
        this.setWebViewClient(new BaseWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished can fire before the page is fully loaded, so the callback and the
                // flag wait until progress reports 100.
                if (view.getProgress() >= 100) {
                    if (callback != null) {
                        callback.onPageLoaded();
                    }
                    pageLoaded = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("hqclasssdk://closeWindow")) {
                    return onCloseWindow(url);
                } else if (url.startsWith("hqclasssdk://getCoupon")) {
                    return onGetCoupon(url);
                } else if (url.startsWith("hqclasssdk://setData")) {
                    return onSetData(url);
                }

                // Links without one of the three prefixes go to the base client's normal handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Does nothing when the ID list is null or empty, so no page is loaded. The IDs are joined
     * with commas, so [3, 7] becomes activity_id=3,7.
     */
    public void loadCouponUrl(UrlParamsModel params, List<Integer> activityIds) {
        if (activityIds == null || activityIds.size() <= 0) {
            return;
        }

        // The base address already holds a # route, so the query appended below ends up inside the
        // fragment, where the hash-routed page reads it.
        String url = "https://coupon-pages.example/statics/m/js/AppLivePush/#/pages/coupon/index";
        Map<String, String> params2 = new HashMap<>();
        // Values go into the query as they are. Only lesson_name and room_name pass through
        // Uri.encode, and they are added only when non-empty.
        params2.put("activity_id", TextUtils.join(",", activityIds));
        params2.put("zaltenex_token", params.appToken);
        params2.put("os", "1");
        params2.put("appid", params.appId);
        params2.put("term_version", params.appVer);
        // Concatenating with "" turns the numeric and other non-string fields into text.
        params2.put("ori", "" + params.orgId);
        params2.put("teacher_id", "" + params.teacher_id);
        params2.put("wechat_appid", params.wechat_appid);
        params2.put("isset_ids", selectedCouponIds);
        params2.put("hq_uid", "" + params.hq_uid);
        params2.put("lesson_id", "" + params.lesson_id);
        params2.put("room_id", "" + params.room_id);
        if (!StringUtils2.isEmpty(params.lesson_name)) {
            params2.put("lesson_name", Uri.encode(params.lesson_name));
        }
        if (!StringUtils2.isEmpty(params.room_name)) {
            params2.put("room_name", Uri.encode(params.room_name));
        }

        // Puts "?" before the first pair and "&" before each later one. The pair order follows
        // HashMap iteration, not the order of the put calls.
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params2.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> item = it.next();
            if (query.length() == 0) {
                query.append("?");
            } else {
                query.append("&");
            }

            query.append(item.getKey());
            query.append("=");
            query.append(item.getValue());
        }
        url += query;
        // 日志中隐去登录令牌
        Logger.info(TAG, "set coupon url "
                + (TextUtils.isEmpty(params.appToken) ? url : url.replace(params.appToken, "***")));
        // The token is masked only when it is non-empty, because replacing an empty string would
        // put the mask between every character of the URL.
        loadPage(url);
    }

    /**
     * Sends 1 for full screen and 0 otherwise. The call is dropped until the first complete load.
     */
    public void notifyFullScreenChanged(boolean fullscreen) {
        if (pageLoaded) {
            evaluateJs("AppCallJs.FullScreenStateChange(" + (fullscreen ? 1 : 0) + ")");
        }
    }
}
