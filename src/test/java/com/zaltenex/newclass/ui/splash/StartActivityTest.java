/*
 * Runs the launcher activity and the exam-choice pages under Robolectric against the backend from
 * AccountTestSupport. Each test checks which activity is started next and what PrefStore keeps.
 * The backend is started again and the user signed out before each test, so no account state
 * carries across tests. Where work is posted to the main looper, the tests idle it (for five
 * simulated seconds in the start tests) before reading started intents. Intents are read from
 * shadows and replayed into new activities, rather than being launched by the system.
 */
package com.zaltenex.newclass.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.guide.IntroActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectInterestedExamActivity;

import org.junit.Before;
import org.junit.BeforeClass;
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

    /** The app reads the stand-in's address when it boots, before a test's own start of it. */
    @BeforeClass
    public static void backendBeforeTheAppBoots() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Before
    public void backend() throws Exception {
        // Started again for each test, then signed out, so each test starts from the same
        // signed-out state.
        AccountTestSupport.startBackend();
        AccountTestSupport.signedOut();
    }

    @Test
    public void firstStartAsksForThePolicyThenShowsTheIntro() {
        // On a fresh start, setup() leaves the policy dialog as the latest dialog.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog());
        // tv_sure accepts; the five idle seconds let the posted work run before the next intent is
        // read.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(PrefStore.getInstance().isAcceptPolicy());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declinedPolicyLeavesWithNothingStored() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // tv_cacel is the decline button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cacel).performClick();

        assertTrue(start.isFinishing());
        assertFalse(PrefStore.getInstance().isAcceptPolicy());
        // Declining starts no activity at all.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void examChosenOnTheFirstStartIsKeptAndHomeOpens() throws Exception {
        // A plain Activity launches the exam choice the way the intro would.
        Activity intro = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is true here; the intent this starts is then replayed into a new
        // SelectIntentExamActivity.
        SelectIntentExamActivity.startWithFlag(intro, true);
        SelectIntentExamActivity choose = Robolectric.buildActivity(SelectIntentExamActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView rows = choose.findViewById(R.id.recycler_view);
        // The exam rows load from the backend, so the test waits for the first one.
        AccountTestSupport.await(() -> rows.getChildCount() > 0);

        // the second exam of the first group: Intermediate accountant
        ViewGroup tags = rows.getChildAt(0).findViewById(R.id.flow_exam);
        tags.getChildAt(1).performClick();
        choose.findViewById(R.id.btn_ok).performClick();

        // The tag's stored id is "12", and it is the only id kept.
        assertEquals(Collections.singleton("12"), PrefStore.getInstance().getIntentExamIds());
        // With one exam chosen, OK goes straight to home.
        assertEquals(HomeActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoExamsAndAnInterestOnTheFirstStartLeaveNoExamPageUnderHome() throws Exception {
        Activity intro = Robolectric.buildActivity(Activity.class).setup().get();
        SelectIntentExamActivity.startWithFlag(intro, true);
        // Kept as a controller so it can be destroyed at the end.
        ActivityController<SelectIntentExamActivity> choose = Robolectric.buildActivity(SelectIntentExamActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup();
        RecyclerView rows = choose.get().findViewById(R.id.recycler_view);
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await(() -> rows.getChildCount() > 0);
        ViewGroup tags = rows.getChildAt(0).findViewById(R.id.flow_exam);
        // Two exams are chosen this time.
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        choose.get().findViewById(R.id.btn_ok).performClick();

        // With two exams chosen, OK leads to the interest page rather than home.
        ActivityController<SelectInterestedExamActivity> interest = Robolectric.buildActivity(SelectInterestedExamActivity.class,
                shadowOf(choose.get()).getNextStartedActivity()).setup();
        RecyclerView offered = interest.get().findViewById(R.id.recycler_view);
        // Waits for at least two rows, since the tag tapped is in the second row.
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await(() -> offered.getChildCount() > 1);
        ((ViewGroup) offered.getChildAt(1).findViewById(R.id.flow_exam)).getChildAt(0).performClick();
        interest.get().findViewById(R.id.btn_ok).performClick();

        // home opens and the exam page under it has closed, so back on home leaves the app
        assertEquals(HomeActivity.class.getName(), shadowOf(interest.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choose.get().isFinishing());
        // Both controllers are destroyed so their activities do not outlive the test.
        interest.destroy();
        choose.destroy();
    }

    @Test
    public void laterStartGoesHomeAndHomeShowsItsTabs() {
        // Policy accepted, first open marked and an exam stored: the state of a later start.
        PrefStore.getInstance().setAcceptPolicy(true);
        PrefStore.getInstance().markFirstTimeKey("TAG_FIRST_OPEN");
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // Idled so home can build its tabs before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.get().findViewById(R.id.tab_layout);
        assertTrue(tabs.getTabCount() > 1);
        // a tab shows its own page
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The ViewPager must land on the selected tab's index, e.g. tab 3 of 4 gives item 3.
        assertEquals(tabs.getTabCount() - 1, ((ViewPager) home.get().findViewById(R.id.viewpager)).getCurrentItem());
        // leaving home ends its start-up task dispatcher, which the whole process shares
        home.pause().stop().destroy();
    }
}
