/*
 * Opens DiscoverRecommendActivity for second category "11" and checks its list against the
 * backend. The first test waits for the list, binds each row by hand to read its title, and taps
 * the last bound row to see which page it opens. The second test writes an enlarged seed file and
 * points the backend.seed property at it only while the backend starts. It then scrolls to the
 * list's end repeatedly and pulls to refresh, checking the titles after each step. Each test
 * starts its own backend and stores the address start returns in ApiConfig.japiBaseUrl, where the
 * activity's requests are sent.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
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
 * The activity list of a second category shows the backend's banners of that category only, and a tap opens the banner's link;
 * its end loads the next page.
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
        // A hand-rolled wait: up to 250 rounds of 20 ms (about five seconds), idling the main
        // looper each round so the answer posted to it gets applied.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // The seed holds exactly two banners of category 11; banners of other categories must not
        // appear.
        assertEquals(2, adapter.getItemCount());
        List<String> texts = new ArrayList<>();
        RecyclerView.ViewHolder row = null;
        // Rows are created and bound directly from the adapter, so every row is read whether or
        // not it is on screen; the last one bound (position 1) is kept for the tap below.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            texts.add(((TextView) row.itemView.findViewById(com.lorlanex.android.discover.R.id.text_title)).getText().toString());
        }
        assertEquals("[Spring study challenge, Mock exam week]", texts.toString());

        // the second activity links the bookstore: a tap opens it
        row.itemView.performClick();
        // The click starts the activity from the application, so the application's shadow is where
        // the intent is recorded.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookStoreHomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** 30 activities, 12 a page: each end loads the next page up to the last, each once; a pull starts again from the first. */
    @Test
    public void theEndLoadsTheNextPage() throws Exception {
        // The seed is read relative to the working directory and extended in memory; the shipped
        // file is left as it is.
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> all = new ArrayList<>(java.util.Arrays.asList("Spring study challenge", "Mock exam week"));
        // i runs from 3 to 30, adding 28 banners with ids 103 to 130, so the category holds 30
        // banners; all lists their titles in the order they should appear.
        for (int i = 3; i <= 30; i++) {
            com.google.gson.JsonObject banner = new com.google.gson.JsonObject();
            banner.addProperty("id", 100 + i);
            banner.addProperty("secondCategoryId", "11");
            banner.addProperty("title", "Activity " + i);
            banner.addProperty("url", "https://example.invalid/" + i);
            seed.getAsJsonObject("tables").getAsJsonArray("discoverActivityBanners").add(banner);
            all.add("Activity " + i);
        }
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The property is set only around start and cleared in finally, so later backends start
        // from the default seed.
        System.setProperty("backend.seed", file.getPath());
        try {
            ApiConfig.japiBaseUrl = BackendStandIn.start();
        } finally {
            System.clearProperty("backend.seed");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverRecommendActivity.class)
                .putExtra("secondCategoryId", "11");
        DiscoverRecommendActivity page = Robolectric.buildActivity(DiscoverRecommendActivity.class, intent).setup().get();
        RecyclerView list = page.refreshLayout.getRecyclerView();
        await(() -> titles(list).size() == 12);
        for (int round = 0; round < 2; round++) {
            assertEquals(all.subList(0, 12), titles(list));
            // the third end asks for nothing more
            for (int size : new int[]{24, 30, 30}) {
                list.scrollBy(0, 100_000);
                await(() -> titles(list).size() == size);
            }
            assertEquals(all, titles(list));
            // a pull gives the first page again
            page.refreshLayout.getmSmartRefreshLayout().startRefresh();
            await(() -> titles(list).size() == 12);
        }
    }

    /** The activities the list holds, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data list rather than its views, so titles scrolled out of view
        // still count and their order is exact.
        for (Object banner : ((com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter<?>) list.getAdapter()).getDatas()) {
            titles.add(((com.velrono.data.server.study.entity.NewBannerBean) banner).getTitle());
        }
        return titles;
    }

}
