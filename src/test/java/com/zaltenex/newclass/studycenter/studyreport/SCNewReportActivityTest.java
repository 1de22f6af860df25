/*
 * Launches SCNewReportActivity through its companion's startReport or startReportWithFrom with a
 * list of one or two subjects, and builds the page from the recorded Intent. Texts are read off
 * the view tree once the backend's answer has arrived. The tests cover the week's study length,
 * the category manager opened on a goods page launch, and the subject tabs with progress rows and
 * 日/周/月 switching. A final test checks that 消除错题 starts WrongQuestionSetActivity exactly once. No
 * @Before exists, so each test starts the app's modules and signs in itself.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.category.StudyGoodsCategoryMgrDialog;
import com.zaltenex.newclass.studycenter.mokao.questionset.WrongQuestionSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The goods' study report opened from the goods page (from 2) offers the category manager. */
@RunWith(RobolectricTestRunner.class)
public class SCNewReportActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void theWeekReportShowsTheBusiestDays() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Modules are started before sign-in in every test of this class.
        StudyCenterTestSupport.signIn();
        CSProCategoryRes.CSProCategory category = new CSProCategoryRes.CSProCategory();
        category.setCategoryId(31);
        category.setCategoryName("科目31");
        ArrayList<CSProCategoryRes.CSProCategory> categories = new ArrayList<>();
        categories.add(category);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 31 is the category opened, matching the single entry built above; the other arguments go
        // in as they stand.
        SCNewReportActivity.Companion.startReport(host, 1, 7101L, "初级会计", 31, 5, "初级",
                new ArrayList<>(categories), 0L, 0, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SCNewReportActivity report = Robolectric.buildActivity(SCNewReportActivity.class, intent).setup().visible().get();

        TextView length = report.findViewById(R.id.tv_user_study_length);
        // Waiting on the prefix alone, then checking the whole text, covers both the minutes and
        // the share of students.
        StudyCenterTestSupport.await(() -> length.getText().toString().startsWith("45分钟"));
        assertEquals("45分钟 (超80%学员)", length.getText().toString());
    }

    @Test
    public void launchedFromTheGoodsPageTheCategoryManagerOpens() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        ArrayList<CSProCategoryRes.CSProCategory> categories = new ArrayList<>();
        for (int id : new int[]{31, 32}) {
            CSProCategoryRes.CSProCategory category = new CSProCategoryRes.CSProCategory();
            category.setCategoryId(id);
            category.setCategoryName("科目" + id);
            categories.add(category);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startReportWithFrom takes one more argument than startReport, here 2; the rest mirror
        // the calls in the other tests.
        SCNewReportActivity.Companion.startReportWithFrom(host, 0, 7101L, "初级会计", 31, 5, "初级",
                new ArrayList<>(categories), 0L, 0, null, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Not made visible, since only the click and the fragment manager are used.
        SCNewReportActivity report = Robolectric.buildActivity(SCNewReportActivity.class, intent).setup().get();

        report.findViewById(R.id.view_category_mgr).performClick();
        // The dialog is added through the fragment manager, so the looper is idled before its
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment fragment : report.getSupportFragmentManager().getFragments()) {
            // Any fragment of that type sets shown, and the loop goes through all of them.
            shown |= fragment instanceof StudyGoodsCategoryMgrDialog;
        }
        assertTrue(shown);
    }

    /**
     * The study center's report: subject tabs with names, progress rows drawn from the counts, 日/周/月 switching the
     * figures as a finger taps them, and each subject its own figures.
     */
    @Test
    public void theReportNamesItsSubjectsAndShowsTheProgressRows() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        ArrayList<CSProCategoryRes.CSProCategory> categories = new ArrayList<>();
        // Two subjects give two tabs, and 110, the first one, is the subject the report opens on.
        for (String[] subject : new String[][]{{"110", "初级会计实务"}, {"111", "经济法基础"}}) {
            CSProCategoryRes.CSProCategory category = new CSProCategoryRes.CSProCategory();
            category.setCategoryId(Integer.parseInt(subject[0]));
            category.setCategoryName(subject[1]);
            categories.add(category);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SCNewReportActivity.Companion.startReport(host, 0, 501L, "Junior accountant full course", 110, 11, "初级会计",
                new ArrayList<>(categories), 0L, 0, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SCNewReportActivity report = Robolectric.buildActivity(SCNewReportActivity.class, intent).setup().visible().get();
        android.view.View root = report.getWindow().getDecorView();
        // the progress rows come with the report's answer, and are laid out on the next frame
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "30道") != null
                && AccountTestSupport.findByText(root, "30道").getWidth() > 0);

        // All texts are read once after the wait and reused by the checks below.
        java.util.List<String> shown = StudyCenterTestSupport.texts(root);
        java.util.List<String> tabs = StudyCenterTestSupport.texts(report.findViewById(R.id.tab_layout));
        assertTrue(tabs.toString(), tabs.contains("初级会计实务") && tabs.contains("经济法基础"));
        // 10节, 4节 and 40% are one row's total, done count and share: 4 of 10 is 40%. The homework
        // row is 27 of 30, which is 90%.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("录播课", "10节", "4节", "40%")));
        assertTrue(shown.containsAll(java.util.Arrays.asList("课后作业", "30道", "27道", "90%")));
        assertTrue(shown.containsAll(java.util.Arrays.asList("日", "周", "月")));
        // the week's figures belong to the week report only
        assertTrue(!shown.contains("学习时长"));
        // A positive width shows the progress row was really laid out, not only given its text.
        assertTrue(AccountTestSupport.findByText(root, "30道").getWidth() > 0);

        // tapWord taps the view showing that word; the week's figures then load and tv_stat_week
        // becomes selected.
        AccountTestSupport.tapWord(root, "周");
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).toString().contains("本周学习110分钟"));
        assertTrue(report.findViewById(R.id.tv_stat_week).isSelected());
        // The second subject's counts differ from the first's 30 and 27, so seeing 15道 and 20道
        // shows the tab brought that subject's own figures.
        AccountTestSupport.tapWord(root, "经济法基础");
        StudyCenterTestSupport.await(() -> StudyCenterTestSupport.texts(root).toString().contains("今日学习20分钟")
                && StudyCenterTestSupport.texts(root).containsAll(java.util.Arrays.asList("15道", "20道")));
        assertTrue(StudyCenterTestSupport.texts(root).containsAll(java.util.Arrays.asList("15道", "20道")));
    }

    /** At 75 per cent the advice button 消除错题 opens the wrong questions, and no other screen. */
    @Test
    public void clearingWrongQuestionsOpensOneScreen() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        CSProCategoryRes.CSProCategory category = new CSProCategoryRes.CSProCategory();
        // Only subject 111 is listed, and its report is the one expected to offer 消除错题.
        category.setCategoryId(111);
        category.setCategoryName("经济法基础");
        ArrayList<CSProCategoryRes.CSProCategory> categories = new ArrayList<>();
        categories.add(category);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SCNewReportActivity.Companion.startReport(host, 0, 501L, "Junior accountant full course", 111, 11, "初级会计",
                new ArrayList<>(categories), 0L, 0, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SCNewReportActivity report = Robolectric.buildActivity(SCNewReportActivity.class, intent).setup().visible().get();
        android.view.View root = report.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> AccountTestSupport.findByText(root, "消除错题") != null);

        // The view is clicked directly rather than through tapWord.
        AccountTestSupport.findByText(root, "消除错题").performClick();
        assertEquals(WrongQuestionSetActivity.class.getName(),
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        // A second read of started Intents gives null, so the click opened exactly one screen.
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
