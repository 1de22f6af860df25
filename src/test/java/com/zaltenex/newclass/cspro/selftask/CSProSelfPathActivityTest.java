/*
 * Drives CSProSelfPathActivity under Robolectric against the account test backend, which is
 * started once for the class. Each test starts the page through its start method from a bare host
 * and rebuilds it from the captured intent. Tests find views by their text with AccountTestSupport
 * and climb to the enclosing RecyclerView row with row before clicking. The checks cover the ids
 * on the material task's intent, a section's points in the chapter sheet, the presenter's detach
 * on destroy, and the playback rows cached on CSProBaseVideoPlayActivity for a past live task.
 */
package com.zaltenex.newclass.cspro.selftask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The self-study path: a tab's tasks list under their study method, and a task opens with the plan's ids. */
@RunWith(RobolectricTestRunner.class)
public class CSProSelfPathActivityTest {

    /**
     * Only the account backend is started here; the study-center sign-in runs in just the one test
     * that calls it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /** The list row (the recycler's child) that holds the view. */
    private static View row(View view) {
        // Climbs parents until the next one is a RecyclerView, so the given view must sit inside a
        // RecyclerView for the climb to end on a row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void materialTaskOpensWithThePlansIds() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The asserts below map 301 to intent_goods_id, 5101 to intent_category_id, 61 to the
        // second category and 9001 to the product, which checks the order of start's arguments.
        CSProSelfPathActivity.start(from, 301, "初级会计", 5101, "会计实务", 61, "初级", 9001L, 0L);
        CSProSelfPathActivity page = Robolectric.buildActivity(CSProSelfPathActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "先学知识点再做题") != null);

        // Clicks the row found by climbing from the label, not the label itself.
        row(AccountTestSupport.findByText(root, "先学知识点再做题")).performClick();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "资产的确认") != null);
        View task = row(AccountTestSupport.findByText(root, "资产的确认"));
        // layout_video inside the task row is the view that starts the material page.
        task.findViewById(R.id.layout_video).performClick();

        // The intent queues on the path page's own shadow, because the page starts the activity
        // itself.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(CSProMaterialStudyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5101, opened.getIntExtra("intent_category_id", 0));
        assertEquals(61, opened.getIntExtra("intent_second_category_id", 0));
        assertEquals(301, opened.getIntExtra("intent_goods_id", 0));
        assertEquals(9001L, opened.getLongExtra("intent_product_id", 0));
        // 9901 is not among the start arguments; it comes from the task the page loaded, and it
        // travels as an int.
        assertEquals(9901, opened.getIntExtra("intent_resource_id", 0));
    }

    /** The key lessons tab lists the self tasks' chapters; a chapter's section, opened, shows its knowledge points. */
    @Test
    public void keyLessonsShowASectionsKnowledgePoints() throws Exception {
        // the chapters answer a signed-in user only: the test signs in, not an earlier class
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Differs from the other tests' start calls only in category 5102.
        CSProSelfPathActivity.start(from, 301, "初级会计", 5102, "会计实务", 61, "初级", 9001L, 0L);
        CSProSelfPathActivity page = Robolectric.buildActivity(CSProSelfPathActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "第一章 总论") != null);

        row(AccountTestSupport.findByText(root, "第一章 总论")).performClick();
        // The chapter opens in a dialog, so the section and its points are looked up in the latest
        // dialog's decor view rather than the page's.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(sheet, "第一节 会计概念") != null);
        row(AccountTestSupport.findByText(sheet, "第一节 会计概念")).performClick();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(sheet, "会计的概念") != null);
        assertNotNull(AccountTestSupport.findByText(sheet, "60%"));
        // the mastery the point asks for
        assertNotNull(AccountTestSupport.findByText(sheet, "熟练掌握"));
    }

    /** Leaving the page lets its tab request go: the presenter drops the page it showed. */
    @Test
    public void closingThePageDetachesItsTabLoader() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CSProSelfPathActivity.start(from, 301, "初级会计", 5101, "会计实务", 61, "初级", 9001L, 0L);
        CSProSelfPathActivity page = Robolectric.buildActivity(CSProSelfPathActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().pause().stop().destroy().get();
        // presenter is read as a field of the page, so it must stay reachable from this package.
        assertNull(page.presenter.getMvpView());
        // No subscriptions left means the tab request was unsubscribed, not only that the view
        // reference was cleared.
        assertFalse(page.presenter.getCompositeSubscription().hasSubscriptions());
    }

    /** A live task whose lesson is over plays its first playback; its two playbacks are listed as named parts. */
    @Test
    public void pastLiveTaskPlaysItsPlaybacksInParts() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CSProSelfPathActivity.start(from, 301, "初级会计", 5101, "会计实务", 61, "初级", 9001L, 0L);
        CSProSelfPathActivity page = Robolectric.buildActivity(CSProSelfPathActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "先学知识点再做题") != null);
        row(AccountTestSupport.findByText(root, "先学知识点再做题")).performClick();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(root, "资产直播") != null);
        // The row's tv_enter_live view, not the row itself, starts the live task.
        row(AccountTestSupport.findByText(root, "资产直播")).findViewById(R.id.tv_enter_live).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CSProPlayBackVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7701", opened.getStringExtra("intent_resource_id"));
        // cachedPlanDetails is a static list read right after the click, with no wait; the
        // self-study tab's test reads cachedStageTasks instead.
        List<CSProStudyPlanDetailRes.StudyPlanDetail> parts = CSProBaseVideoPlayActivity.cachedPlanDetails;
        assertEquals(2, parts.size());
        assertEquals("资产直播-回放1", parts.get(0).getObjName());
        assertEquals("资产直播-回放2", parts.get(1).getObjName());
        // Each part carries one playback id: the second holds 7702, while the intent opened 7701,
        // the first part's.
        assertEquals("7702", parts.get(1).getResourceLive().getPlaybackResIds());
    }
}
