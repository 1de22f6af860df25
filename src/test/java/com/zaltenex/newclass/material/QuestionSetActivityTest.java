package com.zaltenex.newclass.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question sets: one tab per subject, and the first subject's wrong questions listed by chapter. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheSubjectsAndTheFirstOnesWrongQuestionChapters() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionSetActivity.start(host, 5001, 301);
        QuestionSetActivity page = Robolectric.buildActivity(QuestionSetActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("第一章 总论"));
        assertTrue(StudyCenterTestSupport.texts(root).contains("经济法基础"));
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals("错题", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("收藏", pager.getAdapter().getPageTitle(1).toString());
    }
}
