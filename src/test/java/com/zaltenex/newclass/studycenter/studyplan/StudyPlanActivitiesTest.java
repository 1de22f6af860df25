/*
 * Drives the two study plan pages against the backend on a fixed 360 by 640 dp screen. In the plan
 * chooser a plan is picked, saved and shown as chosen when the page opens again; the guide before
 * class shows the user's plan and leads to the chooser. Each page's static start method records an
 * Intent on a bare host Activity, and the page is built from that Intent. planRow finds a row by
 * plan name among the RecyclerView's laid-out children, and chosen tells a marked row by its
 * name's text colour.
 */
package com.zaltenex.newclass.studycenter.studyplan;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.studyplan.bean.ChooseFitStudyParams;
import com.zaltenex.newclass.studycenter.studyplan.bean.PrepareBeforeClassParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The study plan pages: the guide before class and choosing a plan, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StudyPlanActivitiesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        StudyCenterTestSupport.signIn();
    }

    /**
     * A bare Activity only records the Intents it starts, which the tests then read through
     * shadowOf.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The plan list of a goods' category: the default plan is preselected, another is chosen and saved. */
    @Test
    public void choosesAndSavesAPlan() throws Exception {
        Activity host = host();
        ChooseFitStudyParams params = new ChooseFitStudyParams();
        params.setMode(88);      // the goods
        params.setPosition(11);  // the category the plans are listed for
        ChooseFitStudyPlanActivity.start(host, params);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The nickname is set before the page is built, so the greeting checked below uses it.
        com.lorlanex.android.account.session.UserSession.getInstance().getUser().setNickName("First Student");
        ActivityController<ChooseFitStudyPlanActivity> controller = Robolectric.buildActivity(ChooseFitStudyPlanActivity.class, intent).setup().visible();
        Activity page = controller.get();
        RecyclerView list = page.findViewById(R.id.sc_rv_study_plan_desc);
        // Waiting for the Sprint plan row means the plans have arrived and been laid out as
        // children of the list.
        await(() -> planRow(list, "Sprint plan") != null);
        assertTrue("the greeting names the user", ((TextView) page.findViewById(R.id.sc_tv_teacher_reply)).getText().toString().startsWith("First Student学员 您好"));
        View next = page.findViewById(R.id.sc_tv_choose_fit_study_plan_next);
        // next is enabled without any tap, because a default plan is already selected.
        assertTrue("the default plan is chosen", next.isEnabled());

        planRow(list, "Sprint plan").findViewById(R.id.sc_iv_study_plan_select).performClick();
        // The condition never holds, so the wait runs its full length and the selection can settle
        // before next is tapped; the test goes on once it returns.
        await(() -> false);
        next.performClick();
        await(page::isFinishing);

        assertTrue(page.isFinishing());
        JsonArray saved = BackendStandIn.rows("userStudyPlans");
        JsonObject plan = saved.get(saved.size() - 1).getAsJsonObject();
        // The last row of userStudyPlans is the one just saved, and 302 is the plan id the backend
        // stores for Sprint plan.
        assertEquals("302", plan.get("goodsPlanId").getAsString());

        // closed, then opened again: the saved plan is the one marked
        controller.pause().stop().destroy();
        // The same Intent reopens the page after the first one is destroyed, so the marked plan
        // must come from what was saved.
        Activity again = Robolectric.buildActivity(ChooseFitStudyPlanActivity.class, intent).setup().visible().get();
        RecyclerView plans = again.findViewById(R.id.sc_rv_study_plan_desc);
        // Waits for both rows and for Sprint plan to be marked, so the checks below do not run on
        // a half-loaded list.
        await(() -> planRow(plans, "Steady plan") != null && chosen(planRow(plans, "Sprint plan")));
        assertTrue("the saved plan is marked", chosen(planRow(plans, "Sprint plan")));
        assertFalse("the recommended plan is not", chosen(planRow(plans, "Steady plan")));
    }

    /**
     * A row counts as chosen when its name's colour equals sc_commom_color1; a null row is never
     * chosen.
     */
    private static boolean chosen(View row) {
        return row != null && ((TextView) row.findViewById(R.id.sc_tv_study_plan_name)).getCurrentTextColor()
                == row.getResources().getColor(R.color.sc_commom_color1);
    }

    /** The guide before class shows the study method, the course features and the user's plan. */
    @Test
    public void showsTheGuideAndThePlan() throws Exception {
        Activity host = host();
        PrepareBeforeClassParams params = new PrepareBeforeClassParams(null);
        // Goods 89 is used here instead of 88, with the same category 11.
        params.setMode(89);      // the goods
        params.setPosition(11);  // its category
        PrepareBeforeClassActivity.start(host, params);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(PrepareBeforeClassActivity.class, intent).setup().visible().get();
        TextView plan = page.findViewById(R.id.cc_goto_edit_study_plan);
        // contentEquals compares the CharSequence itself, so the shown text matches without
        // conversion.
        await(() -> "Sprint plan".contentEquals(plan.getText()));

        assertEquals("Sprint plan", plan.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sc_cc_study_logic).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sc_cc_study_plan).getVisibility());

        // Tapping the plan should open the chooser and close the guide.
        plan.performClick();
        assertEquals(ChooseFitStudyPlanActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * Only children the RecyclerView has laid out are searched, so a row not yet drawn returns
     * null, which the awaits above rely on.
     */
    private static View planRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a name view are skipped rather than failing the search.
            TextView title = list.getChildAt(i).findViewById(R.id.sc_tv_study_plan_name);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
