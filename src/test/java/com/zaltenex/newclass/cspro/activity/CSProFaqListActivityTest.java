/*
 * Checks a knowledge point's FAQ list page under Robolectric. Each test opens it through its
 * static start method on a plain host activity, and only the category id differs. With category
 * 12, tapping the ask area must open the question form with a request for category 801 and a
 * source tag. With category 99, a toast must refuse and no activity may start. Sign-in runs before
 * each test, after the backend is started once for the class.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.faq.FAQCommitQuestionActivity;
import com.zaltenex.newclass.faq.c.FaqCourseRequest;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A knowledge point's FAQ list: its two tabs, and asking a question only in a subject with answer service. */
@RunWith(RobolectricTestRunner.class)
public class CSProFaqListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Builds the page from the intent that start recorded on the host. It then idles the main
     * looper so work posted during creation has run before the caller inspects views.
     */
    private static CSProFaqListActivity open(int categoryId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProFaqListActivity.start(host, 801L, 11, categoryId, 5, 3301L, 7L, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CSProFaqListActivity page = Robolectric.buildActivity(CSProFaqListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void askingOpensTheQuestionFormForTheKnowledgePoint() throws Exception {
        CSProFaqListActivity page = open(12);
        assertTrue(StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("全部"));
        assertTrue(StudyCenterTestSupport.texts(page.getWindow().getDecorView()).contains("我的"));

        // the ask bar shows its words, and the mask laid over it takes the tap
        View bar = com.lorlanex.android.account.AccountTestSupport.findByText(page.getWindow().getDecorView(), "我要提问…");
        assertTrue(bar.isShown());
        // The mask is looked up in the bar's parent. Its greater height shows it covers the bar,
        // so the tap goes to the mask rather than to the text.
        View mask = ((View) bar.getParent()).findViewById(com.zaltenex.newclass.R.id.v_sc_faq_bg);
        assertTrue(mask.getHeight() > bar.getHeight());
        mask.performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(FAQCommitQuestionActivity.class.getName(), form.getComponent().getClassName());
        // The form takes its request as a serializable extra under params. The expected 801 is the
        // first argument given to start, not the category id passed to open.
        FaqCourseRequest request = (FaqCourseRequest) form.getSerializableExtra("params");
        assertEquals(801, request.categoryId);
        assertEquals("app_yss", request.source);
    }

    @Test
    public void subjectWithoutAnswerServiceIsRefused() throws Exception {
        CSProFaqListActivity page = open(99);
        // Calls the click handler directly instead of tapping the mask.
        page.onBackgroundClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its message is read from that view's text field.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        assertEquals("当前科目无答疑服务权限!", text.getText().toString());
        // A null next intent shows that the refusal did not also open the form.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
