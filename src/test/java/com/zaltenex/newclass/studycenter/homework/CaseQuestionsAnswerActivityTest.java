/*
 * Opens CaseQuestionsAnswerActivity through its static start with a single case topic and checks
 * that its pager holds one page. It then presses back and checks that the page finishes and that
 * the last broadcast the app sent has the action action_case_question_finish and carries the same
 * topic. The launch intent is captured from a plain host activity and used to build the page.
 */
package com.zaltenex.newclass.studycenter.homework;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.entity.Homework;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.CaseQuestionsAnswerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A case question's sub-question, opened from the case's analysis: shown alone, its time handed back on leaving. */
@RunWith(RobolectricTestRunner.class)
public class CaseQuestionsAnswerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void theSubQuestionShowsAloneAndHandsBackItsTime() throws Exception {
        // With no @Before in the class, the test signs in and initialises the modules itself.
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Topic 9101 under question 9001, with HTML content and answer A. The finish broadcast is
        // checked against id 9101.
        Homework.Topic topic = new Homework.Topic();
        topic.id = 9101;
        topic.qId = 9001;
        topic.content = "<p>会计的基本职能是？</p>";
        topic.answerOption = "A";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric, start only records the intent on the host. getNextStartedActivity
        // reads it back so the page can be built from it.
        CaseQuestionsAnswerActivity.start(host, topic, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CaseQuestionsAnswerActivity page = Robolectric.buildActivity(CaseQuestionsAnswerActivity.class, intent)
                .setup().visible().get();
        ViewPager pager = page.findViewById(R.id.pager);
        // The pager is filled later than setup, so the test waits until it holds exactly one page,
        // the sub-question on its own.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals(1, pager.getAdapter().getCount());

        // Back goes through onKeyDown. The assertions below check that the page then finishes and
        // sends its broadcast.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        // The finish broadcast is taken as the last one the application sent, so earlier
        // broadcasts in the list do not matter.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent finished = sent.get(sent.size() - 1);
        assertEquals("action_case_question_finish", finished.getAction());
        // The topic travels as a Serializable extra, and its id must still be the 9101 set above.
        assertEquals(9101, ((Homework.Topic) finished.getSerializableExtra("topic")).id);
    }
}
