/*
 * Opens TopicAllActivity and TopicFollowActivity from a bare host and checks what they list from
 * the backend. The paging test writes an enlarged seed file, points backend.seed at it only while
 * the backend starts, and scrolls to the list's end to load the second page. Its finally block
 * starts the backend again with the property cleared, so later tests see the default topics. The
 * backend also starts once for the class before any test.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All topics, opened from a page the way the recommend header's "all topics" opens it, come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class TopicAllActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void listsTheBackendsTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((HqApp) app).initModulesOnStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicAllActivity.start(host, false);
        TopicAllActivity page = Robolectric.buildActivity(TopicAllActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        // Waits for the second topic's text, then checks both names together with the "#" sign
        // each is shown with.
        await(() -> texts(root).toString().contains("Study notes"));

        assertTrue(texts(root).toString(), texts(root).contains("#Exam countdown"));
        assertTrue(texts(root).contains("#Study notes"));
        // only the hot topic wears the 热 badge
        assertEquals(texts(root).toString(), 1, java.util.Collections.frequency(texts(root), "热"));
    }

    /** 30 topics, 20 a page: the list's end loads the second page after the first. */
    @Test
    public void theEndLoadsTheNextPage() throws Exception {
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonArray topics = seed.getAsJsonObject("tables").getAsJsonArray("topics");
        // Adds topics up to a total of 30 whatever the seed holds: with two seed topics, for
        // example, it adds Topic 3 to Topic 30, with ids 903 to 930.
        for (int i = topics.size() + 1; i <= 30; i++) {
            com.google.gson.JsonObject topic = new com.google.gson.JsonObject();
            topic.addProperty("id", 900 + i);
            topic.addProperty("topicName", "Topic " + i);
            topic.addProperty("beginPatternSign", "#");
            topics.add(topic);
        }
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Set only around start and cleared in finally, so no other backend start in the run picks
        // up this file.
        System.setProperty("backend.seed", file.getPath());
        try {
            com.velrono.data.standin.BackendStandIn.start();
        } finally {
            System.clearProperty("backend.seed");
        }
        try {
            ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            TopicAllActivity.start(host, false);
            TopicAllActivity page = Robolectric.buildActivity(TopicAllActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            androidx.recyclerview.widget.RecyclerView list = ((com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout)
                    page.findViewById(com.lorlanex.android.discover.common.R.id.refresh_layout)).getRecyclerView();
            // The first page holds 20 of the 30 topics.
            await(() -> list.getAdapter().getItemCount() == 20);
            assertEquals(20, list.getAdapter().getItemCount());

            // Scrolling far past the end reaches the last row and loads the next page, which adds
            // the remaining 10.
            list.scrollBy(0, 100_000);
            await(() -> list.getAdapter().getItemCount() == 30);
            assertEquals(30, list.getAdapter().getItemCount());
            // Index 29 is the last row; it must be the last topic added, so the pages were
            // appended in order.
            Object last = ((com.zaltenex.newclass.discover.adapter.LoadMorelAdapter) list.getAdapter()).getDatas().get(29);
            assertEquals("Topic 30", ((com.zaltenex.newclass.discover.model.DiscoverAllTopicModel) last).getData().getTopicName());
        } finally {
            // Starting again with the property already cleared puts the backend back on the
            // default seed for the tests that follow.
            com.velrono.data.standin.BackendStandIn.start();
        }
    }

    /** The all-topics page's title button opens the topics the signed-in user follows. */
    @Test
    public void followedTopicsAreTheUsersOnly() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        // Followed topics belong to a user, so a session is required before the page asks for
        // them.
        StudyCenterTestSupport.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicFollowActivity.start(host);
        TopicFollowActivity page = Robolectric.buildActivity(TopicFollowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).toString().contains("Exam countdown"));

        assertTrue(texts(root).toString(), texts(root).toString().contains("Exam countdown"));
        // "Study notes" appears among all topics, so its absence here shows the page lists only
        // the user's followed topics.
        assertFalse(texts(root).toString(), texts(root).toString().contains("Study notes"));
    }
}
