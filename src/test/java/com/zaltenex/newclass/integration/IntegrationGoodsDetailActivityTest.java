package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.server.integration.entity.IntegrationGoodsMultiSpecBean;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.order.paysuccess.EnrollSuccessActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The points mall's course: its cost and the user's balance load, and exchanging stores the exchange and spends the points. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationGoodsDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void setUp() throws Exception {
        // No sign-in happens here, because one test saves a different user of its own.
        BackendStandIn.start();
    }

    /**
     * The detail page is built from the very intent that launch produced, so the page reads the
     * extras in the form launch writes them.
     */
    private IntegrationGoodsDetailActivity open(String balance) throws InterruptedException {
        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        IntegrationGoodsDetailActivity.launch(mall, 803);
        IntegrationGoodsDetailActivity detail = Robolectric.buildActivity(IntegrationGoodsDetailActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        TextView remain = detail.findViewById(R.id.my_remain_score_view);
        TextView cost = detail.findViewById(R.id.goods_integration_value_view);
        // The expected balance is passed in, because it differs per user: 500 for the usual user
        // and 20 for user 1002.
        StudyCenterTestSupport.await(() -> balance.contentEquals(remain.getText()) && cost.length() > 0);
        assertEquals("400", cost.getText().toString());
        return detail;
    }

    /**
     * Searches depth first, trying the children before the view itself, and returns the first
     * WebView it meets or null; a view that is not a group skips the loop.
     */
    private static android.webkit.WebView webView(android.view.View view) {
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof android.webkit.WebView ? (android.webkit.WebView) view : null;
    }

    @Test
    public void exchangingACourseStoresItAndOpensTheEnrolment() throws Exception {
        StudyCenterTestSupport.signIn();
        IntegrationGoodsDetailActivity detail = open("500");
        // below its name, the course's introduction
        StudyCenterTestSupport.await(() -> webView(detail.getWindow().getDecorView()) != null);
        // The introduction is loaded as HTML data with a base URL, so the shadow's record of that
        // call holds the text.
        assertTrue(shadowOf(webView(detail.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data.contains("24讲讲透会计要素"));

        // The balance of 500 covers the cost of 400, so the tap goes on to the confirmation
        // dialog.
        detail.findViewById(R.id.goods_integration_exchange_view).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "确定").performClick();
        StudyCenterTestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);

        assertEquals(1, BackendStandIn.rows("creditExchanges").size());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(EnrollSuccessActivity.class.getName(), next.getComponent().getClassName());
        // the points are spent and the spend is recorded
        assertEquals(100, BackendStandIn.rows("userCredits").get(0).getAsJsonObject().get("credit").getAsInt());
        com.google.gson.JsonArray records = BackendStandIn.rows("creditRecords");
        // The newest credit record is the last row and names the exchanged course.
        assertEquals("兑换会计基础精讲课", records.get(records.size() - 1).getAsJsonObject().get("eventName").getAsString());
    }

    @Test
    public void theSpecPickedInThePopupGoesWithTheExchange() throws Exception {
        StudyCenterTestSupport.signIn();
        IntegrationGoodsDetailActivity detail = open("500");
        // Specs are handed to the page directly rather than loaded from the server; with specs
        // present, the exchange tap opens a spec popup before the dialog.
        detail.onMultiSpecLoaded(java.util.Arrays.asList(spec(7102, "精讲班"), spec(7103, "冲刺班")));

        detail.findViewById(R.id.goods_integration_exchange_view).performClick();
        android.view.View specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AccountTestSupport.findByText(specs, "冲刺班").performClick();
        AccountTestSupport.findByText(specs, "立即兑换").performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("creditExchanges").size() == 1);

        // The exchange carries the picked spec's id, 7103, and not the first spec's 7102.
        assertEquals("7103", BackendStandIn.rows("creditExchanges").get(0).getAsJsonObject().get("goodsIds").getAsString());
    }

    /**
     * Builds a spec that holds only an id and a name, the fields that the popup and the exchange
     * use.
     */
    private static IntegrationGoodsMultiSpecBean spec(int id, String name) {
        IntegrationGoodsMultiSpecBean spec = new IntegrationGoodsMultiSpecBean();
        spec.id = id;
        spec.name = name;
        return spec;
    }

    @Test
    public void tooFewPointsExchangeNothing() throws Exception {
        // User 1002 is saved as the signed-in user; the seed gives this user 20 points.
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        IntegrationGoodsDetailActivity detail = open("20");

        detail.findViewById(R.id.goods_integration_exchange_view).performClick();

        // With 20 points against a cost of 400, the tap shows a toast and stores nothing.
        assertEquals("积分不足！", AccountTestSupport.toast());
        assertEquals(0, BackendStandIn.rows("creditExchanges").size());
    }
}
