/*
 * Checks where LauncherActivity and ShortcutActivity send the user for web links, app links and
 * shortcuts. Each case sets the stored exam choice or the sign-in state first, builds the activity
 * with an ACTION_VIEW or action intent, and reads the started activities back from the application
 * shadow. The last test lets StudyCenterFragment publish a dynamic shortcut and then replays that
 * shortcut's intents. The backend is started once for the class through StudyCenterTestSupport.
 */
package com.zaltenex.newclass.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.selectcategory.SelectIntentExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @org.junit.BeforeClass
    public static void startBackend() throws Exception {
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.startBackend();
    }

    @Test
    public void webGoodsLinkOpensHomeAndThenTheGoodsDetail() {
        // A stored exam choice makes the launcher go on to home rather than ask for an exam.
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("5601"));
        // The gid query value 7101 is expected to come out as the int extra "extra_group_id" on
        // the goods detail intent.
        LauncherActivity activity = launch("http://m.example.test/ke/class/detail?gid=7101");

        ShadowApplication app = shadowOf(activity.getApplication());
        // the last started comes first: the goods detail above home
        Intent detail = app.getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7101, detail.getIntExtra("extra_group_id", 0));
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes itself after routing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openAppWithoutAnExamChosenAsksForOneAndUnknownLinksOpenNothing() {
        // With no exam stored, "openapp" is expected to open the exam picker.
        PrefStore.getInstance().setIntentExamIds(Collections.emptySet());
        LauncherActivity activity = launch("newclass://openapp");
        ShadowApplication app = shadowOf(activity.getApplication());
        assertEquals(SelectIntentExamActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // An op value the launcher does not handle starts nothing, yet the launcher still
        // finishes.
        LauncherActivity other = launch("newclass://page?op=7");
        assertNull(shadowOf(other.getApplication()).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void faqShortcutSignedOutAsksToLogInFirst() {
        // Signed out, the FAQ shortcut must send the user to phone login first.
        com.lorlanex.android.account.AccountTestSupport.signedOut();
        ShortcutActivity faq = Robolectric.buildActivity(ShortcutActivity.class,
                new Intent("com.zaltenex.newclass.action.VIEW_FAQ")).setup().get();
        assertEquals(com.lorlanex.android.account.ui.activity.PhoneLoginActivity.class.getName(),
                shadowOf(faq.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(faq.isFinishing());
    }

    @Test
    public void liveSectionLinkWithoutANumberOpensOnlyHome() {
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("5601"));
        // The live-section path has no number, so only home opens and the queue holds nothing
        // after it.
        LauncherActivity activity = launch("http://m.example.test/zhibo/section/spring");
        ShadowApplication app = shadowOf(activity.getApplication());
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private static LauncherActivity launch(String uri) {
        // Every link case goes through ACTION_VIEW with the parsed URI, the way a browser or
        // another app would deliver it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void theContinueWatchingShortcutOpensHomeWithTheLastCourseOnTop() throws Exception {
        ((com.zaltenex.newclass.HqApp) org.robolectric.RuntimeEnvironment.getApplication()).initModulesOnStart();
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.signIn();
        // The controller is kept so the host can be paused, stopped and destroyed at the end of
        // the test.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> hostController =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        androidx.fragment.app.FragmentActivity host = hostController.get();
        com.zaltenex.newclass.studycenter.home.StudyCenterFragment study = com.zaltenex.newclass.studycenter.home.StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        android.content.pm.ShortcutManager shortcuts = host.getSystemService(android.content.pm.ShortcutManager.class);
        // The fragment publishes its shortcut asynchronously, so the test waits until
        // ShortcutManager lists at least one.
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await(() -> !shortcuts.getDynamicShortcuts().isEmpty());
        android.content.pm.ShortcutInfo goOn = shortcuts.getDynamicShortcuts().get(0);
        assertEquals("继续观看课程", goOn.getShortLabel().toString());

        // the launcher starts every intent of the shortcut: home, then the last course on top
        Intent[] intents = goOn.getIntents();
        // The first intent is only resolved, not started, to show it targets HomeActivity.
        android.content.pm.ResolveInfo home = host.getPackageManager().resolveActivity(intents[0], android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(HomeActivity.class.getName(), home.activityInfo.name);
        // The second intent is run through ShortcutActivity, which is expected to finish once it
        // has started the course.
        ShortcutActivity goOnPlay = Robolectric.buildActivity(ShortcutActivity.class, intents[1]).setup().get();
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await(goOnPlay::isFinishing);
        Intent course = shadowOf(goOnPlay.getApplication()).getNextStartedActivity();
        // Other started activities may sit in the queue, so entries are skipped until the course
        // record detail intent comes up.
        while (course != null && !course.getComponent().getClassName().endsWith("CourseRecordDetailActivity")) {
            course = shadowOf(goOnPlay.getApplication()).getNextStartedActivity();
        }
        assertEquals(com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity.class.getName(), course.getComponent().getClassName());
        // Tears down the host activity so the fragment stops its work after the test.
        hostController.pause().stop().destroy();
    }
}
