/*
 * Each test signs in, clears the ClickUtils debounce, opens a knowledge review through
 * CSProKnowledgeReviewActivity.start from a plain host activity and checks it against the backend
 * started once by AccountTestSupport. One test scrolls to the exercise row and hands the homework
 * in through CSProHomeworkAnswerActivityTest's shared helper; one opens with the path flag set,
 * posts a study status event on EventBus and waits for the new mastery figures; one taps the title
 * bar's right button and inspects the download infos sent to AddDownloadActivity.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivityTest;
import com.zaltenex.newclass.cspro.activity.question.CSProKnowledgeReviewHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo;
import com.zaltenex.newclass.download.activity.AddDownloadActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A knowledge point's review: its resources list, and the download button offers its videos and materials. */
@RunWith(RobolectricTestRunner.class)
public class CSProKnowledgeReviewActivityTest {

    /**
     * This class starts the backend through AccountTestSupport, while signing in goes through
     * StudyCenterTestSupport.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /**
     * Modules are initialised before signing in, and the debounce is cleared after, for each test.
     */
    @Before
    public void signIn() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        // the exercise row's tap goes through ClickUtils' static debounce, which an earlier test's tap may have set
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver passed to setLong is null.
        last.setLong(null, 0L);
    }

    /** The knowledge's exercise opens its homework from the review: answered and handed in, the server marks it. */
    @Test
    public void exerciseIsAnsweredAndHandedIn() throws Exception {
        Activity page = openReview();
        View root = page.getWindow().getDecorView();
        RecyclerView resources = page.findViewById(R.id.cs_pro_kg_review_recycler_view);
        // the exercise is the last row, under the fold
        await(() -> resources.getAdapter().getItemCount() == 4);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // count wait, this scroll and the text wait come before the tap.
        resources.scrollToPosition(3);
        await(() -> texts(root).contains("会计的职能练习"));
        resources.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Read from the review page's own queue of started intents, not the host's.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProKnowledgeReviewHomeworkAnswerActivity.class.getName(), intent.getComponent().getClassName());
        // The helper builds nothing itself: it gets the answer page already set up and visible.
        CSProHomeworkAnswerActivityTest.answerAndHandIn(Robolectric.buildActivity(
                CSProKnowledgeReviewHomeworkAnswerActivity.class, intent).setup().visible().get());
    }

    /** Opened at a plan task's study path, the review lists the path's resources; a study status change shows its new mastery. */
    @Test
    public void pathReviewListsItsResourcesAndRefreshesTheMastery() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Against openReview, the first argument 7101L, the 5001L, the flag true and the 4 differ;
        // the 40% and 600L given here show as 40% and 600分钟 until the refresh.
        CSProKnowledgeReviewActivity.start(host, 7101L, 501, "会计的职能", "40%", 600L, 3301, "初级会计",
                120, "会计实务", 12, "初级", 5001L, true, 4, "2026-12-16");
        Activity page = Robolectric.buildActivity(CSProKnowledgeReviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("会计要素微课"));
        // The full list of texts is the failure message, so a miss shows what the page did show.
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.List.of("基础阶段", "会计要素微课", "40%", "600分钟")));

        // Posted on the default bus from the test thread; the page's reload then replaces the
        // figures passed to start with the server's 85% and 50分钟.
        de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS));
        await(() -> texts(root).contains("85%"));
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.List.of("85%", "50分钟")));
    }

    /**
     * Opens with task id 0L, the 11L argument, the path flag false and 1 where the path test
     * passes 4.
     */
    private static Activity openReview() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProKnowledgeReviewActivity.start(host, 0L, 501, "会计的职能", "40%", 600L, 3301, "初级会计",
                120, "会计实务", 12, "初级", 11L, false, 1, "2026-12-16");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CSProKnowledgeReviewActivity.class, intent).setup().visible().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void downloadOffersTheKnowledgesResources() throws Exception {
        Activity page = openReview();
        View root = page.getWindow().getDecorView();
        // Waiting for the handout's title makes sure the resources are in before the download
        // button is tapped.
        await(() -> texts(root).contains("会计职能讲义"));

        // The title bar's third child is its right-hand text button.
        TitleBar titleBar = page.findViewById(R.id.title_bar);
        titleBar.getChildAt(2).performClick();
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(AddDownloadActivity.class.getName(), add.getComponent().getClassName());
        // getSerializableExtra returns an untyped object, hence the unchecked cast allowed on the
        // method.
        ArrayList<CSProDownloadInfo> infos = (ArrayList<CSProDownloadInfo>) add.getSerializableExtra("extra_infos");
        // Two infos, one per video or material the review lists.
        assertEquals(2, infos.size());
        assertEquals(120, infos.get(0).getCategoryId());
        // Both values come from openReview's start call: category 120 and the plan date as given.
        assertEquals("2026-12-16", infos.get(0).getPlanDate());
    }
}
