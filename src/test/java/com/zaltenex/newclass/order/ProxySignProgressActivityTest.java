/*
 * Signs in, asks ProxySignProgressActivity.start for its intent on a host activity, and builds the
 * page from that intent with visible. It then waits until the window's texts include the
 * submitted-status line, and checks the region line and the status line against the sheet the
 * backend holds. The wait is needed because the sheet reaches the page asynchronously.
 */
package com.zaltenex.newclass.order;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.newclass.order.activity.ProxySignProgressActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The proxy sign-up progress of an order lists the sheet the stand-in holds for it. */
@RunWith(RobolectricTestRunner.class)
public class ProxySignProgressActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheOrdersSheet() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProxySignProgressActivity.start(host, 88, 5001L, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ProxySignProgressActivity.class, intent).setup().visible().get();
        // Once the status line has shown, the region line is checked from the same loaded sheet.
        await(() -> texts(page.getWindow().getDecorView()).contains("报名状态：已提交，待审核"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("报考地区：北京"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("报名状态：已提交，待审核"));
    }
}
