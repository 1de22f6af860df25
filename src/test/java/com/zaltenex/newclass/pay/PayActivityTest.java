package com.zaltenex.newclass.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.pay.activity.PayActivity;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Paying an order: the screen shows the order, refuses to pay before the course agreement is
 * agreed, signs it, and pays through Alipay, whose stand-in answers unpaid; the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @After
    public void unpaid() {
        PayTask.setResultStatus("6001");
    }

    @Test
    public void paysAnOrderThatStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);

        android.app.Activity orders = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PayActivity.launch(orders, 9001, "A9001", 199);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TextView name = pay.findViewById(R.id.tv_goods_name);
        AccountTestSupport.await(() -> name.length() > 0);
        assertEquals("Junior accountant full course", name.getText().toString());
        assertEquals("¥199.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());

        // the order's course agreement shows under the order
        AccountTestSupport.await(() -> agreementShown(pay));
        // paying before the agreement is agreed asks for it; agreeing signs it for the order
        pay.findViewById(R.id.btn_pay).performClick();
        CommonDialogV1 agreement = (CommonDialogV1) ShadowDialog.getLatestDialog();
        assertNotNull(AccountTestSupport.findByText(agreement.getWindow().getDecorView(),
                "您未同意课程服务协议，无法创建订单，是否同意课程服务协议？"));
        agreement.getRightButton().performClick();
        AccountTestSupport.await(() -> BackendStandIn.rows("agreementSigns").size() == 1);
        assertEquals("9001", BackendStandIn.rows("agreementSigns").get(0).getAsJsonObject().get("orderId").getAsString());

        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("支付已取消", AccountTestSupport.awaitToast("支付已取消"));

        // Alipay reporting success makes the app ask the server, which still holds the order unpaid
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.btn_pay).performClick();
        AccountTestSupport.await(() -> checkDialog() != null);
        assertNotNull(checkDialog());
        JsonElement order = BackendStandIn.rows("payOrders").get(0);
        assertEquals(0, order.getAsJsonObject().get("state").getAsInt());
        assertTrue(!pay.isFinishing());
    }

    /** Whether the pay screen shows the order's agreements. */
    public static boolean agreementShown(android.app.Activity screen) {
        android.view.ViewGroup content = screen.findViewById(R.id.main_content_view);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView) {
                return true;
            }
        }
        return false;
    }

    /** The shown dialog that asks whether the payment went through, or null. */
    private static android.app.Dialog checkDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "请确认是否已完成支付") != null) {
                return dialog;
            }
        }
        return null;
    }
}
