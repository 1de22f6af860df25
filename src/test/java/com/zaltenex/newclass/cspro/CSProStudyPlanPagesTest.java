package com.zaltenex.newclass.cspro;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;

import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3Bean;
import com.zaltenex.edu.EduActivity;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.cspro.activity.CSProNewStudySettingActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewAndReportGuideActivity;
import com.zaltenex.newclass.cspro.activity.CSProStudyPlanActivity;
import com.zaltenex.newclass.cspro.activity.CSProStudySettingActivity;
import com.zaltenex.newclass.cspro.activity.CSProStudyReviewActivity;
import com.zaltenex.newclass.cspro.activity.CSProTaskNoStartActivity;
import com.zaltenex.newclass.cspro.activity.CSProTeacherDetailActivity;
import com.zaltenex.newclass.cspro.entity.CSProCategoryViewBean;
import com.zaltenex.newclass.cspro.widget.CSProStudyScheduleCategoryView;
import com.zaltenex.newclass.cspro.widget.CSProSetDayDialog;
import com.zaltenex.newclass.cspro.widget.CSProStudySettingDetailDialog;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import com.google.gson.JsonObject;
import com.velrono.data.standin.BackendStandIn;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Pages of the personalised study plan: a task that has not started, the schedule's day picker. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyPlanPagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** A plan task before its start time opens a page that tells when it opens. */
    @Test
    public void taskNotStartedShowsItsStartTime() {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProTaskNoStartActivity.Companion.start(plan, "第一章 直播课", "12月20日 08:00");
        Intent started = shadowOf(plan).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProTaskNoStartActivity.class, started).setup().visible().get();

        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("第一章 直播课"));
        assertTrue(shown.toString(), shown.contains("任务暂未开启"));
        assertTrue(shown.toString(), shown.contains("开启时间：12月20日 08:00"));
    }

    /** Adjusting a subject's plan opens the settings at its steps: the study days come first. */
    @Test
    public void adjustingThePlanOpensTheStudySettings() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudySettingActivity.launch(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L);
        Intent started = shadowOf(plan).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProNewStudySettingActivity.class, started).setup().visible().get();
        StudyCenterTestSupport.await(() -> false);

        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("调整计划", "周一", "周日", "下一步")));
        // the subject's recommended setting with its plan's tips, and the fewest days its plan allows
        String tips = "还有12个任务未完成，预计需要10.0小时，您每周至少学习6.0小时噢！";
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains(tips));
        shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(tips, "*选择不得少于3天")));

        // a fourth study day: the 6 hours a week left make 1.5 hours a day, 6 hours a week
        tap(page, "周日");
        tap(page, "下一步");
        TextView hours = page.findViewById(R.id.tv_time_ruler);
        StudyCenterTestSupport.await(() -> "1.5小时".contentEquals(hours.getText()));
        assertEquals("1.5小时", hours.getText().toString());
        assertEquals("预计每周学习总时长6小时", ((TextView) page.findViewById(R.id.tv_time_length)).getText().toString());
    }

    /** A plan adjusted (user 1002 saves 周一/周五/周六 at 1.5 hours) reopens at the days and hours he saved, not the seeded ones. */
    @Test
    public void anAdjustedPlanReopensAtTheSavedDaysAndHours() throws Exception {
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Activity page = openAdjusting();
        StudyCenterTestSupport.await(() -> shown(page, "周五").getCurrentTextColor() == Color.WHITE);
        tap(page, "周三");
        tap(page, "周六");
        tap(page, "下一步");
        TextView next = page.findViewById(R.id.tv_next);
        StudyCenterTestSupport.await(() -> "生成学习计划".contentEquals(next.getText()) && next.isEnabled());
        // the ruler moved to 1.5 hours a day (its steps are half hours)
        ((com.zaltenex.newclass.cspro.widget.ruleview.RulerView) page.findViewById(R.id.ruler_view)).updateNumber(3);
        int stored = BackendStandIn.rows("csproSavedStudySettings").size();
        tap(page, "生成学习计划");
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("csproSavedStudySettings").size() > stored);

        Activity again = openAdjustingAtSavedDays();
        assertEquals(Color.WHITE, shown(again, "周一").getCurrentTextColor());
        assertEquals(0xFF333333, shown(again, "周三").getCurrentTextColor());
        tap(again, "下一步");
        TextView hours = again.findViewById(R.id.tv_time_ruler);
        StudyCenterTestSupport.await(() -> "1.5小时".contentEquals(hours.getText()));
        assertEquals("1.5小时", hours.getText().toString());

        // saved again at 3 hours a day, the ruler's own start: reopened, its hours show as well
        ((com.zaltenex.newclass.cspro.widget.ruleview.RulerView) again.findViewById(R.id.ruler_view)).updateNumber(6);
        tap(again, "生成学习计划");
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("csproSavedStudySettings").size() > stored + 1);
        Activity third = openAdjustingAtSavedDays();
        tap(third, "下一步");
        TextView thirdHours = third.findViewById(R.id.tv_time_ruler);
        StudyCenterTestSupport.await(() -> "3小时".contentEquals(thirdHours.getText()));
        assertEquals("3小时", thirdHours.getText().toString());
    }

    /** 调整计划 reopened once the saved days (周一/周五/周六) and the fewest days are in: 下一步 goes on at once. */
    private static Activity openAdjustingAtSavedDays() throws Exception {
        Activity page = openAdjusting();
        StudyCenterTestSupport.await(() -> shown(page, "周六").getCurrentTextColor() == Color.WHITE
                && texts(page.getWindow().getDecorView()).contains("*选择不得少于3天"));
        assertTrue(((TextView) page.findViewById(R.id.tv_next)).isEnabled());
        return page;
    }

    private static Activity openAdjusting() {
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudySettingActivity.launch(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L);
        return Robolectric.buildActivity(CSProNewStudySettingActivity.class, shadowOf(plan).getNextStartedActivity()).setup().visible().get();
    }

    /**
     * A first planner (user 1003) starts from the welcome, whose sentence marks its plan word, and
     * makes his plan: the save stores the subject the form carried (the settings' JSON holds no
     * subject of its own), and the goods reopened no longer takes him to the welcome.
     */
    @Test
    public void firstPlanIsMadeFromTheWelcome() throws Exception {
        User user = new User();
        user.setId(1003);
        user.setPassport("demo-token-1003");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudySettingActivity.launch(host, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L, true, true);
        Activity welcome = Robolectric.buildActivity(CSProNewStudySettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        Spanned sentence = (Spanned) ((TextView) welcome.findViewById(R.id.tv_bootom_desc)).getText();
        ForegroundColorSpan marked = sentence.getSpans(0, sentence.length(), ForegroundColorSpan.class)[0];
        assertEquals("个性化", sentence.subSequence(sentence.getSpanStart(marked), sentence.getSpanEnd(marked)).toString());
        tap(welcome, "开始制定");
        Activity page = Robolectric.buildActivity(CSProNewStudySettingActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("初级会计实务"));
        tap(page, "下一步");
        StudyCenterTestSupport.await(() -> false);
        // 下一步 shows off (grey words) until enough days are picked
        TextView next = page.findViewById(R.id.tv_next);
        assertTrue(!next.isEnabled() && next.getCurrentTextColor() != Color.WHITE);
        for (String day : List.of("周二", "周四", "周六")) {
            tap(page, day);
        }
        assertTrue(next.isEnabled() && next.getCurrentTextColor() == Color.WHITE);
        // picked days show picked: white words on blue
        assertEquals(Color.WHITE, shown(page, "周四").getCurrentTextColor());
        assertEquals(0xFF333333, shown(page, "周日").getCurrentTextColor());
        tap(page, "下一步");
        StudyCenterTestSupport.await(() -> false);
        int stored = BackendStandIn.rows("csproSavedStudySettings").size();
        tap(page, "生成学习计划");
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("csproSavedStudySettings").size() == stored + 1);
        JsonObject saved = BackendStandIn.rows("csproSavedStudySettings").get(stored).getAsJsonObject();
        assertEquals("120", saved.get("categoryId").getAsString());
        assertEquals("5001", saved.get("productId").getAsString());
        assertTrue(saved.toString(), saved.get("day").getAsString().contains("246"));

        // the result tells the plan was made; 调整目标 goes back to the open home of the goods
        StudyCenterTestSupport.await(() -> ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem() == 3);
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("学习计划生成成功", "调整目标")));
        tap(page, "调整目标");
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProNewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                page.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);

        com.zaltenex.newclass.storage.PrefStore.getInstance().checkAndMarkShown("cspro_school_open_notice2_1003");
        CSProNewHomeActivity.Companion.start(host, 3301, "初级会计私教班", 11, 0L, 5001L, 1, 5, "初级会计", 1);
        Activity reopened = Robolectric.buildActivity(CSProNewHomeActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        StudyCenterTestSupport.await(() -> false);
        Intent opened = shadowOf(reopened).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened == null || !CSProNewStudySettingActivity.class.getName().equals(opened.getComponent().getClassName()));
    }

    /**
     * A first planner (user 1004) who picks 经济法基础 instead of the subject the page opened with
     * gets that subject's recommended days, and the plan is stored under its subject and product.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFirstPlanIsStoredUnderThePickedSubject() throws Exception {
        User user = new User();
        user.setId(1004);
        user.setPassport("demo-token-1004");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewStudySettingActivity.launch(host, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L, false, true);
        Activity page = Robolectric.buildActivity(CSProNewStudySettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("经济法基础"));
        tap(page, "初级会计实务");
        tap(page, "经济法基础");
        tap(page, "下一步");
        // its recommended days come picked: 周二 and 周五
        StudyCenterTestSupport.await(() -> shown(page, "周五").getCurrentTextColor() == Color.WHITE);
        assertEquals(Color.WHITE, shown(page, "周二").getCurrentTextColor());
        assertEquals(0xFF333333, shown(page, "周一").getCurrentTextColor());
        tap(page, "下一步");
        TextView next = page.findViewById(R.id.tv_next);
        StudyCenterTestSupport.await(() -> "生成学习计划".contentEquals(next.getText()) && next.isEnabled());
        int stored = BackendStandIn.rows("csproSavedStudySettings").size();
        tap(page, "生成学习计划");
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("csproSavedStudySettings").size() > stored);
        JsonObject saved = BackendStandIn.rows("csproSavedStudySettings").get(stored).getAsJsonObject();
        assertEquals("121", saved.get("categoryId").getAsString());
        assertEquals("5002", saved.get("productId").getAsString());
        assertEquals("25", saved.get("day").getAsString());
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            assertTrue(!"科目数据为空".contentEquals(((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText()));
        }
    }

    private static TextView shown(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.stream().filter(View::isShown).findFirst().orElseThrow(() -> new AssertionError(text));
    }

    /** Taps the shown view that reads text (or the nearest view around it that listens). */
    private static void tap(Activity page, String text) {
        tap(page.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(v -> v.isShown() && text.contentEquals(((TextView) v).getText()))
                .findFirst().orElseThrow(() -> new AssertionError(text));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The whole plan of a subject shows its study data: tasks done of all, hours studied of the target. */
    @Test
    public void studyPlanShowsTheSubjectsStudyData() throws Exception {
        Activity page = openPlanAtAPlannedDay();
        assertEquals("6/12个", ((TextView) page.findViewById(R.id.tv_progress_count)).getText().toString());
        assertEquals("1.5/10.0小时", ((TextView) page.findViewById(R.id.tv_study_length_count)).getText().toString());

        // a planned day picked in the calendar lists that day's tasks, and its study data against the day's targets
        View taskList = page.findViewById(R.id.task_recycle_view);
        assertTrue(texts(taskList).toString(), texts(taskList).containsAll(List.of("会计要素与会计等式", "去学习")));
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("目标学习时长：20/45(分钟)"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("目标知识点掌握：1/3(个)", "目标学习时长：20/45(分钟)")));
    }

    /** The rest day 1 March shows what was studied that day; the planned day after it its targets, and the rest day again its own. */
    @Test
    public void restDayAndPlannedDayEachShowTheirStudyData() throws Exception {
        Activity page = openPlanAtAPlannedDay();
        View calendar = page.findViewById(R.id.calendarView);
        View root = page.getWindow().getDecorView();
        tap(calendar, "1");
        StudyCenterTestSupport.await(() -> texts(root).contains("已学习时长：30(分钟)"));
        assertTrue(texts(root).toString(), texts(root).contains("已学习时长：30(分钟)"));
        tap(calendar, "2");
        StudyCenterTestSupport.await(() -> texts(root).contains("目标学习时长：20/45(分钟)"));
        assertTrue(texts(root).toString(), texts(root).contains("目标学习时长：20/45(分钟)"));
        tap(calendar, "1");
        StudyCenterTestSupport.await(() -> texts(root).contains("已学习时长：30(分钟)"));
        assertTrue(texts(root).toString(), texts(root).contains("已学习时长：30(分钟)"));
    }

    /** A chapter's review task whose summary the server marks complete opens the review and report guide. */
    @Test
    public void chapterReviewTaskOpensTheGuideOnceTheSummaryIsComplete() throws Exception {
        Activity page = openPlanAtAPlannedDay();
        ViewGroup taskList = page.findViewById(R.id.task_recycle_view);
        for (int i = 0; i < taskList.getChildCount(); i++) {
            if (texts(taskList.getChildAt(i)).contains("第一章 回顾与报告")) {
                taskList.getChildAt(i).performClick();
            }
        }
        Intent[] guide = new Intent[1];
        StudyCenterTestSupport.await(() -> (guide[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(CSProReviewAndReportGuideActivity.class.getName(), guide[0].getComponent().getClassName());
    }

    /** A live task on air: tapped, it asks for the class's recent lesson and enters that lesson's live room. */
    @Test
    public void liveTaskEntersTheClassesRecentLesson() throws Exception {
        Activity page = openPlanAtAPlannedDay();
        // the calendar shows March's days; the 3rd is tapped
        View calendar = page.findViewById(R.id.calendarView);
        assertTrue(calendar.getHeight() > 0);
        tap(calendar, "3");
        ViewGroup taskList = page.findViewById(R.id.task_recycle_view);
        StudyCenterTestSupport.await(() -> texts(taskList).toString().contains("第一章 直播串讲"));
        LiveEntrance.lessonId = 0L;
        taskList.getChildAt(0).performClick();
        Intent[] room = new Intent[1];
        StudyCenterTestSupport.await(() -> (room[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(EduActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals(7301L, LiveEntrance.lessonId);
    }

    /** 下个月 and 上个月 beside the plan's month turn its calendar a month on and back. */
    @Test
    public void theMonthWordsTurnThePlansCalendar() throws Exception {
        Activity page = openPlanAtAPlannedDay();
        View root = page.getWindow().getDecorView();
        TextView month = page.findViewById(R.id.tv_year_month);
        assertEquals("2020-03", month.getText().toString());
        AccountTestSupport.tapWord(root, "下个月");
        assertEquals("2020-04", month.getText().toString());
        AccountTestSupport.tapWord(root, "上个月");
        assertEquals("2020-03", month.getText().toString());
    }

    /** The plan page of the first subject, at the planned day 2020-03-02 picked in its calendar. */
    public static Activity openPlanAtAPlannedDay() throws Exception {
        StudyCenterTestSupport.signIn();
        // the app's start opens its database, where the day's tasks look up their downloaded materials
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyPlanActivity.start(home, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L, 5001L, null);
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProStudyPlanActivity.class, started).setup().visible().get();
        TextView tasks = page.findViewById(R.id.tv_progress_count);
        StudyCenterTestSupport.await(() -> tasks.getText().toString().equals("6/12个"));
        com.haibin.calendarview.CalendarView calendar = page.findViewById(R.id.calendarView);
        calendar.scrollToCalendar(2020, 3, 2);
        View taskList = page.findViewById(R.id.task_recycle_view);
        StudyCenterTestSupport.await(() -> texts(taskList).toString().contains("会计要素与会计等式"));
        return page;
    }

    /** The study review of a subject shows its study time, answers and accuracy from the review report. */
    @Test
    public void studyReviewShowsTheSubjectsReviewReport() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyReviewActivity.start(plan, 120, "初级会计实务", 3301, "初级会计私教班", 11, "初级会计", 5001L, null);
        Intent started = shadowOf(plan).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProStudyReviewActivity.class, started).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("45分钟\n学习时长"));

        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("45分钟\n学习时长", "30道\n答题数量", "80%\n作业正确率")));
    }

    /** The teacher's plan opens at its preview: the selected day's tasks come from the plan's preview. */
    @Test
    public void teacherPlanPreviewShowsTheDaysTasks() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProTeacherDetailActivity.start(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L, false, null);
        Intent started = shadowOf(plan).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CSProTeacherDetailActivity.class, started).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("会计要素与会计等式"));

        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("会计要素与会计等式"));

        page.findViewById(R.id.tv_custom_study_plan).performClick();
        Intent setting = shadowOf(page).getNextStartedActivity();
        DailyStudySettingV3Bean saved = (DailyStudySettingV3Bean) setting.getSerializableExtra("extra_plan_daliy_setting");
        assertEquals("135", saved.getDay());
        Activity settingPage = Robolectric.buildActivity(CSProStudySettingActivity.class, setting).setup().visible().get();
        assertTrue(texts(settingPage.getWindow().getDecorView()).contains("自定义学习计划"));
    }

    /** The custom plan's settings (the teacher's daily hours kept) are saved for the goods' subject. */
    @Test
    public void customPlanSettingsAreSaved() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProTeacherDetailActivity.start(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L, false, null);
        Activity page = Robolectric.buildActivity(CSProTeacherDetailActivity.class, shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("会计要素与会计等式"));
        page.findViewById(R.id.tv_custom_study_plan).performClick();
        Activity settingPage = Robolectric.buildActivity(CSProStudySettingActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        // the daily hours picked (the wheel opens at the teacher's two hours): the form is complete
        // and shows the server's estimate of the week's hours for them
        settingPage.findViewById(R.id.tv_study_length).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
        TextView estimate = settingPage.findViewById(R.id.tv_total_study_length);
        StudyCenterTestSupport.await(() -> "6.0".contentEquals(estimate.getText()));
        assertEquals("6.0", estimate.getText().toString());

        int stored = BackendStandIn.rows("csproSavedStudySettings").size();
        settingPage.findViewById(R.id.tv_complete).performClick();
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("csproSavedStudySettings").size() == stored + 1);
        JsonObject saved = BackendStandIn.rows("csproSavedStudySettings").get(stored).getAsJsonObject();
        assertEquals("3301", saved.get("goodsId").getAsString());
        assertEquals("120", saved.get("categoryId").getAsString());
        assertEquals("5001", saved.get("productId").getAsString());
        assertEquals(2.0, saved.get("dailyStudyLength").getAsDouble(), 0);
        // the days go out as the settings hold them: Monday, Wednesday and Friday as "135"
        assertEquals("135", saved.get("day").getAsString());
        // the saved setting is in effect: the page tells the plan was made
        StudyCenterTestSupport.await(() -> texts(settingPage.getWindow().getDecorView()).contains("学习计划生成成功"));
        assertTrue(texts(settingPage.getWindow().getDecorView()).contains("学习计划生成成功"));
    }

    /** A custom plan opened with a saved setting shows its saved daily hours. */
    @Test
    public void customPlanShowsTheSavedDailyHours() {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        DailyStudySettingV3Bean saved = new DailyStudySettingV3Bean();
        saved.setDay("135");
        saved.setDailyStudyLength(1.5f);
        CSProStudySettingActivity.launch(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L,
                CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST, "自定义计划", saved, false, false, 3);
        Activity page = Robolectric.buildActivity(CSProStudySettingActivity.class, shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        assertEquals("1.5小时/天", ((TextView) page.findViewById(R.id.tv_study_length)).getText().toString());
    }

    /** A first custom plan can't be completed before its days and daily hours are picked. */
    @Test
    public void aNewCustomPlanWaitsForItsDaysAndHours() {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudySettingActivity.launch(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L,
                CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST, "自定义计划", null, true, false, 3);
        Activity page = Robolectric.buildActivity(CSProStudySettingActivity.class, shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        assertFalse(((CSProStudySettingActivity) page).isCompleteEnabled());
    }

    /** The custom plan's study days are picked by their names in the day list, in week order. */
    @Test
    public void customPlanStudyDaysArePickedByName() throws Exception {
        StudyCenterTestSupport.signIn();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        CSProTeacherDetailActivity.start(plan, 120, "初级会计实务", 11, "初级会计", 3301, "初级会计私教班", 5001L, false, null);
        Activity page = Robolectric.buildActivity(CSProTeacherDetailActivity.class, shadowOf(plan).getNextStartedActivity()).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("会计要素与会计等式"));
        tap(page, "自定义计划");
        Activity settingPage = Robolectric.buildActivity(CSProStudySettingActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        tap(settingPage, "一、三、五");
        View days = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(days, "周日");
        tap(days, "周一");
        tap(days, "确定");
        assertEquals("三、五、日", ((TextView) settingPage.findViewById(R.id.tv_perweek_study_days)).getText().toString());
    }

    /** Study days toggle on and off; the tip and the answer list them in week order. */
    @Test
    public void dayPickerTellsTheChosenStudyDays() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CSProSetDayDialog dialog = new CSProSetDayDialog(page);
        List<String> answer = new ArrayList<>();
        dialog.setOnDaySelectedListener((text, days) -> answer.add(text));
        dialog.show();

        dialog.findViewById(R.id.tv3).performClick();
        dialog.findViewById(R.id.tv5).performClick();
        dialog.findViewById(R.id.tv1).performClick();
        dialog.findViewById(R.id.tv5).performClick();
        TextView tips = dialog.findViewById(R.id.tv_tips);
        assertEquals("由" + DateUtils2.formatDate(System.currentTimeMillis()) + "开始，每周一、周三学习",
                tips.getText().toString());

        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("[周一,周三]", answer.toString());
    }

    /** A category's daily hours: the picker opens at the shown length, and "暂不备考" counts as 0 hours. */
    @Test
    public void categoryDailyHoursArePickedFromTheWheel() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyScheduleCategoryView row = new CSProStudyScheduleCategoryView(page,
                new CSProCategoryViewBean(31, "会计", 2.5f, false));
        List<String> chosen = new ArrayList<>();
        row.setOnCategorySelectListener((id, hours) -> chosen.add(id + ":" + hours));
        page.setContentView(row);
        assertTrue(texts(row).toString(), texts(row).contains("2.5小时"));

        row.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(4, wheel.getValue());
        wheel.setValue(5);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(texts(row).toString(), texts(row).contains("3小时"));

        row.performClick();
        wheel.setValue(0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(texts(row).toString(), texts(row).contains("暂不备考"));
        assertEquals("[31:3.0, 31:0.0]", chosen.toString());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The reference plan given inline shows its pictures, as a reference plan loaded from its link does. */
    @Test
    public void inlineReferencePlanKeepsItsPictures() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudySettingDetailDialog dialog = new CSProStudySettingDetailDialog(host,
                "<p>每周学习5天</p><img src=\"https://img.example/plan.png\">");
        dialog.show();
        android.webkit.WebView page = dialog.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<img src=\"https://img.example/plan.png\">"));
    }
}
