package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A course tab of the exam channel loads its category's home from the server: the banner section
 * comes first in its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void theTabShowsItsCategorysSections() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCourseFragment tab = HomeCourseFragment.newInstance(12);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() > 1);

        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals(HomeCourseModel.SECTION_TYPE_1, list.getAdapter().getItemViewType(0));
    }
}
