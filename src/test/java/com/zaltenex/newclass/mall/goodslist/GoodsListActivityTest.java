/*
 * Drives GoodsListActivity under Robolectric against a backend started once for the class. A plain
 * host calls GoodsListActivity.start, and the intent that call fires is captured and used to build
 * the real activity. The test then waits for the category's goods, counts the list's rows and
 * clicks one, which must start GoodsDetailActivity.
 */
package com.zaltenex.newclass.mall.goodslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** A category's goods list, as a home banner opens it (the activity must be registered); a row opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void listsTheCategorysGoods() throws Exception {
        // With activity checking on, Robolectric refuses to start an activity the manifest lacks,
        // so a missing registration fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsListActivity.start(home, 11, 0);
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View page = activity.getWindow().getDecorView();
        // The goods load asynchronously, so the test polls until a goods title is on screen before
        // it reads the adapter.
        AccountTestSupport.await(() -> AccountTestSupport.findByText(page, "Junior accountant question bank") != null);
        RecyclerView list = ((HqwxRefreshLayout) activity.findViewById(com.zaltenex.newclass.mall.R.id.refresh_layout)).getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());

        // a goods row opens its goods page
        View row = AccountTestSupport.findByText(page, "Junior accountant question bank");
        // findByText yields the title's own view; climbing until the parent is the RecyclerView
        // reaches the row itself, the view that takes the click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
