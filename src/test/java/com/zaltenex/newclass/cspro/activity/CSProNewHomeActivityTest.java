package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.dialog.CSProMakeUpFinishDialog;
import com.zaltenex.newclass.cspro.activity.dialog.CSProMakeUpStudyDialog;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivityTest;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProTopicSetHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.fragment.CSProTopicSetFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The plan home of a personalised study goods. */
@RunWith(RobolectricTestRunner.class)
public class CSProNewHomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * Opened from the study center, the home shows one tab a subject of the goods; with no exam
     * date it greets the student by nickname (not by the login token).
     */
    @Test
    public void homeShowsTheGoodsSubjectsAndGreetsTheStudent() throws Exception {
        Activity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StudyCenterTestSupport.await(() -> tabs.getTabCount() == 2
                && texts(home.getWindow().getDecorView()).contains("hi~小明"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("会计实务", "经济法基础", "hi~小明", "初级会计私教班")));
        assertEquals(2, tabs.getTabCount());
        // with no logo stored the title bar shows no picture between 返回 and 更多
        assertEquals(null, ((android.widget.ImageView) home.findViewById(R.id.iv_title_center_image)).getDrawable());
    }

    /** A student taps his plan goods in the study center (home's 学习 tab): its plan home opens with the goods' subjects. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void studyCenterOpensThePlanHome() throws Exception {
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        ActivityController<HomeActivity> appController = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity app = appController.get();
        View[] goods = new View[1];
        StudyCenterTestSupport.await(() -> (goods[0] = find(app.findViewById(R.id.tab_layout), "学习")) != null);
        tap(goods[0]);
        View study = app.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + HomeActivity.TAB_STUDY).getView();
        RecyclerView list = study.findViewById(R.id.recycler_view);
        StudyCenterTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // scrolled down row by row until the plan goods shows; its card is tapped
        goods[0] = null;
        for (int row = 0; row < list.getAdapter().getItemCount() && goods[0] == null; row++) {
            list.scrollToPosition(row);
            StudyCenterTestSupport.await(() -> true);
            for (int i = 0; i < list.getChildCount() && goods[0] == null; i++) {
                goods[0] = find(list.getChildAt(i), "初级会计私教班") == null ? null : list.getChildAt(i);
            }
        }
        goods[0].findViewById(R.id.study_goods_bean_content_layout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CSProNewHomeActivity.class.getName(), started.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(CSProNewHomeActivity.class, started).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(home.getWindow().getDecorView()).containsAll(List.of("会计实务", "经济法基础")));
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("初级会计私教班", "会计实务", "经济法基础")));
        appController.pause().stop().destroy();
    }

    /** The shown view under root whose words hold text, or null. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the word: the nearest view around it that listens. */
    private static void tap(View word) {
        View view = word;
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The first subject's page shows its study data (target) and the teacher's plan, asked for by
     * the subject's category and product: a plan not yet open shows when it opens.
     */
    @Test
    public void subjectPageShowsItsStudyDataAndThePlanNotYetOpen() throws Exception {
        Activity home = openHome();
        List<String> expected = List.of("/12个", "/40个", "学习计划将于2027-01-04开启", "开启前可先完成入学测评");
        StudyCenterTestSupport.await(() -> texts(home.getWindow().getDecorView()).containsAll(expected));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(expected));
    }

    /**
     * The subject's target shows its make-up report: 补学报告 folds the report's link away and
     * brings it back, and the link opens the subject's make-up report.
     */
    @Test
    public void makeUpReportOpensFromTheSubjectPage() throws Exception {
        Activity home = openHome();
        StudyCenterTestSupport.await(() -> find(home.getWindow().getDecorView(), "查看补学报告") != null);
        home.findViewById(R.id.v_open_report).performClick();
        assertEquals(null, find(home.getWindow().getDecorView(), "查看补学报告"));
        home.findViewById(R.id.v_open_report).performClick();
        home.findViewById(R.id.v_bg_make_up).performClick();
        Intent report = shadowOf(home).getNextStartedActivity();
        while (report != null && !report.getComponent().getClassName().endsWith("CSProMakeUpReportActivity")) {
            report = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(com.zaltenex.newclass.cspro.activity.makeup.CSProMakeUpReportActivity.class.getName(),
                report.getComponent().getClassName());
    }

    /** Each subject has its own exam countdown, asked for when its tab is chosen. */
    @Test
    public void secondSubjectShowsItsExamCountdown() throws Exception {
        Activity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        TextView examTime = home.findViewById(R.id.tv_exam_time);
        // the first subject's answers (no exam date: the greeting) are all in before the second tab is chosen
        StudyCenterTestSupport.await(() -> tabs.getTabCount() == 2 && examTime.getText().toString().equals("hi~小明"));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getTabAt(1).select();
        StudyCenterTestSupport.await(() -> examTime.getText().toString().equals("距离考试还有 88 天"));
        assertEquals("距离考试还有 88 天", examTime.getText().toString());
    }

    /** The server shows the admission assessment for the goods: the home's menu offers it, and its word opens the assessment center. */
    @Test
    public void menuOffersTheAdmissionAssessment() throws Exception {
        Activity home = openHome();
        StudyCenterTestSupport.await(() -> false);
        home.findViewById(R.id.cl_right_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.group_admissions).getVisibility());
        com.lorlanex.android.account.AccountTestSupport.tapWord(menu.getContentView(), "入学测评");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CSProEvaluateCenterActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(menu.isShowing());
    }

    /** The goods has a class teacher to add, and the student has not added them: the home offers it. */
    @Test
    public void homeOffersToAddTheClassTeacher() throws Exception {
        Activity home = openHome();
        View addTeacher = home.findViewById(R.id.cl_add_teacher_WeChat);
        StudyCenterTestSupport.await(() -> addTeacher.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, addTeacher.getVisibility());
    }

    /** The study log opens from the home's tools with the current subject's studied knowledge. */
    @Test
    public void studyLogListsTheSubjectsStudiedKnowledge() throws Exception {
        Activity log = openFromTools(R.id.v_record_click);
        StudyCenterTestSupport.await(() -> texts(log.getWindow().getDecorView()).contains("会计要素及其确认"));
        assertTrue(texts(log.getWindow().getDecorView()).contains("会计要素及其确认"));
    }

    /**
     * The question set opens from the home's tools with the goods' subjects and its practice modes;
     * its records list the subject's handed-in papers (answered of all, time taken, rate right).
     */
    @Test
    public void questionSetOpensWithTheSubjects() throws Exception {
        Activity topics = openFromTools(R.id.v_question_set_click);
        assertTrue(texts(topics.getWindow().getDecorView()).containsAll(List.of("会计实务", "经济法基础", "章节练习")));
        StudyCenterTestSupport.await(() -> texts(topics.getWindow().getDecorView()).contains("会计要素章节测试"));
        List<String> shown = texts(topics.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("会计要素章节测试", "2026-12-15 20:30", "11分钟", "2/2", "50%")));
    }

    /**
     * The second subject has a make-up offer: its dialog greets the student; joining stores the
     * choice on the server and the page confirms it.
     */
    @Test
    public void acceptingTheMakeUpOfferStoresItAndConfirms() throws Exception {
        Dialog offer = openMakeUpOffer();
        offer.findViewById(R.id.tv_join).performClick();
        // the server stores the choice before the page hears its answer and confirms
        StudyCenterTestSupport.await(() -> "accepted".equals(remediationChoice()) && ShadowToast.getLatestToast() != null);
        assertEquals("accepted", remediationChoice());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg);
        assertEquals("参加成功", toast.getText().toString());
        assertFalse(offer.isShowing());
    }

    /** Declining the offer stores that choice and closes the offer. */
    @Test
    public void rejectingTheMakeUpOfferStoresIt() throws Exception {
        Dialog offer = openMakeUpOffer();
        offer.findViewById(R.id.tv_not_join).performClick();
        StudyCenterTestSupport.await(() -> "rejected".equals(remediationChoice()) && !offer.isShowing());
        assertEquals("rejected", remediationChoice());
        assertFalse(offer.isShowing());
    }

    private static Dialog openMakeUpOffer() throws Exception {
        Activity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StudyCenterTestSupport.await(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        StudyCenterTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CSProMakeUpStudyDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        // greeted as the signed-in user is named on the server (1001: Demo Student)
        assertTrue(texts(offer.getWindow().getDecorView()).contains("亲爱的Demo Student："));
        return offer;
    }

    private static String remediationChoice() {
        JsonElement choice = BackendStandIn.rows("csproRemediations").get(0).getAsJsonObject().get("choice");
        return choice == null ? null : choice.getAsString();
    }

    /** The question set's wrong-question tab lists a chapter's questions: done again, they are handed in and marked. */
    @Test
    public void wrongQuestionsOfAChapterAreDoneAgain() throws Exception {
        // the answers are kept in the local store, which the start page opens
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        FragmentActivity topics = (FragmentActivity) openFromTools(R.id.v_question_set_click);
        topics.findViewById(R.id.radio_btn2).performClick();
        StudyCenterTestSupport.await(() -> texts(topics.getWindow().getDecorView()).contains("第一章 总论"));
        assertTrue(texts(topics.getWindow().getDecorView()).contains("第一章 总论"));
        View wrong = topics.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CSProTopicSetFragment).findFirst().get().getView();
        // the chapter's tap goes through ClickUtils' static debounce, which an earlier test's tap may have set
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        wrong.findViewById(R.id.question_btn).performClick();
        Intent intent = shadowOf(topics).getNextStartedActivity();
        assertEquals(CSProTopicSetHomeworkAnswerActivity.class.getName(), intent.getComponent().getClassName());
        CSProHomeworkAnswerActivityTest.answerAndHandIn(Robolectric.buildActivity(
                CSProTopicSetHomeworkAnswerActivity.class, intent).setup().visible().get());
    }

    /** Opened from the second subject, the question set highlights that subject's tab. */
    @Test
    public void questionSetOpensOnTheSubjectShown() throws Exception {
        Activity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StudyCenterTestSupport.await(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        // the second subject's answers are in first, so that none lands in the next test
        TextView examTime = home.findViewById(R.id.tv_exam_time);
        StudyCenterTestSupport.await(() -> examTime.getText().toString().equals("距离考试还有 88 天"));
        home.findViewById(R.id.v_question_set_click).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<CSProTopicSetActivity> topics = Robolectric.buildActivity(CSProTopicSetActivity.class, started).setup().visible();
        assertEquals(1, ((TabLayout) topics.get().findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // closed, so that its lists still on their way lay out no page of the next test
        topics.pause().stop().destroy();
    }

    /** The question set's practice records and favourites list the chapters the server keeps for each. */
    @Test
    public void practiceRecordsAndFavouritesListTheirChapters() throws Exception {
        FragmentActivity topics = (FragmentActivity) openFromTools(R.id.v_question_set_click);
        topics.findViewById(R.id.radio_btn3).performClick();
        StudyCenterTestSupport.await(() -> texts(topics.getWindow().getDecorView()).containsAll(List.of("第二章 会计要素", "第三章 会计科目")));
        List<String> shown = texts(topics.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("第二章 会计要素", "第三章 会计科目")));
    }

    /** The question set's third choice opens the favourites, its own page. */
    @Test
    public void favouritesOpenTheirOwnPage() throws Exception {
        Activity topics = openFromTools(R.id.v_question_set_click);
        topics.findViewById(R.id.radio_btn3).performClick();
        assertEquals(2, ((ViewPager) topics.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("收藏本", ((TextView) topics.findViewById(R.id.title_tv)).getText().toString());
    }

    /**
     * The wrong-question set's settings show the subject's auto-remove switch as the server keeps it
     * (on); turned off, the server stores it off.
     */
    @Test
    public void autoRemoveSwitchShowsAndStoresTheServersSetting() throws Exception {
        Activity topics = openFromTools(R.id.v_question_set_click);
        PrefStore.getInstance().setCsproTopicSetAutoSettings(false);
        topics.findViewById(R.id.radio_btn2).performClick();
        topics.findViewById(R.id.setting_tv).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        Switch autoRemove = (Switch) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        StudyCenterTestSupport.await(autoRemove::isChecked);
        assertTrue(autoRemove.isChecked());
        autoRemove.performClick();
        StudyCenterTestSupport.await(() -> !autoRemoveState());
        assertFalse(autoRemoveState());
    }

    private static boolean autoRemoveState() {
        return BackendStandIn.rows("csproAutoRemoveSettings").get(0).getAsJsonObject().get("autoRemoveState").getAsBoolean();
    }

    private static Activity openFromTools(int tool) throws Exception {
        Activity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StudyCenterTestSupport.await(() -> tabs.getTabCount() == 2);
        home.findViewById(tool).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * A student whose mastered knowledge carries over from an earlier course is asked whether to keep
     * it, once, though the goods opens at its second subject (the first subject's page shows first);
     * keeping it is stored with one tap, and the server asks no more.
     */
    @Test
    public void keepingTheMasteredKnowledgeIsStored() throws Exception {
        PrefStore.getInstance().putIntValue(RuntimeEnvironment.getApplication(), "1003_key_cspro_home_category_id_3301", 121);
        openHome(1003);
        StudyCenterTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你在旧课程中已掌握12个知识点"));
        StudyCenterTestSupport.await(() -> false);
        PrefStore.getInstance().putIntValue(RuntimeEnvironment.getApplication(), "1003_key_cspro_home_category_id_3301", 0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(texts(popup.getWindow().getDecorView()).contains("选择后不可更改"));
        // as wide as its words need, as the plan's other dialogs (300dp)
        assertEquals(300 * popup.getContext().getResources().getDisplayMetrics().density,
                popup.getWindow().getDecorView().getWidth(), 1);
        popup.findViewById(R.id.tv_delete_dialog_right_bt).performClick();
        StudyCenterTestSupport.await(() -> !popupRow().get("needMasterPopup").getAsBoolean());
        assertFalse(popupRow().get("needMasterPopup").getAsBoolean());
        // keeping it is sent as isSave 0
        assertFalse(popupRow().get("isSave").getAsBoolean());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("选择后不可更改")));
    }

    private static JsonObject popupRow() {
        return BackendStandIn.rows("csproKnowledgeMasterPopups").get(0).getAsJsonObject();
    }

    /** The plan's category advice shows the subject the server recommends to focus on. */
    @Test
    public void categoryAdviceRecommendsASubject() throws Exception {
        openHome(1002);
        StudyCenterTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_reminder_category) != null);
        TextView recommended = ShadowDialog.getLatestDialog().findViewById(R.id.tv_reminder_category);
        assertEquals("经济法基础", recommended.getText().toString());
    }

    /** Back after the opening guide, a student yet to plan the goods is taken to the plan settings. */
    @Test
    public void firstPlanningOpensThePlanSettings() throws Exception {
        PrefStore.getInstance().checkAndMarkShown("cspro_school_open_notice2_1003");
        Activity home = openHome(1003);
        StudyCenterTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CSProNewStudySettingActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * A student's plan is open and the make-up of its subject is all done: the page moves to the
     * plan's first unfinished day (the study plan list), which tells them so, and their
     * confirmation ends the make-up on the server.
     */
    @Test
    public void finishedMakeUpIsConfirmedToTheServer() throws Exception {
        // the plan's tasks are matched against the local store, which the start page opens
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        PrefStore.getInstance().checkAndMarkShown("cspro_school_open_notice2_1004");
        Activity home = openHome(1004, 3302);
        StudyCenterTestSupport.await(() -> finishDialog() != null);
        Dialog finished = finishDialog();
        com.haibin.calendarview.CalendarView calendar = home.findViewById(R.id.calendarView);
        assertEquals("20200304", calendar.getSelectedCalendar().toString());
        TextView told = finished.findViewById(R.id.tv_top_msg);
        assertEquals("恭喜您顺利完成中级实务科目的补学！", told.getText().toString());
        finished.findViewById(R.id.tv_sure_finish).performClick();
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("csproEndedRemediations").size() == 1);
        JsonObject ended = BackendStandIn.rows("csproEndedRemediations").get(0).getAsJsonObject();
        assertEquals(72, ended.get("remediationId").getAsInt());
        assertEquals(1004, ended.get("uid").getAsInt());
        assertFalse(finished.isShowing());
    }

    /** The subject tab reads its title; the plan day's task row reads its name, type and length beside its 去学习 button, which opens and plays the task's video; a paper task's opens the paper's details, a row for each question type. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void planDaysTaskRowOpensItsTask() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        PrefStore.getInstance().checkAndMarkShown("cspro_school_open_notice2_1004");
        Activity home = openHome(1004, 3302);
        StudyCenterTestSupport.await(() -> finishDialog() != null);
        finishDialog().dismiss();
        RecyclerView tasks = home.findViewById(R.id.task_recycle_view);
        StudyCenterTestSupport.await(() -> tasks.getChildCount() > 0);
        View row = tasks.getChildAt(0);
        assertEquals(List.of("长期股权投资", "录播", "已学完", "去学习"), texts(row));
        // the subject tab's title reads whole, on one line
        TextView tab = (TextView) com.lorlanex.android.account.AccountTestSupport.findByText(home.getWindow().getDecorView(), "中级实务");
        assertEquals(1, tab.getLineCount());
        TextView start = row.findViewById(R.id.tv_start_study);
        TextView name = row.findViewById(R.id.tv_name);
        // a button of its own width beside the name, not a bar under it
        assertTrue(start.getLeft() >= name.getRight() && start.getTop() < name.getBottom());
        start.performClick();
        Intent[] video = new Intent[1];
        StudyCenterTestSupport.await(() -> (video[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity.class.getName(),
                video[0].getComponent().getClassName());
        // the player loads the task's resource and plays its video, going on over mobile data
        String stream = BackendStandIn.baseUrl() + "/files/videos/8004-md.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, Uri.parse(stream)), new ShadowMediaPlayer.MediaInfo(600000, 0));
        com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity player = Robolectric.buildActivity(
                com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity.class, video[0]).setup().visible().get();
        StudyCenterTestSupport.await(() -> texts(player.getWindow().getDecorView()).contains("继续播放"));
        assertFalse(player.isFinishing());
        player.findViewById(R.id.course_video_mobile_net_continue_view).performClick();
        // the player knows only that stream: playing, it plays that one
        com.lorlanex.android.playercontroller.CommonVideoView screen = videoView(player.getWindow().getDecorView());
        StudyCenterTestSupport.await(() -> screen.isPlaying());
        assertTrue(screen.isPlaying());

        // the day's paper task opens its details: each figure with its word, the stars and 开始考试 within the screen
        tasks.getChildAt(1).findViewById(R.id.tv_start_study).performClick();
        Intent[] paper = new Intent[1];
        StudyCenterTestSupport.await(() -> (paper[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(CSProPaperDetailsActivity.class.getName(), paper[0].getComponent().getClassName());
        Activity details = Robolectric.buildActivity(CSProPaperDetailsActivity.class, paper[0]).setup().visible().get();
        View page = details.getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> texts(page).contains("4.0"));
        assertTrue(texts(page).toString(), String.join("", texts(page)).contains("难度：总分：4.0分时长：30分钟"));
        TextView begin = details.findViewById(R.id.sc_tv_exam_details_center);
        assertEquals("开始考试", begin.getText().toString());
        assertTrue(begin.getBackground() != null && begin.getRight() <= page.getWidth());
        assertTrue(details.findViewById(R.id.sc_rb_diff).getRight() <= page.getWidth());
        // each question type is a row of its own within the screen, its title above its text
        ViewGroup types = details.findViewById(R.id.ll_sc_exam_introduce_content);
        assertEquals(2, types.getChildCount());
        for (int i = 0; i < 2; i++) {
            View type = types.getChildAt(i);
            assertEquals(List.of(i == 0 ? "单选题" : "判断题", "每题2分"), texts(type));
            assertTrue(type.getWidth() > 0 && type.getRight() <= page.getWidth()
                    && (i == 0 || type.getTop() >= types.getChildAt(0).getBottom()));
        }
        begin.performClick();
        assertEquals(CSProPaperQuestionAnswerActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** The video view under root, or null. */
    private static com.lorlanex.android.playercontroller.CommonVideoView videoView(View root) {
        if (root instanceof com.lorlanex.android.playercontroller.CommonVideoView) {
            return (com.lorlanex.android.playercontroller.CommonVideoView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            com.lorlanex.android.playercontroller.CommonVideoView found = videoView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The make-up finish dialog that is up, or null. */
    private static Dialog finishDialog() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CSProMakeUpFinishDialog && d.isShowing()).findFirst().orElse(null);
    }

    /** Opened from the study center, as a student of goods 3301 with no exam date for its first subject. */
    private static Activity openHome() {
        return openHome(1001);
    }

    /** Opened from the study center by the given student (signed in with the seed's demo token). */
    private static Activity openHome(long uid) {
        return openHome(uid, 3301);
    }

    /** Opened from the study center by the given student of the given goods. */
    private static Activity openHome(long uid, int goodsId) {
        User user = new User();
        user.setId(uid);
        user.setPassport("demo-token-" + uid);
        user.setNickName("小明");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        CSProNewHomeActivity.Companion.start(center, goodsId, "初级会计私教班", 11, 0L, 5001L, 1, 5, "初级会计", 1);
        Intent started = shadowOf(center).getNextStartedActivity();
        return Robolectric.buildActivity(CSProNewHomeActivity.class, started).setup().visible().get();
    }
}
