/*
 * Opens ThirdCouponDetailActivity from a plain activity through its start() and reads the
 * backend's detail by polling its views until text appears. The backend starts once for the class,
 * and before each test its start runs again, followed by the modules and sign-in. The second test
 * writes an edited copy of the seed, points backend.seed at it and sets a German default locale.
 * Its finally block restores the locale, clears the property and restarts the backend, so later
 * tests get the usual seed.
 */
package com.zaltenex.newclass.coupon;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A third-party coupon opened from the coupon list: its detail and code come from the backend,
 * and the code can be copied.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdCouponDetailActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() throws Exception {
        BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void showsTheCouponAndCopiesItsCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdCouponDetailActivity.start(list, 1);
        Intent started = shadowOf(list).getNextStartedActivity();
        ThirdCouponDetailActivity page = Robolectric.buildActivity(ThirdCouponDetailActivity.class, started).setup().get();
        TextView code = page.findViewById(R.id.text_code);
        // Polls because the code text arrives after setup has returned.
        await(() -> code.getText().length() > 0);

        assertEquals("券号：TP20260001", code.getText().toString());
        assertEquals("满199减50", ((TextView) page.findViewById(R.id.tv_rule)).getText().toString());
        assertEquals("满减", ((TextView) page.findViewById(R.id.tv_coupon_type)).getText().toString());

        page.findViewById(R.id.text_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the code alone, without the label shown in the view.
        assertEquals("TP20260001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** On a phone whose language writes a comma for decimals, a discount coupon still opens: 8.5折. */
    @Test
    public void showsADiscountCouponWhereDecimalsTakeAComma() throws Exception {
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonObject coupon = seed.getAsJsonObject("tables").getAsJsonArray("couponDetails").get(0).getAsJsonObject();
        // The first seeded coupon becomes type 0 with value 0.85, which the page must show as 8.5,
        // ten times the value.
        coupon.addProperty("type", 0);
        coupon.addProperty("value", 0.85);
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The edited copy is named by the backend.seed property before the backend restarts inside
        // the try.
        System.setProperty("backend.seed", file.getPath());
        java.util.Locale locale = java.util.Locale.getDefault();
        // German writes decimals with a comma, so formatting by the default locale would give 8,5,
        // while the expected text keeps the dot.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            StudyCenterTestSupport.startBackend();
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            ThirdCouponDetailActivity.start(list, 1);
            ThirdCouponDetailActivity page = Robolectric.buildActivity(ThirdCouponDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            TextView condition = page.findViewById(R.id.tv_coupon_condition);
            await(() -> condition.getText().length() > 0);
            assertEquals("8.5折 满199可用", condition.getText().toString());
        } finally {
            // Runs even when an assert fails, so the locale, the property and the backend's seed
            // are all put back for the tests that follow.
            java.util.Locale.setDefault(locale);
            System.clearProperty("backend.seed");
            StudyCenterTestSupport.startBackend();
        }
    }
}
