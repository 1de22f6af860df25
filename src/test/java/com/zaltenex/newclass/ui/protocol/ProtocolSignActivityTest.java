/*
 * Exercises the agreement screens from end to end against the backend: signing, listing, viewing,
 * and ordering under an agreement. The sign tests fill the form with fill and submit through
 * confirm, then check both the toasts and the agreementSigns rows the backend stores. The listing
 * tests wait for the adapter count, then measure and lay out the RecyclerView by hand so that item
 * views exist before findViewById runs. The detail tests launch ProtocolDetailSignedActivity
 * through its start helper and build it from the captured intent. The last test goes from a goods
 * page through the specification popup to order confirm and checks the stored payOrders cart.
 */
package com.zaltenex.newclass.ui.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.utils.AccountHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Protocols: my protocols lists the user's; a signed one shows its text; signing refuses a bad name, stores the form and marks the agreement signed; a goods' confirm page shows its agreement and orders the chosen class's cart. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolSignActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * Signs in as user 1002 and passes an Agreement with aid A-2 under the agreement extra, which
     * is read back later as a Serializable.
     */
    @Test
    public void refusesABadNameThenSignsTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        AccountHelper.saveUser(app, user);
        Agreement agreement = new Agreement();
        agreement.aid = "A-2";
        agreement.goodsName = "Construction engineer basics";
        agreement.title = "Course service agreement";
        Intent intent = new Intent(app, ProtocolSignActivity.class).putExtra("agreement", agreement);
        ProtocolSignActivity page = Robolectric.buildActivity(ProtocolSignActivity.class, intent).setup().get();
        // The first name uses Latin letters, which the page must refuse before anything reaches
        // the backend.
        fill(page, "Zhang San");

        confirm(page);
        // The toast says the name must be made only of Chinese characters, and the empty
        // agreementSigns table shows that nothing was stored.
        assertEquals("名字需要是纯汉字", AccountTestSupport.toast());
        assertEquals(0, BackendStandIn.rows("agreementSigns").size());

        // Only the name changes; the other four fields stay as the first fill set them.
        fill(page, "张三");
        confirm(page);
        // The success toast comes after the backend answers, so the test waits for it instead of
        // reading it at once.
        AccountTestSupport.awaitToast("签署成功");

        JsonArray signs = BackendStandIn.rows("agreementSigns");
        // Exactly one row proves that the refused attempt stored nothing and the accepted one
        // stored once.
        assertEquals(1, signs.size());
        JsonObject sign = signs.get(0).getAsJsonObject();
        assertEquals("A-2", sign.get("aid").getAsString());
        // The ID number is stored exactly as fill typed it.
        assertEquals("110101199003074514", sign.get("idCardInput").getAsString());
        assertTrue(page.isFinishing());

        // 我的协议 now lists the agreement as signed
        MyProtocolActivity mine = Robolectric.buildActivity(MyProtocolActivity.class).setup().get();
        // MyProtocolActivity is built after signing, so its list is loaded with the agreement
        // already signed.
        androidx.recyclerview.widget.RecyclerView list = mine.refreshLayout.getRecyclerView();
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        // An adapter count of 1 does not mean an item view exists yet; measuring and laying out at
        // 1080 by 1920 binds the row so findViewById can reach it.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // 查看 (view) is the label the row of a signed agreement must show.
        assertEquals("查看", ((android.widget.TextView) list.findViewById(R.id.item_agreement_sign_impl_view)).getText().toString());
    }

    @Test
    public void withoutItsAgreementASubmitIsRefusedAndNothingCrashes() {
        // No agreement extra is put on the intent, so the page has nothing to sign.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolSignActivity.class);
        ProtocolSignActivity page = Robolectric.buildActivity(ProtocolSignActivity.class, intent).setup().get();
        fill(page, "张三");
        // Clearing toasts here means the check below can only see a toast raised by this submit.
        org.robolectric.shadows.ShadowToast.reset();

        confirm(page);
        // The toast reports a data error and asks the user to contact customer service.
        assertEquals("数据错误，请联系客服", AccountTestSupport.toast());
    }

    @Test
    public void myProtocolsFromTheRouterListsTheUsersAgreementAndOpensIt() throws Exception {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        AccountHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MyProtocolActivity.startByRouter(from);
        // The condition is never true, so await serves only as a pause before the started intent
        // is read.
        AccountTestSupport.await(() -> false);
        // The intent from startByRouter is read from the application's shadow, not from the shadow
        // of the activity passed in.
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyProtocolActivity page = Robolectric.buildActivity(MyProtocolActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = page.refreshLayout.getRecyclerView();
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("查看", ((android.widget.TextView) list.findViewById(R.id.item_agreement_sign_impl_view)).getText().toString());

        // Clicking the first row must open the signed-detail screen, carrying user 1001's
        // agreement A-1 as a Serializable extra.
        list.getChildAt(0).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ProtocolDetailSignedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A-1", ((Agreement) detail.getSerializableExtra("agreement")).aid);
    }

    @Test
    public void signedAgreementShowsItsSignedTextAndTheWayToStudy() {
        // Gson fills aid, signed, status and endTime straight from a JSON literal to build a
        // signed agreement.
        Agreement agreement = new com.google.gson.Gson().fromJson(
                "{\"aid\": \"A-1\", \"signed\": true, \"status\": 1, \"endTime\": 1893456000000}", Agreement.class);
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProtocolDetailSignedActivity.startWithAgreement(list, agreement, 0, 0, 0, 0);
        ProtocolDetailSignedActivity page = Robolectric.buildActivity(ProtocolDetailSignedActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();

        // For a signed agreement, the go-to-study link is visible and the bar of sign buttons is
        // gone.
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.tv_goto_study).getVisibility());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.button_bar).getVisibility());
        androidx.recyclerview.widget.RecyclerView text = page.findViewById(R.id.recycler_view);
        text.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 1080, 1920);
        // The agreement text is a WebView inside the list, so the list is laid out first. The last
        // URL it loaded must contain the aid and end with &showsign=1.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) text.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("A-1") && url.endsWith("&showsign=1"));

        // 去学习 with no goods lands on the study center tab
        page.findViewById(R.id.tv_goto_study).performClick();
        // The started intent is built into a real HomeActivity, so HomeActivity itself applies the
        // tab choice the intent carries.
        Intent home = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.zaltenex.newclass.ui.home.HomeActivity> study = Robolectric.buildActivity(
                com.zaltenex.newclass.ui.home.HomeActivity.class, home).setup();
        assertEquals(com.zaltenex.newclass.ui.home.HomeActivity.TAB_STUDY,
                ((androidx.viewpager.widget.ViewPager) study.get().findViewById(R.id.viewpager)).getCurrentItem());
        // HomeActivity is taken through pause, stop and destroy before the test ends.
        study.pause().stop().destroy();
    }

    @Test
    public void anUnsignedAgreementShowsItsTextAndOffersToSignIt() throws Exception {
        Agreement agreement = new com.google.gson.Gson().fromJson("{\"aid\": \"A-2\", \"signed\": false}", Agreement.class);
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ProtocolDetailSignedActivity.startWithAgreement(list, agreement, 0, 0, 0, 0);
        ProtocolDetailSignedActivity page = Robolectric.buildActivity(ProtocolDetailSignedActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // The condition is never true, so await serves only as a pause to let the unsigned page
        // load its text.
        AccountTestSupport.await(() -> false);

        // The WebView's parent must have taken up width, showing that the text area is laid out
        // for an unsigned agreement.
        assertTrue(((android.view.View) page.findViewById(R.id.web_view).getParent()).getWidth() > 0);
        // 去签署 (go sign) must open the sign page.
        AccountTestSupport.tapWord(page.getWindow().getDecorView(), "去签署");
        Intent sign = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ProtocolSignActivity.class.getName(), sign.getComponent().getClassName());
    }

    @Test
    public void theCheaperSpecificationOfAGoodsGroupOrdersAtItsPriceUnderItsAgreement() throws Exception {
        // signIn sets up the signed-in user that the goods and order pages need.
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.signIn();
        com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity goods = Robolectric.buildActivity(
                com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.class,
                com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7101)).setup().get();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(goods.getWindow().getDecorView(), "初级会计全程班") != null);
        // The buy button opens a specification popup, which is reached through the application's
        // latest PopupWindow.
        goods.findViewById(com.zaltenex.newclass.mall.R.id.category_course_detail_buy_view).performClick();
        android.view.View spec = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The spec row's text is 精讲班, two spaces, ¥ and MoneyUtil.format(299), and it must match
        // that format exactly to be found.
        AccountTestSupport.findByText(spec, "精讲班  ¥" + com.lorlanex.android.platform.utils.MoneyUtil.format(299)).performClick();
        AccountTestSupport.findByText(spec, "立即购买").performClick();
        // The confirm page starts after an asynchronous step, so the test peeks until an intent is
        // pending before taking it.
        AccountTestSupport.await(() -> org.robolectric.Shadows.shadowOf(goods).peekNextStartedActivity() != null);
        com.zaltenex.newclass.order.activity.OrderConfirmActivity confirm = Robolectric.buildActivity(
                com.zaltenex.newclass.order.activity.OrderConfirmActivity.class,
                org.robolectric.Shadows.shadowOf(goods).getNextStartedActivity()).setup().get();
        android.widget.TextView price = confirm.findViewById(R.id.tv_price);
        // the agreement comes in an answer apart from the cart's
        AccountTestSupport.await(() -> "¥299".contentEquals(price.getText())
                && AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "《Course service agreement》") != null);

        // ¥299 shows that the cheaper specification's price reached the confirm page, and the
        // agreement title is shown inside book-title marks.
        assertEquals("¥299", price.getText().toString());
        assertTrue(AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "《Course service agreement》").isShown());
        android.view.View error = AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "获取数据异常，点击屏幕刷新");
        // The load-error text passes the check whether it is absent or only hidden.
        assertTrue(error == null || !error.isShown());

        // the order stored holds the 精讲班 cart the user bought, not another class's
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        // The first submit opens a dialog; the order is placed only after tapping 同意 (agree) and
        // submitting again.
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        AccountTestSupport.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        // The page finishing marks the order as placed, and the newest payOrders row is then read.
        AccountTestSupport.await(confirm::isFinishing);
        JsonArray orders = BackendStandIn.rows("payOrders");
        JsonObject cart = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonObject("cartInfo");
        // goodsIds must be 7102, the chosen specification's goods, not the page's 7101, and
        // goodsPrice must be 299.
        assertEquals("7102", cart.get("goodsIds").getAsString());
        assertEquals(299, cart.get("goodsPrice").getAsInt());
    }

    /**
     * Sets all five form fields to the same values each time except the name, so each caller
     * controls only whether the name passes.
     */
    private static void fill(ProtocolSignActivity page, String name) {
        ((EditText) page.findViewById(R.id.edittext_username)).setText(name);
        ((EditText) page.findViewById(R.id.edittext_identity_number)).setText("110101199003074514");
        ((EditText) page.findViewById(R.id.edittext_address)).setText("1 Study Road");
        ((EditText) page.findViewById(R.id.edittext_phone_number)).setText("13800000001");
        ((EditText) page.findViewById(R.id.edittext_email)).setText("student@learnsite.example");
    }

    /**
     * Submitting takes two taps: the sign button, then 确认无误 (confirm it is correct) in the latest
     * dialog.
     */
    private static void confirm(ProtocolSignActivity page) {
        page.findViewById(R.id.unagreent_btn).performClick();
        AccountTestSupport.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认无误").performClick();
    }
}
