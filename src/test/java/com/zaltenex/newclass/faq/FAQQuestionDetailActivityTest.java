/*
 * Exercises the question detail page as the lists open it, through RouteNavigator.startFaqDetail,
 * against questions seeded in the backend: 7001 with an answer, 7002 opened with the first flag
 * true, and 7003 with no collection. Collect and like act as toggles, and their counts and backend
 * rows are checked after each tap. Reopening the page shows whether the stored state is read back,
 * not just kept in the view. The two helpers each open a fresh page and wait for a text that
 * proves its data has bound before returning it.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A question's detail, opened the way the question lists open it: the question and its answer show, and it can be collected. */
@RunWith(RobolectricTestRunner.class)
public class FAQQuestionDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheQuestionWithItsAnswerAndCollectsIt() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both flags false open the plain detail; only the follow-up test passes true for the
        // first one.
        RouteNavigator.startFaqDetail(host, 7001, false, false);
        FAQQuestionDetailActivity page = Robolectric.buildActivity(FAQQuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("核算和监督哪个更重要？"));
        assertTrue(StudyCenterTestSupport.texts(root).contains("核算是监督的基础，监督是核算的保障。"));
        TextView collected = page.findViewById(R.id.text_collection_count);
        // Three is the collection count for 7001 before any tap.
        assertEquals("3", collected.getText().toString());
        // The rendered texts are the failure message, so a missing view count shows what was on
        // screen.
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).contains("浏览 128"));

        // the user collected it already: a tap takes his collection back
        collected.performClick();
        StudyCenterTestSupport.await(() -> "2".equals(collected.getText().toString()));
        assertEquals("2", collected.getText().toString());
        // Taking the collection back leaves faqCollections empty, so the table held only this
        // user's row.
        assertEquals(0, BackendStandIn.rows("faqCollections").size());
    }

    @Test
    public void aCollectionIsCountedOnReopeningAndTakenBack() throws Exception {
        StudyCenterTestSupport.signIn();
        // Question 7003 starts at zero, as the first assertion shows.
        TextView collect = openCollect(7003);
        assertEquals("0", collect.getText().toString());
        collect.performClick();
        StudyCenterTestSupport.await(() -> "1".contentEquals(collect.getText()));

        // This is a fresh page, so the count of 1 comes from the backend, not from the earlier
        // page's view.
        TextView again = openCollect(7003);
        assertEquals("1", again.getText().toString());
        again.performClick();
        StudyCenterTestSupport.await(() -> "0".contentEquals(again.getText()));
        // A third open checks that the removal was stored as well.
        assertEquals("0", openCollect(7003).getText().toString());
    }

    /** The collect count of the question's page, opened from a list. */
    private static TextView openCollect(long id) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.startFaqDetail(host, id, false, false);
        FAQQuestionDetailActivity page = Robolectric.buildActivity(FAQQuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The wait is on 7003's view count, the text that shows its data has bound; every call
        // passes 7003.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("浏览 42"));
        return page.findViewById(R.id.text_collection_count);
    }

    /** The question's page, opened from a list. */
    private static FAQQuestionDetailActivity open(long id) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.startFaqDetail(host, id, false, false);
        FAQQuestionDetailActivity page = Robolectric.buildActivity(FAQQuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // This text is 7001's answer, and every call to this helper passes 7001.
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("核算是监督的基础，监督是核算的保障。"));
        return page;
    }

    @Test
    public void likeOnTheAnswerIsStoredCountedAndTakenBack() throws Exception {
        StudyCenterTestSupport.signIn();
        TextView like = open(7001).findViewById(R.id.text_like_count);
        // The answer has five likes before the tap.
        assertEquals("5", like.getText().toString());

        like.performClick();
        StudyCenterTestSupport.await(() -> "6".contentEquals(like.getText()));
        assertEquals("6", like.getText().toString());
        // The like is stored as the first faqAnswerLikes row, under answer 7101, the answer on
        // question 7001.
        assertEquals(7101, BackendStandIn.rows("faqAnswerLikes").get(0).getAsJsonObject().get("answerId").getAsLong());
        // opened again, the page counts the like and knows it is the user's: a tap takes it back
        TextView again = open(7001).findViewById(R.id.text_like_count);
        assertEquals("6", again.getText().toString());
        again.performClick();
        StudyCenterTestSupport.await(() -> "5".contentEquals(again.getText()));
        assertEquals("5", again.getText().toString());
        // Taking the like back deletes the row, so the table is empty again.
        assertEquals(0, BackendStandIn.rows("faqAnswerLikes").size());
    }

    /**
     * A tall 360 by 1280 dp screen plus visible() gives the page a real layout, so the follow-up
     * button has a measured height.
     */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void aFollowUpOnMyQuestionOpensTheFollowUpForm() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Unlike the other opens, the first flag is true here, and with it the page shows the
        // follow-up entry.
        RouteNavigator.startFaqDetail(host, 7002, true, false);
        FAQQuestionDetailActivity page = Robolectric.buildActivity(FAQQuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("追问"));
        View followUp = AccountTestSupport.findByText(root, "追问");
        // The button must be at least 40 dp tall, converted to pixels by density, with one pixel
        // of slack for rounding; at a density of 2 the bound is 79 px.
        assertTrue(followUp.getHeight() >= 40 * page.getResources().getDisplayMetrics().density - 1);
        followUp.performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(FAQCommitAppendQuestionActivity.class.getName(), form.getComponent().getClassName());

        // the follow-up is sent as one, stored under the question, and shown on its detail page
        FAQCommitAppendQuestionActivity append = Robolectric.buildActivity(FAQCommitAppendQuestionActivity.class, form).setup().get();
        int before = BackendStandIn.rows("faqQuestions").size();
        append.answerBinding.questionContentEdit.setText("贷方余额表示什么？");
        append.getSubmitButton().performClick();
        StudyCenterTestSupport.await(append::isFinishing);
        // The follow-up is stored as a new faqQuestions row whose faqId points at 7002.
        assertEquals("7002", BackendStandIn.rows("faqQuestions").get(before).getAsJsonObject().get("faqId").getAsString());
        // The texts are joined with newlines so the content is found even when it sits inside a
        // longer text.
        StudyCenterTestSupport.await(() -> String.join("\n", StudyCenterTestSupport.texts(root)).contains("贷方余额表示什么？"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(),
                String.join("\n", StudyCenterTestSupport.texts(root)).contains("贷方余额表示什么？"));
    }
}
