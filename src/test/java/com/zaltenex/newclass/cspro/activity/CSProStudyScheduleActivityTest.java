/*
 * Tests the study schedule page for goods 3301: the subjects, hours and reminder it shows, the
 * saving of the plan, and the picking of reminder days. open signs in, launches the page and waits
 * for the reminder time 20:30, so each test starts from loaded data. Saving goes through the sure
 * button and a confirmation dialog. The tests then read the row that BackendStandIn stored in
 * csproSavedStudySchedules and the notice the page cached under cspro_study_schedule. ClickUtils'
 * static last-click time is cleared by reflection around each test and before the page's sure
 * button, so a value left by earlier clicks does not carry into the next one.
 */
package com.zaltenex.newclass.cspro.activity;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.utils.ObjectCacheUtils;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The goods' study schedule: each subject with its daily hours, and the reminder's days and time. */
@RunWith(RobolectricTestRunner.class)
public class CSProStudyScheduleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** Also after: this test's long waits leave the last click ahead of the next test's fresh clock. */
    @Before
    @After
    public void forgetLastClick() throws Exception {
        // sLastClickTime is a private static field, so it is reached by reflection.
        java.lang.reflect.Field last = com.lorlanex.android.platform.utils.ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // setLong with a null target writes the static value.
        last.setLong(null, 0L);
    }

    /**
     * Returns the controller rather than the activity, so a test can drive pause, stop and destroy
     * at its end.
     */
    private static ActivityController<CSProStudyScheduleActivity> open() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProStudyScheduleActivity.start(host, 3301, "初级会计", false);
        ActivityController<CSProStudyScheduleActivity> controller = Robolectric.buildActivity(
                CSProStudyScheduleActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible();
        Activity page = controller.get();
        // 20:30 is the reminder time, the last thing the tests wait for before acting.
        await(() -> texts(page.getWindow().getDecorView()).contains("20:30"));
        return controller;
    }

    @Test
    public void showsTheSubjectsHoursAndTheReminder() throws Exception {
        Activity page = open().get();

        // a subject with no saved hours shows the default hour
        List<String> shown = texts(page.getWindow().getDecorView());
        // The list's toString is the failure message, which shows everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("初级会计实务", "2小时", "经济法基础", "1小时", "周一、周三", "20:30")));
    }

    @Test
    public void confirmingThePlanSavesItAndStartsTheScheduling() throws Exception {
        ActivityController<CSProStudyScheduleActivity> controller = open();
        Activity page = controller.get();
        // Rows are counted before saving, so the check below holds whatever rows earlier tests
        // left.
        int saved = BackendStandIn.rows("csproSavedStudySchedules").size();

        // The sure button asks for confirmation first, and the next line confirms it through the
        // dialog's right button.
        page.findViewById(R.id.tv_sure).performClick();
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        // The wait needs both the 智能排课进行中 dialog and a cached notice for goods 3301; cachedNotice
        // returns null until the page writes it.
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("智能排课进行中")
                && cachedNotice(page) != null);

        // the server stored the goods' daily hours: the saved subject's 2 hours, the other's default hour
        JsonArray rows = BackendStandIn.rows("csproSavedStudySchedules");
        assertEquals(saved + 1, rows.size());
        JsonObject stored = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("3301", stored.get("goodsId").getAsString());
        // dailyStudySetting is stored as a JSON string, so it is parsed again to read its entries.
        JsonArray daily = JsonParser.parseString(stored.get("dailyStudySetting").getAsString()).getAsJsonArray();
        assertEquals(2, daily.size());
        // Order is checked too: index 0 is subject 120 and index 1 is subject 121.
        assertEquals(120, daily.get(0).getAsJsonObject().get("categoryId").getAsInt());
        assertEquals(2f, daily.get(0).getAsJsonObject().get("dailyStudyLength").getAsFloat(), 0f);
        assertEquals(121, daily.get(1).getAsJsonObject().get("categoryId").getAsInt());
        assertEquals(1f, daily.get(1).getAsJsonObject().get("dailyStudyLength").getAsFloat(), 0f);

        // the page keeps the new setting's id with the reminder, sets the reminder's alarm and locks the plan
        assertEquals(stored.get("id").getAsLong(), new Gson().toJsonTree(cachedNotice(page)).getAsJsonObject().get("settingId").getAsLong());
        assertNotNull(shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // tv_sure no longer selected is the locked plan.
        assertFalse(page.findViewById(R.id.tv_sure).isSelected());
        // the server finds the saved schedule in effect, and the scheduling runs to its end
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("智能排课完成"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("智能排课完成"));
        // Drives the activity to destroyed so it does not stay alive into the next test.
        controller.pause().stop().destroy();
    }

    /** The reminder's days picked anew (周一 off, 周五 and 周六 on) are the days the saved schedule holds. */
    @Test
    public void pickedReminderDaysAreTheSavedOnes() throws Exception {
        ActivityController<CSProStudyScheduleActivity> controller = open();
        Activity page = controller.get();
        page.findViewById(R.id.tv_frequency).performClick();
        android.app.Dialog days = ShadowDialog.getLatestDialog();
        // The default days are 周一 and 周三. tv1 turns 周一 off, tv5 and tv6 turn 周五 and 周六 on, and
        // tv_sure closes the picker, which leaves 周三, 周五 and 周六.
        for (int day : new int[] {R.id.tv1, R.id.tv5, R.id.tv6, R.id.tv_sure}) {
            days.findViewById(day).performClick();
        }
        int saved = BackendStandIn.rows("csproSavedStudySchedules").size();
        // The day clicks have just happened, so the last click time is cleared again before the
        // page's sure button.
        forgetLastClick();
        page.findViewById(R.id.tv_sure).performClick();
        ((CommonDialogV1) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        await(() -> BackendStandIn.rows("csproSavedStudySchedules").size() == saved + 1);
        JsonArray rows = BackendStandIn.rows("csproSavedStudySchedules");
        // Compared as raw JSON text, so both the order and the format of the array count.
        assertEquals("[\"周三\",\"周五\",\"周六\"]", rows.get(rows.size() - 1).getAsJsonObject().get("frequency").toString());
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static Object cachedNotice(Activity page) {
        try {
            // read returns an Object, which is cast to a map keyed by goods id; 3301 is the goods
            // that open launches.
            Map<Integer, Object> cached = (Map<Integer, Object>) ObjectCacheUtils.read(page, "cspro_study_schedule");
            return cached == null ? null : cached.get(3301);
        } catch (Exception e) {
            // Any read failure counts as nothing cached, so await keeps polling instead of
            // failing.
            return null;
        }
    }
}
