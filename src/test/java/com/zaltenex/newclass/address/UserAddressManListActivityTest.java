/*
 * Runs the address list and form activities against the backend that AccountTestSupport starts. It
 * checks what the screens show and, through field and status, the rows the backend stores. User
 * 1001 starts with one address and user 1002 with two. Of the second user's rows, the one showing
 * the office text is address 21 and the other is 22.
 */
package com.zaltenex.newclass.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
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

/** Addresses: the list shows the user's addresses; one is added through the form, one edited and one deleted. */
@RunWith(RobolectricTestRunner.class)
public class UserAddressManListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started once for the class. Each test then saves a user with an id and passport, and
        // which addresses the list shows depends on that id.
        AccountTestSupport.startBackend();
    }

    @Test
    public void addsAndDeletesAnAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        // The user is saved before the list is built, so the list's first load already runs as
        // user 1001.
        AccountHelper.saveUser(app, user);

        UserAddressManListActivity list = Robolectric.buildActivity(UserAddressManListActivity.class).setup().get();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        // The first load finishes asynchronously, so the test waits for the count before asserting
        // it.
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());

        list.findViewById(R.id.add_user_address_view).performClick();
        // The add button starts the form for a result. The same intent builds the form here and is
        // handed back with the result further down.
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        UserAddressDetailActivity detail = Robolectric.buildActivity(UserAddressDetailActivity.class, form).setup().get();
        ((EditText) detail.findViewById(R.id.user_address_detail_name_edit)).setText("Li Lei");
        ((EditText) detail.findViewById(R.id.user_address_detail_phone_edit)).setText("13900000000");
        detail.findViewById(R.id.user_address_location_save_view).performClick();
        // With the street and region still empty, the save is refused with the toast asserted
        // here.
        assertEquals("收货地址不能为空", AccountTestSupport.toast());

        ((EditText) detail.findViewById(R.id.user_address_location_detail_edit)).setText("2 Garden Street");
        detail.findViewById(R.id.user_address_detail_location_edit).performClick();
        // The region picker may appear after a delay, so the test waits for the AlertDialog.
        AccountTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView region = detail.findViewById(R.id.user_address_detail_location_edit);
        // The positive button fills the region field with the asserted text once the field has
        // been set.
        AccountTestSupport.await(() -> region.length() > 0);
        assertEquals("Beijing Beijing Chaoyang", region.getText().toString());
        detail.findViewById(R.id.user_address_location_save_view).performClick();
        AccountTestSupport.await(detail::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Robolectric does not pass a separately built activity's result back on its own, so the
        // test hands the form's result to the list, which then reloads to two rows.
        shadowOf(list).receiveResult(form, android.app.Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A RecyclerView creates row views only when laid out. measure(0, 0) is an unspecified
        // spec, and layout gives a 1080×1920 area, so after this the rows can be found.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.item_user_address_delete_view).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The button in the confirm dialog is found by its text.
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "确定").performClick();
        // Deleting the first row brings the count back to one, with the success toast asserted
        // below.
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("删除用户地址成功！", AccountTestSupport.toast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void makesAnotherAddressTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(app, user);

        UserAddressManListActivity list = Robolectric.buildActivity(UserAddressManListActivity.class).setup().get();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The office address is found by its joined text. The walk up the parents stops at the row
        // that is the RecyclerView's direct child, so later lookups stay within that row.
        android.view.View office = AccountTestSupport.findByText(rows, "ShanghaiShanghaiPudong5 Office Road");
        while (office.getParent() != rows) {
            office = (android.view.View) office.getParent();
        }
        android.widget.CheckBox makeDefault = office.findViewById(R.id.item_user_address_default_add_chx);
        // Address 21 starts unchecked. Checking its box makes the backend store status 1 for it
        // and 0 for 22.
        assertEquals(false, makeDefault.isChecked());
        makeDefault.performClick();
        // The stored change shows in the backend's rows only after the request completes, hence
        // the wait.
        AccountTestSupport.await(() -> status(21) == 1);
        assertEquals(1, status(21));
        assertEquals(0, status(22));
    }

    @Test
    public void editsAnAddress() throws Exception {
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);

        UserAddressManListActivity list = Robolectric.buildActivity(UserAddressManListActivity.class).setup().get();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        android.view.View office = AccountTestSupport.findByText(rows, "ShanghaiShanghaiPudong5 Office Road");
        while (office.getParent() != rows) {
            office = (android.view.View) office.getParent();
        }
        office.findViewById(R.id.item_user_address_edit_view).performClick();
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        // The edit button opens the form for a result, with the row's stored fields already filled
        // in.
        UserAddressDetailActivity detail = Robolectric.buildActivity(UserAddressDetailActivity.class, form).setup().get();
        EditText name = detail.findViewById(R.id.user_address_detail_name_edit);
        assertEquals("Second Student", name.getText().toString());
        name.setText("Han Meimei");
        detail.findViewById(R.id.user_address_location_save_view).performClick();
        AccountTestSupport.await(detail::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Only the edited row's stored name changes; address 22 keeps its own name.
        assertEquals("Han Meimei", field(21, "name"));
        assertEquals("Second Student", field(22, "name"));
    }

    /** Opened from an order page to pick an address, the list hands the picked one back under the order page's request code. */
    @Test
    public void aPickedAddressGoesBackToTheOrderPage() throws Exception {
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);

        android.app.Activity order = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The order page asks with request code 1, which comes back with the started intent.
        UserAddressManListActivity.startAddressManListForResult(order, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(1, pick.requestCode);
        // The list is built from the intent the order page sent, not from a bare one.
        UserAddressManListActivity list = Robolectric.buildActivity(UserAddressManListActivity.class, pick.intent).setup().get();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        android.view.View office = AccountTestSupport.findByText(rows, "ShanghaiShanghaiPudong5 Office Road");
        while (office.getParent() != rows) {
            office = (android.view.View) office.getParent();
        }
        office.findViewById(R.id.cb_select).performClick();
        // After cb_select marks the office row, this click on add_user_address_view ends the pick:
        // the list sets RESULT_OK with that address under EXTRA_ADDRESS_DETAIL.
        list.findViewById(R.id.add_user_address_view).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(21, ((com.velrono.data.server.entity.UserAddressDetailBean) shadowOf(list).getResultIntent()
                .getSerializableExtra(UserAddressManListActivity.EXTRA_ADDRESS_DETAIL)).id);
    }

    /** With the server out of reach the list shows its error page; a tap on it once the server answers shows the address. */
    @Test
    public void aTapOnTheErrorPageShowsTheAddressesOnceTheServerAnswers() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);

        // Stopping the backend first makes the list's first load fail, and the list then shows the
        // status view.
        com.velrono.data.standin.BackendStandIn.stop();
        UserAddressManListActivity list = Robolectric.buildActivity(UserAddressManListActivity.class).setup().get();
        android.view.View status = list.findViewById(R.id.user_address_list_status_view);
        try {
            AccountTestSupport.await(() -> status.getVisibility() == android.view.View.VISIBLE);
        } finally {
            // The backend is restarted in finally, so later tests find it running even when the
            // wait fails.
            AccountTestSupport.startBackend();
        }
        assertEquals(android.view.View.VISIBLE, status.getVisibility());

        // A tap on rl_no_data inside the status view loads again. With the backend back, one row
        // appears and the status view is hidden.
        status.findViewById(R.id.rl_no_data).performClick();
        RecyclerView rows = ((HqwxRefreshLayout) list.findViewById(R.id.refresh_layout)).getRecyclerView();
        AccountTestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, status.getVisibility());
    }

    /**
     * Returns the named field, as a string, from the backend's stored address row with the given
     * id, or null when no row has that id.
     */
    private static String field(long addressId, String name) {
        for (com.google.gson.JsonElement row : com.velrono.data.standin.BackendStandIn.rows("addresses")) {
            if (row.getAsJsonObject().get("id").getAsLong() == addressId) {
                return row.getAsJsonObject().get(name).getAsString();
            }
        }
        return null;
    }

    /**
     * Reads the status field as an int in the same way and returns -1 when no row has the id.
     */
    private static int status(long addressId) {
        for (com.google.gson.JsonElement row : com.velrono.data.standin.BackendStandIn.rows("addresses")) {
            if (row.getAsJsonObject().get("id").getAsLong() == addressId) {
                return row.getAsJsonObject().get("status").getAsInt();
            }
        }
        return -1;
    }
}
