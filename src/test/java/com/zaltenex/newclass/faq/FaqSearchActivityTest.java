/*
 * Tests search over a subject's questions: results for a term, opening a match, the empty state,
 * the limit of the search to its exam, and paging. Each search sets the edit text, fires
 * IME_ACTION_SEARCH, then polls the RecyclerView's child count. One test reseeds the backend from
 * a copy of the seed file with extra rows, passed through the backend.seed property. The @After
 * hook therefore clears that property and starts the backend again for whatever test runs next.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;

/** Searching the exam's questions: matches, the user's own among them, are listed and open their detail; no match shows the empty text. */
@RunWith(RobolectricTestRunner.class)
public class FaqSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Runs after every test, so start() is always called without the path the paging test set.
     */
    @After
    public void seedAgain() throws Exception {
        System.clearProperty("backend.seed");
        BackendStandIn.start();
    }

    @Test
    public void listsMatchesAndOpensOne() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started with 12, and the paging test gives its extra rows second_category 12
        // so that they fall under the same search.
        FaqSearchActivity.start(host, 12);
        FaqSearchActivity page = Robolectric.buildActivity(FaqSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText edit = page.findViewById(R.id.et_faq_search);
        RecyclerView list = page.findViewById(R.id.rv_faq_search);

        edit.setText("记账");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one row matches the term, and its text holds the seeded question.
        StudyCenterTestSupport.await(() -> list.getChildCount() == 1);
        assertTrue(StudyCenterTestSupport.texts(list).get(0).contains("借贷记账法的记账规则是什么？"));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        // The detail intent carries the question id as a long extra, and 7002 is the id of the
        // matched question.
        assertEquals(7002L, detail.getLongExtra("questionId", 0));

        edit.setText("没有这个问题");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = page.findViewById(R.id.tv_faq_search_empty);
        StudyCenterTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        // No match hides the list and shows the empty view instead.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theGoodsSubjectListsItsQuestionsAndTheSearchFindsTheUsersOwnOfItsExam() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses a different subject and goods from the first test, so its searches run over
        // another exam's questions.
        RouteNavigator.startFaq(host, 11, 110, "初级会计实务", 0, 501);
        FaqGroupListActivity group = Robolectric.buildActivity(FaqGroupListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(group.getWindow().getDecorView()).contains("资产按流动性怎么分类？"));
        // each row shows its question under the title
        assertTrue(StudyCenterTestSupport.texts(group.getWindow().getDecorView()).contains("流动资产和非流动资产的界线是什么？"));

        // asked under the subject's textbook, chapter and point, as the ask page sends it
        FaqQuestionRequest request = new FaqQuestionRequest();
        // The request names subject 110 and three category ids, so the stored question falls
        // within the subject the search later runs in.
        request.source = "ucenter";
        request.categoryId = 110;
        request.pageIndex = 110;
        request.firstCategoryId = 504;
        request.secondCategoryId = 606;
        request.thirdCategoryId = 703;
        FAQCommitQuestionWithSearchActivity.start(host, request);
        FAQCommitQuestionWithSearchActivity ask = Robolectric.buildActivity(FAQCommitQuestionWithSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The rows are counted before publishing so the wait ends on this question's own row.
        int asked = BackendStandIn.rows("faqQuestions").size();
        ask.answerBinding.questionTitleEdit.setText("流动资产包括存货吗？");
        ask.answerBinding.questionContentEdit.setText("存货要一年内卖出才算吗？");
        ask.binding.publishView.performClick();
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("faqQuestions").size() > asked);

        // Search is opened from the list page's bar, so it takes the list page's scope instead of
        // an id passed by the test.
        group.findViewById(R.id.cl_faq_ack_input).performClick();
        FaqSearchActivity page = Robolectric.buildActivity(FaqSearchActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        EditText edit = page.findViewById(R.id.et_faq_search);
        RecyclerView list = page.findViewById(R.id.rv_faq_search);
        edit.setText("流动");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two rows must match, one of them the question just asked.
        StudyCenterTestSupport.await(() -> list.getChildCount() == 2);
        assertTrue(StudyCenterTestSupport.texts(list).toString(), StudyCenterTestSupport.texts(list).stream().anyMatch(t -> t.contains("流动资产包括存货吗？")));
        // another exam's questions are not found
        edit.setText("记账");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The term that matched 7002 in the first test finds nothing here.
        View empty = page.findViewById(R.id.tv_faq_search_empty);
        StudyCenterTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * The screen size is fixed because the test depends on how many rows fit on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void matchesThatFitOnTheScreenLoadTheirNextPage() throws Exception {
        // 14 questions of the exam that match, on pages of ten
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray questions = seed.getAsJsonObject("tables").getAsJsonArray("faqQuestions");
        // This adds ids 7401 to 7414, each with second_category 12 and a title containing the
        // search term; for example, i = 3 gives id 7403.
        for (int i = 1; i <= 14; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 7400 + i);
            row.addProperty("second_category", 12);
            row.addProperty("title", "第" + i + "笔坏账怎么处理？");
            questions.add(row);
        }
        // The copy goes to a temp file so the seed file on disk stays as it is, and the copy is
        // removed when the process exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The start() call reads this path, and the @After hook clears it again.
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();

        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaqSearchActivity.start(host, 12);
        FaqSearchActivity page = Robolectric.buildActivity(FaqSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText edit = page.findViewById(R.id.et_faq_search);
        RecyclerView list = page.findViewById(R.id.rv_faq_search);
        edit.setText("怎么处理");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the ten rows fit on the screen, so the rest come without a scroll, each once
        StudyCenterTestSupport.await(() -> list.getChildCount() == 14);
        List<String> shown = StudyCenterTestSupport.texts(list);
        assertEquals(14, shown.size());
        // A set as large as the list means no title shows twice, so no page was loaded twice.
        assertEquals(14, new HashSet<>(shown).size());
    }
}
