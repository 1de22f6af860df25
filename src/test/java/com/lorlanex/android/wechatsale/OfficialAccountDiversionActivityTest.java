/*
 * Drives the official-account diversion page in Robolectric. A plain host activity routes to the
 * page through RouterNavigator with a live appointment's extras. The page is then built from the
 * intent that routing started, and each test checks what the page leaves behind once it finishes.
 * The backend support starts once for the class. The objId picks the answer the tests expect: 9001
 * gives an account that goes on to the sale dialog, and 9002 gives none, so the success tip shows
 * as a toast.
 */
package com.lorlanex.android.wechatsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.service.RouterNavigator;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After a live appointment the diversion page asks the server for the object's official account:
 * it hands an account on to the sale dialog, and without one shows the appointment's success tip.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountDiversionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /**
     * Looks for the started intent on the activity's shadow first and falls back to the
     * application's shadow, so a start made from the application context is still found. The
     * result is null only when neither recorded a start.
     */
    private static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The host activity only serves as the context for routing. The routed page is then created
     * and set up from the captured intent. The objId is spliced into the JSON unquoted, so it
     * reaches the page as a number.
     */
    private static OfficialAccountDiversionActivity open(long objId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openOfficialAccountDiversion(from, "{\"fromPage\": 3}", "直播详情页",
                "{\"module\": \"live\", \"objId\": " + objId + ", \"type\": 1, \"successTips\": \"预约成功\","
                        + " \"secondCategoryName\": \"初级会计\"}");
        return Robolectric.buildActivity(OfficialAccountDiversionActivity.class, nextStarted(from)).setup().get();
    }

    @Test
    public void theAccountOpensInTheSaleDialog() throws Exception {
        OfficialAccountDiversionActivity page = open(9001);

        // The page finishes only after the server answer has been handled. Waiting on isFinishing
        // therefore orders the intent check after that asynchronous work.
        AccountTestSupport.await(page::isFinishing);
        Intent sale = nextStarted(page);
        assertEquals(WechatSaleDialogActivity.class.getName(), sale.getComponent().getClassName());
        String json = sale.getStringExtra("extra_consult_teacher_json");
        WechatSaleBean account = new Gson().fromJson(json, WechatSaleBean.class);
        assertEquals("Follow the exam news account", account.getTitle());
        assertEquals("初级会计", account.getSecondCategoryName());
        // The fromPage from the first JSON argument is expected to be carried into the account
        // JSON handed to the dialog, written compactly with no space after the colon.
        assertTrue(json.contains("\"fromPage\":3"));
    }

    @Test
    public void withoutAccountTheSuccessTipShows() throws Exception {
        OfficialAccountDiversionActivity page = open(9002);

        // awaitToast blocks until the tip appears. By then the page is expected to be finishing as
        // well, with nothing else started.
        assertEquals("预约成功", AccountTestSupport.awaitToast("预约成功"));
        assertTrue(page.isFinishing());
    }
}
