/*
 * Starts the shared test backend once for the class and opens VideoListActivity with
 * SECOND_CATEGORY_ID 5. It waits until the list adapter holds two items and checks the first row's
 * title and publisher. It then calls showVideos with an empty list and expects the adapter to be
 * empty.
 */
package com.lorlanex.android.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.examchannel.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

/** The video list screen shows the videos of its category from the backend. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheCategoryVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VideoListActivity.class).putExtra("SECOND_CATEGORY_ID", 5);
        VideoListActivity page = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The videos load asynchronously, so the test waits for the adapter count before asserting
        // it.
        AccountTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // A spec of 0 means UNSPECIFIED with size 0; the measure and then the layout at 720 by
        // 1280 make the RecyclerView create and bind the first row.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_video_title);
        TextView publisher = list.getChildAt(0).findViewById(R.id.tv_publisher);
        assertEquals("Three tips for the essay", title.getText().toString());
        assertEquals("Teacher Li", publisher.getText().toString());

        // an empty refresh clears the shown videos
        page.showVideos(new ArrayList<>());

        assertEquals(0, list.getAdapter().getItemCount());
    }
}
