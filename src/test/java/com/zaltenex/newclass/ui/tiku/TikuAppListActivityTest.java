package com.zaltenex.newclass.ui.tiku;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.service.RouterNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The question-bank app list, opened through the router, lists the apps the server offers. */
@RunWith(RobolectricTestRunner.class)
public class TikuAppListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void listsTheServersQuestionBankApps() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openTikuAppList(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("TikuAppListActivity"));

        TikuAppListActivity page = Robolectric.buildActivity(TikuAppListActivity.class, intent).setup().get();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(page.getWindow().getDecorView(), "Accounting question bank") != null);

        assertNotNull(AccountTestSupport.findByText(page.getWindow().getDecorView(), "Accounting question bank"));
        assertNotNull(AccountTestSupport.findByText(page.getWindow().getDecorView(), "Past papers for the constructor exams"));
    }
}
