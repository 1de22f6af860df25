/*
 * Checks FAQCommitAppendQuestionActivity with CourseCommitParams for a lesson. Submitting with
 * empty content must not add a faqQuestions row. A filled submit must be sent with the search text
 * as title, plus the source, the lesson id and a uid, and the page then finishes.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking again about a lesson's question: the text is sent to the teachers and stored with the lesson. */
@RunWith(RobolectricTestRunner.class)
public class FAQCommitAppendQuestionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void sendsTheQuestionWithItsLessonAndRefusesAnEmptyOne() throws Exception {
        StudyCenterTestSupport.signIn();
        CourseCommitParams params = new CourseCommitParams();
        params.source = "record";
        params.searchText = "核算和监督哪个更重要？";
        // pageIndex 120 and goodsId 301 are passed in but are not checked on the sent row.
        params.pageIndex = 120;
        params.lessonId = 501;
        params.goodsId = 301;
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FAQCommitAppendQuestionActivity.start(page, params);
        Intent intent = shadowOf(page).getNextStartedActivity();
        FAQCommitAppendQuestionActivity activity =
                Robolectric.buildActivity(FAQCommitAppendQuestionActivity.class, intent).setup().get();
        // The row count before submit is the index at which the new question lands.
        int before = BackendStandIn.rows("faqQuestions").size();

        activity.getSubmitButton().performClick();
        // Empty content is refused, so the count must be unchanged right after the click.
        assertEquals(before, BackendStandIn.rows("faqQuestions").size());

        activity.answerBinding.questionContentEdit.setText("监督是否包括事后监督？");
        activity.getSubmitButton().performClick();
        // The page finishing is taken as the sign that sending is done, and only then is the row
        // read.
        StudyCenterTestSupport.await(() -> activity.isFinishing());
        JsonObject asked = BackendStandIn.rows("faqQuestions").get(before).getAsJsonObject();
        assertEquals("监督是否包括事后监督？", asked.get("content").getAsString());
        assertEquals("核算和监督哪个更重要？", asked.get("title").getAsString());
        assertEquals("record", asked.get("source").getAsString());
        // getAsString is used, so a numeric 501 in the row also matches "501".
        assertEquals("501", asked.get("lessonId").getAsString());
        assertTrue(asked.has("uid"));
    }
}
