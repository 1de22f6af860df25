/*
 * Drives the knowledge video player under Robolectric against a test backend that is started once
 * for the class. Before each test the modules are initialised and a user is signed in. Most tests
 * start CSProVideoPlayActivity through startSimple from a bare host, build the player from the
 * captured intent and wait for its media controller to hold a current item. One test reaches the
 * player by tapping a task in the study plan's day list instead. The checks cover the loaded item,
 * the URL played after the mobile-data prompt, the intent a paragraph exercise opens, and homework
 * that stays hidden.
 */
package com.zaltenex.newclass.cspro.activity.video;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.cspro.CSProStudyPlanPagesTest;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.video.CSProPlayListItem;

import com.google.gson.Gson;
import com.velrono.data.server.cspro.entity.CSProParagraphInfo;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivityTest;
import com.zaltenex.newclass.cspro.activity.question.CSProParagraphHomeworkAnswerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A knowledge point's video opened from its detail page (no downloaded file): the player loads the resource from the backend and plays it. */
@RunWith(RobolectricTestRunner.class)
public class CSProVideoPlayActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void knowledgeVideoLoadsAndPlays() throws Exception {
        // open starts resource 9501 with the homework flag set to true; the progress read back
        // equals that same number.
        CSProVideoPlayActivity page = open();
        CSProPlayListItem item = page.mediaController.getCurrentPlayListItem();
        assertEquals("会计要素微课", item.getName());
        assertEquals(9501L, item.getProgress());
    }

    /** A plan's video task, tapped in the plan's day list, opens the player, which loads the task's video. */
    @Test
    public void planVideoTaskLoadsItsVideo() throws Exception {
        Activity plan = CSProStudyPlanPagesTest.openPlanAtAPlannedDay();
        ViewGroup tasks = plan.findViewById(R.id.task_recycle_view);
        // Every child whose texts include the task name is clicked, because the loop does not stop
        // at the first match.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (StudyCenterTestSupport.texts(tasks.getChildAt(i)).contains("会计要素与会计等式")) {
                tasks.getChildAt(i).performClick();
            }
        }
        // A one-slot array lets the await lambda store the intent, since a lambda can capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        // The click starts the player only after the plan's work has run, so the test polls the
        // plan's shadow until an intent appears.
        await(() -> (started[0] = shadowOf(plan).getNextStartedActivity()) != null);
        assertEquals(CSProVideoPlayActivity.class.getName(), started[0].getComponent().getClassName());
        CSProVideoPlayActivity page = Robolectric.buildActivity(CSProVideoPlayActivity.class, started[0]).setup().get();
        await(() -> page.mediaController.getCurrentPlayListItem() != null);
        assertEquals(8001L, page.mediaController.getCurrentPlayListItem().getProgress());
        // Before any prompt is answered, definition 3 yields the sd file for resource 8001.
        assertEquals("http://127.0.0.1/video/8001-sd.mp4", page.mediaController.getCurrentPlayListItem().getPlayVideoUrl(3));
        // on mobile data the player asks first; going on plays the definition of the play setting (2, md)
        await(() -> StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("继续播放"));
        // Choosing to go on changes the current URL from the sd file read above to the md file.
        page.findViewById(R.id.course_video_mobile_net_continue_view).performClick();
        assertEquals("http://127.0.0.1/video/8001-md.mp4", page.mediaController.getCurPlayUrl());
    }

    /** Tapping a paragraph that holds an exercise (content type 1) opens its homework: answered and handed in, the server marks it. */
    @Test
    public void paragraphExerciseIsAnsweredAndHandedIn() throws Exception {
        CSProVideoPlayActivity page = open();
        // The paragraph is parsed from JSON, so no setters are needed; content holds three
        // comma-separated numbers in a single string.
        CSProParagraphInfo exercise = new Gson().fromJson(
                "{\"id\": 31, \"name\": \"练一练\", \"contentType\": 1, \"content\": \"9001,9002,9003\"}", CSProParagraphInfo.class);
        // Calls the click handler directly, with true as its second argument, instead of tapping a
        // row on the screen.
        page.onParagraphClick(exercise, true);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProParagraphHomeworkAnswerActivity.class.getName(), intent.getComponent().getClassName());
        // The homework page is built from the captured intent, made visible and passed to the
        // shared helper that answers it and hands it in.
        CSProHomeworkAnswerActivityTest.answerAndHandIn(Robolectric.buildActivity(
                CSProParagraphHomeworkAnswerActivity.class, intent).setup().visible().get());
    }

    /** Opened with homework hidden, a video whose loaded detail names exercise points still offers no homework. */
    @Test
    public void hiddenHomeworkStaysHiddenOnceTheDetailLoads() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // These are the same arguments open uses, except resource 9503 and a false third flag
        // where open passes true.
        CSProVideoPlayActivity.startSimple(host, null, 9503L, 77L, "会计要素", 120, 1, 3301, 11L,
                false, false, false, 1, null, 5L);
        CSProVideoPlayActivity page = Robolectric.buildActivity(CSProVideoPlayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> page.mediaController.getCurrentPlayListItem() != null);
        // The name shows that the detail has loaded before hasPointIds is read.
        assertEquals("会计职能讲解", page.mediaController.getCurrentPlayListItem().getName());
        assertFalse(page.mediaController.getCurrentPlayListItem().hasPointIds());
    }

    /**
     * Starts resource 9501 through startSimple and waits until the current item exists and also
     * has a name, so callers can read the name right away.
     */
    private static CSProVideoPlayActivity open() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProVideoPlayActivity.startSimple(host, null, 9501L, 77L, "会计要素", 120, 1, 3301, 11L,
                false, false, true, 1, null, 5L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CSProVideoPlayActivity page = Robolectric.buildActivity(CSProVideoPlayActivity.class, intent).setup().get();
        await(() -> page.mediaController.getCurrentPlayListItem() != null
                && page.mediaController.getCurrentPlayListItem().getName() != null);
        return page;
    }
}
