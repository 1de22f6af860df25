/*
 * Opens the subject's question list through RouteNavigator.startFaq and checks that a seeded
 * question and the subject name show. It then taps the search bar, the title's right button and
 * the background handler in turn. Each started intent is read from the page's shadow to check its
 * target and extras. All three taps run on the same page without rebuilding it.
 */
package com.zaltenex.newclass.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.utils.RouteNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subject's questions: the good's categories load, the list shows the chosen one's questions, and the page leads to search, my questions and asking. */
@RunWith(RobolectricTestRunner.class)
public class FaqGroupListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheQuestionsAndOpensSearchMineAndAsking() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The name passed here is expected back as the shown subject text, and 301 is expected
        // back as the goodsId of the ask intent.
        RouteNavigator.startFaq(host, 12, 120, "会计基础", 0, 301);
        FaqGroupListActivity page = Robolectric.buildActivity(FaqGroupListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).contains("借贷记账法的记账规则是什么？"));
        assertTrue(StudyCenterTestSupport.texts(root).contains("会计基础"));

        page.findViewById(R.id.cl_faq_ack_input).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(FaqSearchActivity.class.getName(), search.getComponent().getClassName());

        page.findViewById(R.id.faq_group_list_title_right).performClick();
        Intent mine = shadowOf(page).getNextStartedActivity();
        assertEquals(FaqMyListActivity.class.getName(), mine.getComponent().getClassName());
        // The two categories the page loaded are handed on to my questions in the list extra.
        assertEquals(2, mine.getParcelableArrayListExtra("extra_category_list").size());

        // The handler is called directly rather than through a view tap, and it starts the ask
        // flow with the goods id the page was opened with.
        page.onBackgroundClick();
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(FAQAskQuestionSelectMaterialActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(301, ask.getIntExtra("goodsId", 0));
    }
}
