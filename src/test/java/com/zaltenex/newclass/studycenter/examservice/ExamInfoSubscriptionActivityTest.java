/*
 * Robolectric tests for ExamInfoSubscriptionActivity, each opened through open. open saves a user
 * with a chosen mobile straight into UserSession, starts the page from the application context and
 * waits for the loading layout to hide. The page shows a subscribe view or a subscribed view:
 * subscribing switches to the subscribed one and adds a row on the backend, while cancelling asks
 * for confirmation in a CommonDialogV1 and switches back. A null mobile gives a user with no bound
 * phone.
 */
package com.zaltenex.newclass.studycenter.examservice;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.widget.spinner.MaterialSpinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Exam news by area: subscribe to a category in one area, or cancel a subscription. */
@RunWith(RobolectricTestRunner.class)
public class ExamInfoSubscriptionActivityTest {

    /**
     * Runs once for the class, so all three tests share the examSubscriptions rows.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Writes the user directly rather than through signIn, so each test picks the mobile that
     * decides whether subscribing is allowed.
     */
    private static Activity open(long categoryId, String mobile) throws InterruptedException {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setMob(mobile);
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        ExamInfoSubscriptionActivity.start(RuntimeEnvironment.getApplication(), categoryId);
        // start was given the application, so its intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ExamInfoSubscriptionActivity.class, intent).setup().visible().get();
        // loading_layout goes GONE once the page's data has loaded; views read earlier would still
        // be empty.
        await(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void subscribesInTheChosenArea() throws Exception {
        Activity page = open(11, "13800000000");
        assertTrue(texts(page.getWindow().getDecorView()).contains("Junior accountant"));
        MaterialSpinner areas = page.findViewById(R.id.spinner);
        // Index 1 picks the second area; the subscription title then begins with "上海".
        areas.select(1);
        page.findViewById(R.id.btn_subscription).performClick();
        await(() -> page.findViewById(R.id.view_subscribed).getVisibility() == View.VISIBLE);
        // The title joins the area name, the category name and a fixed suffix.
        assertEquals("上海Junior accountant考试资讯", ((TextView) page.findViewById(R.id.text_info_name)).getText().toString());
        JsonArray rows = BackendStandIn.rows("examSubscriptions");
        JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        // The newest row holds categoryId 901, not the 11 the page opened with, and type 2.
        assertEquals("901", stored.get("categoryId").getAsString());
        assertEquals("2", stored.get("type").getAsString());
    }

    @Test
    public void cancelsASubscription() throws Exception {
        // Category 12 opens already subscribed, so the cancel button is on screen.
        Activity page = open(12, "13800000000");
        assertEquals("北京Intermediate accountant考试资讯", ((TextView) page.findViewById(R.id.text_info_name)).getText().toString());
        page.findViewById(R.id.btn_cancel_subscription).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CommonDialogV1) confirm).getRightButton().performClick();
        await(() -> page.findViewById(R.id.view_subscribe).getVisibility() == View.VISIBLE);
        // Every remaining row is checked for id 71, the subscription the cancel removed.
        for (int i = 0; i < BackendStandIn.rows("examSubscriptions").size(); i++) {
            assertFalse(BackendStandIn.rows("examSubscriptions").get(i).getAsJsonObject().get("id").getAsInt() == 71);
        }
    }

    /** Without a bound account nothing is sent: the page asks to bind a phone first. */
    @Test
    public void asksToBindFirst() throws Exception {
        Activity page = open(11, null);
        // Counts the rows before the click so any added row would show.
        int before = BackendStandIn.rows("examSubscriptions").size();
        page.findViewById(R.id.btn_subscription).performClick();
        // The bind dialog shows at once, with no wait, because nothing is sent before it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, BackendStandIn.rows("examSubscriptions").size());
        assertFalse(page.isFinishing());
    }
}
