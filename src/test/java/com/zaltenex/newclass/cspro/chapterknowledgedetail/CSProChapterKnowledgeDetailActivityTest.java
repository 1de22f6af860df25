/*
 * Opens the chapter knowledge report through its start method from a bare host activity. It then
 * waits on the texts of the window's decor view until the first chapter's title and one of its
 * points appear. Next it opens the filter drop-down, lays out the drop-down's chapter list by hand
 * and clicks its second row. Finally it checks that the menu has closed and that only the second
 * chapter's knowledge is shown.
 */
package com.zaltenex.newclass.cspro.chapterknowledgedetail;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chapter's knowledge report: its knowledge tree, and another chapter picked from the drop-down menu. */
@RunWith(RobolectricTestRunner.class)
public class CSProChapterKnowledgeDetailActivityTest {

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
    public void pickingAnotherChapterShowsItsKnowledge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CSProChapterKnowledgeDetailActivity.start(host, 120, 12, 11L, 3301, 1L, 1, null, 5L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // visible() takes the page past setup to a visible window; the decor-view text searches
        // below read that window.
        Activity page = Robolectric.buildActivity(CSProChapterKnowledgeDetailActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("会计的职能") && texts(root).contains("第一章 总论"));

        // Clicking filter_layout is what opens the drop-down; the assert right after confirms that
        // it is showing.
        page.findViewById(R.id.filter_layout).performClick();
        FilterView menu = page.findViewById(R.id.filter_view);
        assertTrue(menu.isShowing());
        RecyclerView chapters = (RecyclerView) menu.getChildAt(0);
        // The test measures the menu's list itself, 720 wide and at most 1280 high, and lays it
        // out; without this, getChildAt(1) could find no row to click.
        chapters.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        chapters.layout(0, 0, 720, chapters.getMeasuredHeight());
        // Child 1 is the second laid-out row, the chapter picked in place of the first.
        chapters.getChildAt(1).performClick();
        // Idling the main looper runs the work the click posted, so the menu has closed before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(menu.isShowing());
        await(() -> texts(root).contains("资产的确认"));
        assertTrue(texts(root).contains("第二章 会计要素"));
        // The first chapter's point is gone, which shows the tree was replaced rather than added
        // to.
        assertFalse(texts(root).contains("会计的职能"));
    }
}
