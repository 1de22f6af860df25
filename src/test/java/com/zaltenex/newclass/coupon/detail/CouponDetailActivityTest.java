/*
 * Runs the coupon screens under Robolectric with a signed-in user. The list test starts
 * CouponTypeListActivity from a bare host activity and then builds the detail activity from the
 * intent the tapped row started. It waits for coupon and goods text that the backend supplies,
 * then checks what the detail shows. The exchange test types codes into the title bar's dialog and
 * checks both the toast and the backend's couponCodes and userCoupons rows. Its last refusal
 * relies on the earlier successful exchange having marked the code used.
 */
package com.zaltenex.newclass.coupon.detail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.coupon.CouponTypeListActivity;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My coupons: the unused coupon opens its detail, which shows the coupon and the goods it applies to;
 * a coupon code is exchanged from the list and adds its coupon, and an unknown or used code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailActivityTest {

    /**
     * Runs once for the class, before the per-test setup below.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Runs before each test in this order: start the backend, initialise the app's modules, then
     * sign in.
     */
    @Before
    public void signedIn() throws Exception {
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Measures and lays out the tree at an exact 1080 by 1920 pixels and returns the same root, so
     * it can be chained inside findByText. Because it runs on every await poll, rows bound after
     * the data arrives are laid out before they are searched.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void couponListOpensTheCouponWithItsGoods() throws Exception {
        Activity person = Robolectric.buildActivity(Activity.class).setup().get();
        CouponTypeListActivity.start(person);
        CouponTypeListActivity list = Robolectric.buildActivity(CouponTypeListActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        View decor = list.getWindow().getDecorView();
        // Polls until the coupon's title is found, which shows the list has loaded its first page.
        await(() -> AccountTestSupport.findByText(laidOut(decor), "新人满减券") != null);
        // one word at the list's foot: the load-more footer shows only while a next page loads
        assertEquals(false, AccountTestSupport.findByText(decor, "上拉加载更多").isShown());
        View row = AccountTestSupport.findByText(decor, "新人满减券");
        // Climbs from the matched TextView to its nearest ancestor with a non-null tag, which the
        // test treats as the tappable list row.
        while (row.getTag() == null) {
            row = (View) row.getParent();
        }
        // the list's rows take taps (only the order's coupon picker greys out unusable ones)
        assertEquals(true, row.isEnabled());
        row.performClick();

        // Robolectric only records started activities, so the detail is built by hand from the
        // intent captured on the list's shadow.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), started.getComponent().getClassName());
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, started).setup().get();
        View page = detail.getWindow().getDecorView();
        // A goods title from the backend appearing marks the detail's data as bound.
        await(() -> AccountTestSupport.findByText(laidOut(page), "Intermediate accountant sprint") != null);

        assertEquals("满199减50", ((TextView) page.findViewById(R.id.tv_rule)).getText().toString());
        assertEquals("满减", ((TextView) page.findViewById(R.id.tv_coupon_type)).getText().toString());
        assertNotNull(AccountTestSupport.findByText(page, "Junior accountant full course"));
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // This coupon is expected to apply to three goods, one adapter item each.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void exchangesACouponCode() throws Exception {
        // Built without an intent, since the exchange needs nothing passed in.
        CouponTypeListActivity list = Robolectric.buildActivity(CouponTypeListActivity.class).setup().get();
        com.lorlanex.android.platform.widgets.TitleBar titleBar = list.findViewById(R.id.title_bar);
        AccountTestSupport.findByText(titleBar, list.getString(R.string.order_coupon_exchange_title)).performClick();
        // The dialog opened by the title bar word is the latest one Robolectric recorded.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.EditText code = dialog.findViewById(R.id.text_input);

        code.setText("WRONG1");
        dialog.findViewById(R.id.text_exchange).performClick();
        // An unknown code only toasts; the dialog stays open for another try.
        assertEquals("兑换码无效", AccountTestSupport.awaitToast("兑换码无效"));
        assertEquals(true, dialog.isShowing());

        // A valid code toasts success and closes the dialog.
        code.setText("HQ2027");
        dialog.findViewById(R.id.text_exchange).performClick();
        assertEquals("兑换成功", AccountTestSupport.awaitToast("兑换成功"));
        assertEquals(false, dialog.isShowing());
        // The first couponCodes row holds this code and now reads used 1. The newest userCoupons
        // row is expected to give coupon 504 to user 1001.
        assertEquals(1, BackendStandIn.rows("couponCodes").get(0).getAsJsonObject().get("used").getAsInt());
        com.google.gson.JsonArray coupons = BackendStandIn.rows("userCoupons");
        assertEquals(504, coupons.get(coupons.size() - 1).getAsJsonObject().get("couponId").getAsInt());
        assertEquals(1001, coupons.get(coupons.size() - 1).getAsJsonObject().get("uid").getAsInt());

        // a code already used is refused
        AccountTestSupport.findByText(titleBar, list.getString(R.string.order_coupon_exchange_title)).performClick();
        // Each tap on the title bar word shows a new dialog, so the latest one is fetched again.
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.text_input)).setText("HQ2027");
        dialog.findViewById(R.id.text_exchange).performClick();
        assertEquals("兑换码无效", AccountTestSupport.awaitToast("兑换码无效"));
        // Compares against the size read after the successful exchange, so equal sizes mean the
        // reused code added no coupon.
        assertEquals(coupons.size(), BackendStandIn.rows("userCoupons").size());
    }
}
