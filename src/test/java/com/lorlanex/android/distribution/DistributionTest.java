/*
 * Robolectric tests drive the distribution pages through clicks and typed text, then check the
 * views, the toasts and the rows the backend stored through BackendStandIn.rows. Before each test,
 * startBackend restarts the backend, clears the shared ambassador singleton and zeroes the tap
 * filter's static timestamp, so no test sees another's state. A test must call signIn before
 * building a page. Account 1002 is already an ambassador with records, and account 1001 is not.
 * Checks usually follow AccountTestSupport.await on a condition, because pages fill in their data
 * after setup() returns.
 */
package com.lorlanex.android.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean;
import com.lorlanex.android.distribution.data.bean.DistributionGoodsGroupListBean;
import com.lorlanex.android.distribution.data.bean.DistributionInvitePosterBean;
import com.lorlanex.android.distribution.service.DistributionServiceImpl;
import com.lorlanex.android.distribution.ui.activity.DistributionCommissionGroupListActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionCommissionHomeActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionHomeActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionPosterDialogActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionProfitDetailGroupListActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionRealVerificationActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionRegisterDialogActivity;
import com.lorlanex.android.distribution.ui.activity.DistributionUpdateBankCardIdDialogActivity;
import com.lorlanex.android.distribution.widget.DistributionGoodsCardView;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.sync.SyncController;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Distribution: the promoter's home and profit center, registering, withdrawing, the lists and the bank card. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {

    /**
     * Runs before every test. The three resets cover state that would otherwise carry over:
     * backend rows, the ambassador singleton and the tap filter's last tap.
     */
    @Before
    public void startBackend() throws Exception {
        AccountTestSupport.startBackend();
        // AmbassadorManager.INSTANCE outlives a single test. Without this reset, an ambassador set
        // by one test, such as the poster test, would already make isAmbassador true in the next.
        AmbassadorManager.INSTANCE.reset();
        // The tap filter keeps its last tap in a static across tests, while each test's clock starts anew.
        java.lang.reflect.Field lastClick = ClickUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        // A null receiver is accepted only because the field is static. Zero puts the last tap far
        // in the past, so the first tap of each test gets through without idling the clock.
        lastClick.setLong(null, 0L);
    }

    /**
     * Saves a signed-in user whose token and nickname come from the uid. For example, 1002 gives
     * passport "demo-token-1002" and nickname "Student 1002", which the profit tab and the poster
     * later show as the name.
     */
    private static void signIn(long uid) {
        User user = new User();
        user.setId(uid);
        user.setPassport("demo-token-" + uid);
        user.setNickName("Student " + uid);
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type that is itself
     * VISIBLE, or null if there is none. A hidden match is skipped, but its children are still
     * searched, and a hidden parent does not hide its children from this search.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls until the first visible RecyclerView has an adapter with at least one item, then
     * returns that count. It therefore never reports zero rows. The list is looked up again after
     * the wait because it may only exist or get its adapter once loading ends.
     */
    private static int rowsShown(Activity page) throws InterruptedException {
        BooleanSupplier loaded = () -> {
            RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        };
        AccountTestSupport.await(loaded);
        return find(page.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount();
    }

    @Test
    public void profitCenterShowsTheAmbassadorsAccountAndTheMallItsCategories() throws Exception {
        signIn(1002);
        DistributionHomeActivity home = Robolectric.buildActivity(DistributionHomeActivity.class).setup().get();
        // The mall tab must be selected before waiting. The condition needs both fetched tabs and
        // a category label to appear in the view tree.
        home.selectMallTab();
        AccountTestSupport.await(() -> home.binding.tabLayout.getTabCount() > 0
                && AccountTestSupport.findByText(home.getWindow().getDecorView(), "一级建造师") != null);
        assertNotNull(AccountTestSupport.findByText(home.getWindow().getDecorView(), "全部"));
        AccountTestSupport.await(() -> AccountTestSupport.findByText(home.getWindow().getDecorView(), "¥1980起") != null);
        assertNotNull("the goods' promote price", AccountTestSupport.findByText(home.getWindow().getDecorView(), "¥1980起"));

        // Switching to TAB_PROFIT shows the account view. The wait needs the reward 180.5, a
        // non-empty order count and a GONE register button, which only an ambassador's page
        // satisfies.
        home.binding.viewpager.setCurrentItem(DistributionHomeActivity.TAB_PROFIT);
        TextView reward = home.findViewById(R.id.tv_reward);
        TextView orders = home.findViewById(R.id.tv_today_order_count);
        // contentEquals compares the CharSequence directly, so the text needs no toString while
        // polling.
        AccountTestSupport.await(() -> "180.5".contentEquals(reward.getText()) && orders.length() > 0
                && home.findViewById(R.id.tv_register).getVisibility() == View.GONE);
        assertEquals("180.5", reward.getText().toString());
        assertEquals("3", orders.getText().toString());
        assertTrue(AmbassadorManager.INSTANCE.isAmbassador());
        assertEquals("Student 1002", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aRecycledGoodsCardShowsTheOriginalPriceAgain() {
        // One card is bound twice, as a recycled row would be. A free item first, then a priced
        // one: the original-price label must be VISIBLE again with "¥980", so bind has to undo
        // whatever the free item changed.
        DistributionGoodsCardView card = new DistributionGoodsCardView(RuntimeEnvironment.getApplication());
        card.bind(new Gson().fromJson("{\"id\": 803, \"name\": \"免费试听课\", \"free\": true}", DistributionGoodsGroupListBean.class));
        card.bind(new Gson().fromJson("{\"id\": 802, \"name\": \"二建实务冲刺班\", \"minPrice\": 980, \"maxPrice\": 980,"
                + " \"minPromotePrice\": 880, \"maxPromotePrice\": 880}", DistributionGoodsGroupListBean.class));
        TextView original = card.findViewById(R.id.original_price_text);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertEquals("¥980", original.getText().toString());
    }

    @Test
    public void aRecycledGoodsCardDropsTheLastItemsDiscount() {
        DistributionGoodsCardView card = new DistributionGoodsCardView(RuntimeEnvironment.getApplication());
        // The first item carries a discount of 100, and the second has no discount fields. The
        // label must end up empty rather than keep the old value.
        card.bind(new Gson().fromJson("{\"id\": 801, \"name\": \"一建全科精讲班\", \"minPrice\": 1980, \"maxPrice\": 1980,"
                + " \"minPromotePrice\": 1880, \"maxPromotePrice\": 1880, \"minPromoteDiscount\": 100, \"maxPromoteDiscount\": 100}", DistributionGoodsGroupListBean.class));
        card.bind(new Gson().fromJson("{\"id\": 802, \"name\": \"二建实务冲刺班\", \"minPrice\": 980, \"maxPrice\": 980,"
                + " \"minPromotePrice\": 980, \"maxPromotePrice\": 980}", DistributionGoodsGroupListBean.class));
        assertEquals("", ((TextView) card.findViewById(R.id.discount_text)).getText().toString());
    }

    @Test
    public void registeringNeedsTheProtocolTickedAndStoresTheAmbassador() throws Exception {
        signIn(1001);
        DistributionRegisterDialogActivity page = Robolectric.buildActivity(DistributionRegisterDialogActivity.class).setup().get();
        // The first confirm comes before the protocol checkbox is ticked.
        page.findViewById(R.id.btn_confirm).performClick();
        // The condition is never true, so the test waits as long as await allows. A request sent
        // by the unticked tap would have time to store a row, yet the table must still hold only
        // its single starting row.
        AccountTestSupport.await(() -> false);
        assertEquals(1, BackendStandIn.rows("promoteAmbassadors").size());

        page.findViewById(R.id.checkbox).performClick();
        page.findViewById(R.id.btn_confirm).performClick();
        AccountTestSupport.await(() -> AmbassadorManager.INSTANCE.isAmbassador());
        JsonArray rows = BackendStandIn.rows("promoteAmbassadors");
        // The new registration is the second row, at index 1, after the row that was already
        // there.
        assertEquals(2, rows.size());
        assertEquals(1001, rows.get(1).getAsJsonObject().get("uid").getAsInt());
    }

    @Test
    public void withdrawalIsRefusedAboveTheBalanceAndStoredWithin() throws Exception {
        signIn(1002);
        // The balance the page checks amounts against comes from this extra, 180.5 here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionCommissionHomeActivity.class)
                .putExtra("extra_reward_money", 180.5f);
        DistributionCommissionHomeActivity page = Robolectric.buildActivity(DistributionCommissionHomeActivity.class, intent).setup().get();
        EditText amount = page.findViewById(R.id.tv_reward_money);
        // The amount checks run only after the page reports the account verified.
        AccountTestSupport.await(page::isRealVerifySuccess);
        // An amount that does not parse as a number is tapped without any assertion. The later
        // amounts must still be checked normally after it.
        amount.setText(".");
        page.findViewById(R.id.btn_authentication).performClick();
        amount.setText("50");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap at a time
        page.findViewById(R.id.btn_authentication).performClick();
        // 50 is refused with the minimum-amount message, and 500 is refused because it exceeds the
        // 180.5 balance. Neither refusal stores a row. Only 120 passes both checks.
        assertEquals("提现金额不足100元", AccountTestSupport.toast());

        amount.setText("500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_authentication).performClick();
        assertEquals("不能超过可提取佣金", AccountTestSupport.toast());
        assertEquals(0, BackendStandIn.rows("commissionApplies").size());

        amount.setText("120");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap at a time
        page.findViewById(R.id.btn_authentication).performClick();
        AccountTestSupport.await(page::isFinishing);
        assertEquals("申请成功", AccountTestSupport.toast());
        JsonObject stored = BackendStandIn.rows("commissionApplies").get(0).getAsJsonObject();
        // The amount is stored as a number and compared within 0.001 to allow for float rounding.
        assertEquals(120f, stored.get("amount").getAsFloat(), 0.001f);
    }

    @Test
    public void theWithdrawalPageNamesItselfAndGoesBack() throws Exception {
        signIn(1002);
        // Built without a balance extra, to check only the title and the back action.
        DistributionCommissionHomeActivity page = Robolectric.buildActivity(DistributionCommissionHomeActivity.class).setup().get();
        assertNotNull(AccountTestSupport.findByText(page.getWindow().getDecorView(), "提现"));
        // Taps the view whose text is a single left angle quote followed by the back word.
        // Finishing shows that it closes the page.
        AccountTestSupport.tapWord(page.getWindow().getDecorView(), "\u2039 返回");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWithdrawalComesOffTheBalanceAndIsListed() throws Exception {
        signIn(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionCommissionHomeActivity.class)
                .putExtra("extra_reward_money", 180.5f);
        DistributionCommissionHomeActivity page = Robolectric.buildActivity(DistributionCommissionHomeActivity.class, intent).setup().get();
        AccountTestSupport.await(page::isRealVerifySuccess);
        ((EditText) page.findViewById(R.id.tv_reward_money)).setText("120.25");
        // This is the test's first tap, so the zeroed tap timestamp lets it through without idling
        // the clock.
        page.findViewById(R.id.btn_authentication).performClick();
        AccountTestSupport.await(page::isFinishing);

        // A fresh home page reads the balance again rather than taking it from an extra. 180.5
        // minus 120.25 leaves 60.25.
        DistributionHomeActivity home = Robolectric.buildActivity(DistributionHomeActivity.class).setup().get();
        home.binding.viewpager.setCurrentItem(DistributionHomeActivity.TAB_PROFIT);
        TextView reward = home.findViewById(R.id.tv_reward);
        AccountTestSupport.await(() -> reward.length() > 0);
        assertEquals("60.25", reward.getText().toString());
        // The list shows the two withdrawals the account starts with, plus the one just made, for
        // 3 rows.
        assertEquals(3, rowsShown(Robolectric.buildActivity(DistributionCommissionGroupListActivity.class).setup().get()));
    }

    @Test
    public void withdrawalAndProfitListsShowTheAmbassadorsRecords() throws Exception {
        signIn(1002);
        Activity withdrawals = Robolectric.buildActivity(DistributionCommissionGroupListActivity.class).setup().get();
        // Account 1002 starts with two withdrawal records and two profit records.
        assertEquals(2, rowsShown(withdrawals));
        Activity profits = Robolectric.buildActivity(DistributionProfitDetailGroupListActivity.class).setup().get();
        assertEquals(2, rowsShown(profits));
        // a pull loads the list again from its first page: each record once
        HqwxRefreshLayout pulled = find(profits.getWindow().getDecorView(), HqwxRefreshLayout.class);
        // startRefresh returns true only if a refresh actually began.
        assertTrue(pulled.getmSmartRefreshLayout().startRefresh());
        AccountTestSupport.await(() -> !pulled.getmSmartRefreshLayout().isRefreshing());
        // Still 2 rows after the pull. A refresh that appended to the list instead of replacing it
        // would show 4.
        assertEquals(2, rowsShown(profits));
        RecyclerView rows = find(profits.getWindow().getDecorView(), RecyclerView.class);
        // A measure and a layout with a fixed 1080×1920 box make the RecyclerView create its row
        // views. Without them, there is no row text to search. Zero measure specs are UNSPECIFIED
        // with size 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertNotNull(AccountTestSupport.findByText(rows, "Buyer A"));
        assertNotNull(AccountTestSupport.findByText(rows, "一建全科精讲班"));
        assertNotNull(AccountTestSupport.findByText(rows, "+198"));
        // The profit row shows +198 next to the paid ¥1980 for the same course.
        assertNotNull(AccountTestSupport.findByText(rows, "已付款： ¥1980"));
    }

    @Test
    public void bankCardUpdateRefusesAShortNumberAndStoresAValidOne() throws Exception {
        signIn(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionUpdateBankCardIdDialogActivity.class)
                .putExtra("extra_card_id", "6222020200112233445").putExtra("extra_requestId", "1");
        DistributionUpdateBankCardIdDialogActivity page = Robolectric.buildActivity(DistributionUpdateBankCardIdDialogActivity.class, intent).setup().get();
        EditText number = page.findViewById(R.id.et_bank_card_number);
        // A four-digit number is refused. The activated input view marks the error, and the page
        // stays open.
        number.setText("1234");
        page.findViewById(R.id.tv_submit).performClick();
        assertTrue(page.findViewById(R.id.bank_card_input_view).isActivated());

        // The number is typed with spaces but stored without them, ending in 446. So the page
        // strips spaces before it sends the number.
        number.setText("6222 0202 0011 2233 446");
        page.findViewById(R.id.tv_submit).performClick();
        AccountTestSupport.await(page::isFinishing);
        // A valid number clears the error state the short one set.
        assertFalse(page.findViewById(R.id.bank_card_input_view).isActivated());
        assertEquals("6222020200112233446",
                BackendStandIn.rows("realApplies").get(0).getAsJsonObject().get("cardId").getAsString());
    }

    @Test
    public void realNameFormChecksTheIdNumberBeforeTheSecondPage() throws Exception {
        signIn(1002);
        DistributionRealVerificationActivity page = Robolectric.buildActivity(DistributionRealVerificationActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.et_card_id)).setText("1101011990");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) page.findViewById(R.id.et_address)).setText("2 Garden Street");
        // The button is enabled once all four fields hold text.
        assertTrue(page.findViewById(R.id.btn_authentication).isEnabled());
        // A ten-character ID number is refused. The ID layout is activated as an error, and the
        // first page stays visible.
        page.findViewById(R.id.btn_authentication).performClick();
        assertTrue(page.findViewById(R.id.layout_card_id).isActivated());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_first_page).getVisibility());

        ((EditText) page.findViewById(R.id.et_card_id)).setText("110101199001011234");
        // An 18-character ID number passes, the second page shows, and the button text changes to
        // the submit word.
        page.findViewById(R.id.btn_authentication).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_second_page).getVisibility());
        assertEquals("提交", ((TextView) page.findViewById(R.id.btn_authentication)).getText().toString());
    }

    @Test
    public void posterShowsFourStylesAndCopiesTheAmbassadorsLink() throws Exception {
        signIn(1002);
        // The ambassador is set directly with uid 1002. The poster then takes the seller id from
        // it without a registration.
        DistributionAmbassadorBean ambassador = new DistributionAmbassadorBean();
        ambassador.setUid(1002);
        AmbassadorManager.INSTANCE.setAmbassadorBean(ambassador);
        // The goods id 801 in the poster bean becomes the link's gid parameter.
        DistributionInvitePosterBean poster = new DistributionInvitePosterBean("", 801, "一建全科精讲班", 11, "一级建造师", "198", "名师精讲");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionPosterDialogActivity.class)
                .putExtra("extra_poster_bean", poster);
        DistributionPosterDialogActivity page = Robolectric.buildActivity(DistributionPosterDialogActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        AccountTestSupport.await(() -> pager.getAdapter() != null);
        // Four styles come from the bean. The two extra pages let swiping wrap around from the
        // last style to the first.
        assertEquals(6, pager.getAdapter().getCount()); // four styles and a copy at each end to loop
        assertNotNull(AccountTestSupport.findByText(page.getWindow().getDecorView(), "Student 1002"));

        page.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link combines gid=801 from the poster with sellerId=1002 from the ambassador.
        assertEquals("http://m.school.example/ke/class/detail?gid=801&sellerId=1002&fromblock=msort",
                clipboard.getText().toString());
        // Copying the link also closes the dialog page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void addedSyncListenersHearTheRegistrationEnd() {
        // The service is exercised directly, with no page involved.
        DistributionServiceImpl service = new DistributionServiceImpl();
        // A one-element array lets the anonymous listener change the count, since captured locals
        // must be effectively final.
        int[] finished = {0};
        SyncController.SyncListener listener = new SyncController.SyncListener() {
            @Override
            public void onSyncStarted() {
            }

            @Override
            public void onSyncFinished() {
                finished[0]++;
            }
        };
        // cancelSync tells the registered listeners that the sync finished. The first call counts
        // once. The second call comes after removal and must not reach the listener, so the total
        // stays 1.
        service.addSyncListener(listener);
        service.cancelSync();
        service.removeSyncListener(listener);
        service.cancelSync();
        assertEquals(1, finished[0]);
    }
}
