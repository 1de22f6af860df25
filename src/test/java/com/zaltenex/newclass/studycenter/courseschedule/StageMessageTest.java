/*
 * A Robolectric test that goes from a stage page to the message writer and back. messages() builds
 * a schedule and a stage, launches CourseScheduleStageDetailActivity through its start method,
 * waits for the player to have a current item, selects the third tab and waits for a message
 * already on the backend. The test calls it twice, before writing and after publishing, so the
 * second call builds a fresh page that must load the list again. Publishing goes through
 * MessageDynamicActivity, which is started from the application context rather than from the stage
 * page.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;

import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.courseschedule.entity.IntentStage;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.discover.MessageDynamicActivity;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stage's 留言: a message written there is stored with the lesson and listed beside its messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StageMessageTest {

    /**
     * Runs once for the class before the test body starts the backend again itself.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** The stage's page, on the 留言 tab, once its messages show. */
    private static View messages() throws Exception {
        IntentCourseSchedule schedule = new IntentCourseSchedule();
        schedule.setScheduleId(1);
        schedule.setCategoryId(12);
        IntentStage stage = new IntentStage();
        stage.setStageId(81);
        Activity schedulePage = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes schedule 1 in category 12 with stage 81 and goods 7001; the remaining arguments
        // are zero or null.
        CourseScheduleStageDetailActivity.start(schedulePage, schedule, stage, 7001, 81, 12, 0L, 0, null, null, 0, 0);
        CourseScheduleStageDetailActivity page = Robolectric.buildActivity(CourseScheduleStageDetailActivity.class,
                shadowOf(schedulePage).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        // The tabs are only touched after the media controller holds a current play list item.
        await(() -> page.mediaController.getCurrentPlayListItem() != null);
        ((TabLayout) page.findViewById(R.id.course_group_frg_tab_layout)).getTabAt(2).select();
        // A message the backend already holds shows that the list has loaded.
        await(() -> texts(root).contains("Remember: assets equal liabilities plus equity."));
        return root;
    }

    @Test
    public void aMessageLeftOnTheStageIsListedThere() throws Exception {
        // Starts the backend, signs in and initialises modules inside the test body; the other
        // tests in this package do the last two in a @Before method.
        BackendStandIn.start();
        StudyCenterTestSupport.signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // The writer is started from the application, so the check reads the application's started
        // activities, not the page's.
        messages().findViewById(R.id.cl_leave_word_input).performClick();
        // peek leaves the intent in place so the next line can take it with
        // getNextStartedActivity.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MessageDynamicActivity write = Robolectric.buildActivity(MessageDynamicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.dynamic_edit_text)).setText("Which entries change equity?");
        // Publishing finishes the writer; waiting on isFinishing keeps the reload below from
        // racing the send.
        write.findViewById(R.id.tv_publish).performClick();
        await(write::isFinishing);

        // back on the stage, its 留言 counts the message and lists it after the others
        View root = messages();
        // The tab label counts three messages, the new one included.
        await(() -> texts(root).contains("留言(3)"));
        View row = AccountTestSupport.findByText(root, "Remember: assets equal liabilities plus equity.");
        // Climbs from the known message's text to the row that is a direct child of the
        // RecyclerView, to reach the list itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        // Scrolls to the last position, where the new message is listed, since an unbound
        // off-screen row would show no text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lets the scroll bind the last rows before texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(root).toString(), texts(root).contains("Which entries change equity?"));
    }
}
