/*
 * Checks PullLoadMoreRecyclerView's load-more trigger by scrolling its inner RecyclerView
 * directly. The list is 500 px tall and holds 20 rows of 100 px, which is 2000 px of content, so
 * it can scroll at most 1500 px. The listener records "refresh" and "more" calls in order.
 * setPullLoadMoreCompleted() and setHasMore(false) decide whether reaching the end again asks for
 * another page.
 */
package com.lorlanex.android.platform.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The pull list asks for the next page at its end, once at a time, and not past the last page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullLoadMoreRecyclerViewTest {

    @Test
    public void loadsTheNextPageOnceAtTheEndWhileThereIsMore() {
        // @Config(application = Application.class) runs the view under a plain application, so it
        // needs no app setup.
        PullLoadMoreRecyclerView list = new PullLoadMoreRecyclerView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        list.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Each row is exactly 100 px high, which makes the scroll offsets below
                // predictable.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        // The list must be measured and laid out so the RecyclerView creates rows and can scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);
        RecyclerView recycler = list.getRecyclerView();

        // The first 1000 px shows rows up to 1500 px of 2000, which is not the end, so nothing is
        // asked.
        recycler.scrollBy(0, 1000);
        assertEquals(0, calls.size());
        // The next scroll is clamped at 1500 px, which is the end; the push of 10 px after it must
        // not ask a second time while the first load is still in progress.
        recycler.scrollBy(0, 1000);
        recycler.scrollBy(0, 10);
        assertEquals(List.of("more"), calls);

        list.setPullLoadMoreCompleted();
        // Marking the load done and the list finished means that leaving the end and returning
        // does not ask for more.
        list.setHasMore(false);
        recycler.scrollBy(0, -10);
        recycler.scrollBy(0, 10);
        // refresh() still reaches the listener after the list has reported its last page.
        list.refresh();
        assertEquals(List.of("more", "refresh"), calls);
    }
}
