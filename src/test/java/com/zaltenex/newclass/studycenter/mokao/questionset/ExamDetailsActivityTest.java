/*
 * Robolectric tests for the exam details page that a question set's paper list opens. open()
 * builds a QuestionSetItem for one paper id and lets ExamDetailsActivity.Companion.start fire its
 * intent from a bare host activity. It then builds the details page from that captured intent and
 * waits for the right-hand button. The backend starts once per class, and each test re-initialises
 * the app's modules and signs in. The paper id alone decides what the button offers: 803 can be
 * answered now, while 804 is not open yet and shows a countdown.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A paper's details page, as a question set's paper list opens it: start answering, or wait for its opening. */
@RunWith(RobolectricTestRunner.class)
public class ExamDetailsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the whole class, because of @BeforeClass. Every test below reads the same
        // backend data.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Modules are initialised before signing in, on every test. Each test therefore opens its
        // page as a signed-in user.
        StudyCenterTestSupport.signIn();
    }

    private static Activity open(int paperId) throws InterruptedException {
        QuestionSetItem paper = new QuestionSetItem();
        paper.setPaperId(paperId);
        paper.setType(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExamDetailsActivity.Companion.start(host, paper);
        // Robolectric records the intent that start() asked for but does not launch it, so the
        // test takes that intent and builds the activity itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(ExamDetailsActivity.class, intent).setup().visible().get();
        // Once the right-hand button exists, the page's layout is in place and its text can be
        // read.
        await(() -> page.findViewById(R.id.sc_tv_exam_details_right) != null);
        return page;
    }

    @Test
    public void anOpenPaperStartsForAnswering() throws Exception {
        Activity page = open(803);
        TextView start = page.findViewById(R.id.sc_tv_exam_details_right);
        assertEquals("开始做题", start.getText().toString());
        start.performClick();
        Intent answering = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperQuestionAnswerActivity.class.getName(), answering.getComponent().getClassName());
        // The paper id must travel in the "paperId" extra. The default of 0 would show that the
        // extra was missing.
        assertEquals(803, answering.getIntExtra("paperId", 0));
    }

    @Test
    public void aPaperNotYetOpenCountsDownToItsOpening() throws Exception {
        Activity page = open(804);
        TextView start = page.findViewById(R.id.sc_tv_exam_details_right);
        assertEquals("等待试卷开启", start.getText().toString());
        TextView countdown = page.findViewById(R.id.tv_sc_mock_time);
        String first = countdown.getText().toString();
        // Each round lets 1.1 s pass both in real time and on the paused main looper. That is 2.2
        // s in all, so a countdown that ticks once a second has ticked at least twice, whichever
        // of the two clocks it reads.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        // The text is read again, after the ticks, and compared with the first reading taken
        // before them.
        assertNotEquals(first, ((TextView) page.findViewById(R.id.tv_sc_mock_time)).getText().toString());
    }
}
