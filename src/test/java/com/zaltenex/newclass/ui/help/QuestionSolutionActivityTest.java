/*
 * Opens the help answer page with a problem id in the extra_id extra, as served by the account
 * backend. Problem 7 must show its question text, and marking it unhelpful must select only that
 * choice and post a helpFeedbacks row. Problem 999 must leave the question empty. The backend is
 * started once for the class.
 */
package com.zaltenex.newclass.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.help.solution.QuestionSolutionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Help center: a hot problem opens with its answer, and the user's verdict reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSolutionActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheAnswerAndSendsTheVerdict() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, QuestionSolutionActivity.class).putExtra("extra_id", 7);
        QuestionSolutionActivity page = Robolectric.buildActivity(QuestionSolutionActivity.class, intent).setup().get();
        TextView question = page.findViewById(R.id.tv_question);
        // The question is loaded asynchronously, so the test waits until the view holds any text.
        AccountTestSupport.await(() -> question.getText().length() > 0);
        // The "Q：" prefix uses a full-width colon, so text with an ASCII colon would not match.
        assertEquals("Q：How do I download lessons?", question.getText().toString());

        TextView helpless = page.findViewById(R.id.tv_helpless);
        helpless.performClick();
        // Choosing unhelpful selects that option and leaves the helpful option unselected.
        assertTrue(helpless.isSelected());
        assertFalse(page.findViewById(R.id.tv_helpful).isSelected());
        AccountTestSupport.await(() -> BackendStandIn.rows("helpFeedbacks").size() > 0);
        JsonObject verdict = BackendStandIn.rows("helpFeedbacks").get(0).getAsJsonObject();
        // The unhelpful verdict reaches the server as the string status "0".
        assertEquals("0", verdict.get("status").getAsString());
    }

    @Test
    public void unknownProblemShowsNoQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, QuestionSolutionActivity.class).putExtra("extra_id", 999);
        QuestionSolutionActivity page = Robolectric.buildActivity(QuestionSolutionActivity.class, intent).setup().get();
        TextView question = page.findViewById(R.id.tv_question);
        AccountTestSupport.await(() -> false);
        // An id the backend has no problem for leaves the question view with no text.
        assertEquals("", question.getText().toString());
    }
}
