/*
 * Drives the order confirm page, and a purchase that runs from the goods detail page through
 * confirm to payment, against the backend started by AccountTestSupport. Each test waits until the
 * coupon or price and the course agreement are shown. The test presses submit once, which only
 * brings up the agreement dialog, agrees in it and presses submit again, then waits for the page
 * to finish. After that, the newest row in payOrders or userOrders is taken as the order just
 * created and checked.
 */
package com.zaltenex.newclass.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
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
 * A new order from the goods page is paid through Alipay, whose stand-in answers cancelled, and stays unpaid.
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
        // The 50 passed here comes back as the created order's pkgId.
        OrderConfirmActivity.start(goods, 50, "501,502", false, true);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView coupon = confirm.findViewById(R.id.tv_coupon);
        // Both conditions are needed. The coupon must be applied and the agreement shown before
        // pressing confirm has any effect. ¥179 is the price reloaded after the -¥20 coupon, and
        // the same 179 later reaches PayActivity.
        AccountTestSupport.await(() -> "-¥20".contentEquals(coupon.getText())
                && com.zaltenex.newclass.pay.PayActivityTest.agreementShown(confirm));
        assertEquals("¥179", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
        // the coupon window dates the coupon
        confirm.findViewById(R.id.tv_coupon_label).performClick();
        // The popup is the latest window the application has shown after the label click. Its
        // coupon list fills in asynchronously, hence the wait.
        android.widget.PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(coupons.getContentView(), "2026.01.01-2027.01.01") != null);
        assertTrue(AccountTestSupport.findByText(coupons.getContentView(), "2026.01.01-2027.01.01") != null);
        coupons.dismiss();

        // The first press only opens the agreement dialog. Once 同意 is chosen, the second press
        // creates the order.
        confirm.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        confirm.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.await(confirm::isFinishing);

        // The newest payOrders row is the order this submit created. jCodes holds the chosen
        // coupon's code.
        JsonObject order = BackendStandIn.rows("payOrders").get(BackendStandIn.rows("payOrders").size() - 1).getAsJsonObject();
        assertEquals(50, order.get("pkgId").getAsInt());
        assertEquals("9001,9002", order.get("unionId").getAsString());
        assertEquals("C5001", order.get("jCodes").getAsString());
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // PayActivity is opened for exactly the id the backend assigned to the new order.
        assertEquals(order.get("id").getAsLong(), pay.getLongExtra("extra_order_id", 0));
        assertEquals(179, pay.getDoubleExtra("extra_pay_price", 0), 0.001);
    }

    @Test
    public void theNewOrdersDetailShowsTheOriginalPriceTheConfirmPageShowed() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmActivity.start(goods, 50, "501,502", false, true);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView original = confirm.findViewById(R.id.original_price);
        AccountTestSupport.await(() -> "-¥20".contentEquals(((TextView) confirm.findViewById(R.id.tv_coupon)).getText())
                && com.zaltenex.newclass.pay.PayActivityTest.agreementShown(confirm));
        assertEquals("¥399", original.getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        confirm.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.await(confirm::isFinishing);

        // The newest userOrders row is the order just created. Its detail must show the same ¥399
        // original price that the confirm page displayed.
        long id = BackendStandIn.rows("userOrders").get(BackendStandIn.rows("userOrders").size() - 1).getAsJsonObject().get("id").getAsLong();
        OrderDetailActivity.start(goods, id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView shown = detail.findViewById(R.id.original_price);
        AccountTestSupport.await(() -> shown.length() > 0);
        assertEquals("¥399", shown.getText().toString());
    }

    @Test
    public void aNewOrderFromTheGoodsPageIsPaidAndStaysUnpaid() throws Exception {
        StudyCenterTestSupport.signIn();
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101)).setup().get();
        AccountTestSupport.await(() -> "初级会计全程班".contentEquals(((TextView) goods.findViewById(
                com.zaltenex.newclass.mall.R.id.category_course_detail_class_name)).getText()));
        goods.findViewById(com.zaltenex.newclass.mall.R.id.category_course_detail_buy_view).performClick();
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The option text is built with MoneyUtil.format, so it matches the label the popup
        // produces for 499.
        AccountTestSupport.findByText(spec.getContentView(), "冲刺班  ¥" + com.lorlanex.android.platform.utils.MoneyUtil.format(499)).performClick();
        AccountTestSupport.findByText(spec.getContentView(), "立即购买").performClick();
        AccountTestSupport.await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        AccountTestSupport.await(() -> "¥499".contentEquals(((TextView) confirm.findViewById(R.id.tv_price)).getText())
                && com.zaltenex.newclass.pay.PayActivityTest.agreementShown(confirm));
        // The same press, agree and press order as on the other confirm pages, here using the
        // submit button's text.
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        AccountTestSupport.await(confirm::isFinishing);

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        TextView name = pay.findViewById(com.zaltenex.newclass.pay.R.id.tv_goods_name);
        AccountTestSupport.await(() -> name.length() > 0);
        assertEquals("初级会计全程班", name.getText().toString());
        // The pay page shows the price to two decimals, ¥499.00, while the confirm page showed
        // ¥499.
        assertEquals("¥499.00", ((TextView) pay.findViewById(com.zaltenex.newclass.pay.R.id.tv_price)).getText().toString());
        // the pay page asks for the course agreement once more before paying
        AccountTestSupport.await(() -> com.zaltenex.newclass.pay.PayActivityTest.agreementShown(pay));
        AccountTestSupport.findByText(pay.getWindow().getDecorView(), "立即支付").performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        // The second press after agreeing starts payment. The cancelled-payment toast below is
        // awaited because the answer arrives asynchronously.
        AccountTestSupport.findByText(pay.getWindow().getDecorView(), "立即支付").performClick();
        assertEquals("支付已取消", AccountTestSupport.awaitToast("支付已取消"));

        // the new order is the user's own unpaid one in 我的订单, numbered past the seeded orders (9003 is another user's)
        JsonElement order = BackendStandIn.rows("userOrders").get(BackendStandIn.rows("userOrders").size() - 1);
        assertTrue(order.getAsJsonObject().get("id").getAsLong() > 9003);
        assertEquals(1001, order.getAsJsonObject().get("uid").getAsInt());
        assertEquals(true, order.getAsJsonObject().get("unPay").getAsBoolean());
    }
}
