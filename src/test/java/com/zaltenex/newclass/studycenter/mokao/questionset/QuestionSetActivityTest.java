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

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.service.RouterNavigator;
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

/** A question set page, opened by its route: one tab a subject, and the subject's papers listed. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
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
        await(() -> texts(root).contains("初级会计实务真题卷二"));
        assertTrue(texts(root).contains("初级会计实务真题卷一"));
        assertFalse(texts(root).contains("经济法基础真题卷"));
    }

    @Test
    public void lastRecordResumesThePaperWhereItWasLeft() throws Exception {
        Activity page = open();
        TextView title = page.findViewById(R.id.tv_qs_last_title);
        await(() -> "上次做到: 初级会计实务真题卷二".contentEquals(title.getText()));

        page.findViewById(R.id.tv_qs_right).performClick();
        Intent paper = shadowOf(page).getNextStartedActivity();
        assertEquals(PaperQuestionAnswerActivity.class.getName(), paper.getComponent().getClassName());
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
        Activity records = Robolectric.buildActivity(QuestionRecordActivity.class, intent).setup().visible().get();

        View root = records.getWindow().getDecorView();
        await(() -> texts(root).contains("错题重做 - 单选题"));
        assertTrue(texts(root).contains("初级会计实务真题卷二"));
        assertTrue(texts(root).contains("做题进度: 5/20 I 做对: 4题"));
    }

    @Test
    public void pageWithoutQuestionSetCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionSetActivity.class);
        assertTrue(Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().get().isFinishing());
    }

    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openQuestionSet(host,
                "{\"position\": 11, \"type\": 0, \"categories\": [{\"category\": 120, \"categoryName\": \"会计实务\", \"isInStudyPlan\": true}]}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().visible().get();
    }
}
