/*
 * Opens the question screen the way the player does: CommitAnswerActivity.start records an intent
 * on the player's shadow, and a second controller builds the screen from it. Sending fills the
 * question field and clicks the title bar's right text view. The tests then check the toast and
 * the backend's playerQuestions rows. The backend starts once per class, while every open call
 * initialises modules and signs in again.
 */
package com.zaltenex.newclass.videov1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's question screen sends the question about the playing course to the server; a
 * question shorter than five characters is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommitAnswerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    private static CommitAnswerActivity open() {
        // the policy was accepted: the app opens its database
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        // the player's ask button: its category and the playing course
        CommitAnswerActivity.start(player, 12, 9201);
        // start only records the intent on the player's shadow; building a controller from that
        // intent is what creates the screen here.
        return Robolectric.buildActivity(CommitAnswerActivity.class, shadowOf(player).getNextStartedActivity())
                .setup().get();
    }

    private static void send(CommitAnswerActivity activity, String question) {
        ((EditText) activity.findViewById(R.id.commit_question_detail_text)).setText(question);
        ((TitleBar) activity.findViewById(R.id.title_bar)).getRigTextView().performClick();
    }

    @Test
    public void sendsTheQuestionAboutThePlayingCourse() throws Exception {
        CommitAnswerActivity activity = open();
        send(activity, "Why are assets equal to liabilities plus equity?");
        AccountTestSupport.awaitToast("Your question was sent");

        JsonArray rows = BackendStandIn.rows("playerQuestions");
        // The newest row is the last one, so rows stored by earlier tests on the shared backend
        // don't affect the check.
        JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("12", stored.get("pkgId").getAsString());
        assertEquals("9201", stored.get("taskId").getAsString());
        // The stored title holds only the first ten characters of the question, as this expected
        // value shows.
        assertEquals("Why are as", stored.get("title").getAsString());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aQuestionUnderFiveCharactersIsNotSent() throws Exception {
        CommitAnswerActivity activity = open();
        // Counting the rows before sending proves nothing was added, whatever earlier tests
        // stored.
        int stored = BackendStandIn.rows("playerQuestions").size();
        // This question has four characters, one short of the five the screen requires.
        send(activity, "Why?");
        assertEquals("Please write at least five characters", AccountTestSupport.toast());
        assertEquals(stored, BackendStandIn.rows("playerQuestions").size());
    }
}
