package com.zaltenex.newclass.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.bookstore.ui.home.BookStoreHomeActivity;
import com.velrono.data.ApiConfig;
import com.velrono.data.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity list of a second category shows the backend's banners of that category only, and a tap opens the banner's link.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRecommendActivityTest {

    @Test
    public void showsTheCategorysActivities() throws Exception {
        ApiConfig.japiBaseUrl = BackendStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverRecommendActivity.class)
                .putExtra("secondCategoryId", "11");
        DiscoverRecommendActivity page = Robolectric.buildActivity(DiscoverRecommendActivity.class, intent).setup().get();

        RecyclerView list = page.refreshLayout.getRecyclerView();
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        List<String> texts = new ArrayList<>();
        RecyclerView.ViewHolder row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            texts.add(((TextView) row.itemView.findViewById(com.lorlanex.android.discover.R.id.text_title)).getText().toString());
        }
        assertEquals("[Spring study challenge, Mock exam week]", texts.toString());

        // the second activity links the bookstore: a tap opens it
        row.itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookStoreHomeActivity.class.getName(), opened.getComponent().getClassName());
    }

}
