/*
 * Runs the order list, invoice, receipt detail and order detail pages against the backend started
 * by AccountTestSupport. signedIn saves user 1001 and returns a plain host activity.
 * OrderGroupListActivity.start on that host records an intent that opens a given tab, and the list
 * is built from that intent. page waits for the ViewPager's three tab fragments and lays out the
 * requested one, so its rows exist before findByText searches them. After each action, the tests
 * read the backend rows, the started intents or the toasts.
 */
package com.zaltenex.newclass.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.velrono.data.server.entity.UserOrderBean;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.order.activity.OrderDetailActivity;
import com.zaltenex.newclass.order.list.OrderGroupListActivity;
import com.zaltenex.newclass.order.list.OrderGroupListAdapter;
import com.zaltenex.newclass.order.makereceipt.MakeReceiptActivity;
import com.zaltenex.newclass.order.receiptdetail.ReceiptDetailActivity;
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
 * My orders: the unpaid tab lists the unpaid order and pays it; a paid order asks for an invoice;
 * an unpaid order is cancelled from its detail; the all tab loads page after page at its end, and
 * again after a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGroupListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * The user is saved before the host is built, so every page started from the host runs signed
     * in.
     */
    private static Activity signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(app, user);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Looks the fragment up by the android:switcher:<pager id>:<position> tag that
     * FragmentPagerAdapter gives its pages. It measures and lays out the root at a fixed 1080 by
     * 1920 because RecyclerView creates its row views only during layout. The closing assert
     * checks that the tab passed to start is the one being shown.
     */
    private static View page(OrderGroupListActivity list, int position) throws InterruptedException {
        ViewPager pager = list.findViewById(R.id.view_pager);
        AccountTestSupport.await(() -> list.getSupportFragmentManager().getFragments().size() == 3);
        Fragment fragment = list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(position, pager.getCurrentItem());
        return root;
    }

    @Test
    public void paysAnUnpaidOrderFromTheUnpaidTab() throws Exception {
        Activity person = signedIn();
        // Tab index 1 is the unpaid tab. Index 2 is the one offering invoices, and index 0 lists
        // all orders.
        OrderGroupListActivity.start(person, 1);
        OrderGroupListActivity list = Robolectric.buildActivity(OrderGroupListActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        // page declares InterruptedException, which this condition cannot throw on, so an
        // interrupt simply counts as not yet found.
        AccountTestSupport.await(() -> {
            try {
                return AccountTestSupport.findByText(page(list, 1), "Junior accountant full course") != null;
            } catch (InterruptedException e) {
                return false;
            }
        });
        View unpaid = page(list, 1);
        assertNotNull(AccountTestSupport.findByText(unpaid, "Junior accountant full course"));
        // The tax law order is paid, so it must not appear on the unpaid tab.
        assertNull(AccountTestSupport.findByText(unpaid, "Tax law course"));

        // The pay button carries the order's code and price straight into PayActivity's extras:
        // A9001 and 199.
        AccountTestSupport.findByText(unpaid, "去支付").performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("A9001", pay.getStringExtra("extra_order_code"));
        assertEquals(199.0, pay.getDoubleExtra("extra_pay_price", 0), 0.001);
    }

    @Test
    public void asksForAnInvoiceOfAPaidOrder() throws Exception {
        Activity person = signedIn();
        OrderGroupListActivity.start(person, 2);
        OrderGroupListActivity list = Robolectric.buildActivity(OrderGroupListActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        AccountTestSupport.await(() -> {
            try {
                return AccountTestSupport.findByText(page(list, 2), "开发票") != null;
            } catch (InterruptedException e) {
                return false;
            }
        });
        AccountTestSupport.findByText(page(list, 2), "开发票").performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        MakeReceiptActivity receipt = Robolectric.buildActivity(MakeReceiptActivity.class, form).setup().get();
        // Submitting with an empty title is refused with a toast before anything is sent.
        receipt.findViewById(R.id.make_receipt_submit_view).performClick();
        assertEquals("请填写发票抬头", AccountTestSupport.toast());

        ((EditText) receipt.findViewById(R.id.make_receipt_title_edit_view)).setText("Demo Student");
        ((EditText) receipt.findViewById(R.id.make_receipt_email_edit_view)).setText("student@example.com");
        receipt.findViewById(R.id.make_receipt_submit_view).performClick();
        // The form finishes only after the receipt is stored, so the last receipts row is the one
        // just submitted, for order 9002 with an amount of 299.
        AccountTestSupport.await(receipt::isFinishing);
        com.google.gson.JsonArray receipts = BackendStandIn.rows("receipts");
        JsonObject stored = receipts.get(receipts.size() - 1).getAsJsonObject();
        assertEquals("9002", stored.get("orderId").getAsString());
        assertEquals("Demo Student", stored.get("customerName").getAsString());
        assertEquals(299.0, stored.get("invoiceMoney").getAsDouble(), 0.001);
    }

    @Test
    public void showsTheInvoiceOfAnOrderUnderReview() throws Exception {
        // User 1002 is signed in instead. For this user, the same invoice button is expected to
        // open ReceiptDetailActivity, not the MakeReceiptActivity form.
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        Activity person = Robolectric.buildActivity(Activity.class).setup().get();
        OrderGroupListActivity.start(person, 2);
        OrderGroupListActivity list = Robolectric.buildActivity(OrderGroupListActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        AccountTestSupport.await(() -> {
            try {
                return AccountTestSupport.findByText(page(list, 2), "开发票") != null;
            } catch (InterruptedException e) {
                return false;
            }
        });
        AccountTestSupport.findByText(page(list, 2), "开发票").performClick();
        Intent shown = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceiptDetailActivity.class.getName(), shown.getComponent().getClassName());
        ReceiptDetailActivity detail = Robolectric.buildActivity(ReceiptDetailActivity.class, shown).setup().get();
        EditText email = detail.findViewById(R.id.receipt_detail_email_edit_view);
        // The detail's fields are filled after a request returns, so the test waits on one of them
        // before reading all four.
        AccountTestSupport.await(() -> email.length() > 0);
        assertEquals("office@example.com", email.getText().toString());
        assertEquals("Example Training Ltd", ((EditText) detail.findViewById(R.id.receipt_detail_title_type_edit_view)).getText().toString());
        assertEquals("ICBC", ((EditText) detail.findViewById(R.id.receipt_detail_open_bank_edit_view)).getText().toString());
        assertEquals("**** **** **** 1234567", ((EditText) detail.findViewById(R.id.receipt_detail_bank_number_edit_view)).getText().toString());
    }

    @Test
    public void allTabLoadsItsNextPagesAtItsEndAndAgainAfterAPull() throws Exception {
        // the user's two orders and 43 more: pages of 20, 20 and 5
        JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        // Each added order copies the seeded row at index 1, so it keeps that row's owner. It gets
        // ids 9101 to 9143, which stay clear of the seeded ids, so the HashSet count below can
        // only reach 45 if no order is repeated.
        com.google.gson.JsonArray orders = seed.getAsJsonObject("tables").getAsJsonArray("userOrders");
        for (int i = 1; i <= 43; i++) {
            // deepCopy gives each new row its own object, so setting id and name leaves the copied
            // row unchanged.
            JsonObject order = orders.get(1).getAsJsonObject().deepCopy();
            order.addProperty("id", 9100 + i);
            order.addProperty("name", "Paid course " + i);
            orders.add(order);
        }
        // The enlarged seed goes to a temporary file, and the backend.seed property points
        // startBackend at it. The finally block clears the property and restarts the backend, so
        // later tests run on the default seed.
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("backend.seed", file.getPath());
        try {
            AccountTestSupport.startBackend();
            Activity person = signedIn();
            OrderGroupListActivity.start(person, 0);
            OrderGroupListActivity list = Robolectric.buildActivity(OrderGroupListActivity.class,
                    shadowOf(person).getNextStartedActivity()).setup().get();
            AccountTestSupport.await(() -> list.getSupportFragmentManager().getFragments().size() == 3);
            HqwxRefreshLayout all = list.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView().findViewById(R.id.refresh_layout);
            RecyclerView rows = all.getRecyclerView();
            // The first page of 20 must be in place before the loop starts scrolling.
            StudyCenterTestSupport.await(() -> ids(rows).size() == 20);
            // Two passes, so that the second checks that paging still reaches 40 and 45 after the
            // pull reset the list to its first page.
            for (int pull = 0; pull < 2; pull++) {
                assertEquals(20, ids(rows).size());
                // A distance far beyond the list's height brings its end into view, and that is
                // what triggers the next page.
                rows.scrollBy(0, 100_000);
                StudyCenterTestSupport.await(() -> ids(rows).size() == 40);
                rows.scrollBy(0, 100_000);
                StudyCenterTestSupport.await(() -> ids(rows).size() == 45);
                // each order once, and the last page ends the list
                assertEquals(45, new java.util.HashSet<>(ids(rows)).size());
                assertEquals("没有更多订单信息！", AccountTestSupport.toast());
                rows.scrollBy(0, 100_000);
                // A condition that never holds makes the test wait out the whole await period. Any
                // further page therefore has time to arrive before the count is checked again.
                StudyCenterTestSupport.await(() -> false);
                assertEquals(45, ids(rows).size());
                // a pull starts again from the first page
                assertTrue(all.getmSmartRefreshLayout().startRefresh());
                StudyCenterTestSupport.await(() -> ids(rows).size() == 20);
            }
        } finally {
            System.clearProperty("backend.seed");
            AccountTestSupport.startBackend();
        }
    }

    /** The ids of the orders the list holds, in order. */
    private static java.util.List<Long> ids(RecyclerView rows) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (UserOrderBean order : ((OrderGroupListAdapter) rows.getAdapter()).getDatas()) {
            ids.add(order.id);
        }
        return ids;
    }

    @Test
    public void cancelsAnUnpaidOrderFromItsDetail() throws Exception {
        Activity person = signedIn();
        OrderDetailActivity.start(person, 9001);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        // The status text appears only after the detail request returns. Both checks on price
        // follow from it: 199 to pay against an original ¥399.
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "待付款") != null);
        assertNotNull(AccountTestSupport.findByText(root, "需要支付 199元"));
        assertEquals("¥399", ((android.widget.TextView) detail.findViewById(R.id.original_price)).getText().toString());

        AccountTestSupport.findByText(root, "取消订单").performClick();
        // The cancel button opens a CommonDialogV1, and its right button confirms the
        // cancellation.
        com.lorlanex.android.platform.widgets.CommonDialogV1 confirm =
                (com.lorlanex.android.platform.widgets.CommonDialogV1) ShadowDialog.getLatestDialog();
        confirm.getRightButton().performClick();
        assertEquals("订单已取消", AccountTestSupport.awaitToast("订单已取消"));
        // Row 0 of userOrders is order 9001, the one whose detail was opened.
        assertEquals(true, BackendStandIn.rows("userOrders").get(0).getAsJsonObject().get("cancel").getAsBoolean());
    }

    @Test
    public void settingThePackageGoodsAgainReplacesTheirRows() {
        com.zaltenex.newclass.order.widget.OrderSimplePackageLayout rows =
                new com.zaltenex.newclass.order.widget.OrderSimplePackageLayout(Robolectric.buildActivity(Activity.class).setup().get());
        java.util.List<com.velrono.data.server.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goods = new java.util.ArrayList<>();
        for (String name : new String[] {"Junior accountant full course", "Tax law pack"}) {
            goods.add(new com.velrono.data.server.entity.CartGroupInfo.CartInfoBean.CartListBean.GoodsBean());
            // Only the name is set, since it is the only field this check needs.
            goods.get(goods.size() - 1).name = name;
        }
        rows.setGoodsList(goods);
        rows.setGoodsList(goods);
        assertEquals(2, rows.getChildCount());
    }
}
