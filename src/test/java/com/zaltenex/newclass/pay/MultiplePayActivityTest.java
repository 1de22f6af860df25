/*
 * Walks from the pay screen to the pay-in-parts screen for order 9001, code A9001, price 199, and
 * tests its amount field. The first test checks the amount still owed, that 500 is refused with a
 * toast and a disabled button, that 50 enables paying, and that paying first asks for the course
 * agreement. The second checks that a lone dot does not stop a later amount below one from being
 * accepted. Both tests reach MultiplePayActivity by clicking the title bar's pay-in-parts text and
 * building the activity from the intent PayActivity started.
 */
package com.zaltenex.newclass.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.zaltenex.newclass.pay.activity.MultiplePayActivity;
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
 * Paying part of an order: an order that may be paid in parts offers it on the pay screen; an
 * amount above what is still owed is refused, one within it can be paid.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplePayActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void paysPartOfAnOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.launch(orders, 9001, "A9001", 199);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // The text is looked up at once but turns visible only later, so the test waits before
        // clicking it.
        View inParts = AccountTestSupport.findByText(pay.findViewById(R.id.title_bar), "分次支付");
        AccountTestSupport.await(() -> inParts.getVisibility() == View.VISIBLE);
        inParts.performClick();

        MultiplePayActivity multiple = Robolectric.buildActivity(MultiplePayActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        // The field shows the full 199 as still owed; the inputs below are measured against it,
        // with 500 above it and 50 within it.
        AccountTestSupport.await(() -> "¥199.00".contentEquals(
                ((android.widget.TextView) multiple.findViewById(R.id.tv_nopay)).getText()));
        EditText money = multiple.findViewById(R.id.et_pay_money);
        View payButton = multiple.findViewById(R.id.btn_pay);

        money.setText("500");
        assertEquals("输入金额不能大于还需支付的总金额", AccountTestSupport.awaitToast("输入金额不能大于还需支付的总金额"));
        assertFalse(payButton.isEnabled());

        money.setText("50");
        AccountTestSupport.await(payButton::isEnabled);
        assertTrue(payButton.isEnabled());
        // agreementShown, from PayActivityTest, looks for a ProtocolDetailView among
        // main_content_view's direct children.
        AccountTestSupport.await(() -> PayActivityTest.agreementShown(multiple));
        payButton.performClick();
        // the order's course agreement is agreed first, as on the pay screen
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // With the agreement now agreed, the second click goes on to payment, which ends in the
        // cancelled-payment toast.
        payButton.performClick();
        assertEquals("支付已取消", AccountTestSupport.awaitToast("支付已取消"));
    }

    @Test
    public void aLoneDotIsIgnoredAndAnAmountBelowOneCanBePaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.launch(orders, 9001, "A9001", 199);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        View inParts = AccountTestSupport.findByText(pay.findViewById(R.id.title_bar), "分次支付");
        AccountTestSupport.await(() -> inParts.getVisibility() == View.VISIBLE);
        inParts.performClick();
        MultiplePayActivity multiple = Robolectric.buildActivity(MultiplePayActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        EditText money = multiple.findViewById(R.id.et_pay_money);

        money.setText(".");
        // Pauses the test thread for 700 ms between the two inputs, so the lone dot is entered on
        // its own before 0.5 replaces it.
        Thread.sleep(700);
        money.setText("0.5");
        AccountTestSupport.await(() -> multiple.findViewById(R.id.btn_pay).isEnabled());
        assertTrue(multiple.findViewById(R.id.btn_pay).isEnabled());
        // The field keeps the amount exactly as typed.
        assertEquals("0.5", money.getText().toString());
    }
}
