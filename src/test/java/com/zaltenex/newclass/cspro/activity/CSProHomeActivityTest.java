package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.cspro.fragment.CSProHomeFragment;
import com.zaltenex.newclass.cspro.widget.CSProLineChart;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The plan home that a study reminder opens. */
@RunWith(RobolectricTestRunner.class)
public class CSProHomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** The order's class teacher is not added yet: the home offers to add them in place of the study log. */
    @Test
    public void homeOffersToAddTheOrdersClassTeacher() throws Exception {
        Activity home = openHome();
        View addTeacher = home.findViewById(R.id.cl_add_teacher_WeChat);
        StudyCenterTestSupport.await(() -> addTeacher.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, addTeacher.getVisibility());
    }

    /** A student with an answered feedback sees its red point in the home's menu. */
    @Test
    public void menuMarksAnAnsweredFeedback() throws Exception {
        Activity home = openHome();
        StudyCenterTestSupport.await(() -> false);

        home.findViewById(R.id.icon_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.feedback_badger).getVisibility());
    }

    /**
     * The server recommends knowledge to review, so the toolbar offers the review; the goods' services
     * hold no Q&A, so it hides the Q&A entry.
     */
    @Test
    public void toolbarFollowsTheRecommendedReviewsAndTheGoodsServices() throws Exception {
        View page = firstSubject(openHome()).getView();
        View review = page.findViewById(R.id.cl_study_toolbar_review);
        View questions = page.findViewById(R.id.cl_study_toolbar_qa);
        // the subject's study data comes with the recommended reviews
        StudyCenterTestSupport.await(() -> texts(page).contains("9/40(个)") && questions.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, review.getVisibility());
        assertEquals(View.GONE, questions.getVisibility());
    }

    /** The toolbar's review opens the subject's review list, which shows the server's review rows. */
    @Test
    public void toolbarReviewListsTheSubjectsReviews() throws Exception {
        Activity home = openHome();
        View page = firstSubject(home).getView();
        StudyCenterTestSupport.await(() -> texts(page).contains("9/40(个)"));
        page.findViewById(R.id.cl_study_toolbar_review).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CSProReviewListActivity.class.getName(), started.getComponent().getClassName());
        View list = Robolectric.buildActivity(CSProReviewListActivity.class, started).setup().visible().get()
                .getWindow().getDecorView();
        StudyCenterTestSupport.await(() -> texts(list).contains("会计等式"));
        assertTrue(texts(list).toString(), texts(list).contains("会计等式"));
    }

    /** The subject's study data shows each rate on its own: 9 of 40 knowledge points, 90 of 600 minutes. */
    @Test
    public void studyDataShowsEachRateOnItsOwn() throws Exception {
        View page = firstSubject(openHome()).getView();
        StudyCenterTestSupport.await(() -> texts(page).contains("9/40(个)"));
        assertEquals("22%", ((TextView) page.findViewById(R.id.tv_knowledge_pass_rate)).getText().toString());
        assertEquals("15%", ((TextView) page.findViewById(R.id.tv_length_pass_rate)).getText().toString());
    }

    /** Choosing all days, the grow curve plots the subject's studied knowledge a day as the server counts it. */
    @Test
    public void growCurveOfAllDaysPlotsTheServersDailyCounts() throws Exception {
        View page = firstSubject(openHome()).getView();
        CSProLineChart chart = growCurve(page);
        page.findViewById(R.id.rb_all_days).performClick();
        StudyCenterTestSupport.await(() -> plotted(chart).size() == 3);
        assertEquals(List.of("12-01=3", "12-02=5", "12-03=2"), plotted(chart));
    }

    /** The page's grow curve, once the home's overview has drawn it (its late answer would draw over a choice). */
    private static CSProLineChart growCurve(View page) throws Exception {
        CSProLineChart chart = page.findViewById(R.id.chart);
        StudyCenterTestSupport.await(() -> !plotted(chart).isEmpty());
        return chart;
    }

    /** The curve's points as "day=count". */
    private static List<String> plotted(CSProLineChart chart) {
        List<String> plotted = new ArrayList<>();
        if (chart.getLineData() == null) {
            return plotted;
        }
        LineDataSet days = chart.getLineData().a(0);
        XAxis axis = chart.getXAxis();
        for (int i = 0; i < days.getEntryCount(); i++) {
            plotted.add(axis.getValueFormatter().getFormattedValue(i, axis) + "=" + (int) days.b(i).getY());
        }
        return plotted;
    }

    /** Choosing seven days, the grow curve plots what the server counted for a day of the last week. */
    @Test
    public void growCurveOfSevenDaysPlotsADayOfTheLastWeek() throws Exception {
        LocalDate day = LocalDate.now().minusDays(3);
        String chartDay = day.format(DateTimeFormatter.ofPattern("MM-dd"));
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("id", 4);
        row.addProperty("categoryId", 120);
        row.addProperty("productId", 5001);
        row.addProperty("date", day.toString());
        row.addProperty("dateForChart", chartDay);
        row.addProperty("count", 7);
        seed.getAsJsonObject("tables").getAsJsonArray("csproKnowledgeHistories").add(row);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.seed", file.getPath());
        try {
            StudyCenterTestSupport.startBackend();
            View page = firstSubject(openHome()).getView();
            CSProLineChart chart = growCurve(page);
            page.findViewById(R.id.rb_seven_day).performClick();
            StudyCenterTestSupport.await(() -> plotted(chart).contains(chartDay + "=7"));
            assertTrue(plotted(chart).toString(), plotted(chart).contains(chartDay + "=7"));
        } finally {
            System.clearProperty("backend.seed");
            StudyCenterTestSupport.startBackend();
        }
    }

    /** Back from studying, the home's study log lists the knowledge of the latest day studied. */
    @Test
    public void refreshedStudyLogListsTheKnowledgeStudied() throws Exception {
        ActivityController<CSProHomeActivity> controller = homeController();
        View page = firstSubject(controller.get()).getView();
        controller.newIntent(new Intent().putExtra("refresh_study_log", true));
        View log = page.findViewById(R.id.study_log_panel);
        StudyCenterTestSupport.await(() -> texts(log).contains("会计要素及其确认"));
        assertTrue(texts(log).toString(), texts(log).contains("会计要素及其确认"));
    }

    /** A goods whose plan holds no subjects yet: the home shows no subject page and no load error. */
    @Test
    public void goodsWithoutSubjectsShowsNoLoadError() throws Exception {
        Activity home = homeController(3399).get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        StudyCenterTestSupport.await(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.status_view).getVisibility());
    }

    /** The page of the goods' first subject (category 120), once the subjects are loaded. */
    private static CSProHomeFragment firstSubject(Activity home) throws Exception {
        StudyCenterTestSupport.await(() -> subject((FragmentActivity) home) != null);
        return subject((FragmentActivity) home);
    }

    private static CSProHomeFragment subject(FragmentActivity home) {
        return (CSProHomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CSProHomeFragment && ((CSProHomeFragment) f).getCategoryId() == 120
                        && f.getView() != null).findFirst().orElse(null);
    }

    /** Opened by a study reminder, as student 1002 of goods 3301 (order 5001). */
    private static Activity openHome() {
        return homeController().get();
    }

    private static ActivityController<CSProHomeActivity> homeController() {
        return homeController(3301);
    }

    private static ActivityController<CSProHomeActivity> homeController(int goodsId) {
        User user = new User();
        user.setId(1002);
        user.setPassport("demo-token-1002");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CSProHomeActivity.class)
                .putExtra("extra_goods_id", goodsId).putExtra("extra_goods_name", "初级会计私教班")
                .putExtra("extra_second_category_id", 11).putExtra("extra_buy_order_id", 5001L);
        return Robolectric.buildActivity(CSProHomeActivity.class, intent).setup().visible();
    }
}
