/*
 * Robolectric tests for the wrong-question set page. open() resets ClickUtils' static last-click
 * time by reflection, re-initialises the modules and signs in. It then starts the page through
 * WrongQuestionSetActivity.Companion.start with a JSON payload for category 120, and builds the
 * page from the captured intent. The tests check three things: the chapter analysis button opens
 * ChapterQuestionAnswerActivity with the user's answers, the count shows 3 wrong questions, and
 * tapping the 自动移除错题 word shows AutoRemoveErrorDialog.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.homework.activity.ChapterQuestionAnswerActivity;
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.AutoRemoveErrorDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The wrong-question set opens for a subject, shows how many of the user's questions went wrong there, and opens a chapter's analysis. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class. Sign-in happens in open(), because this class has no @Before.
        StudyCenterTestSupport.startBackend();
    }

    private static Activity open() throws Exception {
        // the chapter's tap goes through ClickUtils' static debounce, which an earlier test's tap may have set
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // The field is static, so setLong takes null as its receiver. Zero puts the last tap far
        // enough in the past that the next tap is not dropped.
        last.setLong(null, 0L);
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WrongQuestionSetActivity.Companion.start(host,
                "{\"position\": 1, \"categories\": [{\"category\": 120, \"categoryName\": \"会计基础\", \"isInStudyPlan\": true}]}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WrongQuestionSetActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aChaptersAnalysisShowsItsQuestionsWithTheUsersAnswers() throws Exception {
        Activity page = open();
        await(() -> page.findViewById(R.id.answer_btn) != null);
        View analysis = page.findViewById(R.id.answer_btn);
        analysis.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ChapterQuestionAnswerActivity.class.getName(), opened.getComponent().getClassName());
        // A non-null result means the target activity is declared where the package manager can
        // find it, so the intent could really be launched.
        assertNotNull(page.getPackageManager().resolveActivity(opened, 0));

        // the chapter's wrong questions, each with the answer this user gave
        Activity chapter = Robolectric.buildActivity(ChapterQuestionAnswerActivity.class, opened).setup().visible().get();
        View root = chapter.getWindow().getDecorView();
        // All of the chapter's questions arrive together, so after waiting for one answer the
        // other texts can be checked straight away.
        await(() -> StudyCenterTestSupport.texts(root).contains("你的答案：A"));
        List<String> texts = StudyCenterTestSupport.texts(root);
        assertTrue(texts.contains("会计的基本职能是？"));
        assertTrue(texts.contains("你的答案：B"));
        assertTrue(texts.contains("下列属于资产的有？"));
    }

    @Test
    public void showsTheSubjectsWrongQuestionCount() throws Exception {
        Activity page = open();

        await(() -> page.findViewById(R.id.tv_wqs_count) != null);
        TextView count = page.findViewById(R.id.tv_wqs_count);
        // The count view exists before its value loads, so the test waits for the text itself to
        // become "3".
        await(() -> "3".contentEquals(count.getText()));
        assertEquals("3", count.getText().toString());
    }

    /** 自动移除错题, tapped on its word, opens the auto-remove setting (the whole word takes the tap, not a square under its first letter). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void autoRemoveOpensItsSettingFromItsWord() throws Exception {
        // The tap comes straight after open(), with no wait for the page's data.
        Activity page = open();
        com.lorlanex.android.account.AccountTestSupport.tapWord(page.getWindow().getDecorView(), "自动移除错题");
        // Passes only when the most recently shown dialog is the auto-remove setting; any other
        // dialog shown later would make it fail.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AutoRemoveErrorDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof AutoRemoveErrorDialog);
    }
}
