/*
 * Tests the search screens against the backend, idling the main looper inside each await so that
 * posted UI work runs while waiting. The exam search test waits for two hot words, searches
 * through the keyboard's search action, checks the two matching categories, taps one, and then
 * searches a word with no match to see the old rows go. The discover test passes TYPE_DISCOVER in
 * the search_type extra and checks its hot words. The classified search test launches through
 * ClassifiedSearchActivity.start and waits for the loading row to become a topic row.
 */
package com.zaltenex.newclass.ui.search;

import static com.lorlanex.android.account.AccountTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void examSearchShowsHotWordsThenTheCategoriesThatMatchTheKeyword() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        TagFlowLayout hotWords = activity.findViewById(R.id.flow_hot_word);
        // Each poll idles the main looper first, so answers posted to it are applied before the
        // child count is read.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return hotWords.getChildCount() == 2;
        });

        EditText input = activity.findViewById(R.id.et_search);
        input.setText("会计");
        // Calling onEditorAction with IME_ACTION_SEARCH triggers the search, as pressing search on
        // the keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = activity.mRefreshLayout.getRecyclerView();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // the two matching categories
            return results.getAdapter().getItemCount() == 2;
        });
        // Counting adapter items creates no views; measuring and laying out at 1080 by 1920 binds
        // them so that findByText can search the rows.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        assertNotNull(AccountTestSupport.findByText(results, "初级会计职称"));
        assertEquals(null, AccountTestSupport.findByText(results, "教师资格证"));
        // tapping a category opens the exam channel on that exam
        View row = AccountTestSupport.findByText(results, "初级会计职称");
        // Climbs from the title text to the direct child of results, which is the row view the
        // click is performed on.
        while (row.getParent() != results) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The tapped category's exam id, 5601, must become the single intent exam id stored in
        // PrefStore.
        assertEquals(java.util.Collections.singleton("5601"), com.zaltenex.newclass.storage.PrefStore.getInstance().getIntentExamIds());
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // a keyword with no match leaves no rows of the search before
        input.setText("无此考试");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> {
            // idleFor advances the looper clock by 50 ms on each poll, so work posted with a delay
            // also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return AccountTestSupport.findByText(results, "初级会计职称") == null;
        });
        assertEquals(null, AccountTestSupport.findByText(results, "初级会计职称"));
        // The activity is torn down before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void discoverSearchShowsItsHotWords() throws Exception {
        // TYPE_DISCOVER in the search_type extra selects the discover hot words instead of the
        // exam ones.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_type", SearchActivity.TYPE_DISCOVER);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        TagFlowLayout hotWords = activity.findViewById(R.id.flow_hot_word);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return hotWords.getChildCount() == 2;
        });
        assertNotNull(AccountTestSupport.findByText(hotWords, "Exam countdown"));
    }

    @Test
    public void moreTopicsOpensTheClassifiedSearchWithTheTopicsThatMatch() throws Exception {
        android.app.Activity results = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The keyword Exam and type 1 go through start, and the page is built from the intent that
        // start fired.
        ClassifiedSearchActivity.start(results, "Exam", "1");
        ClassifiedSearchActivity page = Robolectric.buildActivity(ClassifiedSearchActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        RecyclerView list = ((com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView)
                page.findViewById(R.id.recycler_view)).getRecyclerView();
        // one row shows while loading; the answer turns it into the one matching topic
        await(() -> list.getAdapter().getItemViewType(0) == SearchResultAdapter.TYPE_TOPIC);
        // Exactly one item remains after the answer, so the loading row was replaced rather than
        // added to.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row's title is read from its tag_title view tag, not from any visible text.
        assertEquals("Exam countdown", list.getChildAt(0).getTag(R.id.tag_title));
    }
}
