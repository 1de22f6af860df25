package com.zaltenex.newclass.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorlanex.android.account.AccountTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.guide.IntroActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/** The app's start from its launcher: the policy, then the intro on a first start, else home. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void backend() throws Exception {
        AccountTestSupport.startBackend();
        AccountTestSupport.signedOut();
    }

    @Test
    public void firstStartAsksForThePolicyThenShowsTheIntro() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(PrefStore.getInstance().isAcceptPolicy());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartGoesHomeAndHomeShowsItsTabs() {
        PrefStore.getInstance().setAcceptPolicy(true);
        PrefStore.getInstance().markFirstTimeKey("TAG_FIRST_OPEN");
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TabLayout) home.get().findViewById(R.id.tab_layout)).getTabCount() > 0);
        // leaving home ends its start-up task dispatcher, which the whole process shares
        home.pause().stop().destroy();
    }
}
