package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The points mall's coupon: its detail and the user's balance load, and exchanging spends the points,
 * stores the exchange and opens the coupon that it gave.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegrationCouponDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void setUp() throws Exception {
        // each test from the seed (the server restarts on its port)
        BackendStandIn.start();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Both loads must finish before a test touches the page, because the balance and the exchange
     * count come from separate requests.
     */
    private IntegrationCouponDetailActivity open(long integrationId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegrationCouponDetailActivity.class)
                .putExtra("integrationId", integrationId);
        IntegrationCouponDetailActivity activity =
                Robolectric.buildActivity(IntegrationCouponDetailActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.my_remain_score_view);
        // The balance of 500 and a non-empty exchange-count text mark both loads as done; polling
        // goes on until both hold.
        StudyCenterTestSupport.await(() -> "500".contentEquals(balance.getText())
                && ((TextView) activity.findViewById(R.id.tv_exchange_time)).getText().length() > 0);
        return activity;
    }

    @Test
    public void exchangingACouponStoresItAndOpensTheCoupon() throws Exception {
        IntegrationCouponDetailActivity activity = open(801);
        // Integration 801 is seeded with three allowed exchanges and a cost of 100 points.
        assertEquals("可兑换次数：3次", ((TextView) activity.findViewById(R.id.tv_exchange_time)).getText().toString());
        assertEquals("100", ((TextView) activity.findViewById(R.id.goods_integration_value_view)).getText().toString());

        activity.findViewById(R.id.goods_integration_exchange_view).performClick();
        // Tapping exchange on an exchangeable coupon raises a confirmation dialog, and only 确定
        // inside it sends the exchange.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "确定").performClick();
        // The exchange is sent asynchronously, so this waits until the coupon page has been
        // started.
        StudyCenterTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(1, BackendStandIn.rows("creditExchanges").size());
        // The id of the stored exchange row is the coupon instance that the started page must
        // receive.
        long couponId = BackendStandIn.rows("creditExchanges").get(0).getAsJsonObject().get("id").getAsLong();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(couponId, next.getLongExtra("couponInstId", -1));
        // The balance falls from 500 by the cost of 100, leaving 400.
        assertEquals(400, BackendStandIn.rows("userCredits").get(0).getAsJsonObject().get("credit").getAsInt());
        // the coupon it gave is the user's: its detail shows it
        CouponDetailActivity coupon = Robolectric.buildActivity(CouponDetailActivity.class, next).setup().get();
        // The decor view is laid out on each poll so that views which build their children during
        // layout have them before the text search.
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(laidOut(coupon.getWindow().getDecorView()), "满100减20优惠券") != null);
        assertEquals("满减", ((TextView) coupon.findViewById(R.id.tv_coupon_type)).getText().toString());
        // it starts now, so it does not read 未开始
        assertEquals(android.view.View.GONE, coupon.findViewById(R.id.tv_active_no_start).getVisibility());
    }

    /**
     * Measures and lays out the root at exactly 1080 by 1920 pixels and returns that same root, so
     * it can wrap a view inline.
     */
    private static android.view.View laidOut(android.view.View root) {
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void aCouponExchangedUpToItsLimitIsNotExchangedAgain() throws Exception {
        // Integration 802 is seeded as already exchanged up to its limit.
        IntegrationCouponDetailActivity activity = open(802);

        activity.findViewById(R.id.goods_integration_exchange_view).performClick();

        // No confirmation dialog appears here; the tap is refused at once with a toast, and no
        // exchange row is written.
        assertEquals("兑换次数已达上限", AccountTestSupport.toast());
        assertEquals(0, BackendStandIn.rows("creditExchanges").size());
    }
}
