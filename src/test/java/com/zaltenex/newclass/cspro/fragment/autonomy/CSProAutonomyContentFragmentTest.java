package com.zaltenex.newclass.cspro.fragment.autonomy;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.CSProTaskNoStartActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-study tab lists a stage's tasks by study method and chapter, and opens a task. */
@RunWith(RobolectricTestRunner.class)
public class CSProAutonomyContentFragmentTest {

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

    private View show(int stageId) throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        CSProAutonomyContentFragment fragment = CSProAutonomyContentFragment.Factory.newInstance(
                120, "会计", 11, "初级会计", 88, "初级会计课", false, 0L, 0, 5001L, stageId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        RecyclerView list = page.findViewById(R.id.rv_autonomy_content);
        await(() -> list.getAdapter().getItemCount() > 0 || page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        return page;
    }

    private static void tapRow(View page, int position) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_autonomy_content);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        await(() -> true);
    }

    @Test
    public void stageTasksOpenByMethodAndChapter() throws Exception {
        View page = show(1);
        assertTrue(texts(page).toString(), texts(page).contains("精讲学习"));

        tapRow(page, 0);
        tapRow(page, 1);
        assertTrue(texts(page).toString(), texts(page).contains("总论讲义"));

        tapRow(page, 2);
        Intent material = shadowOf(host).getNextStartedActivity();
        assertEquals(CSProMaterialStudyActivity.class.getName(), material.getComponent().getClassName());

        tapRow(page, 3);
        Intent notStarted = shadowOf(host).getNextStartedActivity();
        assertEquals(CSProTaskNoStartActivity.class.getName(), notStarted.getComponent().getClassName());
    }

    @Test
    public void stageWithoutTasksShowsTheEmptyPage() throws Exception {
        View page = show(9);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
    }
}
