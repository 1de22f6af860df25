/*
 * Opens the enrol-success screen for order 9002 with a given order code and checks both outcomes
 * of loading it. Code A9002 loads and shows the start-to-learn view, while A0000 brings up a retry
 * dialog and keeps that view hidden. open() saves the signed-in user before building the activity
 * and passes id, code and name as intent extras.
 */
package com.zaltenex.newclass.order.paysuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** After paying, the enrol-success screen loads the paid order; an order it cannot load asks to retry. */
@RunWith(RobolectricTestRunner.class)
public class EnrollSuccessActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * Only the order code differs between tests; id 9002 and the name "Tax law course" are fixed,
     * and that name is what the success message later shows.
     */
    private static EnrollSuccessActivity open(String orderCode) {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);
        android.content.Intent intent = new android.content.Intent(app, EnrollSuccessActivity.class);
        intent.putExtra("extra_order_id", 9002L);
        intent.putExtra("extra_order_code", orderCode);
        intent.putExtra("extra_order_name", "Tax law course");
        return Robolectric.buildActivity(EnrollSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePaidOrder() throws Exception {
        EnrollSuccessActivity activity = open("A9002");
        View start = activity.findViewById(R.id.start_to_learn_view);
        // The start-to-learn view turning visible is the sign that the order finished loading.
        AccountTestSupport.await(() -> start.getVisibility() == View.VISIBLE);
        assertEquals("Tax law course", ((TextView) activity.findViewById(R.id.tv_success_message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.g_pay_success_info).getVisibility());
    }

    @Test
    public void anOrderThatCannotBeLoadedAsksToRetry() throws Exception {
        EnrollSuccessActivity activity = open("A0000");
        // getLatestDialog is null until some dialog has been shown, so the null check comes before
        // isShowing.
        AccountTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(AccountTestSupport.findByText(dialog.getWindow().getDecorView(), "订单状态同步失败（若多次重试无效，请联系客服）"));
        assertTrue(activity.findViewById(R.id.start_to_learn_view).getVisibility() != View.VISIBLE);
    }
}
