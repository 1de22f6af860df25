package com.zaltenex.newclass.order.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Order confirm: the cart's best coupon is taken and the price reloaded with it; once the course
 * agreement is agreed, the order is created with the cart and the coupon and payment opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void createsTheOrderWithTheBestCouponAndOpensPayment() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);

        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmActivity.start(goods, 50, "501,502", false, true);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView coupon = confirm.findViewById(R.id.tv_coupon);
        AccountTestSupport.await(() -> "-¥20".contentEquals(coupon.getText()));
        assertEquals("¥179", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());

        confirm.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        confirm.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.await(confirm::isFinishing);

        JsonObject order = BackendStandIn.rows("payOrders").get(BackendStandIn.rows("payOrders").size() - 1).getAsJsonObject();
        assertEquals(50, order.get("pkgId").getAsInt());
        assertEquals("9001,9002", order.get("unionId").getAsString());
        assertEquals("C5001", order.get("jCodes").getAsString());
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("id").getAsLong(), pay.getLongExtra("extra_order_id", 0));
        assertEquals(179, pay.getDoubleExtra("extra_pay_price", 0), 0.001);
    }
}
