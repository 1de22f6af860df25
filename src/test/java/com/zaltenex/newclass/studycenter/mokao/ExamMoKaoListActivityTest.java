/*
 * Tests ExamMoKaoListActivity by launching it through its own launchWithTab call, reading the
 * intent recorded on the host's shadow, and building the real page from that intent. Each test
 * waits for seeded text, checks whether the mock-exam layout shows for the chosen tab, and then
 * taps a row to check which answering page opens and with what extras. The backend is started once
 * for the class. Sign-in and module start-up run before every test.
 */
package com.zaltenex.newclass.studycenter.mokao;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods' papers and mock exams, opened the way the app's links open them (the router). */
@RunWith(RobolectricTestRunner.class)
public class ExamMoKaoListActivityTest {

    /**
     * Runs once, before any test in the class, so every test reads the same seeded backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        // Runs before each test: sign-in comes first, then the application's module start-up.
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    /**
     * Robolectric does not really start the launched activity. The intent stays on the host's
     * shadow, is checked for its target, and is then built with setup().visible(). visible()
     * attaches the window so the lists lay out their rows, which clickRow needs.
     */
    private static Activity open(int goodsId, int tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExamMoKaoListActivity.launchWithTab(host, goodsId, 11, tab);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ExamMoKaoListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ExamMoKaoListActivity.class, started).setup().visible().get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so row must be
     * on screen or this throws a NullPointerException. Returns the next intent the page started,
     * which is null if the click started nothing.
     */
    private static Intent clickRow(Activity page, int listId, int row, int viewId) {
        RecyclerView list = page.findViewById(listId);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aRunningMockExamOpensForAnswering() throws Exception {
        Activity page = open(501, ExamMoKaoListActivity.TAB_MOKAO);
        await(() -> texts(page.getWindow().getDecorView()).contains("全国大模考（一）"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mokao_layout_view).getVisibility());
        // The first mock-exam row is expected to open PaperQuestionAnswerActivity with paper 711
        // and the openType and sourceType values the seed gives.
        Intent paper = clickRow(page, R.id.product_mokao_recycler_view, 0, R.id.item_product_live_or_mokao_item_root_view);
        assertEquals(PaperQuestionAnswerActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(711, paper.getIntExtra("paperId", 0));
        assertEquals(1, paper.getIntExtra("openType", 0));
        assertEquals(5, paper.getIntExtra("sourceType", 0));
    }

    @Test
    public void aFinishedPaperOpensWithItsAnalysis() throws Exception {
        Activity page = open(501, ExamMoKaoListActivity.TAB_PAPER);
        await(() -> texts(page.getWindow().getDecorView()).contains("经济法基础模拟卷"));
        // On the paper tab the mock-exam layout is GONE. The analysis view of the second row
        // (index 1) opens paper 702 with an openType different from the mock exam's.
        assertEquals(View.GONE, page.findViewById(R.id.mokao_layout_view).getVisibility());
        Intent paper = clickRow(page, R.id.exam_recycler_view, 1, R.id.item_product_live_or_mokao_show_analysis_view);
        assertEquals(702, paper.getIntExtra("paperId", 0));
        assertEquals(2, paper.getIntExtra("openType", 0));
    }

    @Test
    public void goodsWithoutPapersSaySo() throws Exception {
        // Goods 502 has no papers, so the empty-state text is expected.
        Activity page = open(502, ExamMoKaoListActivity.TAB_PAPER);
        await(() -> texts(page.getWindow().getDecorView()).contains("暂无内容"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("暂无内容"));
    }
}
