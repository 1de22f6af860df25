/*
 * Starts RecommendCourseListActivity through its start method from a plain host. It builds the
 * activity from the captured intent and waits until the two courses for group "50" fill the
 * refresh layout's list.
 */
package com.zaltenex.newclass.mall.goodslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.zaltenex.newclass.mall.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The recommended courses of a goods group, reached by its router path. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCourseListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void listsTheGroupsCourses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendCourseListActivity.start(host, "50", "推荐课程");
        // start only fires an intent; Robolectric records it on the host instead of launching, so
        // the test builds the activity from that intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        RecommendCourseListActivity activity = Robolectric.buildActivity(RecommendCourseListActivity.class, intent).setup().get();
        HqwxRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        RecyclerView list = refresh.getRecyclerView();
        // The courses arrive asynchronously, so the wait polls the adapter, and the assertion then
        // states the expected count.
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
