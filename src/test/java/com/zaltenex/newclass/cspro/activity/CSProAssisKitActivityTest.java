/*
 * Drives the study-kit flow end to end under Robolectric. A plain host activity launches the
 * homework answer page. The test then answers and hands in, opens the full analysis and taps the
 * study-kit button. It builds the kit page from the intent the question page fired and checks its
 * texts. Each page is built from the previous page's next started intent, so the steps must run in
 * this order.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivityTest;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The study kit a homework's hand-in offers, opened from the question page's button: each answered knowledge point's kit, in one list. */
@RunWith(RobolectricTestRunner.class)
public class CSProAssisKitActivityTest {

    /**
     * Runs once for the class, so the backend is already up before the test signs in.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void kitListsEachKnowledgesResources() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        // a knowledge point's homework handed in: its answer carries the kits of the questions' knowledge points
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        // The question ids go in as an ArrayList built from the immutable List.of. Starting from a
        // plain host only records the intent, which the next line reads back to build the real
        // page.
        CSProHomeworkAnswerActivity.startPractice(plan, new ArrayList<>(List.of(9001L, 9002L, 9003L)), new CSProResource(),
                120, 11, 5001, 501, "会计的职能", 3301, 1, "2026-12-16", 1);
        CSProHomeworkAnswerActivity question = Robolectric.buildActivity(CSProHomeworkAnswerActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        // Reuses the answer page's own test helper, so the hand-in follows the same path that test
        // checks.
        CSProHomeworkAnswerActivityTest.answerAndHandIn(question);
        View analyze = question.findViewById(R.id.text_all_analyze);
        // Waits on isShown so that the click lands only once the analysis view is visible after
        // the hand-in.
        await(analyze::isShown);
        analyze.performClick();
        View kitButton = question.findViewById(R.id.view_study_kit);
        await(kitButton::isShown);
        kitButton.performClick();
        Activity page = Robolectric.buildActivity(CSProAssisKitActivity.class, shadowOf(question).getNextStartedActivity())
                .setup().visible().get();
        View root = page.getWindow().getDecorView();
        // Waits for the last expected label before reading the texts, so the assertion does not
        // run against a list still loading.
        await(() -> texts(root).contains("会计职能讲义"));

        List<String> shown = texts(root);
        // The failure message is the whole text list. containsAll passes whatever the order and
        // despite extra labels.
        assertTrue(shown.toString(), shown.containsAll(List.of("微课", "会计要素微课", "资料", "会计职能讲义")));
    }
}
