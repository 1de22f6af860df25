/*
 * Robolectric tests for the question set page and its 做题记录 list. open() routes to the page with a
 * JSON payload for subject category 120 (会计实务), takes the intent from a bare host activity and
 * builds QuestionSetActivity from it. Most tests switch the ViewPager to its second page, or tap
 * the play, resume or record entry, and then check the intent each tap starts. One test drives
 * MockTestListPresenter directly, with a view that records which callbacks fire. The paging test
 * reseeds the backend through the "backend.seed" system property and restarts it, then restores
 * the default data in its finally block so later tests still see the usual records.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.QuestionRecordAdapter;
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.MockTestContract;
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.MockTestListPresenter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A question set page, opened by its route: one tab a subject, and the subject's papers listed; its
 * 做题记录 lists the subject's done records page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so every test here shares the same seeded data unless a test
        // reseeds it.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void opensBySubjectAndListsThePapers() throws Exception {
        Activity page = open();

        await(() -> page.findViewById(R.id.vp_sc_qs_content) != null);
        ((ViewPager) page.findViewById(R.id.vp_sc_qs_content)).setCurrentItem(1);
        View root = page.getWindow().getDecorView();
        // The test waits for one paper and then checks the other, since both arrive in the same
        // list load.
        await(() -> texts(root).contains("初级会计实务真题卷二"));
        assertTrue(texts(root).contains("初级会计实务真题卷一"));
        assertFalse(texts(root).contains("经济法基础真题卷"));
    }

    @Test
    public void aPapersPlayButtonOpensItsLesson() throws Exception {
        Activity page = open();
        await(() -> page.findViewById(R.id.vp_sc_qs_content) != null);
        ((ViewPager) page.findViewById(R.id.vp_sc_qs_content)).setCurrentItem(1);
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("初级会计实务真题卷一"));
        // Goes from the paper's title view up to its row and finds the play icon inside that row,
        // so the icon belongs to 卷一 and not to another row.
        View play = ((View) com.lorlanex.android.account.AccountTestSupport.findByText(root, "初级会计实务真题卷一").getParent())
                .findViewById(R.id.iv_sc_qs_play);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseRecordDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(301, lesson.getIntExtra("extra_course_id", 0));
    }

    /** A list the server refuses (a session it no longer knows) goes to the error view, not the list. */
    @Test
    public void aRefusedPaperListIsShownAsAnError() throws Exception {
        // Stores a user whose passport the server does not know. The presenter's request then
        // carries a session that the server refuses.
        User user = new User();
        user.setId(1001);
        user.setPassport("expired-token");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        List<String> shown = new ArrayList<>();
        // The presenter runs with no activity behind it. The anonymous view appends "list" or
        // "error" in the order the callbacks fire.
        MockTestListPresenter presenter = new MockTestListPresenter();
        presenter.onAttach(new MockTestContract.MockTestView() {
            @Override public void showMockTest(SCMockTestRes res) { shown.add("list"); }
            @Override public void showMockTestError(Throwable throwable) { shown.add("error"); }
            @Override public boolean isActive() { return true; }
            @Override public void showLoadingView() { }
            @Override public void hideLoadingView() { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
        });

        presenter.loadMockTest(0, 0, 0, 120, 0, false);
        await(() -> !shown.isEmpty());
        // The whole list is compared, so a list callback alongside the error, or the error
        // reported twice, also fails.
        assertEquals(Arrays.asList("error"), shown);
    }

    @Test
    public void lastRecordResumesThePaperWhereItWasLeft() throws Exception {
        Activity page = open();
        TextView title = page.findViewById(R.id.tv_qs_last_title);
        // contentEquals compares the CharSequence directly. The wait ends only once the last
        // record's title has been filled in.
        await(() -> "上次做到: 初级会计实务真题卷二".contentEquals(title.getText()));

        page.findViewById(R.id.tv_qs_right).performClick();
        Intent paper = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperQuestionAnswerActivity.class.getName(), paper.getComponent().getClassName());
        // Resuming must carry the paper, its source type, its exam mode and the user's answer id,
        // the last of these as a String extra.
        assertEquals(802, paper.getIntExtra("paperId", 0));
        assertEquals(7, paper.getIntExtra("sourceType", 0));
        assertEquals(2, paper.getIntExtra("examMode", 0));
        assertEquals("9102", paper.getStringExtra("userAnswerId"));
    }

    @Test
    public void recordEntryListsTheSubjectsDoneRecords() throws Exception {
        Activity page = open();
        await(() -> page.findViewById(R.id.v_qs_record_click) != null);
        page.findViewById(R.id.v_qs_record_click).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The record page is built from the intent the entry's tap produced, just as the question
        // set page is built in open().
        Activity records = Robolectric.buildActivity(QuestionRecordActivity.class, intent).setup().visible().get();

        View root = records.getWindow().getDecorView();
        await(() -> texts(root).contains("错题重做 - 单选题"));
        assertTrue(texts(root).contains("初级会计实务真题卷二"));
        // The progress line shows done/total and the number correct, taken from the seeded record.
        assertTrue(texts(root).contains("做题进度: 5/20 I 做对: 4题"));
    }

    /**
     * 13 records, ten a page: the list's end loads the last three once; with ten more done since, a
     * pull lists from the first record again and a following end loads the rest.
     */
    @Test
    public void recordListLoadsItsNextPageAtItsEndAgainAfterAPull() throws Exception {
        try {
            // Serves 25 records: the seed's own two records, then copies named Practice paper 3 to
            // 25.
            serveRecordsUpTo(25);
            Activity page = open();
            await(() -> page.findViewById(R.id.v_qs_record_click) != null);
            page.findViewById(R.id.v_qs_record_click).performClick();
            Activity records = Robolectric.buildActivity(QuestionRecordActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().visible().get();
            HqwxRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
            RecyclerView list = refresh.getRecyclerView();
            // The first page holds 10 records.
            await(() -> list.getAdapter().getItemCount() == 10);

            // A scroll of 100000 px reaches the list's end whatever the row height, and reaching
            // the end triggers loading the next page. The second scroll moves the list from 20
            // records to all 25.
            list.scrollBy(0, 100_000);
            await(() -> list.getAdapter().getItemCount() > 10);
            list.scrollBy(0, 100_000);
            await(() -> list.getAdapter().getItemCount() > 20);
            assertEquals(papersUpTo(25), papers(list));

            // The backend now holds 33 records: 8 more than the list has loaded.
            serveRecordsUpTo(33);
            // Returns to the top first, so the refresh starts where a user's pull would.
            list.scrollToPosition(0);
            // Asserting the result makes a refresh that never started fail here, rather than time
            // out in the wait below.
            assertTrue(refresh.getmSmartRefreshLayout().startRefresh());
            // After the pull the list holds 30 records, which is three pages of ten from the first
            // record, not just one page. One more scroll to the end then adds 31 to 33.
            await(() -> list.getAdapter().getItemCount() == 30);
            assertEquals(papersUpTo(30), papers(list));
            list.scrollBy(0, 100_000);
            await(() -> list.getAdapter().getItemCount() > 30);
            assertEquals(papersUpTo(33), papers(list));
        } finally {
            // Runs even when an assertion fails. Clearing the property and restarting puts back
            // the default seed that the other tests expect.
            System.clearProperty("backend.seed");
            BackendStandIn.start();
        }
    }

    /** The server, restarted on a seed copy whose subject 120 holds practice papers 3 to last after its two records. */
    private static void serveRecordsUpTo(int last) throws Exception {
        // The path is relative to the working directory the tests run in.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rows = seed.getAsJsonObject("tables").getAsJsonArray("questionSetRecords");
        for (int i = 3; i <= last; i++) {
            // Each copy is a deep copy of row 0, so it keeps row 0's other fields, such as its
            // subject, and only productName differs. Row 0 itself is left unchanged.
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            row.addProperty("productName", "Practice paper " + i);
            rows.add(row);
        }
        File file = File.createTempFile("seed", ".json");
        // The file is deleted when the JVM exits, not when this method returns, so the backend can
        // still read it while the tests run.
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property must be set before start() is called, so the restart picks up the new file.
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();
    }

    private static List<String> papersUpTo(int last) {
        // Expected names in list order: the first seeded record's paper, then null for the second
        // seeded record, which has no product name.
        List<String> papers = new ArrayList<>(Arrays.asList("初级会计实务真题卷二", null));
        for (int i = 3; i <= last; i++) {
            papers.add("Practice paper " + i);
        }
        return papers;
    }

    private static List<String> papers(RecyclerView list) {
        List<String> papers = new ArrayList<>();
        // Reads the adapter's data rather than the views on screen, so rows scrolled out of view
        // are counted too.
        for (QuestionSetRecordRes record : ((QuestionRecordAdapter) list.getAdapter()).getDatas()) {
            papers.add(record.getProductName());
        }
        return papers;
    }

    @Test
    public void pageWithoutQuestionSetCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionSetActivity.class);
        // With no question set extra in the intent, the page is already finishing by the end of
        // setup.
        assertTrue(Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().get().isFinishing());
    }

    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A single category, 120, named 会计实务; the tests expect its papers and records.
        RouterNavigator.openQuestionSet(host,
                "{\"position\": 11, \"type\": 0, \"categories\": [{\"category\": 120, \"categoryName\": \"会计实务\", \"isInStudyPlan\": true}]}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().visible().get();
    }
}
