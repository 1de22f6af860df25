package com.zaltenex.newclass.studycenter.mokao.questionset;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openQuestionSet(host,
                "{\"position\": 11, \"type\": 0, \"categories\": [{\"category\": 120, \"categoryName\": \"会计实务\", \"isInStudyPlan\": true}]}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().visible().get();

        await(() -> page.findViewById(R.id.vp_sc_qs_content) != null);
        ((ViewPager) page.findViewById(R.id.vp_sc_qs_content)).setCurrentItem(1);
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("初级会计实务真题卷二"));
        assertTrue(texts(root).contains("初级会计实务真题卷一"));
        assertFalse(texts(root).contains("经济法基础真题卷"));
    }

    @Test
    public void pageWithoutQuestionSetCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionSetActivity.class);
        assertTrue(Robolectric.buildActivity(QuestionSetActivity.class, intent).setup().get().isFinishing());
    }
}
