/*
 * Signs a user in and sets a built LiveConfigHolder config before each test, then clears both
 * afterwards, because both are static state shared with other tests. Each test builds a
 * LiveSubscribeHelper for a subscribed live whose start and end times are set in minutes from now
 * and calls onSubscribeClick, then reads the next started activity from the Robolectric shadow.
 * The classroom launch carries an EduLauncher with the live's room id and sid, while a user whose
 * phone is not bound is sent to BindPhoneNumActivity instead.
 */
package com.lorlanex.android.livesubscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.ui.activity.BindPhoneNumActivity;
import com.lorlanex.android.liveplatform.LiveConfigHolder;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.subscriptions.CompositeSubscription;

/**
 * A subscribed live: a click while it runs (from half an hour before its start to an hour after
 * its end) enters its classroom; a click outside that window does nothing. A signed-in user without
 * a bound phone is sent to bind one first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSubscribeHelperTest {
    /**
     * One minute in milliseconds: 60 × 1000 = 60,000.
     */
    private static final long MINUTE = 60_000L;

    @Before
    public void signedInWithLiveConfig() {
        StudyCenterTestSupport.signIn();
        // The config is set after signing in so both are in place before any test builds a helper.
        LiveConfigHolder.setConfig(new LiveConfigHolder.Config.Builder()
                .setCourseId("sign-key").setCoverUrl("wx-pay").setCourseName("wx-share").build());
    }

    @After
    public void noLiveConfigSignedOut() {
        LiveConfigHolder.setConfig(null);
        // Clearing the config and signing out keeps this class's state from reaching later tests.
        AccountTestSupport.signedOut();
    }

    /** The signed-in user's phone binding, as a sign-in or the bind-phone page stores it. */
    private static void phoneBound(boolean bound) {
        User user = UserSession.getInstance().getUser();
        // The flag is saved back through UserSession, so the helper sees it when it reads the
        // session user.
        user.setMobileVerified(bound);
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Every live gets the same fixed ids; sid is a string here, and the launcher assertion below
     * expects it back as the number 73.
     */
    private static SubscribeBean subscribed(long start, long end) {
        SubscribeBean live = new SubscribeBean();
        live.isSubscribe = true;
        live.liveId = 71;
        live.roomId = 72;
        live.sid = "73";
        live.cname = "Live lesson";
        live.startTime = start;
        live.endTime = end;
        return live;
    }

    @Test
    public void clickOnASubscribedLiveEntersItsClassroomOnlyWhileItRuns() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();

        // Starting 20 minutes from now is inside the half hour before start, so the click must
        // open the classroom.
        new LiveSubscribeHelper(page, page, subscribed(now + 20 * MINUTE, now + 80 * MINUTE),
                new CompositeSubscription()).onSubscribeClick();
        Intent classroom = shadowOf(page).getNextStartedActivity();
        assertEquals(EduActivity.class.getName(), classroom.getComponent().getClassName());
        EduLauncher launcher = (EduLauncher) classroom.getSerializableExtra(EduLauncher.KEY_LAUNCHER);
        assertEquals(72, launcher.getRoomid());
        // The launcher must carry roomId 72 and the sid "73" as the number 73.
        assertEquals(73, launcher.getSubSid());

        // Starting 40 minutes from now is 10 minutes before the half-hour window opens, so the
        // click must start nothing.
        new LiveSubscribeHelper(page, page, subscribed(now + 40 * MINUTE, now + 100 * MINUTE),
                new CompositeSubscription()).onSubscribeClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutABoundPhoneIsSentToBindOneFirst() {
        // The live's times are inside the window, so the bind-phone page, not the classroom, is
        // caused by the unbound phone alone.
        phoneBound(false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();

        new LiveSubscribeHelper(page, page, subscribed(now + 20 * MINUTE, now + 80 * MINUTE),
                new CompositeSubscription()).onSubscribeClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BindPhoneNumActivity.class.getName(), next.getComponent().getClassName());
    }
}
