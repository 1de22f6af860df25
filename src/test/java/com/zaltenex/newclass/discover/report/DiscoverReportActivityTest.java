/*
 * Opens DiscoverReportActivity through its start method, fills in a reason and text, and reads the
 * rows BackendStandIn stored under "reports" to see what was sent. The @Before step points
 * ApiConfig.japiBaseUrl at the address start() returns and saves user 1001 into UserSession, so a
 * stored report carries that uid. storedReport runs the main looper while it waits, because the
 * page handles the request's answer there.
 */
package com.zaltenex.newclass.discover.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.discover.R;
import com.velrono.data.ApiConfig;
import com.velrono.data.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reporting a dynamic: the page is reached through its "/report" route, the chosen reason and the
 * text reach the backend stand-in, and a report without a reason is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverReportActivityTest {

    private Application app;

    @Before
    public void signIn() throws Exception {
        // Assigning the returned base URL sends the page's requests to this backend.
        ApiConfig.japiBaseUrl = BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        UserSession.getInstance().saveUser(app, user);
    }

    private DiscoverReportActivity openReportPage(long contentId) {
        // start is called with the application, so the intent lands on the application's shadow.
        DiscoverReportActivity.start(app, contentId);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the /report route opens a page", next);
        return Robolectric.buildActivity(DiscoverReportActivity.class, next).setup().get();
    }

    private static JsonObject storedReport(long contentId) throws InterruptedException {
        // Tries up to 250 rounds of 20 ms, about 5 seconds, then gives up and returns null.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonElement e : BackendStandIn.rows("reports")) {
                if (e.getAsJsonObject().get("contentId").getAsLong() == contentId) {
                    // One more idle after the row appears lets the page handle its response, such
                    // as closing itself.
                    shadowOf(Looper.getMainLooper()).idle();
                    return e.getAsJsonObject();
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void reportWithReasonAndTextIsStored() throws Exception {
        DiscoverReportActivity page = openReportPage(42L);
        ((RadioButton) page.findViewById(R.id.rb_ad)).setChecked(true);
        ((EditText) page.findViewById(R.id.editText)).setText("spam links");
        page.findViewById(R.id.submit).performClick();

        JsonObject report = storedReport(42L);
        assertNotNull(report);
        // The ad reason is stored as type 2.
        assertEquals(2, report.get("type").getAsInt());
        assertEquals("spam links", report.get("content").getAsString());
        assertEquals(1001, report.get("uid").getAsInt());
        // Waits up to 50 rounds of 20 ms, idling the looper each time, for the page to close.
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the page closes after a stored report", page.isFinishing());
    }

    @Test
    public void reasonsOfBothGroupsLeaveOnlyTheLastChecked() {
        DiscoverReportActivity page = openReportPage(43L);
        RadioButton ad = page.findViewById(R.id.rb_ad);
        RadioButton tort = page.findViewById(R.id.rb_tort);
        ad.setChecked(true);
        // Checking a reason in the other group unchecks the first, and getReportType then gives 6
        // for rb_tort.
        tort.setChecked(true);
        assertFalse(ad.isChecked());
        assertEquals(6, page.getReportType());
        ((EditText) page.findViewById(R.id.editText)).setText("abc");
        // The counter shows the typed characters over 200, so "abc" gives 3/200.
        assertEquals("3/200", ((android.widget.TextView) page.findViewById(R.id.text_count)).getText().toString());
    }

    @Test
    public void submitWithoutReasonSendsNothing() throws Exception {
        DiscoverReportActivity page = openReportPage(44L);
        // The rows are counted before the click, so rows left by earlier tests do not affect the
        // comparison.
        int before = BackendStandIn.rows("reports").size();
        page.findViewById(R.id.submit).performClick();
        // The sleep and idle give any request time to arrive before the counts are compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        JsonArray after = BackendStandIn.rows("reports");
        assertEquals(before, after.size());
        assertFalse(page.isFinishing());
    }
}
