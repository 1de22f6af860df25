/*
 * Tests CollectionQuestionSetActivity by calling Launcher.start with a JSON string naming position
 * 1 and one subject, category 120. The page is built from the intent recorded on the host's
 * shadow. The tests check the subject's collected count, clearing it through the delete dialog,
 * the chapters listed for that subject only, and that a page started without that data finishes at
 * once. The backend is started once for the class. Module start-up and then sign-in run before
 * each test.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The collected questions of a question set: the count per subject, and clearing a subject. */
@RunWith(RobolectricTestRunner.class)
public class CollectionQuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once, before any test in the class.
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void showsTheSubjectsCollectedCountAndClearsIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionQuestionSetActivity.Launcher.start(host,
                "{\"position\": 1, \"categories\": [{\"category\": 120, \"categoryName\": \"会计基础\", \"isInStudyPlan\": true}]}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CollectionQuestionSetActivity.class, intent).setup().visible().get();

        // Waits for the count view to exist before holding a reference to it. contentEquals is
        // used because getText returns a CharSequence. The seed gives category 120 two collected
        // questions.
        await(() -> page.findViewById(R.id.tv_wqs_count) != null);
        TextView count = page.findViewById(R.id.tv_wqs_count);
        await(() -> "2".contentEquals(count.getText()));

        // The delete icon opens a dialog. Its 全部清空 view is found by text and tapped, then the test
        // waits for the toast and for the count to drop to 0.
        page.findViewById(R.id.iv_sc_wqs_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "全部清空").performClick();
        await(() -> "移除收藏完成".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "0".contentEquals(count.getText()));
    }

    @Test
    public void listsTheChaptersOfTheCollectedQuestions() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CollectionQuestionSetActivity.Launcher.start(host,
                "{\"position\": 1, \"categories\": [{\"category\": 120, \"categoryName\": \"会计基础\", \"isInStudyPlan\": true}]}");
        Activity page = Robolectric.buildActivity(CollectionQuestionSetActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        // The test waits for category 120's chapter and checks that the error text is absent.
        await(() -> StudyCenterTestSupport.texts(root).contains("第一章 总论"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(), StudyCenterTestSupport.texts(root).contains("第一章 总论"));
        assertTrue(StudyCenterTestSupport.texts(root).toString(), !StudyCenterTestSupport.texts(root).contains("获取数据异常"));
        // only the subject shown: subject 121's collected chapter is not listed
        assertTrue(StudyCenterTestSupport.texts(root).toString(), !StudyCenterTestSupport.texts(root).contains("第一章 法律基础"));
    }

    @Test
    public void pageWithoutQuestionSetCloses() {
        // The intent carries no question-set data. setup() alone is enough to see the page finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionQuestionSetActivity.class);
        Activity page = Robolectric.buildActivity(CollectionQuestionSetActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }

    /**
     * Unlike visibility-aware searches, this one ignores visibility. It returns the first view,
     * depth first, whose text equals the given string exactly, or null.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
