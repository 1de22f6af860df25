/*
 * Exercises SCLiveCalendarActivity against a backend that several tests restart with their own
 * seed. These tests read stubs/backend-seed.json, append rows built by lesson to its
 * liveCalendarLessons table, and write the result to a temp file. They name that file in the
 * backend.seed system property and restart the backend so it loads the file. An @After step clears
 * the property and restarts on the default seed, so added rows don't reach the next test. The
 * tests cover today's lives, list-mode paging, the mode switch, the exam filter and calendar
 * booking, the first-visit guide, and the exam offered from the study center.
 */
package com.zaltenex.newclass.studycenter.live;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.studyTabHost;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.home.StudyCenterFragment;
import com.zaltenex.newclass.studycenter.live.adpater.SectionLiveCalendarAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import android.view.ViewGroup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The live calendar opens on today and lists the signed-in user's lives of that day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SCLiveCalendarActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signedIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @After
    public void seedAgain() throws Exception {
        // With the property cleared, the restart loads the default seed again, dropping the rows
        // the test added.
        System.clearProperty("backend.seed");
        BackendStandIn.start();
    }

    @After
    public void closeHosts() {
        StudyCenterTestSupport.closeHosts();
    }

    @Test
    public void showsTodaysLives() throws Exception {
        // Locale.US keeps the digits ASCII whatever the default locale is, in the same yyyy-MM-dd
        // form as the rows' day field.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // the server's lives for today: the seed read with today's added
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray lessons = seed.getAsJsonObject("tables").getAsJsonArray("liveCalendarLessons");
        // Each of the next two rows differs from this one in a single way: uid 1002 instead of
        // 1001, or a later day. The assertions expect only uid 1001's row for today to show.
        lessons.add(lesson(1001, today, "Balance sheet live today"));
        lessons.add(lesson(1002, today, "Someone else's live"));
        lessons.add(lesson(1001, "2030-01-16", "A later live"));
        // The temp file is deleted when the JVM exits; the property points the restarted backend
        // at it.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();

        SCLiveCalendarActivity page = Robolectric.buildActivity(SCLiveCalendarActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Joining the texts lets a substring match a name shown inside a longer text.
        await(() -> String.join("\n", texts(root)).contains("Balance sheet live today"));

        String shown = String.join("\n", texts(root));
        assertTrue(shown.contains("Balance sheet live today"));
        // The absences are checked only after the wanted live has appeared, so they do not just
        // reflect a load that hasn't finished.
        assertFalse(shown.contains("Someone else's live"));
        assertFalse(shown.contains("A later live"));
    }

    @Test
    public void listModeLoadsPageAfterPageAtTheListsEnd() throws Exception {
        // the seed's live of the user's and 24 later ones, one an hour: pages of ten, ten and five
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray lessons = seed.getAsJsonObject("tables").getAsJsonArray("liveCalendarLessons");
        for (int i = 1; i <= 24; i++) {
            JsonObject row = lesson(1001, "2030-02-01", "Paged live " + i);
            // Each row gets its own productClsId, 6301 to 6324, because lesson's derived id would
            // repeat. For example, "Paged live 1" to "Paged live 9" are all 12 characters long,
            // giving 6212 each.
            row.addProperty("productClsId", 6300 + i);
            // Start times one hour apart, increasing with i; the expected order below follows i.
            row.addProperty("startTime", 1896000000000L + i * 3_600_000L);
            lessons.add(row);
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();

        SCLiveCalendarActivity page = Robolectric.buildActivity(SCLiveCalendarActivity.class).setup().get();
        TitleBar titleBar = page.findViewById(R.id.title_bar);
        // The title bar's first custom right view is the mode switch; clicking it turns on list
        // mode, whose first page is ten items.
        titleBar.getRightCustomViewContainer().getChildAt(0).performClick();
        HqwxRefreshLayout refreshLayout = page.findViewById(R.id.refresh_layout);
        RecyclerView list = refreshLayout.getRecyclerView();
        await(() -> list.getAdapter().getItemCount() == 10);

        // the user scrolls to the list's end
        list.scrollBy(0, 100_000);
        await(() -> list.getAdapter().getItemCount() > 10);
        list.scrollBy(0, 100_000);
        await(() -> list.getAdapter().getItemCount() > 20);

        SectionLiveCalendarAdapter adapter = (SectionLiveCalendarAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        // Names are read from the adapter's items rather than from views, so rows that are not
        // laid out still count.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getLiveLessonName());
        }
        List<String> expected = new ArrayList<>();
        expected.add("Accounting basics live review");
        for (int i = 1; i <= 24; i++) {
            expected.add("Paged live " + i);
        }
        assertEquals(expected, names);
    }

    /** The switch at the top right turns the calendar into the list and back; its picture changes with the mode. */
    @Test
    public void theSwitchTurnsTheCalendarIntoTheListAndBack() throws Exception {
        SCLiveCalendarActivity page = Robolectric.buildActivity(SCLiveCalendarActivity.class).setup().visible().get();
        TitleBar titleBar = page.findViewById(R.id.title_bar);
        android.widget.ImageView toggle = (android.widget.ImageView) titleBar.getRightCustomViewContainer().getChildAt(0);
        View list = page.findViewById(R.id.rv_calendar_list);
        // Drawables loaded from the same resource share a ConstantState, so comparing states tells
        // whether the picture changed without comparing pixels.
        android.graphics.drawable.Drawable.ConstantState toList = toggle.getDrawable().getConstantState();
        // A width above zero needs the window that visible attached, since only a laid-out view is
        // measured.
        assertTrue(toggle.isShown() && toggle.getWidth() > 0);
        assertFalse(list.isShown());

        toggle.performClick();
        assertTrue(list.isShown());
        assertFalse(toList.equals(toggle.getDrawable().getConstantState()));
        // the list's booking button: its blue word reads on its own backing
        await(() -> com.lorlanex.android.account.AccountTestSupport.findByText(list, "立即预约") != null);
        TextView book = (TextView) com.lorlanex.android.account.AccountTestSupport.findByText(list, "立即预约");
        int fill = ((android.graphics.drawable.GradientDrawable) book.getBackground()).getColor().getDefaultColor();
        // Color.luminance runs from 0 to 1, so the text and its fill must lie more than half that
        // range apart.
        assertTrue(Math.abs(android.graphics.Color.luminance(fill) - android.graphics.Color.luminance(book.getCurrentTextColor())) > 0.5f);
        toggle.performClick();
        assertFalse(list.isShown());
        // The second click must restore the original picture, not just a different one.
        assertEquals(toList, toggle.getDrawable().getConstantState());
    }

    /** An exam pick closes the filter panel; 立即预约 puts the live into the device calendar. */
    @Test
    public void aPickClosesTheFilterAndBookingStoresACalendarEvent() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend-seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("tables").getAsJsonArray("liveCalendarLessons").add(lesson(1001, today, "Evening ledger live"));
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.seed", file.getPath());
        BackendStandIn.start();
        // Both calendar permissions are granted up front, so booking goes on to write the event
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);

        // The calendar is reached as a user reaches it, from the study center fragment, so the
        // page gets the intent that fragment builds.
        FragmentActivity host = studyTabHost();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> String.join("\n", texts(fragment.requireView())).contains("Junior accountant full course"));
        fragment.requireView().findViewById(R.id.tv_live_calendar).performClick();
        SCLiveCalendarActivity page = Robolectric.buildActivity(SCLiveCalendarActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("Evening ledger live"));

        View filter = page.findViewById(R.id.sc_calendar_filter);
        page.findViewById(R.id.cl_sc_calendar_exam).performClick();
        assertEquals(View.VISIBLE, filter.getVisibility());
        ViewGroup exams = (ViewGroup) ((ViewGroup) filter).getChildAt(0);
        // The exam list is measured and laid out by hand, 720 pixels wide and at most 800 high, so
        // its first child is in place before it is clicked.
        exams.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        exams.layout(0, 0, 720, exams.getMeasuredHeight());
        exams.getChildAt(0).performClick();
        assertEquals(View.GONE, filter.getVisibility());

        // the device has one calendar
        ShadowContentResolver resolver = shadowOf(page.getContentResolver());
        // The cursor answers the calendars query with a single row: moveToFirst succeeds and every
        // getLong returns 7. This is why the stored event is expected to carry calendar id 7.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            // Left empty so that closing the cursor after the query does nothing.
            @Override
            public void close() {
            }
        });
        tapText(root, "立即预约");
        await(() -> texts(root).contains("已预约"));

        ContentValues event = null;
        // Keeps the last insert into the events table. If no event was inserted, event stays null
        // and the next assertion fails.
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = insert.getContentValues();
            }
        }
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertTrue(event.getAsString(CalendarContract.Events.TITLE).contains("Evening ledger live"));
        assertTrue(texts(root).contains("已预约"));
    }

    /** The calendar's guide shows on the first visit, a tap ends it, and once seen it doesn't come back. */
    @Test
    public void theGuideShowsOnTheFirstVisitOnly() throws Exception {
        // tapping the guide hides it; guide only counts shown views, so it returns null
        // afterwards.
        SCLiveCalendarActivity first = Robolectric.buildActivity(SCLiveCalendarActivity.class).setup().get();
        View firstRoot = first.getWindow().getDecorView();
        await(() -> guide(firstRoot) != null);
        guide(firstRoot).performClick();
        assertEquals(null, guide(firstRoot));

        // A second page in the same test must not show the guide again. The wait for its loaded
        // message ensures the page has finished loading before the absence is checked.
        SCLiveCalendarActivity again = Robolectric.buildActivity(SCLiveCalendarActivity.class).setup().get();
        View root = again.getWindow().getDecorView();
        await(() -> texts(root).contains("没有直播安排哦"));
        assertEquals(null, guide(root));
    }

    private static View guide(View view) {
        // isShown also requires every ancestor to be visible, so a guide under a hidden parent
        // counts as absent.
        if (view.getId() == R.id.iv_guide && view.isShown()) {
            return view;
        }
        // The instanceof test in the loop condition lets leaf views end the search at once; the
        // first shown guide in depth-first order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = guide(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapText(View view, String text) {
        // Clicks every shown TextView whose whole text matches, not just the first one, and keeps
        // searching the rest of the tree.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Every row has second category 11 and lesson type 1, starts an hour from now and ends two
     * hours from now. productClsId is 6200 plus the name's length, so "Evening ledger live" (19
     * characters) gets 6219, and names of equal length share an id.
     */
    private static JsonObject lesson(int uid, String day, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("day", day);
        row.addProperty("secondCategoryId", 11);
        row.addProperty("userLiveLessonType", 1);
        row.addProperty("productClsId", 6200 + name.length());
        row.addProperty("liveLessonName", name);
        row.addProperty("teacherName", "Teacher Lin");
        row.addProperty("categoryAliasName", "Junior accountant");
        row.addProperty("productName", "Accounting basics");
        row.addProperty("startTime", System.currentTimeMillis() + 3_600_000L);
        row.addProperty("endTime", System.currentTimeMillis() + 7_200_000L);
        return row;
    }

    /** 直播日历 from the study center offers the exams of the user's goods, the first chosen. */
    @Test
    public void fromTheStudyCenterTheGoodsExamsAreOffered() throws Exception {
        // The study center needs its goods loaded before 直播日历 is tapped, hence the wait for the
        // course name.
        FragmentActivity host = studyTabHost();
        StudyCenterFragment fragment = StudyCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> String.join("\n", texts(fragment.requireView())).contains("Junior accountant full course"));
        fragment.requireView().findViewById(R.id.tv_live_calendar).performClick();

        Intent calendar = shadowOf(host).getNextStartedActivity();
        SCLiveCalendarActivity page = Robolectric.buildActivity(SCLiveCalendarActivity.class, calendar).setup().get();
        // The exam name is checked straight after setup, with no waiting.
        assertEquals("Junior accountant", ((TextView) page.findViewById(R.id.tv_sc_calendar_exam_name)).getText().toString());
    }
}
