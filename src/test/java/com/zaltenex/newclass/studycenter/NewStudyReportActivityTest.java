/*
 * Opens the two study report activities the way the app does. start() is called on a plain host
 * Activity, and the intent Robolectric captured is used to build the report. The backend starts
 * once for the class. Before each test the app's modules are started and then the student is
 * signed in. Results are awaited by running the main looper, and rows are read through the texts
 * of visible views.
 */
package com.zaltenex.newclass.studycenter;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.StudyGoodsCategoryDataBean;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.studyreport.NewOrdinaryCourseReportFrg;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The study report pages: a category's report, and a goods' report with its category tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewStudyReportActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void categoryReportListsTheSectionsItHolds() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The report is for category 120. The started intent is read back from the host's shadow.
        NewStudyReportActivity.start(host, 120);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(NewStudyReportActivity.class, intent).setup().visible().get();

        View card = report.findViewById(R.id.card_view1);
        // The card becomes visible once the report has loaded, and the list is checked only after
        // that.
        await(() -> card.getVisibility() == View.VISIBLE);
        View list = report.findViewById(R.id.study_report_recycler_view);
        // The list shows only the sections the category holds: homework is there, live is not.
        await(() -> texts(list).contains("45分钟"));
        assertTrue(texts(list).contains("作业完成题数"));
        assertFalse(texts(list).contains("直播完成课次"));
    }

    @Test
    public void goodsReportShowsTheCoursesReportUnderItsTabs() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A single category, 120, is passed as the only tab of goods 88.
        StudyGoodsCategoryDataBean.StudyGoodsCategoryBean category = new StudyGoodsCategoryDataBean.StudyGoodsCategoryBean();
        category.categoryId = 120;
        ArrayList<StudyGoodsCategoryDataBean.StudyGoodsCategoryBean> categories = new ArrayList<>();
        categories.add(category);
        NewStudyReportWithTabActivity.start(host, 88L, 5, "初级会计", categories);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(NewStudyReportWithTabActivity.class, intent).setup().visible().get();
        // Work posted during setup must run before the goods name in the header is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("初级会计", ((TextView) report.findViewById(R.id.tv_goods_name)).getText().toString());
        FragmentManager fragments = ((FragmentActivity) report).getSupportFragmentManager();
        // The fragment is added after setup, so the test polls until a NewOrdinaryCourseReportFrg
        // appears among the activity's fragments.
        await(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof NewOrdinaryCourseReportFrg));
        Fragment course = fragments.getFragments().stream().filter(f -> f instanceof NewOrdinaryCourseReportFrg).findFirst().get();
        RecyclerView list = course.getView().findViewById(R.id.study_report_recycler_view);
        // video, live, homework and paper sections of goods 88's report
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
