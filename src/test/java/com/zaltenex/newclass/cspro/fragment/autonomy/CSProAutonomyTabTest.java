/*
 * Hosts the self-study fragments in a bare FragmentActivity under Robolectric, against a test
 * backend started once for the class, with modules initialised and a user signed in before each
 * test. host adds a fragment, keeps the activity in the host field and waits until the content
 * list has rows or the no-data page is visible. tapRow scrolls a row into place and clicks it. The
 * tests use CSProAutonomyFragment for the stage tabs and CSProAutonomyContentFragment for one
 * stage's list. They then read the intents the taps started or the static stage-task cache on
 * CSProBaseVideoPlayActivity.
 */
package com.zaltenex.newclass.cspro.fragment.autonomy;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.CSProTaskNoStartActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity;
import com.zaltenex.newclass.cspro.fragment.CSProAutonomyFragment;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The self-study tab shows the plan's stages, lists a stage's tasks by study method and chapter, and opens a task. */
@RunWith(RobolectricTestRunner.class)
public class CSProAutonomyTabTest {

    /**
     * Set on each host call and read after taps, because the started intents queue on this
     * activity's shadow.
     */
    private FragmentActivity host;

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    /**
     * Arguments for the stage-tab fragment: category 120, second category 11, goods 88 and product
     * 5001, under the keys the fragment reads.
     */
    private static Bundle plan() {
        Bundle args = new Bundle();
        args.putInt("category_id", 120);
        args.putString("category_name", "会计");
        args.putInt("second_category_id", 11);
        args.putInt("goods_id", 88);
        args.putLong("intent_product_id", 5001L);
        return args;
    }

    private View host(Fragment fragment) throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the fragment at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        // Either a non-empty list or a visible no-data page ends the wait, so the empty-stage test
        // also gets past it.
        await(() -> {
            RecyclerView list = page.findViewById(R.id.rv_autonomy_content);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    || page.findViewById(R.id.rl_no_data) != null
                    && page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE;
        });
        return page;
    }

    private static void tapRow(View page, int position) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_autonomy_content);
        // A row that is off screen has no view holder, so the list scrolls first and the test
        // waits until the holder for that position exists.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        await(() -> true);
    }

    @Test
    public void stageTabsListTasksByMethodAndChapterAndOpenThem() throws Exception {
        CSProAutonomyFragment stages = new CSProAutonomyFragment();
        stages.setArguments(plan());
        View page = host(stages);
        await(() -> texts(page).contains("精讲学习"));
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("基础阶段", "冲刺阶段", "精讲学习")));

        // Rows are tapped in order, and a tap can change what sits at later positions, so
        // positions 2 and 4 refer to the list as it stands after the earlier taps.
        tapRow(page, 0);
        tapRow(page, 1);
        assertTrue(texts(page).toString(), texts(page).contains("总论讲义"));

        tapRow(page, 2);
        // Row 2 opens the material page and row 4 the not-started page; each check takes its own
        // intent off the host's queue.
        Intent material = shadowOf(host).getNextStartedActivity();
        assertEquals(CSProMaterialStudyActivity.class.getName(), material.getComponent().getClassName());

        tapRow(page, 4);
        Intent notStarted = shadowOf(host).getNextStartedActivity();
        assertEquals(CSProTaskNoStartActivity.class.getName(), notStarted.getComponent().getClassName());
    }

    /** A finished live with two playbacks plays the first; the player's list gets one row per playback. */
    @Test
    public void finishedLiveOpensItsFirstPlaybackAndListsEachPlayback() throws Exception {
        // Identical to the empty-stage test's call except for the last argument, which is 1 here
        // and 2 there.
        View page = host(CSProAutonomyContentFragment.Factory.newInstance(
                120, "会计", 11, "初级会计", 88, "初级会计课", false, 0L, 0, 5001L, 1));
        tapRow(page, 0);
        tapRow(page, 1);
        // a second tap expands the same list again: the first did not change the list on screen
        for (int tap = 0; tap < 2; tap++) {
            tapRow(page, 3);

            // Each pass takes its own intent off the queue, so the second pass checks the launch
            // made by the second tap.
            Intent playback = shadowOf(host).getNextStartedActivity();
            assertEquals(CSProPlayBackVideoActivity.class.getName(), playback.getComponent().getClassName());
            assertEquals("7701", playback.getStringExtra("intent_resource_id"));
            assertEquals("总论直播-回放1", playback.getStringExtra("title"));

            // The cached list shows the live split into one row per playback, each with a single
            // playback id, between two rows that have no live resource.
            List<String> rows = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (CSProStudyPlanDetailRes.StudyPlanDetail row
                    : CSProBaseVideoPlayActivity.cachedStageTasks.get(0).getResult().get(0).getList()) {
                rows.add(row.getObjName());
                ids.add(row.getResourceLive() == null ? null : row.getResourceLive().getPlaybackResIds());
            }
            assertEquals(Arrays.asList("总论讲义", "总论直播-回放1", "总论直播-回放2", "总论答疑直播"), rows);
            // Null stands for rows whose getResourceLive is null.
            assertEquals(Arrays.asList(null, "7701", "7702", null), ids);
        }
    }

    @Test
    public void stageWithoutTasksShowsTheEmptyPage() throws Exception {
        View page = host(CSProAutonomyContentFragment.Factory.newInstance(
                120, "会计", 11, "初级会计", 88, "初级会计课", false, 0L, 0, 5001L, 2));
        // No wait is needed, because host returns only after the no-data page is visible or the
        // list has rows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
    }
}
