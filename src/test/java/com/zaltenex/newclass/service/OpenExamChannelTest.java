/*
 * Extends StudyCenterTestSupport, so the backend is up and each test starts signed in with the
 * app's modules started. The test walks the full path of an exam pick. It fills the category names
 * through MyIntentService, searches in SearchActivity, and taps the exam to land on HomeActivity's
 * mall tab. It then checks that the pick is stored in PrefStore, saved on the server, restored by
 * the intention sync, and kept by a second HomeActivity. Every wait goes through await, which runs
 * the main looper until its condition holds.
 */
package com.zaltenex.newclass.service;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.search.SearchActivity;
import com.zaltenex.newclass.utils.CategoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** An exam found in the exam channel's search opens the channel on that exam, and stays the picked exam. */
@RunWith(RobolectricTestRunner.class)
public class OpenExamChannelTest extends StudyCenterTestSupport {

    @Test
    public void anExamFoundInTheChannelsSearchOpensTheChannelOnItAndStaysPicked() throws Exception {
        MyIntentService service = Robolectric.buildService(MyIntentService.class).create().get();
        // UPDATE_CATEGORY loads the category list. The await then holds until id 5601 resolves to
        // the name the search looks for.
        service.dispatchIntent(new Intent().setAction("hqwx.service.action.UPDATE_CATEGORY"));
        await(() -> "初级会计职称".equals(CategoryUtils.getCategoryName(5601)));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("会计");
        // IME_ACTION_SEARCH plays the keyboard's search key on the input field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View page = search.getWindow().getDecorView();
        View[] exam = new View[1];
        await(() -> {
            // Each poll lays the page out at a fixed 1080 by 1920. This way the rows bound since
            // the last poll exist as children before findByText walks the tree.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            return (exam[0] = AccountTestSupport.findByText(page, "初级会计职称")) != null;
        });
        // The match is a text view. The loop climbs to the nearest ancestor with a click listener,
        // the row a user would tap, and it expects such an ancestor to exist.
        while (!exam[0].hasOnClickListeners()) {
            exam[0] = (View) exam[0].getParent();
        }
        exam[0].performClick();

        // The intent the click started is reused below to build both home activities.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity home = first.get();
        assertEquals(HomeActivity.TAB_MALL, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager's id and the
        // position, which is how the mall tab's fragment is found.
        Fragment channel = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + HomeActivity.TAB_MALL);
        TabLayout tabs = channel.getView().findViewById(R.id.tab_layout);
        await(() -> tabs.getSelectedTabPosition() >= 0
                && "初级会计职称".equals(String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText())));
        assertEquals("初级会计职称", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The picked exam becomes the only intent exam id.
        assertEquals(Collections.singleton("5601"), PrefStore.getInstance().getIntentExamIds());
        // the page under the tab shows that exam's own content: its recommended course
        RecyclerView list = channel.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Scrolling to the last item makes the list bind the row holding the recommended course.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> texts(list).toString().contains("初级会计全程班"));

        // the server keeps the pick, so home's intention sync brings back the same exam
        await(() -> BackendStandIn.rows("intentions").toString().contains("5601"));
        // Overwriting the local pick with "1" means only the server's copy can bring 5601 back
        // through the sync.
        PrefStore.getInstance().setIntentExamIds(Collections.singleton("1"));
        service.dispatchIntent(new Intent().setAction("hqwx.service.action.SYNC_INTENTION_CATEGORY"));
        await(() -> PrefStore.getInstance().getIntentExamIds().contains("5601"));
        assertEquals(Collections.singleton("5601"), PrefStore.getInstance().getIntentExamIds());

        // a later full load of the channel asks the server for the user's exams and keeps the pick
        org.robolectric.android.controller.ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity later = second.get();
        TabLayout reloaded = later.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + HomeActivity.TAB_MALL).getView().findViewById(R.id.tab_layout);
        // More than one tab means the channel has loaded the full list of exams before the
        // selected tab is read.
        await(() -> reloaded.getTabCount() > 1);
        assertEquals("初级会计职称", reloaded.getTabAt(reloaded.getSelectedTabPosition()).getText().toString());
        assertEquals(Collections.singleton("5601"), PrefStore.getInstance().getIntentExamIds());
        // Both homes are destroyed so neither stays resumed for a later test.
        first.pause().stop().destroy();
        second.pause().stop().destroy();
    }
}
