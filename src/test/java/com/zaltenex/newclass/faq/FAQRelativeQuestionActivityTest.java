/*
 * Follows the path from homework to the list of questions asked about it. The answering page is
 * opened for three homework questions, paged to the second, and that page's see-all link is
 * tapped. The started intent must target FAQRelativeQuestionActivity, and the page built from it
 * must show a question already asked about homework 9002. The question helper finds that
 * homework's fragment among the ones the pager has created.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.QuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.homework.widget.QuestionViewFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A homework question's "see all" opens the questions that students asked about it. */
@RunWith(RobolectricTestRunner.class)
public class FAQRelativeQuestionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheQuestionsAskedAboutTheHomeworkQuestion() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionAnswerActivity.start(host, 3, 501, null, 0L, 0, 1, 1);
        // visible() attaches the window, so the pager lays out its fragments and their views exist
        // for the lookups below.
        FragmentActivity answering = Robolectric.buildActivity(QuestionAnswerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = answering.findViewById(R.id.pager);
        // The wait covers both the adapter being set and it holding three pages, since the pages
        // come from a backend load.
        StudyCenterTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Index 1 is the second page, whose fragment must then show homework 9002's question.
        pager.setCurrentItem(1);
        // This is polled because the fragment's view is created after the page change, and its
        // text binds later still.
        StudyCenterTestSupport.await(() -> question(answering, 9002) != null
                && AccountTestSupport.findByText(question(answering, 9002).getView(), "借贷记账法的记账规则是什么？") != null);

        // The link is looked up by text inside that fragment's view, so the tap hits the second
        // page's link and not one on a neighbouring page.
        AccountTestSupport.findByText(question(answering, 9002).getView(), "查看全部").performClick();
        Intent intent = shadowOf(answering).getNextStartedActivity();
        assertEquals(FAQRelativeQuestionActivity.class.getName(), intent.getComponent().getClassName());
        FAQRelativeQuestionActivity page = Robolectric.buildActivity(FAQRelativeQuestionActivity.class, intent)
                .setup().get();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(page.getWindow().getDecorView())
                .contains("借贷记账法的记账规则是什么？"));
        assertTrue(StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("借贷记账法的记账规则是什么？"));
    }

    private static QuestionViewFragment question(FragmentActivity page, long homeworkId) {
        // Returns the first fragment held by the activity's manager that has a view and whose
        // question is the given homework id, or null if none matches yet, which the await above
        // retries.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is skipped before its question info is read.
            if (fragment instanceof QuestionViewFragment && fragment.getView() != null
                    && ((QuestionViewFragment) fragment).getQuestionInfo().homework.id == homeworkId) {
                return (QuestionViewFragment) fragment;
            }
        }
        return null;
    }
}
