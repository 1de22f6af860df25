/*
 * Covers two ways into asking a question. The first starts the category chooser with an order's
 * goods, taps the first of its two listed categories, submits on the ask-with-search page it
 * opens, and reads the stored row back. The second opens that ask page directly and checks that a
 * partial title brings up a matching question that is already stored.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking a question: the good's categories are listed, the chosen one opens the ask page, and the question is stored. */
@RunWith(RobolectricTestRunner.class)
public class FAQOnlySelectCategoryActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void asksUnderTheChosenCategory() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithOrder only records an intent on the host's shadow, and the chooser is then
        // built from that intent.
        FAQOnlySelectCategoryActivity.startWithOrder(page, "app", 12, 0, 301);
        FAQOnlySelectCategoryActivity chooser = Robolectric.buildActivity(FAQOnlySelectCategoryActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recycler_view);
        // The categories arrive from the backend after setup, so the list is polled until both
        // rows are bound.
        StudyCenterTestSupport.await(() -> list.getChildCount() == 2);
        assertTrue(StudyCenterTestSupport.texts(list).contains("经济法基础"));

        // The first row is tapped without checking which category it holds; only the target class
        // of the started intent is asserted.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(FAQCommitQuestionWithSearchActivity.class.getName(), intent.getComponent().getClassName());
        FAQCommitQuestionWithSearchActivity ask =
                Robolectric.buildActivity(FAQCommitQuestionWithSearchActivity.class, intent).setup().get();
        // The row count is taken before submitting, and the new question is then expected at
        // exactly index before, so any other insert in between would break the check.
        int before = BackendStandIn.rows("faqQuestions").size();
        ask.answerBinding.questionTitleEdit.setText("借贷记账法的记账规则是什么？");
        ask.answerBinding.questionContentEdit.setText("有借必有贷，借贷必相等吗？");
        ask.getSubmitButton().performClick();
        // Equality rather than greater-than also checks that one submit stores only one question.
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("faqQuestions").size() == before + 1);
        JsonObject asked = BackendStandIn.rows("faqQuestions").get(before).getAsJsonObject();
        assertEquals("借贷记账法的记账规则是什么？", asked.get("title").getAsString());
        assertEquals("有借必有贷，借贷必相等吗？", asked.get("content").getAsString());
    }

    @Test
    public void aTypedTitleListsTheAskedQuestionsItMatches() throws Exception {
        StudyCenterTestSupport.signIn();
        FaqQuestionRequest params = new FaqQuestionRequest();
        params.source = "app";
        params.pageSize = 12;
        params.pageIndex = 120;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FAQCommitQuestionWithSearchActivity.start(host, params);
        FAQCommitQuestionWithSearchActivity ask = Robolectric.buildActivity(FAQCommitQuestionWithSearchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Thread.sleep(1100);   // the page's own empty title settles before the user types
        // This is part of a stored title, and the page is expected to search as the user types and
        // show the full question.
        ask.answerBinding.questionTitleEdit.setText("记账");
        // The whole window is searched, because the matches are not in a view this test looks up.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(ask.getWindow().getDecorView())
                .contains("借贷记账法的记账规则是什么？"));
        assertTrue(StudyCenterTestSupport.texts(ask.getWindow().getDecorView()).contains("借贷记账法的记账规则是什么？"));
    }
}
