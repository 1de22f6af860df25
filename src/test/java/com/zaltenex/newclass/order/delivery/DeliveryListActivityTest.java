/*
 * Drives the delivery list screen under Robolectric against a backend that startBackend brings up
 * once for the class. The first test saves a signed-in user and starts the list through
 * DeliveryListActivity.start. It waits for the order rows, confirms an address through the confirm
 * button and its dialog, and checks the toast and the backend's deliveryGroups row. It then opens
 * one delivery and waits for its courier trace in DeliveryDetailActivity. The second test pulls
 * the list to refresh once it has items and waits for the refresh to end.
 */
package com.zaltenex.newclass.order.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.velrono.data.standin.BackendStandIn;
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

/** My deliveries: an order's address is confirmed, and a delivery opens its courier trace. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * Measures with EXACTLY specs and lays out at a fixed 1080 by 1920 pixels, so a RecyclerView
     * creates and binds its rows and findByText can reach their text.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void confirmsTheAddressAndOpensTheTrace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);
        Activity person = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryListActivity.start(person);
        // Building from the intent that start() fired keeps the extras it put there; the plain
        // Activity built above serves only as the caller.
        DeliveryListActivity list = Robolectric.buildActivity(DeliveryListActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        View root = list.getWindow().getDecorView();
        // Layout runs inside each check because rows bound after the data arrives exist only once
        // the RecyclerView is laid out again.
        AccountTestSupport.await(() -> {
            layout(root);
            return AccountTestSupport.findByText(root, "Tax law course") != null;
        });
        assertNotNull(AccountTestSupport.findByText(root, "姓名：Li Lei"));

        // 确认's white word stands on the blue its row sets
        View confirm = AccountTestSupport.findByText(root, "确认");
        assertEquals(0xff366de8, ((android.graphics.drawable.GradientDrawable) confirm.getBackground()).getColor().getDefaultColor());
        confirm.performClick();
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        assertEquals("发货单已确认", AccountTestSupport.awaitToast("发货单已确认"));
        // Reads the first deliveryGroups row held by BackendStandIn: status 2 shows the
        // confirmation reached the backend, not only the toast.
        assertEquals(2, BackendStandIn.rows("deliveryGroups").get(0).getAsJsonObject().get("addressConfirmStatus").getAsInt());

        AccountTestSupport.findByText(root, "更多物流信息").performClick();
        // Laid out again so views the click added are measured before the search.
        layout(root);
        View row = AccountTestSupport.findByText(root, "Tax law textbook");
        // Climbs from the text to the row's root, the direct child of the RecyclerView, which is
        // the view the click goes to; text outside any RecyclerView would climb past the decor
        // view and fail the cast.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        DeliveryDetailActivity detail = Robolectric.buildActivity(DeliveryDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View trace = detail.getWindow().getDecorView();
        AccountTestSupport.await(() -> {
            layout(trace);
            return AccountTestSupport.findByText(trace, "Arrived at the Chaoyang station") != null;
        });
        assertNotNull(AccountTestSupport.findByText(trace, "City Express:CE100200"));
        assertNotNull(rows.getAdapter());
    }

    @Test
    public void aPullReloadsTheList() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        DeliveryListActivity list = Robolectric.buildActivity(DeliveryListActivity.class).setup().get();
        HqwxRefreshLayout layout = list.findViewById(R.id.refresh_layout);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = layout.getmSmartRefreshLayout();
        // Waits for the first load to fill the adapter, so the pull reloads a populated list
        // instead of overlapping the initial request.
        AccountTestSupport.await(() -> layout.getRecyclerView().getAdapter().getItemCount() > 0);
        assertTrue(pull.startRefresh());
        AccountTestSupport.await(() -> !pull.isRefreshing());
        assertEquals(false, pull.isRefreshing());
    }
}
