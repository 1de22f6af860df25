/*
 * Exercises the live classroom screen under Robolectric. Most tests enter a class through
 * enterClass, which has LiveEntrance start EduActivity from a plain activity and opens it with
 * open. They then drive the screen by posting on the default EventBus, clicking views, and idling
 * the main looper so posted work runs. EduManager.INSTANCE is a singleton whose mInited flag
 * follows the activity: destroying the controller clears it, as the first test checks. The tests
 * that open a class through a launcher therefore destroy their controller. The nested Room class
 * subscribes to the bus to capture the answers the answer card posts.
 */
package com.zaltenex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlanex.android.liveplatform.LiveEntrance;
import com.zaltenex.edu.feature.notice.event.NoticeEvent;
import com.zaltenex.edu.feature.presenter.event.PresenterEvent;
import com.zaltenex.edu.interactive.event.InteractiveOpenEvent;
import com.zaltenex.edu.interactive.event.InteractiveStateEvent;
import com.zaltenex.edu.module.answercard.view.AnswerCardDialog;
import com.zaltenex.edu.module.title.widget.InfoDialog;
import com.zaltenex.interactive.InteractiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The live classroom: the app enters a class through LiveEntrance, the classroom screen builds the
 * class from the launcher it was started with, and leaving asks first and then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EduActivityTest {

    @Test
    public void liveEntranceOpensTheClassAndBackAsksBeforeLeaving() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // enterChannel returns true once it has started EduActivity from the given activity, and
        // that start is read back on the next line.
        assertTrue(LiveEntrance.enterChannel(detail, 11, 12, 13, "Live course", 14));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EduActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EduActivity> controller = open(intent);
        EduActivity classroom = controller.get();
        assertFalse(classroom.isFinishing());
        assertTrue(EduManager.INSTANCE.mInited);
        // The intent carries the 14 and 13 passed to enterChannel through to the room id and the
        // lesson id.
        assertEquals(14, classroom.getRoomId());
        assertEquals(13, classroom.getLessonId());
        assertNotNull(EduManager.INSTANCE.getLivePlugin());
        // The portrait tab bar fragment is in place after open, which shows the class was built
        // from the launcher.
        assertNotNull(classroom.getFragmentManager().findFragmentById(R.id.lc_p_fragment_tab_bar));

        // Back does not close at once: it shows a quit dialog, and only its positive button
        // leaves.
        classroom.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.findViewById(R.id.lc_dlg_positive).performClick();
        // idleFor moves the main looper's clock on three seconds, so a delayed finish posted by
        // the click also runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(classroom.isFinishing());

        // Destroying the activity resets the manager, so a later test starts from mInited false.
        controller.destroy();
        assertFalse(EduManager.INSTANCE.mInited);
    }

    @Test
    public void aLiveLinkOpensHomeAndEntersTheClassThroughTheLiveProxy() {
        // The launcher is set up as for a signed-in user with intent exam id 5601 chosen. The link
        // is then expected to start both the live proxy and home.
        com.zaltenex.newclass.studycenter.StudyCenterTestSupport.signIn();
        com.zaltenex.newclass.storage.PrefStore.getInstance().setIntentExamIds(java.util.Collections.singleton("5601"));
        com.zaltenex.newclass.ui.launcher.LauncherActivity link = Robolectric.buildActivity(
                com.zaltenex.newclass.ui.launcher.LauncherActivity.class, new Intent(Intent.ACTION_VIEW,
                        android.net.Uri.parse("newclass://page?op=1&sid=21&ssid=22&lessonId=23&roomId=24&name=Tax"))).setup().get();
        org.robolectric.shadows.ShadowApplication app = shadowOf(link.getApplication());
        // Starts from the launcher are recorded on the application shadow, and
        // getNextStartedActivity pops them in order. The proxy is expected first and home second.
        Intent proxy = app.getNextStartedActivity();
        assertEquals(com.lorlanex.android.liveplatform.LiveActivityProxy.class.getName(), proxy.getComponent().getClassName());
        assertEquals(com.zaltenex.newclass.ui.home.HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        Activity entered = Robolectric.buildActivity(com.lorlanex.android.liveplatform.LiveActivityProxy.class, proxy).setup().get();
        // The proxy forwards to the classroom and finishes itself.
        assertTrue(entered.isFinishing());
        Intent classroom = shadowOf(entered).getNextStartedActivity();
        assertEquals(EduActivity.class.getName(), classroom.getComponent().getClassName());
        // The link's roomId 24 and ssid 22 reach the launcher serialized in the classroom intent
        // as room id and sub id.
        EduLauncher launcher = (EduLauncher) classroom.getSerializableExtra(EduLauncher.KEY_LAUNCHER);
        assertEquals(24, launcher.getRoomid());
        assertEquals(22, launcher.getSubSid());
    }

    /** The room's engine (a stand-in that hears nothing): it gets the answers the card sends. */
    public static class Room {
        /**
         * Answers in the order they were posted.
         */
        final List<InteractiveOpenEvent> answers = new ArrayList<>();

        /**
         * EventBus from de.greenrobot finds subscriber methods by the name onEvent and their
         * parameter type. This method runs on the posting thread and receives only
         * InteractiveOpenEvent posts.
         */
        public void onEvent(InteractiveOpenEvent answer) {
            answers.add(answer);
        }
    }

    /**
     * The result of enterChannel is not checked here. A start that did not happen would make open
     * receive a null intent.
     */
    private static ActivityController<EduActivity> enterClass() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEntrance.enterChannel(detail, 11, 12, 13, "Live course", 14);
        return open(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens the classroom as a device does: the app's start-up provider has set up emoji support,
     * and the screen starts in the orientation its manifest entry asks for.
     */
    private static ActivityController<EduActivity> open(Intent intent) {
        // The provider runs before the activity is built, so its initializers are done when the
        // layout inflates during setup.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        ActivityController<EduActivity> controller = Robolectric.buildActivity(EduActivity.class, intent);
        try {
            // The manifest's orientation is applied to the activity before setup, so creation
            // already sees the orientation a device would use.
            controller.get().setRequestedOrientation(RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).screenOrientation);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // A missing manifest entry fails the test rather than leaving the default orientation
            // in place.
            throw new AssertionError(e);
        }
        controller.setup();
        // One second of looper time lets posts scheduled during start-up run before the test looks
        // at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return controller;
    }

    @Test
    public void aQuestionOfTheRoomOpensTheAnswerCardAndTheChosenOptionIsSent() {
        ActivityController<EduActivity> controller = enterClass();
        Room room = new Room();
        EventBus.getDefault().register(room);
        try {
            // A subjective question with id 7 opens the answer card. Submitting it empty only
            // shows a toast, and the later count of one answer shows that nothing was sent.
            EventBus.getDefault().post(new InteractiveStateEvent(7, InteractiveInfo.SUBJECTIVE_QUESTION));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog card = ShadowDialog.getLatestDialog();
            assertTrue(card instanceof AnswerCardDialog && card.isShowing());
            card.findViewById(R.id.lc_dialog_saq_submit).performClick();
            assertEquals("请填写答案后提交", ShadowToast.getTextOfLatestToast());

            // A choice question with id 8 reuses the same dialog. CHOICE_4 hides option E and
            // keeps submit disabled until an option is picked.
            EventBus.getDefault().post(new InteractiveStateEvent(8, InteractiveInfo.CHOICE_4));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, card.findViewById(R.id.lc_dialog_saq_e_layout).getVisibility());
            Button submit = card.findViewById(R.id.lc_dialog_saq_submit);
            assertFalse(submit.isEnabled());
            card.findViewById(R.id.lc_dialog_saq_b_layout).performClick();
            card.findViewById(R.id.lc_dialog_saq_d_layout).performClick();
            // Options B and D are chosen, so one answer is sent for id 8 with its options joined
            // by '|' as "B|D". Submit is disabled again afterwards, which prevents a second send.
            submit.performClick();

            assertEquals(1, room.answers.size());
            assertEquals(8, room.answers.get(0).getId());
            assertEquals("B|D", room.answers.get(0).getContent());
            assertFalse(submit.isEnabled());
        } finally {
            // The default bus is shared by every test in the process, so the room is unregistered
            // in the finally. Otherwise it would keep collecting posts from later tests.
            EventBus.getDefault().unregister(room);
            controller.destroy();
        }
    }

    @Test
    public void inLandscapeTheTitleShowsWhenTheClassIsPresentedAndMarksANotice() {
        ActivityController<EduActivity> controller = enterClass();
        // The qualifier switch makes resources resolve landscape layouts. The configuration change
        // then recreates or updates the screen with a matching orientation.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        shadowOf(Looper.getMainLooper()).idle();

        // The presenter event puts the class into its presented state, which shows the landscape
        // title. The notice event marks a new notice with the red dot.
        EventBus.getDefault().post(new PresenterEvent(true, true));
        EventBus.getDefault().post(new NoticeEvent("Bring the handout"));
        shadowOf(Looper.getMainLooper()).idle();
        EduActivity classroom = controller.get();
        View title = classroom.findViewById(R.id.lc_liveclass_landscape_top);
        TextView timing = title.findViewById(R.id.lc_l_title_live_timing);
        // The timing text starts with its fixed label; the time after it is not checked.
        assertTrue(timing.getText().toString().startsWith("观看时长"));
        View redDot = title.findViewById(R.id.lc_title_notice_red_dot);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // Opening the notice shows it in an InfoDialog and hides the dot, so a notice marks the
        // title only until it is seen.
        title.findViewById(R.id.lc_title_notice).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        assertEquals(View.GONE, redDot.getVisibility());
        controller.destroy();
    }

    @Test
    public void onceTheRoomsChatConnectsATypedMessageIsSentAndShowsInTheDiscussion() {
        ActivityController<EduActivity> controller = enterClass();
        EduActivity classroom = controller.get();
        TextView input = classroom.findViewById(R.id.lc_p_discuss_input_msg);
        // Before any chat connects, the input bar shows the default hint string.
        assertEquals(classroom.getString(R.string.discuss_chat_box_tips), input.getText().toString());

        // The bar is a button that opens a separate typing dialog, where the text is actually
        // entered.
        input.performClick();
        Dialog typing = ShadowDialog.getLatestDialog();
        assertTrue(typing.isShowing());
        // nothing typed: the send button does nothing
        typing.findViewById(R.id.lc_p_text_input_send).performClick();
        assertTrue(typing.isShowing());
        ((TextView) typing.findViewById(R.id.lc_p_text_input_edit)).setText("Is chapter two on the exam?");
        // With text in the edit box, send closes the dialog and adds the message. The idle lets
        // the list update run.
        typing.findViewById(R.id.lc_p_text_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(typing.isShowing());
        androidx.recyclerview.widget.RecyclerView list = classroom.findViewById(R.id.lc_p_discuss_recyclerview);
        // The list is measured and laid out by hand at 720 by 1000 pixels so the RecyclerView
        // creates its child views. Without that pass, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView shown = list.getChildAt(0).findViewById(R.id.lc_my_list_item_im_message_content);
        assertEquals("Is chapter two on the exam?", shown.getText().toString());
        controller.destroy();
    }

    @Test
    public void aLiftedBanEnablesTheDiscussionAgain() {
        ActivityController<EduActivity> controller = enterClass();
        TextView input = controller.get().findViewById(R.id.lc_p_discuss_input_msg);
        // A connected top message is posted with each status. Only the middle StatusEvent flag
        // differs between the two posts: true shows the text for a discussion the teacher closed,
        // and false restores the hint.
        com.zaltenex.edu.feature.chat.event.TopMessageEvent connected = new com.zaltenex.edu.feature.chat.event.TopMessageEvent(
                com.zaltenex.im.ConnectState.SUCCESS, true, true, false, false);
        EventBus.getDefault().post(new com.zaltenex.edu.service.chat.event.ChatEvent(
                new com.zaltenex.im.StatusEvent(false, true, true), connected));
        // The text is read without idling the looper, so this delivery takes effect immediately on
        // the test thread.
        assertEquals("老师关闭了讨论", input.getText().toString());

        EventBus.getDefault().post(new com.zaltenex.edu.service.chat.event.ChatEvent(
                new com.zaltenex.im.StatusEvent(false, false, true), connected));
        assertEquals(controller.get().getString(R.string.discuss_chat_box_tips), input.getText().toString());
        controller.destroy();
    }

    @Test
    public void theRoomSizesItsVideoWhenItOpens() {
        // With the stored height cleared, the screen derives the video height from the display:
        // the shorter side times 9 over 16, so a shorter side of 720 pixels gives 405.
        com.zaltenex.edu.app.AppScreen.videoHeight = 0;   // no rotation has measured the screen yet
        ActivityController<EduActivity> controller = enterClass();
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        int video = Math.min(screen.widthPixels, screen.heightPixels) * 9 / 16;
        assertTrue(video > 0);
        assertEquals(video, controller.get().findViewById(R.id.lc_p_main_video_ph).getLayoutParams().height);
        assertEquals(video, controller.get().findViewById(R.id.lc_p_fragment_toolbar).getLayoutParams().height);
        // the course window (the class's state and time) fills the video area
        android.view.ViewGroup apps = controller.get().findViewById(R.id.lc_liveclass_apps);
        View course = null;
        // The course window is found by type among the container's children, keeping the last
        // match. If none is found, course stays null and the height check throws.
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (apps.getChildAt(i) instanceof com.zaltenex.edu.app.course.CourseView) {
                course = apps.getChildAt(i);
            }
        }
        assertEquals(video, course.getLayoutParams().height);
        // The course window spans the full shorter side of the screen and matches the video
        // height, so it covers the video area exactly.
        assertEquals(Math.min(screen.widthPixels, screen.heightPixels), course.getLayoutParams().width);
        controller.destroy();
    }

    @Test
    public void inPortraitTheToolbarNamesTheLessonAndTheTabsSwitchBetweenDiscussionAndNotice() {
        ActivityController<EduActivity> controller = enterClass();
        EduActivity classroom = controller.get();
        // The toolbar title is the name passed to enterChannel.
        assertEquals("Live course", ((TextView) classroom.findViewById(R.id.lc_p_toolbar_title)).getText().toString());
        View input = classroom.findViewById(R.id.lc_p_discuss_input_msg);
        assertTrue(input.isShown());

        // The notice is posted before the tab is switched, so the notice tab already has its text
        // when it opens.
        EventBus.getDefault().post(new NoticeEvent("Bring the handout"));
        classroom.findViewById(R.id.lc_p_tab_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = classroom.findViewById(R.id.lc_p_notice_content);
        assertTrue(notice.isShown());
        assertEquals("Bring the handout", notice.getText().toString());
        // Only one tab's content is shown at a time, and the discussion input hides with its tab.
        assertFalse(input.isShown());
        assertTrue(classroom.findViewById(R.id.lc_p_tab_notice).isSelected());

        classroom.findViewById(R.id.lc_p_tab_discuss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.isShown());
        assertFalse(notice.isShown());

        classroom.findViewById(R.id.lc_p_toolbar_full_screen).performClick();
        // Full screen requests landscape orientation directly, without waiting for a configuration
        // change.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, classroom.getRequestedOrientation());
        // The toolbar back button leads to the same quit dialog as the system back, with its
        // question text.
        classroom.findViewById(R.id.lc_p_toolbar_back).performClick();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertEquals("您是否要退出课堂？", ((TextView) quit.findViewById(R.id.lc_dlg_message)).getText().toString());
        controller.destroy();
    }

    /** 返回 at the top left has nothing under it, the input bar starts with its words, and a message row takes its role tag's margin. */
    @Test
    public void theRoomsTopLeftReadsBackAndAMessageRowBinds() {
        // visible() attaches the window, so getGlobalVisibleRect reports real on-screen positions.
        ActivityController<EduActivity> controller = enterClass().visible();
        EduActivity classroom = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect back = new android.graphics.Rect();
        classroom.findViewById(R.id.lc_p_toolbar_back).getGlobalVisibleRect(back);
        // no small control of the class's windows sits under it
        List<View> under = new ArrayList<>();
        // Only the class's window container is searched, so the toolbar's own controls are not
        // counted.
        collectControlsAt(classroom.findViewById(R.id.lc_liveclass_apps), back, under);
        assertTrue(under.toString(), under.isEmpty());
        // The message icon in the discussion bar starts hidden.
        assertFalse(classroom.findViewById(R.id.lc_p_discuss_msg_icon).isShown());

        classroom.findViewById(R.id.lc_p_discuss_input_msg).performClick();
        Dialog typing = ShadowDialog.getLatestDialog();
        ((TextView) typing.findViewById(R.id.lc_p_text_input_edit)).setText("Which pages?");
        typing.findViewById(R.id.lc_p_text_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((android.view.ViewGroup) classroom.findViewById(R.id.lc_p_discuss_recyclerview)).getChildAt(0);
        android.view.ViewGroup.MarginLayoutParams tag = (android.view.ViewGroup.MarginLayoutParams)
                row.findViewById(R.id.lc_list_item_im_message_icon).getLayoutParams();
        // The tag's top margin is 2 dp converted to pixels and rounded. At density 1.5 that is 3
        // pixels.
        assertEquals(Math.round(2 * classroom.getResources().getDisplayMetrics().density), tag.topMargin);
        controller.destroy();
    }

    /**
     * Walks the tree depth first and collects every view that is shown and clickable, overlaps the
     * spot, and is narrower than four times the spot's width. The width limit leaves out clickable
     * containers that span the screen. Children are visited even when their parent does not match.
     */
    private static void collectControlsAt(View view, android.graphics.Rect spot, List<View> found) {
        android.graphics.Rect at = new android.graphics.Rect();
        if (view.isShown() && view.isClickable() && view.getGlobalVisibleRect(at)
                && android.graphics.Rect.intersects(at, spot) && at.width() < spot.width() * 4) {
            found.add(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collectControlsAt(((android.view.ViewGroup) view).getChildAt(i), spot, found);
        }
    }

    @Test
    public void withoutALauncherTheClassroomCloses() {
        // Built with no launcher extra, the activity finishes during setup. No Mic component is
        // registered with the manager.
        EduActivity classroom = Robolectric.buildActivity(EduActivity.class).setup().get();
        assertTrue(classroom.isFinishing());
        assertNull(EduManager.INSTANCE.getComponent(com.zaltenex.edu.framework.component.ComponentType.Mic));
    }
}
