/*
 * Opens AddChatRecommendActivity the way the app's router does and checks what it shows. The open
 * helper runs a RouterNavigator call from a throwaway activity and takes the started intent from
 * that activity's shadow, or else from the application's. It checks that the intent targets
 * AddChatRecommendActivity and builds the page from it. Banner 501 is expected to fill the teacher
 * fields and show the data container. Banner 999 is expected to hide the container and show the
 * loading-status layout. The sale-entry test passes JSON and expects group mode, no teacher name,
 * and back finishing the page.
 */
package com.lorlanex.android.wechatsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.service.RouterNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The add-teacher page as the app opens it: from a home banner it loads the banner's teacher from
 * the server; from a sale entry it shows the entry it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddChatRecommendActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    private static AddChatRecommendActivity open(java.util.function.Consumer<Activity> opener) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A start made through the application rather than the activity is recorded on the
        // application's shadow, so that one is checked second.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AddChatRecommendActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddChatRecommendActivity.class, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aBannerShowsItsTeacher() throws Exception {
        AddChatRecommendActivity page = open(from -> RouterNavigator.openBannerDetail(from, 501, "Spring exam", 0));

        // The banner's teacher comes from the backend, so the test waits for the name before
        // checking the other fields.
        AccountTestSupport.await(() -> "Teacher Lin".equals(text(page, R.id.tv_teacher_name)));
        assertEquals("Teacher Lin", text(page, R.id.tv_teacher_name));
        assertEquals("Your exam planner", text(page, R.id.tv_title));
        assertEquals("One plan for every exam week", text(page, R.id.tv_intro));
        assertEquals("lin-study", text(page, R.id.tv_wechat_number));
        assertEquals(View.VISIBLE, page.findViewById(R.id.container_data).getVisibility());
    }

    @Test
    public void aBannerWithoutTeacherShowsTheErrorView() throws Exception {
        AddChatRecommendActivity page = open(from -> RouterNavigator.openBannerDetail(from, 999, "Spring exam", 0));

        // With banner 999 there is no teacher to load, so the test waits for the data container to
        // be hidden.
        AccountTestSupport.await(() -> page.findViewById(R.id.container_data).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.container_data).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_status_layout).getVisibility());
    }

    @Test
    public void aSaleEntryIsShownWithoutTheTeacherName() {
        // The JSON sets wechatGroup to true, which the test expects to put the page in MODE_GROUP.
        AddChatRecommendActivity page = open(from -> RouterNavigator.openAddChatRecommend(from,
                "{\"name\": \"Teacher Wu\", \"title\": \"Exam group\", \"description\": \"Answers every day\","
                        + " \"wechatGroup\": true}", "考试频道页"));

        assertEquals(AddChatRecommendActivity.MODE_GROUP, page.mode);
        assertEquals("Exam group", text(page, R.id.tv_title));
        assertEquals("Answers every day", text(page, R.id.tv_intro));
        // The name given in the JSON is expected to stay hidden in group mode.
        assertEquals(View.GONE, page.findViewById(R.id.tv_teacher_name).getVisibility());
        page.findViewById(R.id.iv_go_back).performClick();
        assertTrue(page.isFinishing());
    }
}
