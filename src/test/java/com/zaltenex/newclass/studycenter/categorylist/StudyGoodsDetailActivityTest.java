package com.zaltenex.newclass.studycenter.categorylist;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonObject;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.category.StudyGoodsCategoryMgrDialog;
import com.zaltenex.newclass.studycenter.category.adapter.GoodsCategoryAdapter;
import com.zaltenex.newclass.studycenter.coursecenter.SCCourseCenterGoodsDetailFragment;
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.home.StudyCenterFragment;
import com.zaltenex.newclass.studycenter.mokao.questionset.QuestionSetActivity;
import com.zaltenex.newclass.studycenter.studyreport.SCNewReportActivity;
import com.zaltenex.newclass.studycenter.studyplan.ChooseFitStudyPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A course of the study tab opens its goods page: the goods' subjects as tabs, each with its course center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StudyGoodsDetailActivityTest extends StudyCenterTestSupport {

    /** WorkManager is a static of the JVM: each test here gets one on this test's application. */
    @Before
    public void ownWorkManager() {
        Configuration configuration = ((HqApp) RuntimeEnvironment.getApplication()).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @After
    public void dropWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    /** Taps the course on the study tab and opens the page it starts. */
    private static StudyGoodsDetailActivity openFromStudyTab(String goodsName) throws Exception {
        FragmentActivity host = studyTabHost();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView courses = fragment.requireView().findViewById(R.id.recycler_view);
        await(() -> String.join("\n", texts(courses)).contains(goodsName));
        // the course's card: its name row's content area
        View name = nameView(courses, goodsName);
        while (name.getParent() != courses) {
            name = (View) name.getParent();
        }
        name.findViewById(R.id.study_goods_bean_content_layout).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyGoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StudyGoodsDetailActivity.class, started).setup().visible().get();
    }

    private static View guide(View view) {
        if ((view.getId() == R.id.iv_guide1 || view.getId() == R.id.iv_guide2) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = guide(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View nameView(View view, String name) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = nameView(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheSubjectsAndTheCourseCenterOfEach() throws Exception {
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        View root = page.getWindow().getDecorView();
        // the guide comes with an answer of its own, apart from the course center's
        await(() -> texts(root).contains("初级会计实务精讲") && guide(root) != null);
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("初级会计实务"));
        assertTrue(shown.contains("经济法基础"));
        assertTrue(shown.contains("必修"));
        assertTrue(shown.contains("会计互动课"));

        // the first visit's guide shows its picture, and taps on it close the guide
        ViewGroup decor = (ViewGroup) root;
        assertTrue(guide(decor) != null);
        for (int step = 0; step < 2 && guide(decor) != null; step++) {
            assertTrue(((android.widget.ImageView) guide(decor)).getDrawable().getIntrinsicWidth() > 0);
            guide(decor).performClick();
        }
        assertEquals(null, guide(decor));

        // the second subject's course center lists its own products
        View[] law = new View[1];
        await(() -> {
            for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                View view = fragment instanceof SCCourseCenterGoodsDetailFragment ? fragment.getView() : null;
                law[0] = view != null && texts(view).contains("经济法基础精讲") ? view : law[0];
            }
            return law[0] != null;
        });
        assertFalse(texts(law[0]).toString(), texts(law[0]).contains("初级会计实务精讲"));
    }

    @Test
    public void movingASubjectInTheManagerReordersTheTabs() throws Exception {
        // WorkManager runs the upload in the app's own process, once the network is validated
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getApplicationInfo().processName);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        await(() -> texts(tabs).size() == 2);
        assertEquals(Arrays.asList("初级会计实务", "经济法基础"), texts(tabs));

        page.findViewById(R.id.iv_category_mgr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment manager = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(StudyGoodsCategoryMgrDialog.class.getName());
        View panel = manager.requireView();
        // the study plan's subjects; a drag moves the first behind the second, and closing the panel keeps the order
        RecyclerView subjects = panel.findViewById(R.id.sc_rv_selected_prepare_exam_subject);
        await(() -> texts(subjects).size() == 2);
        assertEquals(Arrays.asList("初级会计实务", "经济法基础"), texts(subjects));
        ((GoodsCategoryAdapter) subjects.getAdapter()).onItemMove(0, 1);
        panel.findViewById(R.id.sc_iv_subject_mar_close).performClick();

        await(() -> texts(tabs).get(0).equals("经济法基础"));
        assertEquals(Arrays.asList("经济法基础", "初级会计实务"), texts(tabs));

        // the new order reaches the server: the goods' and order's subjects, the moved one first
        await(() -> BackendStandIn.rows("goodsPlanCategorySorts").size() == 1);
        JsonObject stored = BackendStandIn.rows("goodsPlanCategorySorts").get(0).getAsJsonObject();
        assertEquals("501", stored.get("goodsId").getAsString());
        assertEquals("90001", stored.get("orderId").getAsString());
        String order = stored.get("categorySortList").getAsString();
        assertTrue(order, order.matches("\\[\\{[^}]*\"category\":111,\"sort\":1[^}]*},\\{[^}]*\"category\":110,\"sort\":2[^}]*}]"));
        // opened again, the page shows the order the server keeps for the user
        TabLayout reopened = openFromStudyTab("Junior accountant full course").findViewById(R.id.tab_layout);
        await(() -> texts(reopened).size() == 2);
        assertEquals(Arrays.asList("经济法基础", "初级会计实务"), texts(reopened));
    }

    /** The first visit's guide, tapped through on its dim layer, stays gone when the page is opened again. */
    @Test
    public void aGuideTappedThroughStaysGoneOnReopening() throws Exception {
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        await(() -> texts(decor).contains("初级会计实务精讲") && guide(decor) != null);
        for (int step = 0; step < 2 && guide(decor) != null; step++) {
            // the dim layer laid over the page
            decor.getChildAt(decor.getChildCount() - 1).performClick();
        }
        assertEquals(null, guide(decor));

        ViewGroup again = (ViewGroup) openFromStudyTab("Junior accountant full course").getWindow().getDecorView();
        await(() -> texts(again).contains("初级会计实务精讲"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, guide(again));
    }

    /** The tools above the subjects open their pages: 学习报告 the report, 随堂练习 the question set with its three kinds. */
    @Test
    public void theToolsOpenTheirPages() throws Exception {
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("初级会计实务精讲") && texts(root).contains("学习报告"));

        nameView(root, "学习报告").performClick();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(SCNewReportActivity.class.getName(), report.getComponent().getClassName());
        View shownReport = Robolectric.buildActivity(SCNewReportActivity.class, report).setup().visible().get()
                .getWindow().getDecorView();
        // the day's study time beside the day before's
        await(() -> String.join("\n", texts(shownReport)).contains("今日学习65分钟"));
        assertTrue(texts(shownReport).toString(), String.join("\n", texts(shownReport)).contains("今日学习65分钟"));

        nameView(root, "随堂练习").performClick();
        Intent set = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionSetActivity.class.getName(), set.getComponent().getClassName());
        QuestionSetActivity questions = Robolectric.buildActivity(QuestionSetActivity.class, set).setup().visible().get();
        await(() -> questions.findViewById(R.id.vp_sc_qs_content) != null);
        ViewPager kinds = questions.findViewById(R.id.vp_sc_qs_content);
        await(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 3);
        assertEquals(3, kinds.getAdapter().getCount());
        assertTrue(texts(questions.getWindow().getDecorView()).contains("模考"));
    }

    /** The report's subject manager, opened from the goods page's 学习报告: a subject tapped in it shows that subject's report. */
    @Test
    public void aSubjectPickedInTheReportsManagerShowsItsReport() throws Exception {
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("初级会计实务精讲") && texts(root).contains("学习报告"));
        nameView(root, "学习报告").performClick();
        SCNewReportActivity report = Robolectric.buildActivity(SCNewReportActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();
        ViewPager subjects = report.findViewById(R.id.viewpager);
        await(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 2);
        report.findViewById(R.id.view_category_mgr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment manager = (DialogFragment) report.getSupportFragmentManager()
                .findFragmentByTag(StudyGoodsCategoryMgrDialog.class.getName());
        View panel = manager.getDialog().getWindow().getDecorView();
        await(() -> nameView(panel, "经济法基础") != null);
        // a finger's tap: the subject list takes taps through its gesture helper
        com.lorlanex.android.account.AccountTestSupport.tapWord(panel, "经济法基础");
        await(() -> subjects.getCurrentItem() == 1);
        assertEquals(1, subjects.getCurrentItem());
        assertFalse(manager.getDialog() != null && manager.getDialog().isShowing());
    }

    /** 调整备考计划 in the subject manager lists the plans of the goods' exam. */
    @Test
    public void theSubjectManagerOpensTheGoodsStudyPlans() throws Exception {
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        await(() -> texts(page.findViewById(R.id.tab_layout)).size() == 2);
        page.findViewById(R.id.iv_category_mgr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment manager = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(StudyGoodsCategoryMgrDialog.class.getName());
        nameView(manager.requireView(), "调整备考计划").performClick();

        Intent plans = shadowOf(page).getNextStartedActivity();
        assertEquals(ChooseFitStudyPlanActivity.class.getName(), plans.getComponent().getClassName());
        View shown = Robolectric.buildActivity(ChooseFitStudyPlanActivity.class, plans).setup().visible().get()
                .getWindow().getDecorView();
        // the exam's subjects are confirmed first, then its plans are listed
        await(() -> nameView(shown, "确认选择，下一步") != null);
        nameView(shown, "确认选择，下一步").performClick();
        await(() -> texts(shown).contains("Full course plan"));
        assertTrue(texts(shown).toString(), texts(shown).contains("Full course plan"));
        // a plan's round mark stands beside its name, on the name's line; the button's word sits in its middle
        View name = nameView(shown, "Full course plan");
        View row = name;
        while (row.findViewById(R.id.sc_iv_study_plan_select) == null) {
            row = (View) row.getParent();
        }
        int[] mark = new int[2];
        int[] at = new int[2];
        row.findViewById(R.id.sc_iv_study_plan_select).getLocationInWindow(mark);
        name.getLocationInWindow(at);
        assertTrue(mark[0] + " left of " + at[0], mark[0] < at[0]);
        assertTrue(mark[1] + " on the line of " + at[1], mark[1] < at[1] + name.getHeight()
                && at[1] < mark[1] + row.findViewById(R.id.sc_iv_study_plan_select).getHeight());
        TextView start = (TextView) nameView(shown, "开始学习");
        assertEquals(android.view.Gravity.CENTER, start.getGravity() & android.view.Gravity.CENTER);
    }

    /** 考试时间 lists the exam's areas; an area picked is stored, and the page shows the days to its exam, opened again too. */
    @Test
    public void anExamAreaPickedIsStoredAndItsExamDaysShown() throws Exception {
        TextView examDay = openFromStudyTab("Junior accountant full course").findViewById(R.id.tv_exam_day);
        // until the user picks one, his area is the exam's first: 北京, 146 days ahead
        await(() -> examDay.getText().toString().equals("146"));
        assertEquals("146", examDay.getText().toString());
        for (String[] pick : new String[][] {{"上海", "153"}, {"广东", "160"}}) {
            RecyclerView areas = areaPicker(examDay);
            assertEquals(Arrays.asList("选择", "北京", "选择", "上海", "选择", "广东"), texts(areas));
            ((View) nameView(areas, pick[0]).getParent()).findViewById(R.id.radio).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.sc_iv_close).performClick();
            await(() -> examDay.getText().toString().equals(pick[1]));
            assertEquals(pick[1], examDay.getText().toString());
            assertEquals(1, BackendStandIn.rows("userExamAreas").size());
            assertEquals(pick[0], BackendStandIn.rows("userExamAreas").get(0).getAsJsonObject().get("areaName").getAsString());
        }
        TextView reopened = openFromStudyTab("Junior accountant full course").findViewById(R.id.tv_exam_day);
        await(() -> reopened.getText().toString().equals("160"));
        assertEquals("160", reopened.getText().toString());
    }

    /** A recorded product opens to its lessons, then a live product on the same page to each of its lives. */
    @Test
    public void productsOpenToTheirLessonsAndLives() throws Exception {
        View center = shownCourseCenter();
        tap(nameView(center, "初级会计实务精讲"));
        await(() -> texts(center).stream().anyMatch(t -> t.contains("第二章 资产")));
        assertTrue(texts(center).toString(), texts(center).stream().anyMatch(t -> t.contains("第一章 总论")));

        // the opened product scrolls to its lessons: the user scrolls from the top down to the live product
        RecyclerView list = center.findViewById(R.id.recycler_view);
        list.scrollToPosition(0);
        await(() -> {
            if (nameView(center, "初级会计直播课") != null) {
                return true;
            }
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        tap(nameView(center, "初级会计直播课"));
        await(() -> arrow(list, "初级会计直播课") == 180f);
        assertEquals(180f, arrow(list, "初级会计直播课"), 0f);
        // the lives open under the product, at the list's lower edge: the user scrolls down to them
        await(() -> {
            list.scrollBy(0, list.getHeight());
            return texts(center).contains("第二讲 借贷记账直播");
        });
        assertTrue(texts(center).toString(), texts(center).contains("第一讲 会计要素直播"));

        // a live with no replay yet opens under a dark header that reads, with 返回 closing the page
        tap(nameView(center, "第二讲 借贷记账直播"));
        Intent started = shadowOf((android.app.Activity) center.getContext()).getNextStartedActivity();
        assertEquals(CourseLiveDetailActivity.class.getName(), started.getComponent().getClassName());
        CourseLiveDetailActivity detail = Robolectric.buildActivity(CourseLiveDetailActivity.class, started).setup().visible().get();
        View header = detail.findViewById(R.id.course_content_layout);
        await(() -> texts(header).contains("直播已结束"));
        assertTrue(texts(header).toString(), texts(header).containsAll(Arrays.asList("‹ 返回", "第二讲 借贷记账直播", "回放预计3天内上传")));
        assertEquals(0xFFFFFFFF, ((TextView) nameView(header, "直播已结束")).getCurrentTextColor());
        com.lorlanex.android.account.AccountTestSupport.tapWord(header, "‹ 返回");
        assertTrue(detail.isFinishing());
    }

    /**
     * A lesson the user watched (the player's play log stored) shows as being learned in its product's lessons, at the
     * rate its furthest position reached: 900 s of 30 minutes.
     */
    @Test
    public void aWatchedLessonShowsAsLearnedInTheLessonList() throws Exception {
        assertEquals("未开始", lessonState("第三章 负债"));
        // the play log the player sends for the lesson
        com.velrono.data.DataApiFactory.getInstance().getServerApi().saveVideoLog("demo-token-1001", 9003, 120, 0, 0, 900L,
                0L, 0, 0, 501, 780L, null, 301, null, 120, 301, 0, 0, 0).toBlocking().first();
        assertEquals("学习中 已学50%", lessonState("第三章 负债"));
    }

    /** On a newly opened goods page, the state a lesson's progress icon tells when tapped. */
    private static String lessonState(String lesson) throws Exception {
        View center = shownCourseCenter();
        if (nameView(center, lesson) == null) {
            tap(nameView(center, "初级会计实务精讲"));
        }
        await(() -> nameView(center, lesson) != null);
        View row = nameView(center, lesson);
        while (row.findViewById(R.id.icon_tv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.icon_tv).performClick();
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg))
                .getText().toString();
    }

    /** The goods page opened from the study tab: the course center of the subject it shows. */
    private static View shownCourseCenter() throws Exception {
        StudyGoodsDetailActivity page = openFromStudyTab("Junior accountant full course");
        View[] center = new View[1];
        await(() -> {
            for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                // the subject's page (an earlier test may have moved its tab)
                View view = fragment instanceof SCCourseCenterGoodsDetailFragment ? fragment.getView() : null;
                center[0] = view != null && texts(view).contains("初级会计直播课") ? view : center[0];
            }
            return center[0] != null && texts(center[0]).contains("初级会计直播课");
        });
        return center[0];
    }

    /**
     * The area picker the exam day opens. The areas come in an answer of their own, apart from the day's, and a
     * picker opened before them lists none: the user closes it and taps the day again.
     */
    private static RecyclerView areaPicker(TextView examDay) throws InterruptedException {
        RecyclerView[] areas = new RecyclerView[1];
        int[] polls = new int[1];
        await(() -> {
            if (areas[0] != null && !texts(areas[0]).isEmpty()) {
                return true;
            }
            if (polls[0]++ % 10 == 0) {
                if (areas[0] != null) {
                    ShadowDialog.getLatestDialog().findViewById(R.id.sc_iv_close).performClick();
                }
                examDay.performClick();
                areas[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            }
            return false;
        });
        return areas[0];
    }

    /** The turn of the arrow on a product's shown row: 0 closed, 180 open. */
    private static float arrow(RecyclerView list, String product) {
        View row = nameView(list, product);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.icon_arrow).getRotation();
    }

    private static void tap(View word) {
        View row = word;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void aQuestionBankGoodsOffersTheQuestionBankApps() throws Exception {
        FragmentActivity host = studyTabHost();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView courses = fragment.requireView().findViewById(R.id.recycler_view);
        await(() -> courses.getAdapter() != null && String.join("\n", texts(courses)).contains("Junior accountant full course"));
        courses.scrollToPosition(courses.getAdapter().getItemCount() - 1);
        await(() -> nameView(courses, "Intermediate accountant exam sprint") != null);
        View name = nameView(courses, "Intermediate accountant exam sprint");
        while (name.getParent() != courses) {
            name = (View) name.getParent();
        }
        name.findViewById(R.id.study_goods_bean_content_layout).performClick();
        StudyGoodsDetailActivity page = Robolectric.buildActivity(StudyGoodsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("题库"));
        assertTrue(texts(root).contains("题库"));
        // the page says the course holds a question bank; a tap lists the question bank apps
        View notice = page.findViewById(R.id.status_view);
        assertEquals(View.VISIBLE, notice.getVisibility());
        com.lorlanex.android.platform.widgets.LoadingDataStatusView status = (com.lorlanex.android.platform.widgets.LoadingDataStatusView) notice;
        assertTrue(status.isClickEnable());
        notice.findViewById(R.id.rl_no_data).performClick();
        Intent apps = shadowOf(page).getNextStartedActivity();
        org.junit.Assert.assertNotNull(texts(root).toString(), apps);
        assertEquals(com.zaltenex.newclass.ui.tiku.TikuAppListActivity.class.getName(), apps.getComponent().getClassName());
    }

    /** A first visit to a goods with a teacher to add: 课前准备 keeps its mark after the tools are listed again (another subject's). */
    @Test
    public void thePreparationsMarkStaysAfterTheToolsAreListedAgain() throws Exception {
        com.velrono.data.db.entity.DBUserGoods goods = new com.velrono.data.db.entity.DBUserGoods();
        goods.setGoodsId(521);
        goods.setGoodsName("Tax course");
        goods.setBuyOrderId(5521L);
        goods.setBuyType(1);
        goods.setSecondCategory(13);
        goods.setEndTime(System.currentTimeMillis() + 86400000L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyGoodsDetailActivity.launchWithGoods(host, goods);
        StudyGoodsDetailActivity page = Robolectric.buildActivity(StudyGoodsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> page.wechatSaleBean != null && nameView(root, "课前准备") != null
                && texts(page.findViewById(R.id.tab_layout)).size() == 2);
        // the second subject's questions may be asked: its tools are listed again with 课程答疑
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        await(() -> texts(root).contains("课程答疑"));
        View tool = nameView(root, "课前准备");
        while (tool.findViewById(R.id.v2_point_view) == null) {
            tool = (View) tool.getParent();
        }
        assertEquals(View.VISIBLE, tool.findViewById(R.id.v2_point_view).getVisibility());
    }

    /** With e-book rights the tools become a row to swipe; they show side by side, 电子书 in view and opening the books. */
    @Test
    public void eBooksShowBesideTheOtherTools() throws Exception {
        // a course of the study tab whose goods holds e-books
        // a returning user: the page's first-visit guide was shown before
        com.zaltenex.newclass.storage.PrefStore.getInstance().setStudyDetailGuideShown();
        com.velrono.data.db.entity.DBUserGoods goods = new com.velrono.data.db.entity.DBUserGoods();
        goods.setGoodsId(301);
        goods.setGoodsName("Tax law course");
        goods.setBuyOrderId(5301L);
        goods.setBuyType(1);
        goods.setSecondCategory(12);
        goods.setEndTime(System.currentTimeMillis() + 86400000L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyGoodsDetailActivity.launchWithGoods(host, goods);
        StudyGoodsDetailActivity page = Robolectric.buildActivity(StudyGoodsDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> nameView(root, "电子书") != null);

        View ebook = nameView(root, "电子书");
        View tools = ebook;
        while (!(tools instanceof RecyclerView)) {
            tools = (View) tools.getParent();
        }
        assertTrue(((RecyclerView) tools).getLayoutManager().canScrollHorizontally());
        int[] at = new int[2];
        ebook.getLocationInWindow(at);
        assertTrue(at[0] + ebook.getWidth() <= tools.getWidth());
        ebook.performClick();
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName().endsWith("EBookListActivity"));
    }
}
