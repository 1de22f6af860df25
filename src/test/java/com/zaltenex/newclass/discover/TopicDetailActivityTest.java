/*
 * Drives the discover topic pages end to end in Robolectric against the backend started before the
 * class. It covers a topic picked from the all-topics list, a post published from topic 71's page,
 * and paging through a seeded topic of 46 posts. Every page is opened through open, which records
 * its controller so closePages can pause, stop and destroy it after the test. Each test runs
 * initModulesOnStart and signs in before opening anything, then waits through await on the texts
 * under a view, because loads finish off the test thread.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A topic's page, opened by tapping the topic in all topics, shows the backend's posts of that topic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TopicDetailActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /** The pages a test opens: closed after it, so that no list still loading lays out its answer in the next test's start. */
    private final java.util.List<ActivityController<?>> pages = new java.util.ArrayList<>();

    /**
     * Runs the page through its whole setup() lifecycle and puts its controller first, so
     * closePages walks pages newest first and closes a page before the one that opened it.
     */
    private <T extends android.app.Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(0, controller);
        return controller.get();
    }

    @After
    public void closePages() {
        for (ActivityController<?> page : pages) {
            // Pause, stop and destroy are called in the order Android uses when a page goes away.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheTopicsPosts() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        // The bare FragmentActivity only serves as a context to start pages from: the start
        // methods put their intent on its shadow, and getNextStartedActivity then takes it.
        FragmentActivity host = open(FragmentActivity.class, null);
        TopicAllActivity.start(host, false);
        TopicAllActivity all = open(TopicAllActivity.class, shadowOf(host).getNextStartedActivity());
        View list = all.getWindow().getDecorView();
        // "#Study notes" must be on screen before tv searches for it, because tv returns null when
        // no TextView holds the text.
        await(() -> texts(list).contains("#Study notes"));
        View row = tv(list, "#Study notes");
        // The text's own TextView is not the clickable view here, so the walk climbs parents to
        // the first view with a click listener, the row a user would tap. If no ancestor has one,
        // the walk runs off the top of the tree and the test fails there.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // getNextStartedActivity also removes the intent from the queue, so a second call would
        // not see the same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicDetailActivity page = open(TopicDetailActivity.class, started);
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("Three ways to remember the depreciation methods"));

        // The awaited check is asserted again with the collected texts as its message, so a
        // failure prints what the page showed.
        assertTrue(texts(root).toString(), texts(root).contains("Three ways to remember the depreciation methods"));
        // "Day 30 of my study plan: chapter 4 done" is a post of topic 71, as the other tests find
        // it there. Its absence shows that this page lists only the picked topic's posts.
        assertFalse(texts(root).contains("Day 30 of my study plan: chapter 4 done"));
        assertFalse(texts(root).toString().contains("获取数据异常"));
    }

    /** A post written from a topic's page is stored under the topic and listed once beside its posts. */
    @Test
    public void aPostFromTheTopicIsListedOnceBesideItsPosts() throws Exception {
        com.velrono.data.standin.BackendStandIn.start();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        // Opens topic 71's page directly, without going through the all-topics list; the three
        // empty strings are passed as given.
        TopicDetailActivity.start(host, 71, "", "", "");
        TopicDetailActivity page = open(TopicDetailActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> texts(page.getWindow().getDecorView()).contains("Day 30 of my study plan: chapter 4 done"));

        page.findViewById(com.lorlanex.android.discover.R.id.iv_discover_publish).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume the
        // intent that getNextStartedActivity takes on the next line.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DiscoverPublishDynamicActivity publish = open(DiscoverPublishDynamicActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((android.widget.EditText) publish.findViewById(com.lorlanex.android.discover.R.id.dynamic_edit_text)).setText("Week 2 of the countdown");
        publish.findViewById(com.lorlanex.android.discover.R.id.tv_publish).performClick();
        // The publish page finishes once the post is sent, so the topic list is only read after
        // that.
        await(publish::isFinishing);

        // The topic page can hold several DiscoverTopicListFragment instances, and only the one
        // whose getListType() is 3 is checked. findFirst().get() throws if there is none.
        View list = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment
                        && ((com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment) f).getListType() == 3)
                .findFirst().get().requireView();
        await(() -> texts(list).contains("Week 2 of the countdown"));
        // Collections.frequency catches a reload that lists a post twice, which contains would
        // miss: the older post and the new one must each appear exactly once.
        assertEquals(texts(list).toString(), 1, java.util.Collections.frequency(texts(list), "Day 30 of my study plan: chapter 4 done"));
        assertEquals(1, java.util.Collections.frequency(texts(list), "Week 2 of the countdown"));
    }

    /** A topic of 46 posts: after a pull its first 20, then each end the next 20 up to the last, each post once. */
    @Test
    public void afterAPullEachEndLoadsTheTopicsNextPosts() throws Exception {
        // Reads the default seed from stubs/backend-seed.json, relative to the working directory,
        // so that posts can be appended to its tables.discoverArticles array.
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend-seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        // Adds 45 posts with ids 701 to 745 under topic 71. With the one topic-71 post the seed
        // already holds, the topic has 46 posts, the size awaited below.
        for (int i = 1; i <= 45; i++) {
            com.google.gson.JsonObject post = new com.google.gson.JsonObject();
            post.addProperty("id", 700 + i);
            post.addProperty("isStick", 0);
            post.addProperty("shortArticle", true);
            post.addProperty("authorId", 1004);
            post.add("author", com.google.gson.JsonParser.parseString("{\"id\": 1004, \"name\": \"Make-up Student\", \"pic\": \"\"}"));
            post.addProperty("content", "Topic post " + i);
            post.addProperty("topicId", 71);
            seed.getAsJsonObject("tables").getAsJsonArray("discoverArticles").add(post);
        }
        // deleteOnExit removes the temporary seed when the JVM ends, not when this test ends.
        java.io.File file = java.io.File.createTempFile("seed", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), seed.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // backend.seed is set only around start() and cleared in finally, so a later start in any
        // test reads the default seed even if this start throws.
        System.setProperty("backend.seed", file.getPath());
        try {
            com.velrono.data.standin.BackendStandIn.start();
        } finally {
            System.clearProperty("backend.seed");
        }
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        TopicDetailActivity.start(host, 71, "", "", "");
        TopicDetailActivity page = open(TopicDetailActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> texts(page.getWindow().getDecorView()).contains("Day 30 of my study plan: chapter 4 done"));
        View list = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment
                        && ((com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment) f).getListType() == 3)
                .findFirst().get().requireView();
        com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout refresh = list.findViewById(com.lorlanex.android.discover.R.id.smart_refresh_layout);
        // The method reference evaluates its receiver once, here. posts therefore keeps reading
        // this adapter's getDatas even if the list is later given another adapter.
        java.util.function.Supplier<java.util.List<?>> posts = ((com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter) refresh.getRecyclerView().getAdapter())::getDatas;
        // Before any pull the list holds all 46 posts at once.
        await(() -> posts.get().size() == 46);

        // startRefresh must report that the refresh began; after it, the list is cut back to the
        // first 20 posts.
        assertTrue(refresh.getmSmartRefreshLayout().startRefresh());
        await(() -> posts.get().size() == 20);
        // the third end asks for nothing more
        for (int size : new int[]{40, 46, 46}) {
            refresh.getRecyclerView().scrollBy(0, 100_000);
            await(() -> posts.get().size() == size);
        }
        // Counting distinct ids gives 46 only if no post was loaded twice across the pages.
        assertEquals(46, posts.get().stream().map(post -> ((com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean) post).id).distinct().count());
    }

    /**
     * Depth-first search that returns the first TextView whose text matches through contentEquals,
     * which compares any CharSequence including styled text. It returns null when nothing matches.
     */
    private static TextView tv(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = tv(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
