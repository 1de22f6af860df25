/*
 * Drives CouponWebView through its WebViewClient as page links would and records each Callback
 * call as a line in calls, so one string shows both the order and the content of the calls. The
 * links handled first also leave state that the later loadCouponUrl call reads, so the two halves
 * must run in this order.
 */
package com.zaltenex.edu.module.coupon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import com.zaltenex.edu.base.model.UrlParamsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The coupon page talks to the app through links: taking coupons reports the activity ids that
 * parse, closing reports a close, and the page's selection goes back with the next coupon page.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponWebViewTest {

    @Test
    public void linksReportCouponsAndCloseAndTheSelectionReturnsWithTheNextPage() {
        CouponWebView view = new CouponWebView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // Each callback adds one line. No link here counts as a page load, so "loaded" never
        // appears in the expected list.
        view.setCallback(new CouponWebView.Callback() {
            @Override
            public void onCouponsSelected(List<Integer> couponIds) {
                calls.add("coupons " + couponIds);
            }

            @Override
            public void onClose() {
                calls.add("close");
            }

            @Override
            public void onPageLoaded() {
                calls.add("loaded");
            }
        });
        WebViewClient client = shadowOf(view).getWebViewClient();

        // Every link returns true, so the view handles it itself and does not navigate. From
        // 12,x,7 only the parts that parse come through, giving [12, 7]; activity_id=null and
        // setData give no callback at all.
        assertTrue(client.shouldOverrideUrlLoading(view, "hqclasssdk://getCoupon?activity_id=12,x,7"));
        assertTrue(client.shouldOverrideUrlLoading(view, "hqclasssdk://getCoupon?activity_id=null"));
        assertTrue(client.shouldOverrideUrlLoading(view, "hqclasssdk://closeWindow"));
        assertTrue(client.shouldOverrideUrlLoading(view, "hqclasssdk://setData?isset_cids=5,9"));
        assertEquals("[coupons [12, 7], close]", calls.toString());

        UrlParamsModel params = new UrlParamsModel();
        params.appToken = "token-1";
        params.room_name = "会计 1班";
        // The isset_ids=5,9 expected in the URL come from the earlier setData link, not from this
        // call. The room name must arrive percent-encoded, with the space as %20.
        view.loadCouponUrl(params, Arrays.asList(3, 5));
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("activity_id=3,5") && url.contains("isset_ids=5,9")
                && url.contains("room_name=%E4%BC%9A%E8%AE%A1%201%E7%8F%AD"));
    }
}
